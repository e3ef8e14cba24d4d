/*
 * Builds and drives the Swing panel that edits a camera's general settings: the video-on-marker
 * flag, video length, camera time refresh, the video server's IP mode and address, and the
 * password settings. The constructor creates the widgets, then hides whatever the camera schema
 * does not activate. It then registers validators and wires a two-way link between the IP widgets
 * and the shared VideoServer. The checkbox and the two number fields are copied between widgets
 * and CameraGeneralProperties by updatePanelFromProp and updatePropFromPanel. The IP mode and
 * address are pushed to the VideoServer by listeners as soon as they change.
 */
package de.braveto.bpng.client.log.camera;

import de.braveto.bpng.client.app.ui.HyperlinkButton;
import de.braveto.bpng.client.app.ui.IPAddressPanel;
import de.braveto.bpng.client.app.ui.ValidatorTextField;
import de.braveto.bpng.client.app.ui.configurepassword.ConfigurePasswordBindings;
import de.braveto.bpng.client.app.ui.configurepassword.ConfigurePasswordPanel;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.app.validation.MinMaxValidator;
import de.braveto.bpng.client.app.validation.ValidateConfigPropertyChangeListener;
import de.braveto.bpng.client.app.validation.ValidateDocumentListener;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.CameraChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.log.general.TimeSpansProperties;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.openide.util.NbBundle;

@SuppressWarnings("serial")
public class CameraGeneralPanel extends ConfigPanelBase {
    /**
     * Used by showActiveFeatures, which logs here when the schema reports an empty unit for an
     * active feature.
     */
    private static final Logger LOG = Logger.getLogger("config.logcamera.CameraGeneralPanel");

    /**
     * Not final because setProperties can swap it. The password bindings made in the constructor
     * keep the instance that was current at construction time.
     */
    private CameraGeneralProperties properties;
    /**
     * Shared with the rest of the camera configuration. Mode and IP changes made here are seen
     * elsewhere, and mode changes made elsewhere come back through the listener registered in the
     * constructor.
     */
    private final VideoServer videoServer;
    private final TimeSpansProperties timeSpansProperties;
    private ConfigurePasswordPanel configurePasswordPanel;
    private HyperlinkButton goToBuffer;
    private JLabel hintHeaderLabel;
    private IPAddressPanel ipAddressPanel;
    private JLabel ipLabel;
    private JComboBox ipTypeComboBox;
    private JLabel ipTypeLabel;
    private JCheckBox saveVideoDataOnMarkerCheckbox;
    private JLabel saveVideoHintLabel;
    private JLabel syncCameraTimeLabel;
    private JTextField syncCameraTimeTextField;
    private JLabel syncFieldDesc;
    private JLabel timeResfreshUnit;
    private JLabel videoLengthLabel;
    private JTextField videoLengthTextField;
    private JLabel videoLengthUnit;

    /**
     * Order matters here: initComponents must run before showActiveFeatures and before anything
     * touches a widget, because it is what creates them. A null CameraGeneralProperties is
     * rejected at once, before any widget exists.
     */
    public CameraGeneralPanel(CameraConfigFile cameraConfigFile, TimeSpansProperties timeSpansProperties, ConfigurationUIService uiService) {
        super(uiService);
        this.timeSpansProperties = timeSpansProperties;
        this.properties = (CameraGeneralProperties) cameraConfigFile.getCameraGeneral();
        if (properties == null) {
            throw new IllegalArgumentException("CameraGeneralProperties may not be null!");
        }

        initComponents();
        // Overwrites the bundle texts of the unit labels with schema units and defaults. It also
        // hides inactive features, so this runs before the panel is shown.
        showActiveFeatures(cameraConfigFile.getSchemaFile(), cameraConfigFile.getVariant().getConfigVersion());

        this.videoServer = cameraConfigFile.getVideoServer();
        // Done before the IP panel's property listener is added below, so this initial default
        // address is not pushed to all IPs of the video server.
        ipAddressPanel.setIpAddress(videoServer.getDefaultIP());
        ipAddressPanel.addIPAddressValidator(getValGroup());

        boolean visible = videoServer.getMode().hasSingleIP();
        setIpVisible(visible);
        // Selected before the combo box item listener is registered. Because of that, this initial
        // selection does not call setMode or setAllIPs on the video server.
        ipTypeComboBox.setSelectedItem(videoServer.getMode());

        CameraGeneralDefaultConfig cameraGenDefConfig = properties.getDefaultConfig();
        // Each number field gets two checks in order: that the text is a valid integer, then that
        // it lies in the range taken from the default config. The time refresh field later gets a
        // third check built from the whole config file.
        getValGroup().add(syncCameraTimeTextField, StringValidators.REQUIRE_VALID_INTEGER);
        getValGroup().add(syncCameraTimeTextField, MinMaxValidator.createForIntegerRange(cameraGenDefConfig.getTimeRefreshRange()));
        getValGroup().add(videoLengthTextField, StringValidators.REQUIRE_VALID_INTEGER);
        getValGroup().add(videoLengthTextField, MinMaxValidator.createForIntegerRange(cameraGenDefConfig.getVideoLengthRange()));
        getValGroup().add(syncCameraTimeTextField, new CameraTimeRefreshValidator(cameraConfigFile));

        // Re-runs the validation group on every edit, so errors show while typing rather than only
        // when the values are applied.
        videoLengthTextField.getDocument().addDocumentListener(new ValidateDocumentListener(getValGroup()));
        syncCameraTimeTextField.getDocument().addDocumentListener(new ValidateDocumentListener(getValGroup()));

        // The combo box check is built from the config file, so each channel's "active" changes
        // re-run the group as well. Toggling a channel can then flag or clear an error on the IP
        // type without touching this panel.
        getValGroup().add(ipTypeComboBox, new CameraQuadVideoServerToChannelValidator(cameraConfigFile));
        for (CameraChannel channel : cameraConfigFile.getCameraChannels()) {
            channel.addPropertyChangeListener(new ValidateConfigPropertyChangeListener(getValGroup(), "active"));
        }

        // Every address the user enters is applied to all IPs of the video server, not just one.
        ipAddressPanel.addPropertyChangeListener(evt -> {
            if ("ipAddress".equals(evt.getPropertyName())) {
                videoServer.setAllIPs((String) evt.getNewValue());
            }
        });
        // Keeps the combo box and IP visibility in step when the mode changes outside this panel.
        // If the selection really changes, setSelectedItem fires the item listener below. That
        // listener then calls setMode with the same mode and re-applies the panel's current
        // address to all IPs.
        videoServer.addPropertyChangeListener(evt -> {
            if ("mode".equals(evt.getPropertyName())) {
                VideoServer.Mode mode = (VideoServer.Mode) evt.getNewValue();
                ipTypeComboBox.setSelectedItem(mode);
                setIpVisible(mode.hasSingleIP());
            }
        });
        ipTypeComboBox.addItemListener(e -> {
            // DESELECTED events for the previous item are ignored, so each switch of mode is
            // handled once. Re-applying the address right after setMode gives every IP the address
            // shown in the panel.
            if (e.getStateChange() == ItemEvent.SELECTED) {
                videoServer.setMode((VideoServer.Mode) e.getItem());
                videoServer.setAllIPs(ipAddressPanel.getIpAddress());
            }
        });
        initChangeListener();
        
        // Connects the password sub-panel's name, hints, change, current and delete widgets to the
        // same properties object. bind is called once, after all bindings are added.
        ConfigurePasswordBindings bindings = new ConfigurePasswordBindings();
        bindings.addNameBinding(configurePasswordPanel.getNameLabel(), properties);
        bindings.addHintBinding(configurePasswordPanel.getHintText(), properties);
        bindings.addAdditionalHintBinding(configurePasswordPanel.getAdditionalHintText(), properties);
        bindings.addChangePasswordBinding(
                configurePasswordPanel.getChangePasswordButton(),
                configurePasswordPanel.getChoosePasswordDialog(),
                configurePasswordPanel.getOldPasswordField(),
                configurePasswordPanel.getNewPasswordField(),
                configurePasswordPanel.getConfirmPasswordField(),
                configurePasswordPanel.getChoosePasswordAbortButton(),
                configurePasswordPanel.getChoosePasswordOKButton(),
                configurePasswordPanel.getChangePasswordErrorLabel(),
                properties);
        bindings.addCurrentPasswordBinding(configurePasswordPanel.getCurrentPasswordField(), properties);
        bindings.addDeletePasswordBinding(
                configurePasswordPanel.getDeletePasswordButton(),
                configurePasswordPanel.getCurrentPasswordField(),
                configurePasswordPanel.getPasswordField(),
                configurePasswordPanel.getDeletePasswordDialog(),
                configurePasswordPanel.getDeletePasswordAbortButton(),
                configurePasswordPanel.getDeletePasswordOKButton(),
                configurePasswordPanel.getActiveLabel(),
                properties);
        bindings.bind();
    }

    /**
     * The address panel and its label are hidden together, so a mode without a single IP leaves no
     * empty row. GroupLayout by default treats invisible components as absent.
     */
    private void setIpVisible(boolean visible) {
        ipAddressPanel.setVisible(visible);
        ipLabel.setVisible(visible);
    }

    /**
     * Changes the object used by updatePanelFromProp, updatePropFromPanel and setDisplayedLabels.
     * Unlike the constructor, it does not check for null. Validators and password bindings set up
     * earlier still use the ranges and instance from construction.
     */
    void setProperties(CameraGeneralProperties propBase) {
        properties = propBase;
    }

    /**
     * Only creates the widgets, sets their bundle texts and builds the layout. Nothing here reads
     * properties or the video server, which the constructor applies afterwards.
     */
    private void initComponents() {
        ipTypeLabel = new JLabel();
        ipTypeComboBox = new JComboBox<>();
        ipAddressPanel = new IPAddressPanel();
        ipLabel = new JLabel();
        videoLengthLabel = new JLabel();
        videoLengthUnit = new JLabel();
        videoLengthTextField = new ValidatorTextField(2, ValidatorTextField.ValidatorType.NUMBERS_ONLY);
        goToBuffer = new HyperlinkButton();
        saveVideoHintLabel = new JLabel();
        saveVideoDataOnMarkerCheckbox = new JCheckBox();
        syncCameraTimeLabel = new JLabel();
        syncCameraTimeTextField = new ValidatorTextField(5, ValidatorTextField.ValidatorType.NUMBERS_ONLY);
        timeResfreshUnit = new JLabel();
        syncFieldDesc = new JLabel();
        hintHeaderLabel = new JLabel();
        configurePasswordPanel = new ConfigurePasswordPanel();

        // A provisional title. setDisplayedLabels replaces this border with one that also carries
        // the package id.
        setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(CameraGeneralPanel.class, "CameraGeneralPanel.border.title"))); // NOI18N

        ipTypeLabel.setText(NbBundle.getMessage(CameraGeneralPanel.class, "CameraGeneralPanel.ipTypeLabel.text")); // NOI18N

        // The first mode listed is selected until the constructor selects the video server's
        // actual mode.
        ipTypeComboBox.setModel(new DefaultComboBoxModel<>(new VideoServer.Mode[]{
                VideoServer.MULTIPLE_IP,
                VideoServer.SINGLE_IP,
                VideoServer.SINGLE_IP_QUAD
        }));

        ipLabel.setText(NbBundle.getMessage(CameraGeneralPanel.class, "CameraGeneralPanel.ipLabel.text")); // NOI18N

        videoLengthLabel.setText(NbBundle.getMessage(CameraGeneralPanel.class, "CameraGeneralPanel.videoLengthLabel.text")); // NOI18N

        videoLengthUnit.setText(NbBundle.getMessage(CameraGeneralPanel.class, "CameraGeneralPanel.videoLengthUnit.text")); // NOI18N

        videoLengthTextField.setColumns(4);
        // The bundle text is only the starting content; updatePanelFromProp overwrites it with the
        // stored video length.
        videoLengthTextField.setText(NbBundle.getMessage(CameraGeneralPanel.class, "CameraGeneralPanel.videoLengthTextField.text")); // NOI18N
        videoLengthTextField.setName(NbBundle.getMessage(CameraGeneralPanel.class, "CameraGeneralPanel.videoLengthTextField.name")); // NOI18N

        goToBuffer.setText(NbBundle.getMessage(CameraGeneralPanel.class, "CameraGeneralPanel.goToBuffer.text")); // NOI18N
        // The link navigates to the time spans settings, where the buffered time range related to
        // saving on markers is configured.
        goToBuffer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                goToBufferActionPerformed(evt);
            }
        });

        saveVideoHintLabel.setText(NbBundle.getMessage(CameraGeneralPanel.class, "CameraGeneralPanel.saveVideoHintLabel.text")); // NOI18N

        saveVideoDataOnMarkerCheckbox.setText(NbBundle.getMessage(CameraGeneralPanel.class, "CameraGeneralPanel.saveVideoDataOnMarkerCheckbox.text")); // NOI18N

        syncCameraTimeLabel.setText(NbBundle.getMessage(CameraGeneralPanel.class, "CameraGeneralPanel.syncCameraTimeLabel.text")); // NOI18N

        syncCameraTimeTextField.setColumns(4);
        // As with video length, updatePanelFromProp replaces this bundle text with the stored time
        // refresh value.
        syncCameraTimeTextField.setText(NbBundle.getMessage(CameraGeneralPanel.class, "CameraGeneralPanel.syncCameraTimeTextField.text")); // NOI18N
        syncCameraTimeTextField.setName(NbBundle.getMessage(CameraGeneralPanel.class, "CameraGeneralPanel.syncCameraTimeTextField.name")); // NOI18N

        timeResfreshUnit.setText(NbBundle.getMessage(CameraGeneralPanel.class, "CameraGeneralPanel.timeResfreshUnit.text")); // NOI18N

        syncFieldDesc.setText(NbBundle.getMessage(CameraGeneralPanel.class, "CameraGeneralPanel.syncFieldDesc.text")); // NOI18N

        hintHeaderLabel.setIcon(ImageGetter.getIcon("warning.png"));// NOI18N
        hintHeaderLabel.setText(NbBundle.getBundle(CameraGeneralPanel.class).getString("CameraGeneralPanel.hintHeaderLabel.text")); // NOI18N

        // Each widget must appear in both the horizontal and the vertical group, or GroupLayout
        // throws when the panel is laid out. Add or remove widgets in both groups together.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(videoLengthLabel)
                                                        .addComponent(saveVideoDataOnMarkerCheckbox))
                                                .addGap(0, 0, Short.MAX_VALUE))
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(configurePasswordPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                        .addGroup(layout.createSequentialGroup()
                                                                                .addComponent(ipTypeLabel)
                                                                                .addGap(18, 18, 18)
                                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                        .addGroup(layout.createSequentialGroup()
                                                                                                .addComponent(ipLabel)
                                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                                                                .addComponent(ipAddressPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                                                        .addComponent(ipTypeComboBox, GroupLayout.PREFERRED_SIZE, 321, GroupLayout.PREFERRED_SIZE)))
                                                                        .addGroup(layout.createSequentialGroup()
                                                                                .addGap(21, 21, 21)
                                                                                .addComponent(saveVideoHintLabel)
                                                                                .addGap(0, 0, 0)
                                                                                .addComponent(goToBuffer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                                        .addGroup(layout.createSequentialGroup()
                                                                                .addComponent(syncCameraTimeLabel)
                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                        .addGroup(layout.createSequentialGroup()
                                                                                                .addComponent(videoLengthTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                                .addComponent(videoLengthUnit))
                                                                                        .addGroup(layout.createSequentialGroup()
                                                                                                .addComponent(syncCameraTimeTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                                .addComponent(timeResfreshUnit))
                                                                                        .addGroup(layout.createSequentialGroup()
                                                                                                .addComponent(hintHeaderLabel)
                                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                                .addComponent(syncFieldDesc)))))
                                                                .addGap(0, 87, Short.MAX_VALUE)))
                                                .addContainerGap())))
        );
        // Top to bottom the rows are: marker checkbox, hint with link, video length, time refresh,
        // warning hint, password panel, IP type, IP address. Rows whose widgets are hidden
        // collapse.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(saveVideoDataOnMarkerCheckbox)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(saveVideoHintLabel)
                                        .addComponent(goToBuffer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(videoLengthTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(videoLengthUnit)
                                        .addComponent(videoLengthLabel))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(syncCameraTimeLabel)
                                        .addComponent(syncCameraTimeTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(timeResfreshUnit))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(hintHeaderLabel)
                                        .addComponent(syncFieldDesc))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(configurePasswordPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(1, 1, 1)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(ipTypeLabel)
                                        .addComponent(ipTypeComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(ipAddressPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(ipLabel))
                                .addContainerGap(14, Short.MAX_VALUE))
        );
    }

    /**
     * Asks the UI service to select the configuration node whose lookup holds the time spans
     * properties passed to the constructor, switching the view to that node.
     */
    private void goToBufferActionPerformed(ActionEvent evt) {
        uiService.selectNodeByLookupContent(timeSpansProperties);
    }

    /**
     * Copies stored values into the widgets. The IP address is refreshed only in a single-IP mode.
     * In multiple-IP mode the panel keeps its previous address, which stays hidden anyway.
     */
    public void updatePanelFromProp() {
        saveVideoDataOnMarkerCheckbox.setSelected(properties.isVideoMarkerOnly());
        videoLengthTextField.setText(String.valueOf(properties.getVideoLength()));
        syncCameraTimeTextField.setText(String.valueOf(properties.getTimeRefresh()));

        if (videoServer.getMode().hasSingleIP()) {
            ipAddressPanel.setIpAddress(videoServer.getIP());
        }
    }

    /**
     * Writes back only the checkbox and the two number fields. The IP mode and address are not
     * written here because the listeners already pushed them to the video server.
     */
    public void updatePropFromPanel() {
        properties.setVideoMarkerOnly(saveVideoDataOnMarkerCheckbox.isSelected());
        properties.setVideoLength(parseInt(videoLengthTextField.getText()));
        properties.setTimeRefresh(parseInt(syncCameraTimeTextField.getText()));
    }

    /**
     * Returns no error; field checks for this panel are done by the validation group set up in the
     * constructor.
     */
    @Override
    public ConfigError validateConfigImpl() {
        return ConfigError.NO_ERROR;
    }

    /**
     * For each active numeric feature, the unit label becomes the unit plus its default. For
     * example, unit "s" and default 30 give "s (Default: 30s)". An empty unit leaves the bundle
     * text in place and only logs. The password panel is shown only when the config version is
     * equal to or above the version constant in CommonFunctions.
     */
    private void showActiveFeatures(CameraSchemaFile schemaFile, TMVersionNumber configVersion) {
        // Reused for both features, since each branch assigns both variables before reading them.
        int defaultVal;
        String unit;
        if (schemaFile.isVideoLengthActive()) {
            defaultVal = schemaFile.getVideoLengthDefaultValue();
            unit = schemaFile.getVideoLengthUnit();
            if (!unit.isEmpty()) {
                StringBuilder unitStr = new StringBuilder();
                unitStr.append(unit).append(" ").append("(Default: ").append(defaultVal).append(unit).append(")");
                videoLengthUnit.setText(unitStr.toString());
            } else {
                LOG.log(Level.INFO, "showActiveFeatures():VideLength unit is empty");
            }
        }

        if (schemaFile.isTimeRefreshActive()) {
            defaultVal = schemaFile.getTimeRefreshDefaultValue();
            unit = schemaFile.getTimeRefreshUnit();
            if (!unit.isEmpty()) {
                StringBuilder unitStr = new StringBuilder();
                unitStr.append(unit).append(" ").append("(Default: ").append(defaultVal).append(unit).append(")");
                timeResfreshUnit.setText(unitStr.toString());
            } else {
                LOG.log(Level.INFO, "showActiveFeatures():TimeRefresh unit is empty");
            }
        }

        // Visibility is set whether or not a unit was found, so an active feature with an empty
        // unit is still shown, with its bundle unit text.
        setVideoDataOnMarkerVisble(schemaFile.isVideoMarkerOnlyActive());
        setVideoLengthVisible(schemaFile.isVideoLengthActive());
        setTimeRefreshVisible(schemaFile.isTimeRefreshActive());
        configurePasswordPanel.setVisible(configVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_9_0));

        updateUI();
    }

    /**
     * The hint and its link belong with the checkbox, so all three are hidden together.
     */
    private void setVideoDataOnMarkerVisble(boolean visible) {
        saveVideoDataOnMarkerCheckbox.setVisible(visible);
        saveVideoHintLabel.setVisible(visible);
        goToBuffer.setVisible(visible);
    }

    /**
     * Label, field and unit are hidden together so the whole row collapses in the layout. A hidden
     * field still carries its validators.
     */
    private void setVideoLengthVisible(boolean visible) {
        videoLengthLabel.setVisible(visible);
        videoLengthTextField.setVisible(visible);
        videoLengthUnit.setVisible(visible);
    }

    /**
     * Same row rule as for video length, applied to the time refresh label, field and unit.
     */
    private void setTimeRefreshVisible(boolean visible) {
        syncCameraTimeLabel.setVisible(visible);
        syncCameraTimeTextField.setVisible(visible);
        timeResfreshUnit.setVisible(visible);
    }

    /**
     * Replaces the provisional border from initComponents. The title is built from the general
     * settings text and the package id of the current properties, so it reflects a swap made
     * through setProperties once this runs again.
     */
    @Override
    protected void setDisplayedLabels() {
        setBorder(BorderFactory.createTitledBorder(generateBorderTitle(
                NbBundle.getMessage(CameraGeneralPanel.class, "STR_GENERAL_SETTINGS"),
                properties.getPackageId())));
    }
}
