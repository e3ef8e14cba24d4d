/*
 * Builds and drives the settings panel for one CAN channel, keeping a CANChannel model and its
 * Swing controls in step. Most simple fields (active, acknowledge, baudrate, RC monitor, name)
 * follow the model through beans bindings set up once in initBindings. The filter table and the
 * BTR0/BTR1 fields are copied by hand: updatePanelFromProp fills them from the channel and
 * updatePropFromPanel writes them back. The name comes either from free text or from a buslist
 * combo box, and exactly one of two binding groups is meant to be bound at a time. Database events
 * from the CanDBController and the message-selection dialog arrive through propertyChange and
 * update the filter names and the database path field.
 */
package de.braveto.bpng.client.log.can;

import de.braveto.bpng.client.app.binding.InvertBooleanConverter;
import de.braveto.bpng.client.dbsignal.can.ui.CANFilterCellEditor;
import de.braveto.bpng.client.dbsignal.can.ui.CANFilterCellRenderer;
import de.braveto.bpng.client.dbsignal.can.ui.CANFilterEntry;
import de.braveto.bpng.client.dbsignal.can.ui.CANFilterTableModel;
import de.braveto.bpng.client.dbsignal.can.ui.CanDBPanel;
import de.braveto.bpng.client.app.ui.ValidatorTextField;
import de.braveto.bpng.client.app.util.BusDBChannelEntry;
import de.braveto.bpng.client.app.util.CanDBChannelEntry;
import de.braveto.bpng.client.app.util.CanDBController;
import de.braveto.bpng.client.app.util.CanDBMessage;
import de.braveto.bpng.client.app.util.TMPair;
import de.braveto.bpng.client.app.validation.SwitchableValidator;
import de.braveto.bpng.client.app.validation.SwitchableValidatorGroup;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.model.CANChannel;
import de.braveto.bpng.client.configmanager.api.model.CANChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;
import de.braveto.bpng.client.configmanager.busspec.BusSpecDefinition;
import de.braveto.bpng.client.configmanager.busspec.BusSpecDefinitionCan;
import de.braveto.bpng.client.configmanager.busspec.BuslistComboBoxModel;
import de.braveto.bpng.client.log.dbcanconfig.DBCANConfigFile;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.Converter;
import org.jdesktop.swingbinding.SwingBindings;
import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.netbeans.validation.api.ui.swing.ValidationPanel;
import org.openide.util.NbBundle;

/**
 * Registers itself as PropertyChangeListener both on the shared CanDBController, for database
 * changes, and on every CanDBPanel it opens, for the approve event that adds selected messages to
 * the filter table.
 */
public class CANPanel extends ConfigPanelBase implements PropertyChangeListener {

	/**
	 * Loaded from the package path plus "/Bundle", here de/braveto/bpng/client/log/can/Bundle; it
	 * is read only for the component name of the free-text name field, all visible texts come
	 * through NbBundle.
	 */
	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(
			CANPanel.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
	private static final Logger LOG = Logger.getLogger(CANPanel.class.getName());
	//init vals
	private static final Integer CAN_ID_MAX_VALUE = 0x1FFFFFFF;
	private final CANChannel canChannel;
	/**
	 * Holds only the most recently opened message-selection dialog; each click on the add button
	 * replaces it with a new instance.
	 */
	private CanDBPanel canDBPanel = null;
	/**
	 * Shared controller taken from the config file in the constructor; every database lookup of
	 * this panel (path, message list, loading state) goes through it.
	 */
	private CanDBController canDBController = null;
	private final BusSpec busSpec;//needed to read buslist file
	/**
	 * Holds the same validators that are registered for the free-text name field, so they can be
	 * switched off as a group while the buslist combo box supplies the name and the hidden text
	 * field must not raise errors.
	 */
	private final SwitchableValidatorGroup nameValGroup = new SwitchableValidatorGroup(); //needed for validation
	/**
	 * nameBinding ties the channel name to the text field, busSpecNameBinding ties it to the combo
	 * box; the mode handlers unbind one and bind the other so the name is never written from both
	 * controls.
	 */
	private BindingGroup nameBinding, busSpecNameBinding;
	/**
	 * Buslist entries of CAN type, or an empty list when no buslist is available; the name
	 * converter in initBindings searches this list, so it must be assigned before initBindings
	 * runs.
	 */
	private final List<BusSpecDefinition> buslistConfigEntries;
	private final ConfigurationUIService uiService;

	/**
	 * Order matters here: the table must exist before its settings are applied, the controller and
	 * busSpec must be set before updateGUI reads them, and the combo box must be filled before
	 * updateNamePanel asks whether the buslist is empty.
	 */
	public CANPanel(CANChannel canChannel, CANChannelProvider canChannelProvider, DBCANConfigFile canConfigfile,
			ConfigurationUIService uiService) {
		this.canChannel = canChannel;
		this.uiService = uiService;
		initComponents();
		updateJTableSettings(canFilterTable);
		// The controller must be assigned before updateGUI, which walks its channel list to find
		// the database path for this channel.
		canDBController = canConfigfile.getDBController();
		canDBController.addPropertyChangeListener(this);//listen for database changes
		busSpec = canChannelProvider.getBusSpec();
		if (canChannelProvider.getBusSpec().isAvailable()) {//if buslist.xml exists
			// Entries are added to the combo box model here, before updateGUI, so that
			// isBuslistConfigEmpty already reflects them when the name panel is chosen.
			buslistConfigEntries = canChannelProvider.getBusSpec().getBuslistConfig(BusSpecDefinition.SIGNAL_TYPE.SIG_CAN);
			((BuslistComboBoxModel) nameBuslistCombobox.getModel()).addElements(buslistConfigEntries);
		} else {
			buslistConfigEntries = Collections.<BusSpecDefinition>emptyList();
		}
		// Adds a validator on a throwaway text field that always reports a warning; the panel is
		// only visible when the binding in initBindings shows it, so the warning appears exactly
		// while the channel's rcInterface property is set.
		warnRCEnabled.getValidationGroup().add(new JTextField(), new Validator<String>() {

			public Class<String> modelType() {
				return String.class;
			}

			@Override
			public void validate(Problems prblms, String string, String t) {
				prblms.append(NbBundle.getMessage(CANPanel.class, "CANPanel.warnRCEnabled.text"), Severity.WARNING);
			}
		});
		updateGUI();
		initBindings();//initalize binding
		// Whatever initBindings chose from the checkbox, after these two calls the free-text name
		// binding is the bound one and the buslist binding is unbound.
		busSpecNameBinding.unbind(); //choose which binding should be active
		nameBinding.bind();//   depending on use of buslist
		initChangeListener(); //listener on changed values
		canChannel.addPropertyChangeListener(new ChannelOffsetChangedListener(this)); //align title with sys-tag offset 
		// Reacts only to a newly selected buslist entry, not to deselection events; the baudrate
		// is copied only while the buslist checkbox is enabled, and updateGUIFromBuslistConfig
		// additionally requires it to be selected.
		nameBuslistCombobox.addItemListener(new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent ie) {
				if (ie.getStateChange() == ItemEvent.SELECTED && ie.getItem() instanceof BusSpecDefinition) {
					if (buslistCheckBox.isEnabled()) {
						updateGUIFromBuslistConfig((BusSpecDefinition) ie.getItem());
					}
				}
			}
		});
		// Runs validation on every table change (insert, delete, edit), so an ID above the maximum
		// shows as an error as soon as it is entered.
		canFilterTable.getModel().addTableModelListener(new TableModelListener() {

			@Override
			public void tableChanged(TableModelEvent e) {
				validateConfig();//update validator when filtertable is updated
			}
		});
	}

	/**
	 * Refreshes unit, transceiver controls and name panel, then copies the database path of the
	 * first controller entry whose channel index equals this channel's ID; if none matches, the
	 * text field keeps its default "no database" text.
	 */
	private void updateGUI() {
		showActiveFeatures();
		for (CanDBChannelEntry dbChannelEntry : canDBController.getDBChannelList()) { // update dbcTextField
			if (dbChannelEntry.getChannelIndex() == canChannel.getChannelID()) {
				dbcTextField.setText(dbChannelEntry.getDBPath());
				break;
			}
		}
	}

	/**
	 * The transceiver label and both speed radios are only enabled or disabled, so they stay
	 * visible on single-transceiver channels, while the RC monitor checkbox is hidden entirely
	 * when the channel cannot switch it.
	 */
	private void setTransceiverVisible(boolean transceiverVisible, boolean rcVisible) {
		transceiverLabel.setEnabled(transceiverVisible);
		transceiverHighRadio.setEnabled(transceiverVisible);
		transceiverLowRadio.setEnabled(transceiverVisible);

		transceiverRcMonitorCheck.setVisible(rcVisible);
	}

	/**
	 * Reads capabilities from the channel: multi-transceiver decides whether the speed radios can
	 * be used, RC switchability whether the monitor checkbox is shown.
	 */
	private void showActiveFeatures() {
		baudrateUnit.setText(canChannel.getBaudrateUnit());
		setTransceiverVisible(canChannel.isMultiTransceiver(), canChannel.isRcSwitchable());
		updateNamePanel();
		updateUI();
	}

	/**
	 * Turns off column reordering and resizing so column 0 keeps the ID renderer and editor and
	 * the fixed widths set below stay as they are; with auto-resize off the table scrolls
	 * horizontally instead of squeezing the columns.
	 */
	private void updateJTableSettings(JTable table) {
		table.setRowSelectionAllowed(true);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);// switch off automatic resize of columns

		table.getTableHeader().setReorderingAllowed(false);
		table.getTableHeader().setResizingAllowed(false);

		// The cast relies on initComponents having installed a CANFilterTableModel; any other
		// model would throw ClassCastException here.
		CANFilterTableModel dataModel = (CANFilterTableModel) table.getModel();
		dataModel.addTableModelListener(new TableModelListener() {

			@Override
			public void tableChanged(TableModelEvent e) {
			}
		});
		for (int i = 0; i < dataModel.getColumnCount(); i++) {
			// Column 0 holds the message ID: it gets a centered renderer bounded by
			// CAN_ID_MAX_VALUE and an editor limited to 8 characters, enough for eight hex digits
			// such as 1FFFFFFF.
			if (i == 0) {//setStringAlignment for 1. column only
				CANFilterCellRenderer cellRenderer = new CANFilterCellRenderer();
				cellRenderer.setHorizontalAlignment(SwingConstants.CENTER);
				cellRenderer.setMaxVal(CAN_ID_MAX_VALUE);
				table.getColumnModel().getColumn(i).setPreferredWidth(80);
				table.getColumnModel().getColumn(i).setCellRenderer(cellRenderer);
				table.getColumnModel().getColumn(i).setCellEditor(new CANFilterCellEditor(8)); //8 = maxCharacters
			} else {
				// All other columns, the message name column among them, get a wide fixed width of
				// 345 pixels.
				table.getColumnModel().getColumn(i).setPreferredWidth(345);
			}
		}
	}

	/**
	 * This method is called from within the constructor to
	 * initialize the form.
	 */
	//<editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		buttonGroupBaudrate = new javax.swing.ButtonGroup();
		buttonGroupTransceiver = new javax.swing.ButtonGroup();
		namePanel = new javax.swing.JPanel();
		name = new javax.swing.JTextField();
		nameHintLabel = new javax.swing.JLabel();
		nameLabel = new javax.swing.JLabel();
		acknowledgePanel = new javax.swing.JPanel();
		isAcknowledgeOn = new javax.swing.JCheckBox();
		acknowledgeLabel1 = new javax.swing.JLabel();
		transceiverLabel = new javax.swing.JLabel();
		transceiverLowRadio = new javax.swing.JRadioButton();
		transceiverHighRadio = new javax.swing.JRadioButton();
		transceiverRcMonitorCheck = new javax.swing.JCheckBox();
		CANFilterPanel = new javax.swing.JPanel();
		CANIDsPanel = new javax.swing.JPanel();
		jLabel2 = new javax.swing.JLabel();
		jScrollPane1 = new javax.swing.JScrollPane();
		canFilterTable = new javax.swing.JTable();
		jLabel3 = new javax.swing.JLabel();
		addMessageButton = new javax.swing.JButton();
		deleteMessagesButton = new javax.swing.JButton();
		dbcTextField = new javax.swing.JTextField();
		gotoDBButton = new de.braveto.bpng.client.app.ui.HyperlinkButton();
		isCANFilterActive = new javax.swing.JCheckBox();
		TimingPanel = new javax.swing.JPanel();
		ChipParameterPanel = new javax.swing.JPanel();
		btr1Label = new javax.swing.JLabel();
		baudrateLabel = new javax.swing.JLabel();
		baudratePrescaler = new javax.swing.JLabel();
		btr0 = new de.braveto.bpng.client.app.ui.ValidatorTextField(2, ValidatorTextField.ValidatorType.HEX_NUMBERS);
		clockFrequency = new javax.swing.JLabel();
		sjwLabel = new javax.swing.JLabel();
		brpLabel = new javax.swing.JLabel();
		syncJumpWidth = new javax.swing.JLabel();
		chipParameterLabel3 = new javax.swing.JLabel();
		chipParameter = new javax.swing.JRadioButton();
		nominalBitRate = new javax.swing.JLabel();
		samplingPoint = new javax.swing.JLabel();
		chipParameterLabel1 = new javax.swing.JLabel();
		chipParameterLabel2 = new javax.swing.JLabel();
		samplePointLabel = new javax.swing.JLabel();
		btr0Label = new javax.swing.JLabel();
		btr1 = new de.braveto.bpng.client.app.ui.ValidatorTextField(2, ValidatorTextField.ValidatorType.HEX_NUMBERS);
		BaudratePanel = new javax.swing.JPanel();
		baudrateUnit = new javax.swing.JLabel();
		baudrateCombo = new javax.swing.JComboBox<String>();
		baudrateRadio = new javax.swing.JRadioButton();
		timingParameterLabel1 = new javax.swing.JLabel();
		isActive = new javax.swing.JCheckBox();
		nameBuslistPanel = new javax.swing.JPanel();
		nameBuslistCombobox = new javax.swing.JComboBox<>();
		buslistNameHint = new javax.swing.JLabel();
		nameLabel1 = new javax.swing.JLabel();
		buslistCheckBox = new javax.swing.JCheckBox();
		warnRCEnabled = new org.netbeans.validation.api.ui.swing.ValidationPanel();

		// The initial border title comes from the bundle; setDisplayedLabels later replaces it
		// with one that includes the channel number.
		setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(CANPanel.class, "CANPanel.border.title"))); // NOI18N

		// The same validator array goes into the base panel's validation group and into
		// nameValGroup, so switching nameValGroup off also silences these checks on the name
		// field.
		SwitchableValidator[] nameVals = validators.createChannelNameValidators();
		getValGroup().add(name, nameVals);
		nameValGroup.addValidators(nameVals);

		name.setText(org.openide.util.NbBundle.getMessage(CANPanel.class, "CANPanel.name.text")); // NOI18N
		name.setName(BUNDLE.getString("CANHSPanel.nameField.name")); // NOI18N
		// Every edit of the name text triggers validation of the whole panel through the base
		// class listener.
		name.getDocument().addDocumentListener(new ConfigPanelBase.ValidateConfigDocListener(this));

		nameHintLabel.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
		nameHintLabel.setText(org.openide.util.NbBundle.getMessage(CANPanel.class, "CANPanel.nameHintLabel.text")); // NOI18N

		nameLabel.setText(org.openide.util.NbBundle.getMessage(CANPanel.class, "CANPanel.nameLabel.text")); // NOI18N

		GroupLayout namePanelLayout = new GroupLayout(namePanel);
		namePanel.setLayout(namePanelLayout);
		namePanelLayout.setHorizontalGroup(
				namePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(namePanelLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(nameLabel)
				.addGap(14, 14, 14)
				.addGroup(namePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(nameHintLabel)
				.addComponent(name, GroupLayout.PREFERRED_SIZE, 413, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);
		namePanelLayout.setVerticalGroup(
				namePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(namePanelLayout.createSequentialGroup()
				.addGroup(namePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(name, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addComponent(nameLabel))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(nameHintLabel))
				);

		// This default is overwritten as soon as the READ_WRITE binding on the channel's
		// acknowledge property is bound.
		isAcknowledgeOn.setSelected(true);
		isAcknowledgeOn.setText(org.openide.util.NbBundle.getMessage(CANPanel.class, "CANPanel.isAcknowledgeOn.text")); // NOI18N

		acknowledgeLabel1.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
		acknowledgeLabel1.setText(org.openide.util.NbBundle.getMessage(CANPanel.class, "CANPanel.acknowledgeLabel1.text")); // NOI18N

		transceiverLabel.setText(org.openide.util.NbBundle.getMessage(CANPanel.class, "CANPanel.transceiverLabel.text")); // NOI18N
		transceiverLabel.setToolTipText(org.openide.util.NbBundle.getMessage(CANPanel.class, "CANPanel.transceiverLabel.toolTipText")); // NOI18N

		buttonGroupTransceiver.add(transceiverLowRadio);
		transceiverLowRadio.setText(org.openide.util.NbBundle.getMessage(CANPanel.class, "CANPanel.transceiverLowRadio.text")); // NOI18N
		transceiverLowRadio.setToolTipText(org.openide.util.NbBundle.getMessage(CANPanel.class, "CANPanel.transceiverLowRadio.toolTipText")); // NOI18N
		// The item listeners, not action listeners, fire also when setSelected is called in code,
		// so selecting a radio in initBindings writes highSpeed back to the channel.
		transceiverLowRadio.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				transceiverLowRadioItemStateChanged(evt);
			}
		});

		buttonGroupTransceiver.add(transceiverHighRadio);
		transceiverHighRadio.setText(org.openide.util.NbBundle.getMessage(CANPanel.class, "CANPanel.transceiverHighRadio.text")); // NOI18N
		transceiverHighRadio.setToolTipText(org.openide.util.NbBundle.getMessage(CANPanel.class, "CANPanel.transceiverHighRadio.toolTipText")); // NOI18N
		transceiverHighRadio.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				transceiverHighRadioItemStateChanged(evt);
			}
		});

		transceiverRcMonitorCheck.setText(org.openide.util.NbBundle.getMessage(CANPanel.class, "CANPanel.transceiverRcMonitorCheck.text")); // NOI18N
		transceiverRcMonitorCheck.setToolTipText(org.openide.util.NbBundle.getMessage(CANPanel.class, "CANPanel.transceiverRcMonitorCheck.toolTipText")); // NOI18N

		GroupLayout acknowledgePanelLayout = new GroupLayout(acknowledgePanel);
		acknowledgePanel.setLayout(acknowledgePanelLayout);
		acknowledgePanelLayout.setHorizontalGroup(
				acknowledgePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(acknowledgePanelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(acknowledgePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(acknowledgePanelLayout.createSequentialGroup()
				.addComponent(isAcknowledgeOn)
				.addGap(45, 45, 45)
				.addComponent(acknowledgeLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGroup(acknowledgePanelLayout.createSequentialGroup()
				.addComponent(transceiverLabel)
				.addGap(18, 18, 18)
				.addGroup(acknowledgePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(transceiverHighRadio)
				.addGroup(acknowledgePanelLayout.createSequentialGroup()
				.addComponent(transceiverLowRadio)
				.addGap(18, 18, 18)
				.addComponent(transceiverRcMonitorCheck)))))
				.addContainerGap())
				);
		acknowledgePanelLayout.setVerticalGroup(
				acknowledgePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(acknowledgePanelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(acknowledgePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(isAcknowledgeOn)
				.addComponent(acknowledgeLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGap(18, 18, 18)
				.addGroup(acknowledgePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(transceiverLabel)
				.addComponent(transceiverLowRadio)
				.addComponent(transceiverRcMonitorCheck))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(transceiverHighRadio)
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);

		CANFilterPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(CANPanel.class, "CANPanel.CANFilterPanel.border.title"))); // NOI18N

		jLabel2.setText(org.openide.util.NbBundle.getMessage(CANPanel.class, "CANPanel.jLabel2.text")); // NOI18N

		// Every cast to CANFilterTableModel in this class depends on this model being set here and
		// never replaced.
		canFilterTable.setModel(new CANFilterTableModel());
		jScrollPane1.setViewportView(canFilterTable);

		jLabel3.setText(org.openide.util.NbBundle.getMessage(CANPanel.class, "CANPanel.jLabel3.text")); // NOI18N

		addMessageButton.setText(org.openide.util.NbBundle.getMessage(CANPanel.class, "CANPanel.addMessageButton.text")); // NOI18N
		addMessageButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				addMessageButtonActionPerformed(evt);
			}
		});

		deleteMessagesButton.setText(org.openide.util.NbBundle.getMessage(CANPanel.class, "CANPanel.deleteMessagesButton.text")); // NOI18N
		deleteMessagesButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				deleteMessagesButtonActionPerformed(evt);
			}
		});

		dbcTextField.setEditable(false);
		// Shown until updateGUI or a database change event supplies a path for this channel.
		dbcTextField.setText(org.openide.util.NbBundle.getMessage(CANPanel.class, "INFO_NO_DATABASE_USED")); // NOI18N

		gotoDBButton.setText(org.openide.util.NbBundle.getMessage(CANPanel.class, "CANPanel.gotoDBButton.text")); // NOI18N
		gotoDBButton.setHorizontalAlignment(2);
		gotoDBButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				gotoDBButtonActionPerformed(evt);
			}
		});

		GroupLayout CANIDsPanelLayout = new GroupLayout(CANIDsPanel);
		CANIDsPanel.setLayout(CANIDsPanelLayout);
		CANIDsPanelLayout.setHorizontalGroup(
				CANIDsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(CANIDsPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(CANIDsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(jLabel2)
				.addGroup(CANIDsPanelLayout.createSequentialGroup()
				.addGroup(CANIDsPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
				.addGroup(CANIDsPanelLayout.createSequentialGroup()
				.addComponent(jLabel3)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(dbcTextField, GroupLayout.PREFERRED_SIZE, 387, GroupLayout.PREFERRED_SIZE))
				.addComponent(jScrollPane1, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 448, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(CANIDsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
				.addComponent(deleteMessagesButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(addMessageButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(gotoDBButton))))
				.addContainerGap())
				);
		CANIDsPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[]{addMessageButton, deleteMessagesButton});

		CANIDsPanelLayout.setVerticalGroup(
				CANIDsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(CANIDsPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(jLabel2)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(CANIDsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(jLabel3)
				.addComponent(dbcTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addComponent(gotoDBButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 8, Short.MAX_VALUE)
				.addGroup(CANIDsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 175, GroupLayout.PREFERRED_SIZE)
				.addGroup(CANIDsPanelLayout.createSequentialGroup()
				.addComponent(addMessageButton)
				.addGap(3, 3, 3)
				.addComponent(deleteMessagesButton)))
				.addContainerGap())
				);

		isCANFilterActive.setText(org.openide.util.NbBundle.getMessage(CANPanel.class, "CANPanel.isCANFilterActive.text")); // NOI18N

		GroupLayout CANFilterPanelLayout = new GroupLayout(CANFilterPanel);
		CANFilterPanel.setLayout(CANFilterPanelLayout);
		CANFilterPanelLayout.setHorizontalGroup(
				CANFilterPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(CANFilterPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(isCANFilterActive))
				.addComponent(CANIDsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				);
		CANFilterPanelLayout.setVerticalGroup(
				CANFilterPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(CANFilterPanelLayout.createSequentialGroup()
				.addComponent(isCANFilterActive)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(CANIDsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addContainerGap())
				);

		TimingPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(CANPanel.class, "CANPanel.TimingPanel.border.title"))); // NOI18N

		btr1Label.setText(org.openide.util.NbBundle.getMessage(CANPanel.class, "CANPanel.btr1Label.text")); // NOI18N

		baudrateLabel.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
		baudrateLabel.setText(org.openide.util.NbBundle.getMessage(CANPanel.class, "CANPanel.baudrateLabel.text")); // NOI18N

		baudratePrescaler.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
		baudratePrescaler.setText(org.openide.util.NbBundle.getMessage(CANPanel.class, "CANPanel.baudratePrescaler.text")); // NOI18N

		btr0.setText(org.openide.util.NbBundle.getMessage(CANPanel.class, "CANPanel.btr0.text")); // NOI18N
		btr0.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				btr0KeyReleased(evt);
			}
		});

		clockFrequency.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
		// Filled once from the channel's base clock; it is not updated later if the channel's
		// clock changes.
		clockFrequency.setText(String.valueOf(canChannel.getBaseClock()));

		sjwLabel.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
		sjwLabel.setText(org.openide.util.NbBundle.getMessage(CANPanel.class, "CANPanel.sjwLabel.text")); // NOI18N

		brpLabel.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
		brpLabel.setText(org.openide.util.NbBundle.getMessage(CANPanel.class, "CANPanel.brpLabel.text")); // NOI18N

		syncJumpWidth.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
		syncJumpWidth.setText(org.openide.util.NbBundle.getMessage(CANPanel.class, "CANPanel.syncJumpWidth.text")); // NOI18N

		chipParameterLabel3.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
		chipParameterLabel3.setText(org.openide.util.NbBundle.getMessage(CANPanel.class, "CANPanel.chipParameterLabel3.text")); // NOI18N

		// chipParameter and baudrateRadio share one ButtonGroup, so exactly one of the two timing
		// modes is selected at a time.
		buttonGroupBaudrate.add(chipParameter);
		chipParameter.setText(org.openide.util.NbBundle.getMessage(CANPanel.class, "CANPanel.chipParameter.text")); // NOI18N
		chipParameter.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				chipParameterActionPerformed(evt);
			}
		});

		nominalBitRate.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
		nominalBitRate.setText(org.openide.util.NbBundle.getMessage(CANPanel.class, "CANPanel.nominalBitRate.text")); // NOI18N

		samplingPoint.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
		samplingPoint.setText(org.openide.util.NbBundle.getMessage(CANPanel.class, "CANPanel.samplingPoint.text")); // NOI18N

		chipParameterLabel1.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
		chipParameterLabel1.setText(org.openide.util.NbBundle.getMessage(CANPanel.class, "CANPanel.chipParameterLabel1.text")); // NOI18N

		chipParameterLabel2.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
		chipParameterLabel2.setText(org.openide.util.NbBundle.getMessage(CANPanel.class, "CANPanel.chipParameterLabel2.text")); // NOI18N

		samplePointLabel.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
		samplePointLabel.setText(org.openide.util.NbBundle.getMessage(CANPanel.class, "CANPanel.samplePointLabel.text")); // NOI18N

		btr0Label.setText(org.openide.util.NbBundle.getMessage(CANPanel.class, "CANPanel.btr0Label.text")); // NOI18N

		btr1.setColumns(2);
		btr1.setText(org.openide.util.NbBundle.getMessage(CANPanel.class, "CANPanel.btr1.text")); // NOI18N
		btr1.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				btr1KeyReleased(evt);
			}
		});

		GroupLayout ChipParameterPanelLayout = new GroupLayout(ChipParameterPanel);
		ChipParameterPanel.setLayout(ChipParameterPanelLayout);
		ChipParameterPanelLayout.setHorizontalGroup(
				ChipParameterPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(ChipParameterPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(ChipParameterPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(ChipParameterPanelLayout.createSequentialGroup()
				.addComponent(chipParameter)
				.addGap(18, 18, 18)
				.addComponent(btr0Label)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(btr0, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)
				.addGap(18, 18, 18)
				.addComponent(btr1Label)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(btr1, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)
				.addGap(0, 0, Short.MAX_VALUE))
				.addGroup(ChipParameterPanelLayout.createSequentialGroup()
				.addGap(21, 21, 21)
				.addGroup(ChipParameterPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(ChipParameterPanelLayout.createSequentialGroup()
				.addComponent(samplePointLabel)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addGroup(ChipParameterPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(nominalBitRate)
				.addComponent(samplingPoint))
				.addGap(77, 77, 77)
				.addGroup(ChipParameterPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(brpLabel)
				.addComponent(sjwLabel))
				.addGap(33, 33, 33)
				.addGroup(ChipParameterPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(syncJumpWidth)
				.addComponent(baudratePrescaler)))
				.addGroup(ChipParameterPanelLayout.createSequentialGroup()
				.addComponent(chipParameterLabel2)
				.addGap(2, 2, 2)
				.addComponent(clockFrequency)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(chipParameterLabel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addGroup(ChipParameterPanelLayout.createSequentialGroup()
				.addGroup(ChipParameterPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(chipParameterLabel1)
				.addComponent(baudrateLabel))
				.addGap(0, 0, Short.MAX_VALUE)))))
				.addContainerGap())
				);
		ChipParameterPanelLayout.setVerticalGroup(
				ChipParameterPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(ChipParameterPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(ChipParameterPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(chipParameter)
				.addComponent(btr0Label)
				.addComponent(btr0, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addComponent(btr1Label)
				.addComponent(btr1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(chipParameterLabel1)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(ChipParameterPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(chipParameterLabel2)
				.addComponent(clockFrequency)
				.addComponent(chipParameterLabel3))
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(ChipParameterPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(nominalBitRate)
				.addComponent(brpLabel)
				.addComponent(baudratePrescaler)
				.addComponent(baudrateLabel))
				.addGap(18, 18, 18)
				.addGroup(ChipParameterPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(samplingPoint)
				.addComponent(sjwLabel)
				.addComponent(syncJumpWidth)
				.addComponent(samplePointLabel))
				.addContainerGap())
				);

		baudrateUnit.setText(org.openide.util.NbBundle.getMessage(CANPanel.class, "CANPanel.baudrateUnit.text")); // NOI18N

		buttonGroupBaudrate.add(baudrateRadio);
		// Baudrate mode is the default; updatePanelFromProp replaces it with the channel's stored
		// BTR mode flag.
		baudrateRadio.setSelected(true);
		baudrateRadio.setText(org.openide.util.NbBundle.getMessage(CANPanel.class, "CANPanel.baudrateRadio.text")); // NOI18N
		baudrateRadio.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				baudrateRadioActionPerformed(evt);
			}
		});

		timingParameterLabel1.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
		timingParameterLabel1.setText(org.openide.util.NbBundle.getMessage(CANPanel.class, "CANPanel.timingParameterLabel1.text")); // NOI18N

		GroupLayout BaudratePanelLayout = new GroupLayout(BaudratePanel);
		BaudratePanel.setLayout(BaudratePanelLayout);
		BaudratePanelLayout.setHorizontalGroup(
				BaudratePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(BaudratePanelLayout.createSequentialGroup()
				.addContainerGap(9, Short.MAX_VALUE)
				.addGroup(BaudratePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(BaudratePanelLayout.createSequentialGroup()
				.addGap(21, 21, 21)
				.addComponent(timingParameterLabel1))
				.addGroup(BaudratePanelLayout.createSequentialGroup()
				.addComponent(baudrateRadio)
				.addGap(46, 46, 46)
				.addComponent(baudrateCombo, GroupLayout.PREFERRED_SIZE, 139, GroupLayout.PREFERRED_SIZE)
				.addGap(18, 18, 18)
				.addComponent(baudrateUnit))))
				);
		BaudratePanelLayout.setVerticalGroup(
				BaudratePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(BaudratePanelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(BaudratePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(baudrateRadio)
				.addComponent(baudrateCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addComponent(baudrateUnit))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 6, Short.MAX_VALUE)
				.addComponent(timingParameterLabel1))
				);

		GroupLayout TimingPanelLayout = new GroupLayout(TimingPanel);
		TimingPanel.setLayout(TimingPanelLayout);
		TimingPanelLayout.setHorizontalGroup(
				TimingPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(TimingPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(TimingPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
				.addComponent(ChipParameterPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(BaudratePanel, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);
		TimingPanelLayout.setVerticalGroup(
				TimingPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(TimingPanelLayout.createSequentialGroup()
				.addComponent(BaudratePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(ChipParameterPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);

		isActive.setSelected(true);
		isActive.setText(org.openide.util.NbBundle.getMessage(CANPanel.class, "CANPanel.isActive.text")); // NOI18N

		nameBuslistCombobox.setFont(new java.awt.Font("Courier New", 0, 12)); // NOI18N
		// The casts to BuslistComboBoxModel in the constructor, updatePanelFromProp and
		// updateNamePanel depend on this model.
		nameBuslistCombobox.setModel(new BuslistComboBoxModel());

		buslistNameHint.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
		buslistNameHint.setText(org.openide.util.NbBundle.getMessage(CANPanel.class, "CANPanel.buslistNameHint.text")); // NOI18N

		nameLabel1.setText(org.openide.util.NbBundle.getMessage(CANPanel.class, "CANPanel.nameLabel1.text")); // NOI18N

		GroupLayout nameBuslistPanelLayout = new GroupLayout(nameBuslistPanel);
		nameBuslistPanel.setLayout(nameBuslistPanelLayout);
		nameBuslistPanelLayout.setHorizontalGroup(
				nameBuslistPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(nameBuslistPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(nameLabel1)
				.addGap(14, 14, 14)
				.addGroup(nameBuslistPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(buslistNameHint)
				.addComponent(nameBuslistCombobox, GroupLayout.PREFERRED_SIZE, 413, GroupLayout.PREFERRED_SIZE))
				.addContainerGap())
				);
		nameBuslistPanelLayout.setVerticalGroup(
				nameBuslistPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(nameBuslistPanelLayout.createSequentialGroup()
				.addGroup(nameBuslistPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(nameBuslistCombobox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addComponent(nameLabel1))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(buslistNameHint))
				);

		buslistCheckBox.setText(org.openide.util.NbBundle.getMessage(CANPanel.class, "CANPanel.buslistCheckBox.text")); // NOI18N
		buslistCheckBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				buslistCheckBoxActionPerformed(evt);
			}
		});

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// Both name panels are stacked in the same column; only one of them is made visible at a
		// time by the mode handlers, so the layout shows either the text field or the combo box.
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
				.addComponent(warnRCEnabled, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(buslistCheckBox)
				.addComponent(isActive)
				.addComponent(acknowledgePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addComponent(nameBuslistPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addComponent(namePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addComponent(CANFilterPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(TimingPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addGap(0, 0, Short.MAX_VALUE))
				);
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
				.addComponent(warnRCEnabled, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(isActive)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(buslistCheckBox)
				.addGap(10, 10, 10)
				.addComponent(namePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(nameBuslistPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addGap(17, 17, 17)
				.addComponent(acknowledgePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(TimingPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(CANFilterPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				);
	}// </editor-fold>//GEN-END:initComponents

	/**
	 * Switching to baudrate mode disables the BTR fields and computed values and re-enables the
	 * baudrate combo box.
	 */
	private void baudrateRadioActionPerformed(ActionEvent evt) {//GEN-FIRST:event_baudrateRadioActionPerformed
		setChipParameterUIEnabled(false);
	}//GEN-LAST:event_baudrateRadioActionPerformed

	private void chipParameterActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chipParameterActionPerformed
		setChipParameterUIEnabled(true);
	}//GEN-LAST:event_chipParameterActionPerformed

	/**
	 * Recomputes the derived timing values on each key release; once two hex characters are in
	 * BTR0 the focus moves on to BTR1, queued with invokeLater so it happens after the current key
	 * event is fully handled.
	 */
	private void btr0KeyReleased(KeyEvent evt) {//GEN-FIRST:event_btr0KeyReleased
		updateChipParameters();
		if (btr0.getText().length() == 2) {
			SwingUtilities.invokeLater(new Runnable() {

				@Override
				public void run() {
					btr1.requestFocus();
				}
			});
		}
	}//GEN-LAST:event_btr0KeyReleased

	/**
	 * BTR1 has no auto-advance; it only refreshes the derived timing labels.
	 */
	private void btr1KeyReleased(KeyEvent evt) {//GEN-FIRST:event_btr1KeyReleased
		updateChipParameters();
	}//GEN-LAST:event_btr1KeyReleased

	/**
	 * If the channel's database is loaded, the dialog uses the shared controller; otherwise it
	 * gets a throwaway controller with a default entry for the same channel index and the same TSL
	 * offset, so the user can still pick a database file.
	 */
	private void addMessageButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addMessageButtonActionPerformed
		CanDBChannelEntry dbEntry = canDBController.getDBChannelEntry(canChannel.getChannelID());

		// The entry is fetched by this channel's ID and used without a null check, so the
		// controller is expected to have an entry for every channel.
		if (dbEntry.getState() == BusDBChannelEntry.LoadingState.SUCCESS) {
			showCANDBPanel(dbEntry);
		} else {
			// database not loaded: show the selection panel with a dummy controller
			CanDBController dummyController = new CanDBController();
			dummyController.setTslOffset(canDBController.getTslOffset());
			dummyController.setCanDatabaseEntry(CanDBChannelEntry.createDefaultEntry(dbEntry.getChannelIndex()));

			canDBPanel = new CanDBPanel(dummyController, false, dbEntry.getChannelIndex());
			canDBPanel.showGUI(NbBundle.getMessage(CANPanel.class, "STR_CAN_MESSAGE_SELECTION_TITLE"));
			// Registering this panel as listener is what routes the approve event back into
			// propertyChange, where the chosen messages are appended to the filter table.
			canDBPanel.addPropertyChangeListener(this);
			canDBPanel.showChannelChooserPanel(false);
			canDBPanel.setDBCPathInTextField(dbEntry.getDBPath());
			canDBPanel.setApproveButtonText(NbBundle.getMessage(CANPanel.class, "STR_ADD_BUTTON_TEXT"));
		}
	}//GEN-LAST:event_addMessageButtonActionPerformed

	/**
	 * Collects the selected view rows, sorts them in descending order (for example 1, 4, 2 becomes
	 * 4, 2, 1) and hands them to the model in one call.
	 */
	private void deleteMessagesButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_deleteMessagesButtonActionPerformed
		List<Integer> selectedRowIndexList = new ArrayList<Integer>();

		int index = 0;
		// getSelectedRows is read again on each pass; the selection does not change inside this
		// loop, so the result is the same as reading it once.
		for (index = 0; index < canFilterTable.getSelectedRows().length; index++) {
			selectedRowIndexList.add(canFilterTable.getSelectedRows()[index]);
		}
		Collections.sort(selectedRowIndexList, Collections.reverseOrder());

		((CANFilterTableModel) canFilterTable.getModel()).deleteFilterEntries(selectedRowIndexList);

		// Runs after the delete and its table events are processed, then selects the first row if
		// any rows remain, so the delete button can be used again without clicking the table.
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				if (!((CANFilterTableModel) canFilterTable.getModel()).isEmpty()) {
					canFilterTable.setRowSelectionInterval(0, 0);
				}
			}
		});
	}//GEN-LAST:event_deleteMessagesButtonActionPerformed

	/**
	 * Toggles between free-text and buslist naming: visibility, name validators and active name
	 * binding are switched together, and in buslist mode the current combo entry's baudrate is
	 * applied before the binding is swapped.
	 */
	private void buslistCheckBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_buslistCheckBoxActionPerformed
		//switch between visible namePanel and nameBuslist - according to buslistcheckbox
		if (buslistCheckBox.isSelected()) {
			namePanel.setVisible(false);
			// Validators are disabled before the free-text panel's value stops mattering, so a
			// blank or invalid hidden name does not block the configuration.
			nameValGroup.setEnabled(false);
			nameBuslistPanel.setVisible(true);
			if (nameBuslistCombobox.getSelectedItem() instanceof BusSpecDefinition) {
				updateGUIFromBuslistConfig((BusSpecDefinition) nameBuslistCombobox.getSelectedItem());
			}
			// The free-text binding is unbound first, then the buslist binding is bound, so at no
			// moment do both write the channel name.
			nameBinding.unbind();
			busSpecNameBinding.bind();
		} else {
			namePanel.setVisible(true);
			nameValGroup.setEnabled(true);
			nameBuslistPanel.setVisible(false);
			busSpecNameBinding.unbind();
			nameBinding.bind();
		}
		// Revalidates at the end because enabling or disabling the name validators changes which
		// errors apply.
		validateConfig();
	}//GEN-LAST:event_buslistCheckBoxActionPerformed

	/**
	 * Only the SELECTED transition writes to the channel; the DESELECTED event from the other
	 * radio in the group is ignored, so each click causes one write.
	 */
	private void transceiverHighRadioItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_transceiverHighRadioItemStateChanged
		if (ItemEvent.SELECTED == evt.getStateChange()) {
			canChannel.setHighSpeed(true);
		}
	}//GEN-LAST:event_transceiverHighRadioItemStateChanged

	private void transceiverLowRadioItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_transceiverLowRadioItemStateChanged
		if (ItemEvent.SELECTED == evt.getStateChange()) {
			canChannel.setHighSpeed(false);
		}
	}//GEN-LAST:event_transceiverLowRadioItemStateChanged

	private void gotoDBButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_gotoDBButtonActionPerformed
		uiService.selectNodeByLookupContent(canDBController);
	}//GEN-LAST:event_gotoDBButtonActionPerformed

	private void isActiveActionPerformed(ActionEvent evt) {//GEN-FIRST:event_isActiveActionPerformed
	}//GEN-LAST:event_isActiveActionPerformed

	/**
	 * Applies the buslist entry's transfer rate as channel baudrate, only for CAN entries and only
	 * in buslist mode; the long value is narrowed to int.
	 */
	private void updateGUIFromBuslistConfig(BusSpecDefinition BusSpecDefinition) {
		if (BusSpecDefinition instanceof BusSpecDefinitionCan && buslistCheckBox.isSelected()) {
			long baudrate = ((BusSpecDefinitionCan) BusSpecDefinition).getRateOfTansfer();
			canChannel.setBaudrate((int) baudrate);
		}
	}

	/**
	 * Mirrors updateNamePanel but also checks the channel's stored name: buslist mode is chosen
	 * only if the name and container ID are found in the combo model, otherwise free text is shown
	 * with the checkbox still offered.
	 */
	public void updatePanelFromProp() {
		int index;
		if (busSpec.isAvailable()
				&& !((BuslistComboBoxModel) nameBuslistCombobox.getModel()).isBuslistConfigEmpty()) { //if buslist.xml exists and is not empty
			// getIndexOf returns -1 when the name and container pair is not in the list, which
			// selects the free-text branch below.
			index = ((BuslistComboBoxModel) nameBuslistCombobox.getModel()).getIndexOf(canChannel.getName(),
					canChannel.getContainerID());
			if (index != -1) {//if name exists in buslist.xml, update panel accordingly
				namePanel.setVisible(false);
				nameValGroup.setEnabled(false);
				nameBuslistPanel.setVisible(true);
				buslistCheckBox.setVisible(true);
				buslistCheckBox.setSelected(true);
				// Selecting the matching entry fires the combo's item listener, which copies that
				// entry's baudrate onto the channel while the checkbox is selected.
				nameBuslistCombobox.setSelectedIndex(index);
			} else {//freetext
				namePanel.setVisible(true);
				nameValGroup.setEnabled(true);
				nameBuslistPanel.setVisible(false);
				buslistCheckBox.setVisible(true);
				buslistCheckBox.setSelected(false);
			}
		} else {// if buslist.xml does not exist, update freetext-panels accordingly         
			namePanel.setVisible(true);
			nameValGroup.setEnabled(true);
			nameBuslistPanel.setVisible(false);
			buslistCheckBox.setVisible(false);
			buslistCheckBox.setSelected(false);
		}

		isAcknowledgeOn.setSelected(canChannel.isAcknowledge());
		isCANFilterActive.setSelected(canChannel.isFilterActive());
		// Rebuilds the filter table from the channel's ID list, replacing all current rows.
		updateFilterTable(canChannel.getCanIDs());

		//set and update timing parameter panel  
		boolean btrActive = canChannel.isBtrModeActive();
		chipParameter.setSelected(btrActive);
		baudrateRadio.setSelected(!btrActive);
		setChipParameterUIEnabled(btrActive);
		// Written as lowercase hex without leading zero, so a BTR0 of 0x0A shows as "a" and a
		// value of 0 as "0".
		btr0.setText(Integer.toHexString(canChannel.getBTR0()));//btr0, btr1 are Hex-values
		btr1.setText(Integer.toHexString(canChannel.getBTR1()));
		updateChipParameters();

		// Refreshes the names of the freshly loaded filter rows from the current database,
		// replacing names stored in the channel.
		refreshCANFilterEntries();
	}

	/**
	 * Copies the hand-synced parts back into the channel: name source and container ID, the filter
	 * list rebuilt from scratch, and the timing mode with both BTR bytes parsed as hex.
	 */
	public void updatePropFromPanel() {
		// Must run first; otherwise the value typed into a cell still being edited would not reach
		// the model and would be lost from the filter list written below.
		stopCellEditing();
		canChannel.setChannelID(canChannel.getChannelID());
		if (buslistCheckBox.isSelected()) {
			if (nameBuslistCombobox.getSelectedItem() instanceof BusSpecDefinitionCan) {
				BusSpecDefinitionCan config = (BusSpecDefinitionCan) nameBuslistCombobox.getSelectedItem();
				// In buslist mode the name written depends on the default locale: English locales
				// get the English name, all others the German one; if the combo holds nothing of
				// CAN type, name and container ID are left unchanged.
				if (Locale.getDefault().getLanguage().equals("en")) {
					canChannel.setName(config.getNameEN());
				} else {
					canChannel.setName(config.getNameDE());
				}
				canChannel.setContainerID(config.getContainerID());
			}
		} else {
			//container id not assigned to any buslist entry
			canChannel.setContainerID(0xffffffffL);
		}

		//Filter
		canChannel.setFilterActive(isCANFilterActive.isSelected());
		// The channel's ID list is cleared and refilled, so the order and duplicates of the table
		// rows are carried over as they are.
		canChannel.resetCANIDs();
		int row;
		CANFilterTableModel dataModel = (CANFilterTableModel) canFilterTable.getModel();
		ArrayList<CANFilterEntry> filter = dataModel.getFilterEntries();
		for (row = 0; row < filter.size(); row++) {
			TMPair<Long, String> entry = new TMPair<Long, String>(filter.get(row).getCanMsgId(),
					filter.get(row).getCanMsgName());
			canChannel.appendCanID(entry);
		}
		//Timing Parameters for Chip
		canChannel.setBtrModeActive(chipParameter.isSelected());
		// Both fields are parsed with radix 16, so "1c" becomes 28.
		canChannel.setBTR0(parseInt(btr0.getText(), 16));   //8-Bit Hex value
		canChannel.setBTR1(parseInt(btr1.getText(), 16));   //8-Bit Hex value
	}

	/**
	 * Validation of this panel consists of the filter check only; name checks come through the
	 * validator groups registered in initComponents.
	 */
	public ConfigError validateConfigImpl() {
		return verifyFilter();
	}

	/**
	 * Returns a FATAL error for the first filter row whose ID exceeds the limit; for example
	 * 0x20000000 fails while 0x1FFFFFFF passes, and the message shows the limit in upper-case hex.
	 */
	private ConfigError verifyFilter() {
		int row;
		CANFilterTableModel dataModel = (CANFilterTableModel) canFilterTable.getModel();
		ArrayList<CANFilterEntry> filter = dataModel.getFilterEntries();
		for (row = 0; row < filter.size(); row++) {
			if (filter.get(row).getCanMsgId() > CAN_ID_MAX_VALUE) {
				return ConfigError.create(NbBundle.getMessage(CANPanel.class, "WARN_CANID_MAX_VALUE_ERROR",
						Long.toHexString(CAN_ID_MAX_VALUE).toUpperCase()), Severity.FATAL);
			}
		}

		return ConfigError.NO_ERROR;
	}

	/**
	 * Diese Funktion aktualisiert CAN Parameter, die im GuI
	 * angezeigt werden, wenn man die Chip-Parameter zum Setzen
	 * der Baudrate und Samplingspunkt verwenden will.
	 */
	private void updateChipParameters() {
		// clear chip parameter UI, if inputs are empty
		if (btr0.getText().isEmpty() && btr1.getText().isEmpty()) {
			clearChipParameters();
			return;
		}

		try {
			// The base clock is treated as MHz and scaled to Hz in int arithmetic, which stays
			// exact only while the base clock is at most 2147.
			int baseCANClockFrequency = canChannel.getBaseClock() * 1000000;
			float SyncSEG = 1.0F;
			String BTR0HexValue = btr0.getText();
			int BTR0ToInteger = parseInt(BTR0HexValue, 16);
			// Example with an 8 MHz base clock, BTR0 "00" and BTR1 "1c": BRP is 0 so the prescaler
			// shows 1, the clock period is 125 ns and the time quantum 2 x 1 x 125 ns = 250 ns.
			int BRP = BTR0ToInteger & 0x3f; //6 Bit auslesen
			StringBuilder buadratePrescalerStr = new StringBuilder();
			buadratePrescalerStr.append(BRP + 1);
			baudratePrescaler.setText(buadratePrescalerStr.toString());
			float Tclock = 1.0F / (float) baseCANClockFrequency;
			float Tq = (float) (2 * (BRP + 1)) * Tclock;

			long BTR1ToInteger = parseInt(btr1.getText(), 16);
			// With BTR1 0x1C the low nibble 0xC gives TSEG1 = 13 and bits 4 to 6 give 1, so TSEG2
			// = 2; bit 7 is not used by this calculation.
			long BTR1ToIntegerLSNibble = BTR1ToInteger & 0x0F;
			float TSEG1 = (float) (BTR1ToIntegerLSNibble + 1);
			long BTR1ToIntegerMSNibble = BTR1ToInteger & 0x70;
			float TSEG2 = (float) ((BTR1ToIntegerMSNibble >> 4) + 1);
			// One bit spans the sync segment plus both segments, here 1 + 13 + 2 = 16 quanta,
			// times 250 ns gives 4 microseconds.
			float Tbit = SyncSEG + TSEG1 + TSEG2;
			Tbit *= Tq;
			// The rate is 1 / 4 microseconds = 250000 per second, divided by 1000 to 250, which %g
			// with the German locale formats as "250,000" before " KB/s" is appended.
			float NBR = 1.0F / Tbit;
			float NBRDouble = NBR / 1000.0F;
			StringBuilder NBRToString = new StringBuilder();
			Formatter formatter = new java.util.Formatter(NBRToString, java.util.Locale.GERMAN);
			formatter.format("%g", NBRDouble);
			NBRToString.append(" KB/s");
			nominalBitRate.setText(NBRToString.toString());
			// The sample point lies after sync and TSEG1: 14 of 16 quanta is 87.5, plus 0.2 is
			// 87.7, truncated by the int cast to 87, shown as "87%".
			float samplingPnt = (float) Tq * (TSEG1 + SyncSEG);
			int samplingPointInPercentage = (int) (samplingPnt / Tbit * 100.0F + 0.2);// +0.2 for rounding
			String samplingPointToString = String.valueOf(samplingPointInPercentage) + "%";
			samplingPoint.setText(samplingPointToString);

			// Bits 6 and 7 of BTR0 give the sync jump width minus one; with BTR0 0x00 this is 0 +
			// 1 = 1, with 0xC0 it is 3 + 1 = 4.
			long syncJumpWidthMSNibble = BTR0ToInteger & 0xc0;
			long syncJmpWidth = (syncJumpWidthMSNibble >> 6) + 1;
			syncJumpWidth.setText(String.valueOf(syncJmpWidth));
		} catch (NumberFormatException ex) {
			LOG.info("Exception: updateChipParameters() CAN_HS");
		}
	}

	/**
	 * Resets the model, then appends one entry per channel pair in list order, pairing the ID from
	 * first with the name from second.
	 */
	private void updateFilterTable(ArrayList<TMPair<Long, String>> CANIDs) {
		((CANFilterTableModel) canFilterTable.getModel()).resetFilter();
		for (int index = 0; index < CANIDs.size(); index++) {
			CANFilterEntry entry = new CANFilterEntry(CANIDs.get(index).getFirst(), CANIDs.get(index).getSecond());
			((CANFilterTableModel) canFilterTable.getModel()).appendFilterEntry(entry);
		}
	}

	private void clearChipParameters() {
		nominalBitRate.setText("");
		baudratePrescaler.setText("");
		samplingPoint.setText("");
		syncJumpWidth.setText("");
	}

	/**
	 * The BTR inputs with their derived labels and the baudrate combo are always set to opposite
	 * states, so exactly one timing source is editable; the two radios themselves stay enabled so
	 * the user can switch back.
	 */
	private void setChipParameterUIEnabled(boolean enable) {
		//set chip parameters panel UI enabled
		btr0Label.setEnabled(enable);//enable (true/false)
		btr1Label.setEnabled(enable);
		btr0.setEnabled(enable);
		btr1.setEnabled(enable);
		chipParameterLabel1.setEnabled(enable);
		chipParameterLabel2.setEnabled(enable);
		chipParameterLabel3.setEnabled(enable);
		clockFrequency.setEnabled(enable);
		baudrateLabel.setEnabled(enable);
		nominalBitRate.setEnabled(enable);
		brpLabel.setEnabled(enable);
		baudratePrescaler.setEnabled(enable);
		samplePointLabel.setEnabled(enable);
		samplingPoint.setEnabled(enable);
		sjwLabel.setEnabled(enable);
		syncJumpWidth.setEnabled(enable);

		//disble baudrate panel
		timingParameterLabel1.setEnabled(!enable);
		baudrateCombo.setEnabled(!enable);
		baudrateUnit.setEnabled(!enable);
	}

	/**
	 * If no cell is being edited there is no editor and nothing to commit.
	 */
	private void stopCellEditing() {
		if (canFilterTable.getCellEditor() != null) {
			canFilterTable.getCellEditor().stopCellEditing();// stop editing; keyinput is direct inserted in cellrenderer and not
			// stored in cell.
		}
	}

	// Listener for the CanDBPanel and the CAN database controller
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// The approve event from a CanDBPanel appends one filter row per selected message, in the
		// order the dialog returns them.
		if (CanDBPanel.APPROVE_BUTTON_PRESSED.equals(evt.getPropertyName())) {
			CanDBPanel panel = (CanDBPanel) evt.getSource();
			List<CanDBMessage> selectedMessages = panel.getSelectedMessages();
			for (CanDBMessage message : selectedMessages) {  //append selected messages
				CANFilterEntry entry = new CANFilterEntry(message.getCanID(), message.getName());
				((CANFilterTableModel) canFilterTable.getModel()).appendFilterEntry(entry);
			}
		} else if ("canDBChangedEvent".equals(evt.getPropertyName())) {
			refreshCANFilterEntries();

			if (((CanDBChannelEntry) evt.getNewValue()).getChannelIndex() != canChannel.getChannelID()) {
				return;
			}
			// An empty database path shows the "no database" text in both field and tooltip;
			// otherwise the path itself is shown in both.
			if (((CanDBChannelEntry) evt.getNewValue()).getDBPath().isEmpty()) {
				dbcTextField.setText(org.openide.util.NbBundle.getMessage(CANPanel.class,
						"INFO_NO_DATABASE_USED"));// NOI18N
				dbcTextField.setToolTipText(org.openide.util.NbBundle.getMessage(CANPanel.class,
						"INFO_NO_DATABASE_USED"));// NOI18N
			} else {
				dbcTextField.setText(((CanDBChannelEntry) evt.getNewValue()).getDBPath());
				dbcTextField.setToolTipText(((CanDBChannelEntry) evt.getNewValue()).getDBPath());
			}
		}
	}

	/**
	 * For each row whose ID cell holds a Long, the name cell is replaced with the database name
	 * for that ID, or with an empty string when the database has no such message or no message
	 * list.
	 */
	private void refreshCANFilterEntries() {
		for (int row = 0; row < ((CANFilterTableModel) canFilterTable.getModel()).getRowCount(); row++) {
			if (((CANFilterTableModel) canFilterTable.getModel()).getValueAt(row, 0) instanceof Long) {
				long canId = (Long) ((CANFilterTableModel) canFilterTable.getModel()).getValueAt(row, 0);
				// The ID is narrowed to int before matching; the message list is fetched from the
				// controller again for each row, as the second element of the pair it returns.
				final String messageName = convertIDToName((int) canId,
						canDBController.getCanMessages(canChannel.getChannelID()).getSecond());
				((CANFilterTableModel) canFilterTable.getModel()).setValueAt(messageName, row, 1);
			}
		}
	}

	/**
	 * Chooses the naming mode from the buslist alone: if it exists and has entries, buslist mode
	 * is turned on with the checkbox selected, otherwise free text is forced and the checkbox
	 * hidden.
	 */
	private void updateNamePanel() {
		if (busSpec.isAvailable()
				&& !((BuslistComboBoxModel) nameBuslistCombobox.getModel()).isBuslistConfigEmpty()) { //if buslist.xml exists and is not empty
			namePanel.setVisible(false);//if false->disablefreetext
			nameValGroup.setEnabled(false);
			nameBuslistPanel.setVisible(true);
			buslistCheckBox.setVisible(true);
			buslistCheckBox.setSelected(true);
		} else {// if buslist.xml does not exist, update freetext-panels accordingly         
			namePanel.setVisible(true);//true->enable freetext
			nameValGroup.setEnabled(true);
			nameBuslistPanel.setVisible(false);
			buslistCheckBox.setVisible(false);
			buslistCheckBox.setSelected(false);
			// The log records both conditions that led to free-text mode, whether the buslist file
			// was found and whether its entry list is empty.
			LOG.log(Level.INFO, "Buslist status: buslistFileFound:{0}, isEntriesEmpty:{1} ",
					new Object[]{Boolean.toString(busSpec.isAvailable()),
						Boolean.toString(((BuslistComboBoxModel) nameBuslistCombobox.getModel()).
								isBuslistConfigEmpty())});
		}
		updateUI();
	}

	/**
	 * Linear search returning the name of the first message with this ID; a null list or no match
	 * both yield an empty string.
	 */
	public String convertIDToName(int canId, List<CanDBMessage> canMessages) {
		if (canMessages == null) {
			return "";
		}

		for (CanDBMessage canDBMessage : canMessages) {
			if (canDBMessage.getCanID() == canId) {
				return canDBMessage.getName();
			}
		}
		return "";
	}

	/**
	 * Opens the selection dialog on the shared controller for this channel, with the path field
	 * taken from the first element of the controller's message pair and the approve button
	 * relabelled for adding.
	 */
	private void showCANDBPanel(final CanDBChannelEntry dbEntry) {
		canDBPanel = new CanDBPanel(canDBController, false, dbEntry.getChannelIndex());
		canDBPanel.showGUI(NbBundle.getMessage(CANPanel.class, "STR_CAN_MESSAGE_SELECTION_TITLE"));
		canDBPanel.addPropertyChangeListener(this);
		canDBPanel.showChannelChooserPanel(false);
		canDBPanel.setDBCPathInTextField(canDBController.getCanMessages(canChannel.getChannelID()).getFirst());
		canDBPanel.setApproveButtonText(NbBundle.getMessage(CANPanel.class, "STR_ADD_BUTTON_TEXT"));
	}

	/**
	 * Sets up three groups: a general group bound right away, and the two name groups of which
	 * only the one matching the checkbox is bound here.
	 */
	private void initBindings() {
		/*general binding with changes in canChannel*/

		BindingGroup group = new BindingGroup();
		// READ only: the warning panel's visibility follows the channel's rcInterface value, and
		// changes to the panel never flow back.
		Binding<CANChannel, Object, ValidationPanel, Object> warnRCEnabledBind = Bindings.createAutoBinding(
				AutoBinding.UpdateStrategy.READ,
				canChannel,
				BeanProperty.<CANChannel, Object>create("rcInterface"),
				warnRCEnabled,
				BeanProperty.<ValidationPanel, Object>create("visible"));
		group.addBinding(warnRCEnabledBind);

		Binding<CANChannel, Object, JCheckBox, Object> isActiveBind = Bindings.createAutoBinding(
				AutoBinding.UpdateStrategy.READ_WRITE,
				canChannel,
				BeanProperty.<CANChannel, Object>create("active"),
				isActive,
				BeanProperty.<JCheckBox, Object>create("selected"));
		group.addBinding(isActiveBind);

		Binding<CANChannel, Object, JCheckBox, Object> isAcknowledgeBind = Bindings.createAutoBinding(
				AutoBinding.UpdateStrategy.READ_WRITE,
				canChannel,
				BeanProperty.<CANChannel, Object>create("acknowledge"),
				isAcknowledgeOn,
				BeanProperty.<JCheckBox, Object>create("selected"));
		group.addBinding(isAcknowledgeBind);

		// Fills the baudrate combo once from the channel's simple baudrate list; the binding below
		// then keeps the selected item and the channel's baudrate in step both ways.
		group.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ,
				canChannel.getBaudrateListSimple(), baudrateCombo));

		Binding<CANChannel, Object, JComboBox, Object> BaudrateBind = Bindings.createAutoBinding(
				AutoBinding.UpdateStrategy.READ_WRITE,
				canChannel,
				BeanProperty.<CANChannel, Object>create("baudrate"),
				baudrateCombo,
				BeanProperty.<JComboBox, Object>create("selectedItem"));
		group.addBinding(BaudrateBind);

		// The RC monitor checkbox is enabled only while highSpeed is false, through the inverting
		// converter; its selected state is a separate two-way binding on rcInterface.
		Binding<CANChannel, Object, JCheckBox, Object> transceiverRcMonitorEnabledBind = Bindings.createAutoBinding(
				AutoBinding.UpdateStrategy.READ,
				canChannel,
				BeanProperty.<CANChannel, Object>create("highSpeed"),
				transceiverRcMonitorCheck,
				BeanProperty.<JCheckBox, Object>create("enabled"));
		transceiverRcMonitorEnabledBind.setConverter((Converter) new InvertBooleanConverter());

		Binding<CANChannel, Object, JCheckBox, Object> transceiverRcMonitorSelectedBind = Bindings.createAutoBinding(
				AutoBinding.UpdateStrategy.READ_WRITE,
				canChannel,
				BeanProperty.<CANChannel, Object>create("rcInterface"),
				transceiverRcMonitorCheck,
				BeanProperty.<JCheckBox, Object>create("selected"));
		group.addBinding(transceiverRcMonitorSelectedBind);
		group.addBinding(transceiverRcMonitorEnabledBind);

		// Binds everything in the general group at once, copying channel values into the controls
		// and overwriting the defaults set in initComponents.
		group.bind();

		/*binding on name -> if used as freetext entry*/
		nameBinding = new BindingGroup();
		// Two-way binding between the channel name and the free-text field; it is only effective
		// while bound, which the mode handlers control.
		Binding<CANChannel, Object, JTextField, Object> nameBind = Bindings.createAutoBinding(
				AutoBinding.UpdateStrategy.READ_WRITE,
				canChannel,
				BeanProperty.<CANChannel, Object>create("name"),
				name,
				BeanProperty.<JTextField, Object>create("text"));
		nameBinding.addBinding(nameBind);

		/*binding on BusSpecDefinition -> if used as buslistname*/
		busSpecNameBinding = new BindingGroup();
		Binding<CANChannel, String, JComboBox, BusSpecDefinition> busSpecNameBind = Bindings.createAutoBinding(
				AutoBinding.UpdateStrategy.READ_WRITE,
				canChannel,
				BeanProperty.<CANChannel, String>create("name"),
				nameBuslistCombobox,
				BeanProperty.<JComboBox, BusSpecDefinition>create("selectedItem"));
		// Forward conversion finds the first buslist entry whose German or English name equals the
		// channel name, or null when none does; reverse conversion writes the name in the default
		// locale's language, English for "en" and German otherwise.
		busSpecNameBind.setConverter(new Converter<String, BusSpecDefinition>() {
			//convert name to buslistentry

			@Override
			public BusSpecDefinition convertForward(String toConvert) {
				for (BusSpecDefinition def : buslistConfigEntries) {
					if (toConvert.equals(def.getNameDE()) || toConvert.equals(def.getNameEN())) {
						return def;
					}
				}
				return null;
			}

			@Override
			public String convertReverse(BusSpecDefinition t) {
				if (Locale.getDefault().getLanguage().equals("en")) {
					return t.getNameEN();
				} else {
					return t.getNameDE();
				}
			}
		});
		busSpecNameBinding.addBinding(busSpecNameBind);

		// Binds only the group matching the current checkbox state, so the channel name has a
		// single source.
		if (buslistCheckBox.isSelected()) {
			busSpecNameBinding.bind();
		} else {
			nameBinding.bind();
		}

        // Selects the radio matching the stored speed; the item listener then writes the same
        // value back through setHighSpeed.
        if (canChannel.isHighSpeed()) {
			transceiverHighRadio.setSelected(true);
		} else {
			transceiverLowRadio.setSelected(true);
		}
    }

	/**
	 * Builds the title from the channel ID plus the TSL offset, for example ID 2 with offset 4
	 * gives "CAN #6", and passes it with the package ID to the base class title builder.
	 */
	protected void setDisplayedLabels() {
		setBorder(BorderFactory.createTitledBorder(generateBorderTitle(
				MessageFormat.format("CAN #{0}", canChannel.getChannelID() + canChannel.getTslOffset()),
				canChannel.getPackageId())));
	}

	//<editor-fold defaultstate="collapsed" desc="Component Decl"> 
	// Variablendeklaration - nicht modifizieren//GEN-BEGIN:variables
	private javax.swing.JPanel BaudratePanel;
	private javax.swing.JPanel CANFilterPanel;
	private javax.swing.JPanel CANIDsPanel;
	private javax.swing.JPanel ChipParameterPanel;
	private javax.swing.JPanel TimingPanel;
	private javax.swing.JLabel acknowledgeLabel1;
	private javax.swing.JPanel acknowledgePanel;
	private javax.swing.JButton addMessageButton;
	private javax.swing.JComboBox baudrateCombo;
	private javax.swing.JLabel baudrateLabel;
	private javax.swing.JLabel baudratePrescaler;
	private javax.swing.JRadioButton baudrateRadio;
	private javax.swing.JLabel baudrateUnit;
	private javax.swing.JLabel brpLabel;
	private javax.swing.JTextField btr0;
	private javax.swing.JLabel btr0Label;
	private javax.swing.JTextField btr1;
	private javax.swing.JLabel btr1Label;
	private javax.swing.JCheckBox buslistCheckBox;
	private javax.swing.JLabel buslistNameHint;
	private javax.swing.ButtonGroup buttonGroupBaudrate;
	private javax.swing.ButtonGroup buttonGroupTransceiver;
	private javax.swing.JTable canFilterTable;
	private javax.swing.JRadioButton chipParameter;
	private javax.swing.JLabel chipParameterLabel1;
	private javax.swing.JLabel chipParameterLabel2;
	private javax.swing.JLabel chipParameterLabel3;
	private javax.swing.JLabel clockFrequency;
	private javax.swing.JTextField dbcTextField;
	private javax.swing.JButton deleteMessagesButton;
	private de.braveto.bpng.client.app.ui.HyperlinkButton gotoDBButton;
	private javax.swing.JCheckBox isAcknowledgeOn;
	private javax.swing.JCheckBox isActive;
	private javax.swing.JCheckBox isCANFilterActive;
	private javax.swing.JLabel jLabel2;
	private javax.swing.JLabel jLabel3;
	private javax.swing.JScrollPane jScrollPane1;
	private javax.swing.JTextField name;
	private javax.swing.JComboBox nameBuslistCombobox;
	private javax.swing.JPanel nameBuslistPanel;
	private javax.swing.JLabel nameHintLabel;
	private javax.swing.JLabel nameLabel;
	private javax.swing.JLabel nameLabel1;
	private javax.swing.JPanel namePanel;
	private javax.swing.JLabel nominalBitRate;
	private javax.swing.JLabel samplePointLabel;
	private javax.swing.JLabel samplingPoint;
	private javax.swing.JLabel sjwLabel;
	private javax.swing.JLabel syncJumpWidth;
	private javax.swing.JLabel timingParameterLabel1;
	private javax.swing.JRadioButton transceiverHighRadio;
	private javax.swing.JLabel transceiverLabel;
	private javax.swing.JRadioButton transceiverLowRadio;
	private javax.swing.JCheckBox transceiverRcMonitorCheck;
	private org.netbeans.validation.api.ui.swing.ValidationPanel warnRCEnabled;
	// Ende der Variablendeklaration//GEN-END:variables
	//</editor-fold>
}
