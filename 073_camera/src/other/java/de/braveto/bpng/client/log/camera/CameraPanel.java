/*
 * Shows and edits one camera channel's settings in a Swing form: active flag, channel name, wired
 * Ethernet device, target and host IP with subnet mask, and an optional admin password. Values
 * move between the form and CameraProperties in two ways: through the explicit copy methods
 * updatePanelFromProp and updatePropFromPanel, and through bean bindings on the active flag and
 * the name. The IP fields are wired up by an EthConnectionViewPresenter that takes this panel as
 * its view. The panel listens to the video server and to the camera general settings, so it can
 * enable the target IP by stream mode and show a video-marker hint. Validation checks the
 * password's length and confirmation and, when a TSL config is given, the chosen Ethernet device.
 */
package de.braveto.bpng.client.log.camera;

import de.braveto.bpng.client.app.common.SchemaFileBase;
import de.braveto.bpng.client.app.ui.HyperlinkButton;
import de.braveto.bpng.client.app.ui.IPAddressPanel;
import de.braveto.bpng.client.app.ui.TMPasswordField;
import de.braveto.bpng.client.app.util.TMPair;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.NoEth0DeviceOnTSLActiveValidator;
import de.braveto.bpng.client.configmanager.api.TSLDeviceTypeProperty;
import de.braveto.bpng.client.configmanager.api.model.CameraCommon;
import de.braveto.bpng.client.configmanager.api.model.EthernetCommonInterface;
import de.braveto.bpng.client.configmanager.api.model.EthernetInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;
import de.braveto.bpng.client.configmanager.baseapi.ValidateConfigDocListener;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.log.ethernet.EthConnectionIPView;
import de.braveto.bpng.client.log.ethernet.EthConnectionViewPresenter;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

/**
 *
 * 		Note: This class is the View class using the Presenter pattern,
 * 		so that the EthConnectionIPView interface provides
 * 		the end points for operations input/output that are implemented in the Presenter.
 */
public class CameraPanel extends ConfigPanelBase implements EthConnectionIPView, PropertyChangeListener {

	/**
	 * Logs a schema file of the wrong type and a missing properties object.
	 */
	private static final Logger log = Logger.getLogger("config.logcamera.CameraPanel");

	/**
	 * Owns the IP, host and mask fields. It is built in the constructor with this panel as its
	 * view, and it contributes bindings and validators.
	 */
	private final EthConnectionViewPresenter ethConnectionViewPresenter;
	/**
	 * The channel properties this panel edits. They are read and written by the update methods and
	 * bound to the active checkbox and the name field.
	 */
	private final CameraProperties propBase;
	/**
	 * Source of "mode" change events, which decide whether the target IP may be edited.
	 */
	private final VideoServer videoServer;
	private BindingGroup nameBinding;
	/**
	 * Source of "videoMarkerOnly" events. It is also the node that the hyperlink selects in the
	 * configuration tree.
	 */
	private final CameraCommon cameraGeneral;
	/**
	 * Can be null. updatePanelFromProp then leaves the device selector's visibility as
	 * showActiveFeatures set it.
	 */
	private final EthernetCommonInterface ethernetCommonProperties;

	private JCheckBox defaultPasswordCheckbox;
	private JComboBox<EthernetInterface> deviceComboBox;
	private JLabel deviceLabel;
	private HyperlinkButton goToCameraGeneralPanelLabel;
	private JLabel hostIPLabel;
	private IPAddressPanel hostIPPanel;
	private JLabel hostMaskLabel;
	private IPAddressPanel hostMaskPanel;
	private JLabel ipLabel;
	private JCheckBox isActiveCheckBox;
	private JLabel jLabel1;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JTextField name;
	private JLabel nameLabel;
	private JPasswordField password;
	private JPasswordField passwordConfirm;
	private IPAddressPanel targetIPPanel;
	private JLabel videoMarkerLabel;

	/**
	 * Order matters here. The components must exist before any listener, validator or binding
	 * touches them. The presenter must be built before initBindings, because initBindings asks it
	 * for bindings. nameBinding only exists after initBindings, so it is bound after that call.
	 */
	public CameraPanel(final CameraProperties cameraProperties, final EthernetCommonInterface ethernetCommonProperties,
			final CameraConfigFile cameraConfigFile, final TSLDeviceTypeProperty tslConfig, final ConfigurationUIService uiService) {
		super(uiService);
		initComponents();
		propBase = cameraProperties;
		this.ethernetCommonProperties = ethernetCommonProperties;
		videoServer = cameraConfigFile.getVideoServer();
		cameraGeneral = cameraConfigFile.getCameraGeneral();
		ethConnectionViewPresenter = new EthConnectionViewPresenter.EthConnectionViewPresenterBuilder(propBase)
										.withIPView(this, cameraConfigFile.getVariant()).build();
		// Applies the current stream mode and marker state once. Later changes arrive through
		// propertyChange.
		enableIPPanel(videoServer.getMode());
		setVideoMarkerHintVisible(cameraGeneral.isVideoMarkerOnly());
		// Registers this panel for "mode" and "videoMarkerOnly" events from the two models read
		// above.
		videoServer.addPropertyChangeListener(this);
		cameraConfigFile.getCameraGeneral().addPropertyChangeListener(this);
		showActiveFeatures(cameraConfigFile.getSchemaFile());
		// The name field gets channel name validators and a document listener, so every edit
		// re-runs validation.
		getValGroup().add(name, (Validator[])(Object)validators.createChannelNameValidators(true));
		name.getDocument().addDocumentListener(new ValidateConfigDocListener(this));
		// With no TSL config, the device selector has no extra validator and no tslActive
		// listener.
		if (tslConfig != null) {
			getValGroup().add(deviceComboBox, new NoEth0DeviceOnTSLActiveValidator(tslConfig, cameraProperties, ethernetCommonProperties));
			tslConfig.addPropertyChangeListener(new PropertyChangeListener() {
				@Override
				public void propertyChange(final PropertyChangeEvent evt) {
					// Switching tslActive can change whether the current device choice is valid,
					// so the whole validation group is run again.
					if (evt.getPropertyName().equals("tslActive")) {
						getValGroup().performValidation();
					}
				}
			});
		}
		initBindings();
		nameBinding.bind();
		initChangeListener();

		// Passes offset changes of the channel properties to ChannelOffsetChangedListener, which
		// gets this panel.
		propBase.addPropertyChangeListener(new ChannelOffsetChangedListener(this));
		ethConnectionViewPresenter.initValidators(this);
	}


	/**
	 * The warning label and the link to the general panel always show or hide together.
	 */
	private void setVideoMarkerHintVisible(final boolean visible) {
		videoMarkerLabel.setVisible(visible);
		goToCameraGeneralPanelLabel.setVisible(visible);

	}

	/**
	 * Gives each IP label together with its input panel, in screen order, so callers of the view
	 * interface can treat the whole IP block as one group.
	 */
	@Override
	public JComponent[] getEthConnectionComponents() {
		return new JComponent[]{
				ipLabel, targetIPPanel, hostIPLabel, hostIPPanel, hostMaskLabel, hostMaskPanel
		};
	}

	@Override
	public IPAddressPanel getHostIPPanel() {
		return hostIPPanel;
	}

	@Override
	public IPAddressPanel getSubnetMaskPanel() {
		return hostMaskPanel;
	}

	@Override
	public IPAddressPanel getTargetIPPanel() {
		return targetIPPanel;
	}


	/**
	 * Events come from both videoServer and cameraGeneral. Property names the panel does not
	 * handle are ignored.
	 */
	@Override
	public void propertyChange(final PropertyChangeEvent evt) {
		switch (evt.getPropertyName()) {
			case "mode":
				// The new value is cast straight to VideoServer.Mode, so only VideoServer should
				// fire "mode" to this listener.
				final VideoServer.Mode newMode = (VideoServer.Mode)evt.getNewValue();
				enableIPPanel(newMode);
				break;
			case "videoMarkerOnly":
				// Expects a non-null Boolean. After the hint is shown or hidden, the panel is
				// repainted so the layout gap updates.
				if ((Boolean)evt.getNewValue()) {
					setVideoMarkerHintVisible(true);
				} else {
					setVideoMarkerHintVisible(false);
				}
				repaint();
				break;
			default:
				break;
		}
	}

	//CHECKSTYLE:OFF
 	private void initComponents() {
 		// Creates every widget before any of them is configured. The constructor relies on all of
 		// these fields being non-null.
 		isActiveCheckBox = new JCheckBox();
 		videoMarkerLabel = new JLabel();
 		goToCameraGeneralPanelLabel = new HyperlinkButton();
 		nameLabel = new JLabel();
 		name = new JTextField();
 		deviceLabel = new JLabel();
 		deviceComboBox = new JComboBox<>();
 		ipLabel = new JLabel();
 		targetIPPanel = new IPAddressPanel();
 		hostIPLabel = new JLabel();
 		hostIPPanel = new IPAddressPanel();
 		hostMaskLabel = new JLabel();
 		hostMaskPanel = new IPAddressPanel();
 		defaultPasswordCheckbox = new JCheckBox();
 		jLabel1 = new JLabel();
 		jLabel3 = new JLabel();
 		// Both password fields are TMPasswordFields built with 8 and an alphanumeric validator
 		// type. Length is checked again in verifyPassword.
 		password = new TMPasswordField(8, TMPasswordField.ValidatorType.APLHA_NUMERIC);
 		passwordConfirm = new TMPasswordField(8, TMPasswordField.ValidatorType.APLHA_NUMERIC);
 		jLabel4 = new JLabel();

 		setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(CameraPanel.class, "CameraPanel.border.title")));

 		isActiveCheckBox.setLabel(NbBundle.getMessage(CameraPanel.class, "CameraPanel.isActiveCheckBox.label"));
 		// Any change of the active state runs validateConfig, including changes made by the bean
 		// binding.
 		isActiveCheckBox.addItemListener(new ItemListener() {
 			@Override
 			public void itemStateChanged(final ItemEvent evt) {
 				isActiveCheckBoxItemStateChanged(evt);
 			}
 		});

 		videoMarkerLabel.setText(NbBundle.getMessage(CameraPanel.class, "CameraPanel.videoMarkerLabel.text"));
 		videoMarkerLabel.setIcon(ImageGetter.getIcon("warning.png"));

 		goToCameraGeneralPanelLabel.setText(NbBundle.getMessage(CameraPanel.class, "CameraPanel.goToGeneralPanel.text"));
 		// Clicking the link selects the camera general settings node (see
 		// goToCameraGeneralPanelLabelActionPerformed).
 		goToCameraGeneralPanelLabel.addActionListener(new ActionListener() {
 			@Override
 			public void actionPerformed(final ActionEvent evt) {
 				goToCameraGeneralPanelLabelActionPerformed(evt);
 			}
 		});

 		nameLabel.setText(NbBundle.getMessage(CameraPanel.class, "CameraPanel.nameLabel.text"));

 		getValGroup().add(name, validators.createChannelNameValidators());
 		name.setText(NbBundle.getMessage(CameraPanel.class, "CameraPanel.name.text"));
 		name.setName(NbBundle.getMessage(CameraPanel.class, "Camera.nameField.name"));
 		name.getDocument().addDocumentListener(new ValidateConfigDocListener(this));

 		deviceLabel.setText(NbBundle.getMessage(CameraPanel.class, "CameraPanel.deviceLabel.text"));

 		deviceComboBox.setToolTipText(NbBundle.getMessage(CameraPanel.class, "CameraPanel.deviceComboBox.toolTipText"));
 		// Fills the device list before layout, so the combo box has its preferred width when the
 		// layout is built.
 		initDeviceComboBox();

 		ipLabel.setText(NbBundle.getMessage(CameraPanel.class, "CameraPanel.ipLabel.text"));

 		hostIPLabel.setText(NbBundle.getMessage(CameraPanel.class, "CameraPanel.hostIPLabel.text"));

 		hostIPPanel.setName(NbBundle.getMessage(CameraPanel.class, "CameraPanel.hostIPPanel.name"));

 		hostMaskLabel.setText(NbBundle.getMessage(CameraPanel.class, "CameraPanel.hostMaskLabel.text"));

 		hostMaskPanel.setName(NbBundle.getMessage(CameraPanel.class, "CameraPanel.hostMaskPanel.name"));

 		// Starts in default-password mode. updatePanelFromProp later replaces this with the stored
 		// setting.
 		defaultPasswordCheckbox.setSelected(true);
 		defaultPasswordCheckbox.setText(NbBundle.getMessage(CameraPanel.class, "CameraPanel.defaultPasswordCheckbox.text"));
 		defaultPasswordCheckbox.addActionListener(new ActionListener() {
 			@Override
 			public void actionPerformed(final ActionEvent evt) {
 				defaultPasswordCheckboxActionPerformed(evt);
 			}
 		});

 		jLabel1.setText(NbBundle.getMessage(CameraPanel.class, "CameraPanel.jLabel1.text"));

 		jLabel3.setText(NbBundle.getMessage(CameraPanel.class, "CameraPanel.jLabel3.text"));

 		password.setColumns(12);
 		password.setText(NbBundle.getMessage(CameraPanel.class, "CameraPanel.password.text"));

 		passwordConfirm.setColumns(12);
 		passwordConfirm.setText(NbBundle.getMessage(CameraPanel.class, "CameraPanel.passwordConfirm.text"));

 		jLabel4.setText(NbBundle.getMessage(CameraPanel.class, "CameraPanel.jLabel4.text"));

 		// Horizontally there are two column blocks: checkboxes, IP labels and the password rows on
 		// one side, and the marker hint, name, device and IP panels on the other.
 		GroupLayout layout = new GroupLayout(this);
 		this.setLayout(layout);
 		layout.setHorizontalGroup(
 			layout.createParallelGroup(Alignment.LEADING)
 			.addGroup(layout.createSequentialGroup()
 				.addContainerGap()
 				.addGroup(layout.createParallelGroup(Alignment.LEADING)
 					.addComponent(defaultPasswordCheckbox)
 					.addComponent(isActiveCheckBox)
 					.addGroup(layout.createSequentialGroup()
 						.addGroup(layout.createParallelGroup(Alignment.LEADING)
 							.addComponent(hostIPLabel)
 							.addComponent(hostMaskLabel)
 							.addComponent(ipLabel)
 							.addGroup(layout.createSequentialGroup()
 								.addGap(21, 21, 21)
 								.addGroup(layout.createParallelGroup(Alignment.LEADING)
 									.addComponent(jLabel3)
 									.addComponent(jLabel1))))
 						.addGap(18, 18, 18)
 						.addGroup(layout.createParallelGroup(Alignment.LEADING)
 							.addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
 							.addGroup(layout.createParallelGroup(Alignment.TRAILING, false)
 								.addComponent(passwordConfirm, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 147, Short.MAX_VALUE)
 								.addComponent(password, Alignment.LEADING)))))
 				.addGroup(layout.createParallelGroup(Alignment.TRAILING, false)
 					.addGroup(Alignment.LEADING, layout.createSequentialGroup()
 						.addComponent(videoMarkerLabel)
 						.addPreferredGap(ComponentPlacement.RELATED)
 						.addComponent(goToCameraGeneralPanelLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
 					.addGroup(Alignment.LEADING, layout.createSequentialGroup()
 						.addGroup(layout.createParallelGroup(Alignment.LEADING)
 							.addComponent(deviceLabel)
 							.addComponent(nameLabel, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE))
 						.addPreferredGap(ComponentPlacement.RELATED)
 						.addGroup(layout.createParallelGroup(Alignment.LEADING)
 							.addComponent(hostMaskPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
 							.addGroup(layout.createParallelGroup(Alignment.LEADING)
 								.addComponent(hostIPPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
 								.addGroup(layout.createParallelGroup(Alignment.LEADING)
 									.addComponent(name)
 									.addGroup(layout.createParallelGroup(Alignment.TRAILING, false)
 										.addComponent(deviceComboBox, Alignment.LEADING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
 										.addComponent(targetIPPanel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))))))
 				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
 		);

 		// Gives the five row labels one common width, so the fields beside them start at the same
 		// x position.
 		layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {deviceLabel, hostIPLabel, hostMaskLabel, ipLabel, nameLabel});

 		// Vertically the rows run from top to bottom: active flag, marker hint, name, device,
 		// target IP, host IP, mask, then the password section after a 23 pixel gap.
 		layout.setVerticalGroup(
 			layout.createParallelGroup(Alignment.LEADING)
 			.addGroup(layout.createSequentialGroup()
 				.addComponent(isActiveCheckBox)
 				.addPreferredGap(ComponentPlacement.RELATED)
 				.addGroup(layout.createParallelGroup(Alignment.BASELINE)
 					.addComponent(videoMarkerLabel)
 					.addComponent(goToCameraGeneralPanelLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
 				.addPreferredGap(ComponentPlacement.UNRELATED)
 				.addGroup(layout.createParallelGroup(Alignment.BASELINE)
 					.addComponent(nameLabel)
 					.addComponent(name, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
 				.addPreferredGap(ComponentPlacement.RELATED)
 				.addGroup(layout.createParallelGroup(Alignment.BASELINE)
 					.addComponent(deviceLabel)
 					.addComponent(deviceComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
 				.addPreferredGap(ComponentPlacement.UNRELATED)
 				.addGroup(layout.createParallelGroup(Alignment.TRAILING)
 					.addComponent(ipLabel)
 					.addComponent(targetIPPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
 				.addPreferredGap(ComponentPlacement.RELATED)
 				.addGroup(layout.createParallelGroup(Alignment.LEADING)
 					.addComponent(hostIPLabel)
 					.addComponent(hostIPPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
 				.addPreferredGap(ComponentPlacement.RELATED)
 				.addGroup(layout.createParallelGroup(Alignment.LEADING)
 					.addComponent(hostMaskPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
 					.addComponent(hostMaskLabel))
 				.addGap(23, 23, 23)
 				.addComponent(defaultPasswordCheckbox)
 				.addPreferredGap(ComponentPlacement.RELATED)
 				.addGroup(layout.createParallelGroup(Alignment.BASELINE)
 					.addComponent(jLabel1)
 					.addComponent(password, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
 				.addPreferredGap(ComponentPlacement.RELATED)
 				.addGroup(layout.createParallelGroup(Alignment.BASELINE)
 					.addComponent(jLabel3)
 					.addComponent(passwordConfirm, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
 				.addPreferredGap(ComponentPlacement.RELATED)
 				.addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
 				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
 		);

 		// Makes all of these rows the same height, so labels and fields stay level even where a
 		// row uses trailing or leading alignment.
 		layout.linkSize(SwingConstants.VERTICAL, new Component[] {defaultPasswordCheckbox, deviceComboBox, deviceLabel, hostIPLabel, hostIPPanel, hostMaskLabel, hostMaskPanel, ipLabel, jLabel1, jLabel3, name, nameLabel, password, passwordConfirm, targetIPPanel});

 		isActiveCheckBox.getAccessibleContext().setAccessibleName(NbBundle.getMessage(CameraPanel.class, "CameraPanel.isActiveCheckBox.AccessibleContext.accessibleName"));
 	}//CHECKSTYLE:ON

 	/**
 	 * Passwords can only be typed when the default-password box is cleared. This matches
 	 * updateDefaultPassUIContext.
 	 */
 	private void defaultPasswordCheckboxActionPerformed(final ActionEvent evt) {
 		password.setEnabled(!defaultPasswordCheckbox.isSelected());
 		passwordConfirm.setEnabled(!defaultPasswordCheckbox.isSelected());
 	}

 	/**
 	 * Validation can depend on the active flag, so each toggle re-checks the panel.
 	 */
 	private void isActiveCheckBoxItemStateChanged(final ItemEvent evt) {
 		validateConfig();
 	}

 	private void goToCameraGeneralPanelLabelActionPerformed(final ActionEvent evt) {
 		uiService.selectNodeByLookupContent(cameraGeneral);
 	}

	/**
	 * Copies the stored properties into the widgets. The password fields are only filled when a
	 * custom password is stored. In default mode they keep whatever text they had, but they are
	 * disabled.
	 */
	@Override
	public void updatePanelFromProp() {
		isActiveCheckBox.setSelected(propBase.isActive());
		name.setText(propBase.getName());
		defaultPasswordCheckbox.setSelected(propBase.isDefaultPassword());
		updateDefaultPassUIContext(propBase.isDefaultPassword());
		if (!propBase.isDefaultPassword()) {
			password.setText(propBase.getAdminPass());
			passwordConfirm.setText(propBase.getAdminPassConfirm());
		}

		// In a non-editable JComboBox, an interface that is not in the wired list leaves the
		// current selection unchanged.
		deviceComboBox.setSelectedItem(propBase.getEthernetInterface());

		// Runs after showActiveFeatures. When eth0 and eth1 are bridged, this hides the device
		// selector even if the schema enabled it, and it shows it again otherwise.
		if (ethernetCommonProperties != null) {
			deviceComboBox.setVisible(!ethernetCommonProperties.isEth0Eth1Bridged());
			deviceLabel.setVisible(!ethernetCommonProperties.isEth0Eth1Bridged());
		}
	}

	/**
	 * Writes the widgets back into the properties. In default-password mode, both password
	 * properties are set to empty strings, whatever the fields contain.
	 */
	@Override
	public void updatePropFromPanel() {
		propBase.setActive(isActiveCheckBox.isSelected());
		propBase.setName(name.getText());
		propBase.setEthernetInterface((EthernetInterface)deviceComboBox.getSelectedItem());
		if (defaultPasswordCheckbox.isSelected()) {
			propBase.setAdminPass("");
			propBase.setAdminPassConfirm("");
		} else {
			// The char arrays are turned into Strings because the properties hold the passwords as
			// text.
			final String pass = String.copyValueOf(password.getPassword());
			propBase.setAdminPass(pass);
			propBase.setAdminPassConfirm(String.copyValueOf(passwordConfirm.getPassword()));
		}
	}

	/**
	 * @see ConfigPanelBase#validateConfig()
	 */
	@Override
	public ConfigError validateConfigImpl() {
		// A failed password check becomes a FATAL ConfigError carrying its message. Any other
		// state reports NO_ERROR.
		final TMPair<Boolean, String> retVal;
		retVal = verifyPassword();
		if(!retVal.getFirst()){
			return ConfigError.create(retVal.getSecond(), Severity.FATAL);
 		}
 		return ConfigError.NO_ERROR;
 	}

 	/**
 	 * Only checks anything when a custom password is chosen. Length comes first: "ab" against "ab"
 	 * fails on length (2 < 3), and "abcdefghi" fails on length (9 > 8). "abc" against "abd" passes
 	 * the length check and then fails on confirmation.
 	 */
 	private TMPair<Boolean, String> verifyPassword() {
 		if (!defaultPasswordCheckbox.isSelected()) {
 			if (password.getPassword().length < 3 || password.getPassword().length > 8) {
 				return new TMPair<>(Boolean.FALSE, NbBundle.getMessage(CameraPanel.class, "WARN_PASSWORD_LENGTH_ERROR"));
 			}
 			if (!Arrays.equals(password.getPassword(), passwordConfirm.getPassword())) {
 				return new TMPair<>(Boolean.FALSE, NbBundle.getMessage(CameraPanel.class, "WARN_PASSWORD_RECONFIRM_ERROR"));
 			}
 		}
 		return new TMPair<>(Boolean.TRUE, "");
 	}


	/**
	 * Here isActive means "default password in use". True disables both password fields.
	 */
	void updateDefaultPassUIContext(final boolean isActive) {
		password.setEnabled(!isActive);
		passwordConfirm.setEnabled(!isActive);

	}

	/**
	 * Device controls are only shown when the schema file is a CameraSchemaFile that marks the
	 * device as active. For any other schema type the visibility is left unchanged and only an
	 * info line is logged.
	 */
	private void showActiveFeatures(final SchemaFileBase schemaFileBase) {
		if (!(schemaFileBase instanceof CameraSchemaFile)) {
			log.log(Level.INFO, "showActiveFeatures(): invalid schema file");
			return;
		}
		final CameraSchemaFile schemaFile = (CameraSchemaFile)schemaFileBase;
		deviceLabel.setVisible(schemaFile.isDeviceActive());
		deviceComboBox.setVisible(schemaFile.isDeviceActive());
		// Refreshes the look after components were shown or hidden.
		updateUI();
	}


 	/**
 	 * Returns an empty string when propBase is null, since instanceof is false for null.
 	 */
 	@Override
 	public String getChannelName() {
 		if (propBase instanceof CameraProperties) {
 			return propBase.getName();
 		}
 		log.warning("Properties not found");
 		return "";
 	}

	/**
	 * A camera channel never reports itself as a bus-spec channel.
	 */
	@Override
	public boolean isBusSpecChannel() {
		return false;
	}

	/**
	 * Example: a mode whose hasSingleIP() returns true disables both the target IP label and the
	 * panel. Any other mode enables them.
	 */
	private void enableIPPanel(final VideoServer.Mode mode) {

		// disallow editing of the target IP if the stream mode has a single IP only

		ipLabel.setEnabled(!mode.hasSingleIP());
		targetIPPanel.setEnabled(!mode.hasSingleIP());
	}

	/**
	 * The model is built once from the wired interface list. Selection is set later by
	 * updatePanelFromProp.
	 */
	private void initDeviceComboBox() {
		deviceComboBox.setModel(new DefaultComboBoxModel<>(EthernetInterface.getWiredInterfaces()));
	}

	/**
	 * The active flag and the presenter's IP bindings are bound right away. The name binding is
	 * only created here and is bound by the constructor.
	 */
	private void initBindings() {
		BindingGroup group = new BindingGroup();
		// READ_WRITE keeps propBase.active and the checkbox in sync in both directions, so
		// property changes also reach the panel.
		group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, propBase, BeanProperty.create("active"),
			isActiveCheckBox, BeanProperty.create("selected")));
		ethConnectionViewPresenter.addBindings(group);
		group.bind();

		nameBinding = new BindingGroup();
		nameBinding.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, propBase, BeanProperty.create("name"),
				name, BeanProperty.create("text")));
	}

	/**
	 * Re-runs validation of this panel whenever a source fires an "ipAddress" change.
	 */
	class ValidateIPListener implements PropertyChangeListener {

		@Override
		public void propertyChange(final PropertyChangeEvent evt) {
			if ("ipAddress".equals(evt.getPropertyName())) {
				CameraPanel.this.validateConfig();
			}
		}
	}
	/**
	 * The border title is the base title followed by this channel's index string.
	 * generateBorderTitle receives it together with the package id.
	 */
	protected void setDisplayedLabels() {
		this.setBorder(BorderFactory.createTitledBorder(generateBorderTitle(NbBundle
			.getMessage(CameraPanel.class, "CameraPanel.border.title")
			+ getChannelIndexString(propBase), propBase.getPackageId())));
	}


}
