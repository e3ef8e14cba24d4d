/*
 * Edits one CAN logging channel in a Swing form: the channel name (typed freely or picked from a
 * bus-list), active and acknowledge flags, transceiver and remote-control switch, baudrate or raw
 * BTR0/BTR1 chip registers, CAN FD settings and a table of CAN ID filters. Most channel properties
 * are tied to components through beansbinding auto-bindings built in initBindings. The filter
 * list, BTR registers and container ID are copied by hand instead: into the form by
 * updatePanelFromProp and back to the channel by updatePropFromPanel. The constructor's order
 * matters: components exist before the table is set up, the bus-list combo is filled before
 * updateGUI picks the name mode, and that mode decides which of the two name bindings initBindings
 * binds. Events from the CAN DB controller and from the message selection dialog reach
 * propertyChange, which appends filter rows or refreshes their message names, and
 * validateConfigImpl reports a fatal error for any filter ID above the 29-bit limit.
 */
package de.braveto.bpng.client.log.can;

import de.braveto.bpng.client.app.binding.InvertBooleanConverter;
import de.braveto.bpng.client.app.binding.ObservableListAdapter;
import de.braveto.bpng.client.app.ui.HyperlinkButton;
import de.braveto.bpng.client.app.ui.ValidatorTextField;
import de.braveto.bpng.client.app.util.LocalDecimalFormatter;
import de.braveto.bpng.client.app.util.pair.LongIdToStringPair;
import de.braveto.bpng.client.app.util.pair.PairArrayList;
import de.braveto.bpng.client.app.validation.ComboBoxNotEmptyValidator;
import de.braveto.bpng.client.app.validation.SwitchableValidator;
import de.braveto.bpng.client.app.validation.SwitchableValidatorGroup;
import de.braveto.bpng.client.config.gui.BusSpecRenderer;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;
import de.braveto.bpng.client.configmanager.baseapi.ConfigValidatorUnit;
import de.braveto.bpng.client.configmanager.baseapi.ValidateConfigDocListener;
import de.braveto.bpng.client.configmanager.baseapi.ValidateConfigPropertyChangeListener;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;
import de.braveto.bpng.client.configmanager.busspec.BusSpecDefinition;
import de.braveto.bpng.client.configmanager.busspec.BusSpecDefinitionCan;
import de.braveto.bpng.client.configmanager.busspec.BuslistComboBoxModel;
import de.braveto.bpng.client.app.util.BusDBChannelEntry;
import de.braveto.bpng.client.dbsignal.DBChannelEntryBase;
import de.braveto.bpng.client.dbsignal.can.CanDBChannelEntry;
import de.braveto.bpng.client.dbsignal.can.CanDBController;
import de.braveto.bpng.client.dbsignal.can.CanDBMessage;
import de.braveto.bpng.client.dbsignal.can.ui.CANFilterCellEditor;
import de.braveto.bpng.client.dbsignal.can.ui.CANFilterCellRenderer;
import de.braveto.bpng.client.dbsignal.can.ui.CANFilterEntry;
import de.braveto.bpng.client.dbsignal.can.ui.CANFilterTableModel;
import de.braveto.bpng.client.dbsignal.can.ui.CanDBPanel;
import de.braveto.bpng.client.log.dbcanconfig.DBConfigFile;
import de.braveto.bpng.client.log.global.CanBaudRate;
import de.braveto.bpng.client.log.global.HsCanFdDataBaudRate;
import de.braveto.bpng.client.log.global.HsCanFdVersion;
import de.braveto.bpng.client.log.global.TransceiverType;
import de.braveto.bpng.client.log.powerbackup.model.PowerBackupConfiguration;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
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
 * Panel for a single CANChannel. It listens to the CAN DB controller and to every message
 * selection dialog it opens, and takes part in config validation as a ConfigValidatorUnit whose
 * check is validateConfigImpl.
 */
public class CANPanel extends ConfigPanelBase implements PropertyChangeListener, ConfigValidatorUnit {

    // maximum 29-bit extended CAN identifier
    private final static Integer CAN_ID_MAX_VALUE = 0x1fffffff;

    /**
     * Model edited by this panel; the bindings read and write it directly, and updatePropFromPanel
     * writes the values that are not bound.
     */
    private final CANChannel canChannel;

    /**
     * Most recently opened message selection dialog; each click on the add button replaces it with
     * a new instance.
     */
    private CanDBPanel canDBPanel;

    /**
     * Source of DBC entries and message lists for the channels; this panel is registered as its
     * listener and reacts to dbChangedEvent in propertyChange.
     */
    private CanDBController canDBController;
    private final BusSpec busSpec;

    /**
     * Holds the channel name validators so they can be switched off while the name comes from the
     * bus-list combo, and switched on again for free text.
     */
    private final SwitchableValidatorGroup nameValGroup = new SwitchableValidatorGroup();
    private final static Logger LOG = Logger.getLogger(CANPanel.class.getName());
    /**
     * Binds the channel's name to the free-text field; bound only while buslistCheckBox is
     * unticked, the opposite of busSpecNameBinding.
     */
    private BindingGroup nameBinding;
    /**
     * Binds the channel's name to the bus-list combo through a name-to-entry converter; bound only
     * while buslistCheckBox is ticked, so only one component writes the name at a time.
     */
    private BindingGroup busSpecNameBinding;
    /**
     * CAN entries of the bus-list, or an empty list when the bus spec is unavailable; the
     * busSpecNameBind converter searches it, so with the empty list every name converts to no
     * selection.
     */
    private final List<BusSpecDefinition> buslistConfigEntries;

    /**
     * Creates new CANPanel
     *
     * @param canChannel
     * @param canChannelProvider
     * @param dBCANConfigFile
     * @param powerBackupConfiguration the package's power backup configuration, or null; not used by this panel
     * @param uiService
     */
    public CANPanel(CANChannel canChannel, CANChannelProvider canChannelProvider, DBConfigFile dBCANConfigFile, PowerBackupConfiguration powerBackupConfiguration, ConfigurationUIService uiService) {
        // The base class receives the UI service before any component exists;
        // gotoDBButtonActionPerformed later reaches it as uiService.
        super(uiService);

        this.canChannel = canChannel;
        // initComponents must run first, since every later step, including the table setup on the
        // next line, touches the components it creates.
        initComponents();
        updateJTableSettings();
        nameBuslistCombobox.setRenderer(new BusSpecRenderer());
        // The controller comes from the DBC config file, and this panel registers for its events
        // before any filter rows exist.
        canDBController = (CanDBController) dBCANConfigFile.getCanDBController();
        canDBController.addPropertyChangeListener(this);
        busSpec = canChannelProvider.getBusSpec();

        // Both getBusSpec calls and the busSpec field refer to the same provider. When the bus
        // spec is unavailable the combo stays empty, which makes updateNamePanel hide the bus-list
        // option and fall back to the free-text name.
        if (canChannelProvider.getBusSpec().isAvailable()) {
            // Every channel lists all CAN bus-list entries; the bus list holds no transceiver
            // speed to filter by.
            buslistConfigEntries = canChannelProvider.getBusSpec().getBuslistConfig(BusSpecDefinition.SIGNAL_TYPE.SIG_CAN);
            ((BuslistComboBoxModel) nameBuslistCombobox.getModel()).addElements(buslistConfigEntries);
        } else {
            buslistConfigEntries = Collections.emptyList();
        }

        // The validation panel gets a throwaway text field with a validator that appends the
        // remote-control warning on every run, whatever the text, so the panel always carries that
        // warning. Whether the user sees it depends only on the rcInterface binding in
        // initBindings that drives the panel's visibility.
        warnRCEnabled.getValidationGroup().add(new JTextField(), new Validator<String>() {
            @Override
            public Class<String> modelType() {
                return String.class;
            }

            @Override
            public void validate(Problems problems, String compName, String model) {
                problems.append(NbBundle.getMessage(CANPanel.class, "CANPanel.warnRCEnabled.text"), Severity.WARNING); // NOI18N
            }
        });

        // updateGUI has to come after the bus-list combo is filled, because updateNamePanel reads
        // isBuslistConfigEmpty to decide whether buslistCheckBox is ticked, and that tick state
        // then selects which name binding initBindings binds.
        updateGUI();
        initBindings();

        // initBindings may have bound busSpecNameBinding, because updateGUI ticks buslistCheckBox
        // when bus-list entries exist. The constructor keeps that binding, so the active name
        // binding matches the visible panel. It does not call buslistCheckBoxActionPerformed.
        initChangeListener();
        canChannel.addPropertyChangeListener(new ChannelOffsetChangedListener(this));
        // Picking an entry in the bus-list combo copies its baudrate to the channel. The guard
        // skips deselection events and items that are not entries, and updateGUIFromBuslistConfig
        // also requires the checkbox to be ticked.
        nameBuslistCombobox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                if (evt.getStateChange() == ItemEvent.SELECTED && evt.getItem() instanceof BusSpecDefinition && buslistCheckBox.isEnabled()) {
                    updateGUIFromBuslistConfig((BusSpecDefinition) evt.getItem());
                }
            }
        });

        // Any change to the filter table, whether rows are added, deleted or edited, reruns
        // validation, so verifyFilter reports an ID above the limit as soon as it enters the
        // model.
        canFilterTable.getModel().addTableModelListener(new TableModelListener() {
            @Override
            public void tableChanged(TableModelEvent event) {
                validateConfig();
            }
        });
        
        
        canChannel.addPropertyChangeListener(new ValidateConfigPropertyChangeListener(this, "active", "baudrate", "canfdDataBaudrate"));
    }

    /**
     * Refreshes which channel-specific features are shown, then shows the DB entry for this
     * channel. The loop takes the first entry whose channel index equals the channel ID; if none
     * matches, the text field keeps the text set in initComponents.
     */
    private void updateGUI() {
        showActiveFeatures();
        // Search for matching DBEntry for this Channel and update the text field, if the entry is present
        for (CanDBChannelEntry dbEntry : canDBController.getDBChannelList()) {
            if (dbEntry.getChannelIndex() == canChannel.getChannelID()) {
                dbcTextField.setText(dbEntry.getDisplayText(true, true));
                break;
            }
        }
    }

    /**
     * The TSA checkbox and its hint are shown or hidden together; the TSA binding in initBindings
     * is only created when TSA is supported.
     */
    private void setTsaVisible(boolean visible) {
        tsaActiveCheckBox.setVisible(visible);
        tsaHintLabel.setVisible(visible);
    }

    /**
     * The transceiver label and radios stay in the layout and are only enabled or disabled, while
     * the remote-control checkbox is hidden or shown.
     */
    private void setTransceiverVisible(boolean transceiverVisible, boolean rcVisible) {
        transceiverLabel.setEnabled(transceiverVisible);
        transceiverHighRadio.setEnabled(transceiverVisible);
        transceiverLowRadio.setEnabled(transceiverVisible);
        transceiverRemoteControlCheckBox.setVisible(rcVisible);
    }

    /**
     * The unit label takes the channel's unit text, replacing the bundle text set in
     * initComponents.
     */
    private void showActiveFeatures() {
        baudrateUnit.setText(canChannel.getBaudrateUnit());

        setTsaVisible(canChannel.isTsaSupported());
        setTransceiverVisible(canChannel.isMultiTransceiver(), canChannel.isRcSwitchable());

        updateCanfdVisibility();
        // updateNamePanel decides the name mode only from the bus-list contents;
        // updatePanelFromProp later refines it by whether the channel's current name matches an
        // entry.
        updateNamePanel();

        // update custom name and bus spec. combobox placement. Both combobox and
        // TextField are in the same place and the visibility turn on and off
        // is responsible by buslistCheckBox state, which belong this two components.
        updateUI();
    }

    /**
     * Updates the JTable settings.
     */
    private void updateJTableSettings() {
        canFilterTable.setRowSelectionAllowed(true);
        // Auto-resize off keeps the fixed preferred widths set below: 80 for the ID column and 345
        // for each other column, so a two-column model totals 425 pixels inside the 448-pixel
        // scroll pane.
        canFilterTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Reordering is disabled so column 0 stays the ID column that refreshCANFilterEntries and
        // the limited renderer rely on.
        canFilterTable.getTableHeader().setReorderingAllowed(false);
        canFilterTable.getTableHeader().setResizingAllowed(false);

        CANFilterTableModel dataModel = (CANFilterTableModel) canFilterTable.getModel();
        dataModel.addTableModelListener(new TableModelListener() {
            @Override
            public void tableChanged(TableModelEvent e) {
            }
        });

        for (int i = 0; i < dataModel.getColumnCount(); i++) {
            // column 0 holds the CAN ID
            if (i == 0) {
                // Column 0 gets a centered renderer limited by CAN_ID_MAX_VALUE and its own cell
                // editor; the other columns keep the table defaults apart from their width.
                CANFilterCellRenderer cellRenderer = new CANFilterCellRenderer();
                cellRenderer.setHorizontalAlignment(JTextField.CENTER);
                cellRenderer.setMaxVal(CAN_ID_MAX_VALUE);
                canFilterTable.getColumnModel().getColumn(i).setPreferredWidth(80);
                canFilterTable.getColumnModel().getColumn(i).setCellRenderer(cellRenderer);
                canFilterTable.getColumnModel().getColumn(i).setCellEditor(new CANFilterCellEditor(8));
            } else {
                canFilterTable.getColumnModel().getColumn(i).setPreferredWidth(345);
            }
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroupBaudrate = new ButtonGroup();
        buttonGroupTransceiver = new ButtonGroup();
        namePanel = new JPanel();
        name = new JTextField();
        nameLabel = new JLabel();
        acknowledgePanel = new JPanel();
        isAcknowledgeOn = new JCheckBox();
        acknowledgeLabel1 = new JLabel();
        transceiverLabel = new JLabel();
        transceiverLowRadio = new JRadioButton();
        transceiverHighRadio = new JRadioButton();
        transceiverRemoteControlCheckBox = new JCheckBox();
        tsaActiveCheckBox = new JCheckBox();
        tsaHintLabel = new JLabel();
        CANFilterPanel = new JPanel();
        CANIDsPanel = new JPanel();
        jLabel2 = new JLabel();
        jScrollPane1 = new JScrollPane();
        canFilterTable = new JTable();
        jLabel3 = new JLabel();
        addMessageButton = new JButton();
        deleteMessagesButton = new JButton();
        dbcTextField = new JTextField();
        gotoDBButton = new HyperlinkButton();
        isCANFilterActive = new JCheckBox();
        TimingPanel = new JPanel();
        ChipParameterPanel = new JPanel();
        btr1Label = new JLabel();
        baudrateLabel = new JLabel();
        baudratePrescaler = new JLabel();
        // Both register inputs are hex-only fields created with 2 as their size argument;
        // btr0KeyReleased moves focus to btr1 once the btr0 text is two characters long.
        btr0 = new ValidatorTextField(2, ValidatorTextField.ValidatorType.HEX_NUMBERS);
        clockFrequency = new JLabel();
        sjwLabel = new JLabel();
        brpLabel = new JLabel();
        syncJumpWidth = new JLabel();
        chipParameterLabel3 = new JLabel();
        chipParameter = new JRadioButton();
        nominalBitRate = new JLabel();
        samplingPoint = new JLabel();
        chipParameterLabel1 = new JLabel();
        chipParameterLabel2 = new JLabel();
        samplePointLabel = new JLabel();
        btr0Label = new JLabel();
        btr1 = new ValidatorTextField(2, ValidatorTextField.ValidatorType.HEX_NUMBERS);
        BaudratePanel = new JPanel();
        baudrateUnit = new JLabel();
        baudrateCombo = new JComboBox<String>();

        
        baudrateRadio = new JRadioButton();
        timingParameterLabel1 = new JLabel();
        canfdActiveBox = new JCheckBox();
        canfdDataBaudrateLabel = new JLabel();
        canfdDataBaudrateBox = new JComboBox<String>();
        canfdDataBaudrateUnit = new JLabel();
        canfdVersionLabel = new JLabel();
        canfdVersionBox = new JComboBox<String>();
        isActive = new JCheckBox();
        nameBuslistPanel = new JPanel();
        nameBuslistCombobox = new JComboBox();
        nameLabel1 = new JLabel();
        buslistCheckBox = new JCheckBox();
        warnRCEnabled = new ValidationPanel();

        setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(CANPanel.class, "CANPanel.border.title"))); // NOI18N

        // The same validator array is registered with the panel's validation group and collected
        // in nameValGroup, so switching nameValGroup off silences the name checks while the
        // free-text field is hidden.
        SwitchableValidator nameVals[] = validators.createChannelNameValidators();
        getValGroup().add(name, (Validator[]) (Object[]) nameVals);
        nameValGroup.addValidators(nameVals);

        // Placeholder text only; once nameBinding is bound it copies the channel's name into the
        // field.
        name.setText(NbBundle.getMessage(CANPanel.class, "CANPanel.name.text")); // NOI18N
        name.setName(NbBundle.getMessage(CANPanel.class, "CANPanel.name.name")); // NOI18N
        name.getDocument().addDocumentListener(new ValidateConfigDocListener(this));

        nameLabel.setText(NbBundle.getMessage(CANPanel.class, "CANPanel.nameLabel.text")); // NOI18N

        GroupLayout namePanelLayout = new GroupLayout(namePanel);
        namePanel.setLayout(namePanelLayout);
        namePanelLayout.setHorizontalGroup(
                namePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(namePanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(nameLabel)
                                .addGap(14, 14, 14)
                                .addComponent(name, GroupLayout.PREFERRED_SIZE, 413, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        namePanelLayout.setVerticalGroup(
                namePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(namePanelLayout.createSequentialGroup()
                                .addGroup(namePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(name, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(nameLabel))
                                .addContainerGap())
        );

        // Start values for the checkboxes are placeholders; the READ_WRITE bindings in
        // initBindings overwrite them from the channel when the group is bound.
        isAcknowledgeOn.setSelected(true);
        isAcknowledgeOn.setText(NbBundle.getMessage(CANPanel.class, "CANPanel.isAcknowledgeOn.text")); // NOI18N

        acknowledgeLabel1.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        acknowledgeLabel1.setText(NbBundle.getMessage(CANPanel.class, "CANPanel.acknowledgeLabel1.text")); // NOI18N

        transceiverLabel.setText(NbBundle.getMessage(CANPanel.class, "CANPanel.transceiverLabel.text")); // NOI18N
        transceiverLabel.setToolTipText(NbBundle.getMessage(CANPanel.class, "CANPanel.transceiverLabel.toolTipText")); // NOI18N

        buttonGroupTransceiver.add(transceiverLowRadio);
        transceiverLowRadio.setText(NbBundle.getMessage(CANPanel.class, "CANPanel.transceiverLowRadio.text")); // NOI18N
        transceiverLowRadio.setToolTipText(NbBundle.getMessage(CANPanel.class, "CANPanel.transceiverLowRadio.toolTipText")); // NOI18N
        transceiverLowRadio.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                transceiverLowRadioItemStateChanged(evt);
            }
        });

        buttonGroupTransceiver.add(transceiverHighRadio);
        transceiverHighRadio.setText(NbBundle.getMessage(CANPanel.class, "CANPanel.transceiverHighRadio.text")); // NOI18N
        transceiverHighRadio.setToolTipText(NbBundle.getMessage(CANPanel.class, "CANPanel.transceiverHighRadio.toolTipText")); // NOI18N
        transceiverHighRadio.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                transceiverHighRadioItemStateChanged(evt);
            }
        });

        transceiverRemoteControlCheckBox.setText(NbBundle.getMessage(CANPanel.class, "CANPanel.transceiverRemoteControlCheckBox.text")); // NOI18N
        transceiverRemoteControlCheckBox.setToolTipText(NbBundle.getMessage(CANPanel.class, "CANPanel.transceiverRemoteControlCheckBox.toolTipText")); // NOI18N

        tsaActiveCheckBox.setText(NbBundle.getMessage(CANPanel.class, "CANPanel.tsaActiveCheckBox.text")); // NOI18N

        tsaHintLabel.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        tsaHintLabel.setText(NbBundle.getMessage(CANPanel.class, "CANPanel.tsaHintLabel.text")); // NOI18N

        GroupLayout acknowledgePanelLayout = new GroupLayout(acknowledgePanel);
        acknowledgePanel.setLayout(acknowledgePanelLayout);
        acknowledgePanelLayout.setHorizontalGroup(
                acknowledgePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(acknowledgePanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(acknowledgePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(acknowledgePanelLayout.createSequentialGroup()
                                                .addComponent(transceiverLabel)
                                                .addGap(18, 18, 18)
                                                .addGroup(acknowledgePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(transceiverHighRadio)
                                                        .addGroup(acknowledgePanelLayout.createSequentialGroup()
                                                                .addComponent(transceiverLowRadio)
                                                                .addGap(18, 18, 18)
                                                                .addComponent(transceiverRemoteControlCheckBox))))
                                        .addGroup(acknowledgePanelLayout.createSequentialGroup()
                                                .addGroup(acknowledgePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(isAcknowledgeOn)
                                                        .addComponent(tsaActiveCheckBox))
                                                .addGap(27, 27, 27)
                                                .addGroup(acknowledgePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(tsaHintLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(acknowledgeLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                                .addContainerGap())
        );
        acknowledgePanelLayout.setVerticalGroup(
                acknowledgePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(acknowledgePanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(acknowledgePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(isAcknowledgeOn)
                                        .addComponent(acknowledgeLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(acknowledgePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(tsaActiveCheckBox)
                                        .addComponent(tsaHintLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGap(1, 1, 1)
                                .addGroup(acknowledgePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(transceiverLabel)
                                        .addComponent(transceiverLowRadio)
                                        .addComponent(transceiverRemoteControlCheckBox))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(transceiverHighRadio)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        CANFilterPanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(CANPanel.class, "CANPanel.CANFilterPanel.border.title"))); // NOI18N

        jLabel2.setText(NbBundle.getMessage(CANPanel.class, "CANPanel.jLabel2.text")); // NOI18N

        // The table always uses a CANFilterTableModel; every cast of getModel in this class
        // depends on that.
        canFilterTable.setModel(new CANFilterTableModel());
        jScrollPane1.setViewportView(canFilterTable);

        jLabel3.setText(NbBundle.getMessage(CANPanel.class, "CANPanel.jLabel3.text")); // NOI18N

        addMessageButton.setText(NbBundle.getMessage(CANPanel.class, "CANPanel.addMessageButton.text")); // NOI18N
        addMessageButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addMessageButtonActionPerformed(evt);
            }
        });

        deleteMessagesButton.setText(NbBundle.getMessage(CANPanel.class, "CANPanel.deleteMessagesButton.text")); // NOI18N
        deleteMessagesButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                deleteMessagesButtonActionPerformed(evt);
            }
        });

        dbcTextField.setEditable(false);
        // Shown while no DB entry matches this channel; updateGUI and a dbChangedEvent for this
        // channel replace it.
        dbcTextField.setText(DBChannelEntryBase.getDontUseDBString());

        gotoDBButton.setText(NbBundle.getMessage(CANPanel.class, "CANPanel.gotoDBButton.text")); // NOI18N
        gotoDBButton.setHorizontalAlignment(SwingConstants.LEFT);
        gotoDBButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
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

        isCANFilterActive.setText(NbBundle.getMessage(CANPanel.class, "CANPanel.isCANFilterActive.text")); // NOI18N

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

        TimingPanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(CANPanel.class, "CANPanel.TimingPanel.border.title"))); // NOI18N

        btr1Label.setText(NbBundle.getMessage(CANPanel.class, "CANPanel.btr1Label.text")); // NOI18N

        baudrateLabel.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        baudrateLabel.setText(NbBundle.getMessage(CANPanel.class, "CANPanel.baudrateLabel.text")); // NOI18N

        baudratePrescaler.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        baudratePrescaler.setText(NbBundle.getMessage(CANPanel.class, "CANPanel.baudratePrescaler.text")); // NOI18N

        btr0.setText(NbBundle.getMessage(CANPanel.class, "CANPanel.btr0.text")); // NOI18N
        btr0.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                btr0KeyReleased(evt);
            }
        });

        clockFrequency.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        // The base clock is shown in whole MHz by integer division, so 16000000 Hz shows 16 and
        // 24500000 Hz shows 24, the fraction dropped.
        clockFrequency.setText(String.valueOf(canChannel.getBaseClockInHz() / 1000000));

        sjwLabel.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        sjwLabel.setText(NbBundle.getMessage(CANPanel.class, "CANPanel.sjwLabel.text")); // NOI18N

        brpLabel.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        brpLabel.setText(NbBundle.getMessage(CANPanel.class, "CANPanel.brpLabel.text")); // NOI18N

        syncJumpWidth.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        syncJumpWidth.setText(NbBundle.getMessage(CANPanel.class, "CANPanel.syncJumpWidth.text")); // NOI18N

        chipParameterLabel3.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        chipParameterLabel3.setText(NbBundle.getMessage(CANPanel.class, "CANPanel.chipParameterLabel3.text")); // NOI18N

        // chipParameter and baudrateRadio share buttonGroupBaudrate, so selecting one timing mode
        // deselects the other; their action handlers then switch which inputs are enabled.
        buttonGroupBaudrate.add(chipParameter);
        chipParameter.setText(NbBundle.getMessage(CANPanel.class, "CANPanel.chipParameter.text")); // NOI18N
        chipParameter.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chipParameterActionPerformed(evt);
            }
        });

        nominalBitRate.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        nominalBitRate.setText(NbBundle.getMessage(CANPanel.class, "CANPanel.nominalBitRate.text")); // NOI18N

        samplingPoint.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        samplingPoint.setText(NbBundle.getMessage(CANPanel.class, "CANPanel.samplingPoint.text")); // NOI18N

        chipParameterLabel1.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        chipParameterLabel1.setText(NbBundle.getMessage(CANPanel.class, "CANPanel.chipParameterLabel1.text")); // NOI18N

        chipParameterLabel2.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        chipParameterLabel2.setText(NbBundle.getMessage(CANPanel.class, "CANPanel.chipParameterLabel2.text")); // NOI18N

        samplePointLabel.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        samplePointLabel.setText(NbBundle.getMessage(CANPanel.class, "CANPanel.samplePointLabel.text")); // NOI18N

        btr0Label.setText(NbBundle.getMessage(CANPanel.class, "CANPanel.btr0Label.text")); // NOI18N

        btr1.setColumns(2);
        btr1.setText(NbBundle.getMessage(CANPanel.class, "CANPanel.btr1.text")); // NOI18N
        btr1.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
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

        baudrateUnit.setText(NbBundle.getMessage(CANPanel.class, "CANPanel.baudrateUnit.text")); // NOI18N
        // Changing the selected baudrate reruns validation through baudrateComboItemStateChanged,
        // so an emptied combo is reported at once.
        baudrateCombo.setName(NbBundle.getMessage(CANPanel.class, "CANPanel.baudrate.name")); // NOI18N        
        baudrateCombo.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                baudrateComboItemStateChanged(evt);
            }
        });

        buttonGroupBaudrate.add(baudrateRadio);
        baudrateRadio.setSelected(true);
        baudrateRadio.setText(NbBundle.getMessage(CANPanel.class, "CANPanel.baudrateRadio.text")); // NOI18N
        baudrateRadio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                baudrateRadioActionPerformed(evt);
            }
        });

        timingParameterLabel1.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        timingParameterLabel1.setText(NbBundle.getMessage(CANPanel.class, "CANPanel.timingParameterLabel1.text")); // NOI18N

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
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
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
        // The baudrate combo must not be empty; this catches the cleared selection that
        // updateGUIFromBuslistConfig leaves for an unsupported bus-list rate.
        getValGroup().add(baudrateCombo, new ComboBoxNotEmptyValidator());

        canfdActiveBox.setText(NbBundle.getMessage(CANPanel.class, "CANPanel.canfdActiveBox.text")); // NOI18N
        canfdActiveBox.setToolTipText(NbBundle.getMessage(CANPanel.class, "CANPanel.canfdActiveBox.toolTipText")); // NOI18N

        canfdDataBaudrateLabel.setText(NbBundle.getMessage(CANPanel.class, "CANPanel.canfdDataBaudrateLabel.text")); // NOI18N
        canfdDataBaudrateLabel.setToolTipText(NbBundle.getMessage(CANPanel.class, "CANPanel.canfdDataBaudrateLabel.toolTipText")); // NOI18N

        canfdDataBaudrateBox.setMaximumRowCount(10);
        canfdDataBaudrateBox.setName(NbBundle.getMessage(CANPanel.class, "CANPanel.fdDataBaudrate.name")); // NOI18N

        canfdDataBaudrateUnit.setText(NbBundle.getMessage(CANPanel.class, "CANPanel.canfdDataBaudrateUnit.text")); // NOI18N

        canfdVersionLabel.setText(NbBundle.getMessage(CANPanel.class, "CANPanel.canfdVersionLabel.text")); // NOI18N

        GroupLayout TimingPanelLayout = new GroupLayout(TimingPanel);
        TimingPanel.setLayout(TimingPanelLayout);
        TimingPanelLayout.setHorizontalGroup(
                TimingPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(TimingPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(TimingPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(TimingPanelLayout.createSequentialGroup()
                                                .addComponent(canfdActiveBox)
                                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                        .addGroup(TimingPanelLayout.createSequentialGroup()
                                                .addGroup(TimingPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                        .addComponent(ChipParameterPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(BaudratePanel, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                        .addGroup(TimingPanelLayout.createSequentialGroup()
                                                .addGap(21, 21, 21)
                                                .addGroup(TimingPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(canfdDataBaudrateLabel)
                                                        .addComponent(canfdVersionLabel))
                                                .addGap(18, 18, 18)
                                                .addGroup(TimingPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                        .addComponent(canfdDataBaudrateBox, 0, 141, Short.MAX_VALUE)
                                                        .addComponent(canfdVersionBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(canfdDataBaudrateUnit)
                                                .addGap(0, 0, Short.MAX_VALUE))))
        );
        TimingPanelLayout.setVerticalGroup(
                TimingPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(TimingPanelLayout.createSequentialGroup()
                                .addComponent(BaudratePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(ChipParameterPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(canfdActiveBox)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(TimingPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(canfdDataBaudrateLabel)
                                        .addComponent(canfdDataBaudrateBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(canfdDataBaudrateUnit))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(TimingPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(canfdVersionLabel)
                                        .addComponent(canfdVersionBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        getValGroup().add(canfdDataBaudrateBox, new FDBaudrateValidator(canChannel));

        isActive.setSelected(true);
        isActive.setText(NbBundle.getMessage(CANPanel.class, "CANPanel.isActive.text")); // NOI18N

        // The model holds BusSpecDefinition entries as items; every cast to BuslistComboBoxModel
        // elsewhere in this class depends on it.
        nameBuslistCombobox.setModel(new BuslistComboBoxModel());

        nameLabel1.setText(NbBundle.getMessage(CANPanel.class, "CANPanel.nameLabel1.text")); // NOI18N

        GroupLayout nameBuslistPanelLayout = new GroupLayout(nameBuslistPanel);
        nameBuslistPanel.setLayout(nameBuslistPanelLayout);
        nameBuslistPanelLayout.setHorizontalGroup(
                nameBuslistPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(nameBuslistPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(nameLabel1)
                                .addGap(14, 14, 14)
                                .addComponent(nameBuslistCombobox, GroupLayout.PREFERRED_SIZE, 413, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap())
        );
        nameBuslistPanelLayout.setVerticalGroup(
                nameBuslistPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(nameBuslistPanelLayout.createSequentialGroup()
                                .addGroup(nameBuslistPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(nameBuslistCombobox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(nameLabel1))
                                .addContainerGap())
        );

        buslistCheckBox.setText(NbBundle.getMessage(CANPanel.class, "CANPanel.buslistCheckBox.text")); // NOI18N
        buslistCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buslistCheckBoxActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addComponent(buslistCheckBox)
                                        .addComponent(isActive)
                                        .addComponent(acknowledgePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(nameBuslistPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(namePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(CANFilterPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(TimingPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addGap(0, 0, Short.MAX_VALUE))
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(warnRCEnabled, GroupLayout.PREFERRED_SIZE, 652, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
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
                                .addComponent(warnRCEnabled, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(TimingPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(CANFilterPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Selecting baudrate mode disables the BTR inputs and the derived labels and enables the
     * baudrate combo; chipParameterActionPerformed does the reverse.
     */
    private void baudrateRadioActionPerformed(ActionEvent evt) {//GEN-FIRST:event_baudrateRadioActionPerformed
        setChipParameterUIEnabled(false);
    }//GEN-LAST:event_baudrateRadioActionPerformed

    private void chipParameterActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chipParameterActionPerformed
        setChipParameterUIEnabled(true);
    }//GEN-LAST:event_chipParameterActionPerformed

    /**
     * Each key release recomputes the derived timing labels from both registers. When btr0 reaches
     * two characters, focus moves to btr1, posted with invokeLater so the move happens after the
     * current key event has been handled.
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
    }    //GEN-LAST:event_btr0KeyReleased

    /**
     * btr1 does not move focus on; it only recomputes the labels.
     */
    private void btr1KeyReleased(KeyEvent evt) {//GEN-FIRST:event_btr1KeyReleased
        updateChipParameters();
    }    //GEN-LAST:event_btr1KeyReleased

    /**
     * Opens the message selection dialog for this channel. When the channel's DB entry loaded with
     * SUCCESS the dialog works on the real controller; otherwise a separate controller with the
     * same TSL offset and a default entry for the channel index backs it, and only the entry's DB
     * path is shown. In both branches this panel listens to the dialog, so its approve event
     * reaches propertyChange and appends rows.
     */
    private void addMessageButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addMessageButtonActionPerformed
        CanDBChannelEntry dbEntry = (CanDBChannelEntry) canDBController.getDBChannelEntry(canChannel.getChannelID());
        if (dbEntry.getState() == BusDBChannelEntry.LoadingState.SUCCESS) {
            showCANDBPanel(dbEntry);
        } else {
            CanDBController dummyController = new CanDBController();
            dummyController.setTslOffset(canDBController.getTslOffset());
            dummyController.setDBChannelEntry(CanDBChannelEntry.createDefaultEntry(dbEntry.getChannelIndex()));
            canDBPanel = new CanDBPanel(dummyController, false, dbEntry.getChannelIndex());
            canDBPanel.showGUI(NbBundle.getMessage(CANPanel.class, "STR_CAN_MESSAGE_SELECTION_TITLE"));
            canDBPanel.addPropertyChangeListener(this);
            canDBPanel.showChannelChooserPanel(false);
            canDBPanel.setDBCPathInTextField(dbEntry.getDBPath());
            canDBPanel.setApproveButtonText(NbBundle.getMessage(CANPanel.class, "STR_ADD_BUTTON_TEXT"));
        }
    }//GEN-LAST:event_addMessageButtonActionPerformed

    /**
     * Selected rows are collected and sorted highest first, e.g. a selection of rows 1 and 3
     * becomes 3, 1, so removing row 3 before row 1 leaves row 1's index unchanged while the model
     * shrinks. Afterwards the first row is selected again on the event queue if any rows remain,
     * so a following delete click has a selection to work on.
     */
    private void deleteMessagesButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_deleteMessagesButtonActionPerformed
        List<Integer> selectedRowIndexList = new ArrayList<>();
        for (int index = 0; index < canFilterTable.getSelectedRows().length; index++) {
            selectedRowIndexList.add(canFilterTable.getSelectedRows()[index]);
        }
        Collections.sort(selectedRowIndexList, Collections.reverseOrder());
        ((CANFilterTableModel) canFilterTable.getModel()).deleteFilterEntries(selectedRowIndexList);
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
     * Swaps the name source. Ticking hides the free-text panel, disables its validators, applies
     * the selected entry's baudrate and moves the name binding to the combo; unbinding before
     * binding means the field and the combo never both write the channel name. On bind, the
     * READ_WRITE binding copies the channel's current name into the combo through convertForward.
     * Unticking reverses each step, and validation runs last so the new name source is checked.
     */
    private void buslistCheckBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_buslistCheckBoxActionPerformed
        if (buslistCheckBox.isSelected()) {
            namePanel.setVisible(false);
            nameValGroup.setEnabled(false);
            nameBuslistPanel.setVisible(true);
            if (nameBuslistCombobox.getSelectedItem() instanceof BusSpecDefinition) {
                updateGUIFromBuslistConfig((BusSpecDefinition) nameBuslistCombobox.getSelectedItem());
            }
            nameBinding.unbind();
            busSpecNameBinding.bind();
        } else {
            namePanel.setVisible(true);
            nameValGroup.setEnabled(true);
            nameBuslistPanel.setVisible(false);
            busSpecNameBinding.unbind();
            nameBinding.bind();
        }
        validateConfig();
    }//GEN-LAST:event_buslistCheckBoxActionPerformed

    /**
     * Only SELECTED events write the channel; the button group also fires DESELECTED on the other
     * radio, which must not overwrite the choice.
     */
    private void transceiverHighRadioItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_transceiverHighRadioItemStateChanged
        if (ItemEvent.SELECTED == evt.getStateChange()) {
            canChannel.setTransceiver(TransceiverType.HIGH_SPEED);
        }
    }//GEN-LAST:event_transceiverHighRadioItemStateChanged

    private void transceiverLowRadioItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_transceiverLowRadioItemStateChanged
        if (ItemEvent.SELECTED == evt.getStateChange()) {
            canChannel.setTransceiver(TransceiverType.LOW_SPEED);
        }
    }//GEN-LAST:event_transceiverLowRadioItemStateChanged

    /**
     * Asks the UI service to select the node whose lookup content holds this panel's DB
     * controller.
     */
    private void gotoDBButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_gotoDBButtonActionPerformed
        uiService.selectNodeByLookupContent(canDBController);
    }//GEN-LAST:event_gotoDBButtonActionPerformed

    /**
     * Runs for both the deselected and the newly selected item, so validation may run twice for
     * one change.
     */
    private void baudrateComboItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_baudrateComboItemStateChanged
        validateConfig();
    }//GEN-LAST:event_baudrateComboItemStateChanged

    /**
     * Copies the baudrate from a bus-list entry, and only while bus-list naming is ticked. The
     * entry holds no transceiver speed, so the transceiver is left unchanged.
     */
    private void updateGUIFromBuslistConfig(BusSpecDefinition config) {
        // The tick check ignores entries picked while the free-text name is active.
        if (config instanceof BusSpecDefinitionCan && buslistCheckBox.isSelected()) {
            BusSpecDefinitionCan busSpecCan = (BusSpecDefinitionCan) config;

            // The entry's rate is looked up as a decimal string, e.g. 500000 becomes "500000". A
            // null result, or a rate missing from the channel's list, counts as unsupported: both
            // the combo and the channel's baudrate are then cleared, which
            // ComboBoxNotEmptyValidator reports. A supported rate written to the channel also
            // reaches the combo through canBaudrateBinding.
            long baudrate = busSpecCan.getRateOfTansfer();
            CanBaudRate rate = CanBaudRate.convert(Long.toString(baudrate));
            if (rate != null && canChannel.getBaudrateList().contains(rate)) {
                baudrateCombo.setSelectedItem(Long.toString(baudrate));
                canChannel.setBaudrate(rate);                
            } else {
                baudrateCombo.setSelectedItem(null);
                canChannel.setBaudrate(null);
            }

            // Picking a bus-list entry turns the remote-control interface off where the channel
            // can switch it; through the rcInterface bindings this shows the timing and filter
            // panels again and hides the warning.
            if (canChannel.isRcSwitchable()) {
                canChannel.setRcInterface(false);
            }
        }
    }

    @Override
    public void updatePanelFromProp() {
        // Three cases: a missing or empty bus-list hides the checkbox and forces free text; a
        // bus-list with an entry matching the channel's name and container ID ticks the checkbox
        // and selects that entry; a bus-list without a match shows the checkbox unticked with the
        // free-text name. setSelected fires no action event, so buslistCheckBoxActionPerformed
        // does not run here and the name bindings stay as they are.
        if (busSpec.isAvailable() && !((BuslistComboBoxModel) nameBuslistCombobox.getModel()).isBuslistConfigEmpty()) {
            // getIndexOf returns -1 when no entry matches both the name and the container ID.
            int index = ((BuslistComboBoxModel) nameBuslistCombobox.getModel()).getIndexOf(canChannel.getName(), canChannel.getContainerID());
            if (index != -1) {
                namePanel.setVisible(false);
                nameValGroup.setEnabled(false);
                nameBuslistPanel.setVisible(true);
                buslistCheckBox.setVisible(true);
                buslistCheckBox.setSelected(true);
                nameBuslistCombobox.setSelectedIndex(index);
            } else {
                namePanel.setVisible(true);
                nameValGroup.setEnabled(true);
                nameBuslistPanel.setVisible(false);
                buslistCheckBox.setVisible(true);
                buslistCheckBox.setSelected(false);
            }
        } else {
            namePanel.setVisible(true);
            nameValGroup.setEnabled(true);
            nameBuslistPanel.setVisible(false);
            buslistCheckBox.setVisible(false);
            buslistCheckBox.setSelected(false);
        }

        // Acknowledge is also bound READ_WRITE; the filter flag and IDs are not bound, so they are
        // read here and written back by updatePropFromPanel.
        isAcknowledgeOn.setSelected(canChannel.isAcknowledge());
        isCANFilterActive.setSelected(canChannel.isFilterActive());
        // The channel keeps only the filter IDs; refreshCANFilterEntries fills in the names from
        // the database.
        PairArrayList<LongIdToStringPair> canIDs = new PairArrayList<>();
        for (Long canID : canChannel.getCANFilter().getCANIDList()) {
            canIDs.add(new LongIdToStringPair(canID, ""));
        }
        updateFilterTable(canIDs);

        // Channels that support CAN FD always show baudrate mode: the stored BTR flag is ignored
        // for display and the chip parameter radio is disabled. If updatePropFromPanel runs
        // afterwards, it writes false as the BTR mode because chipParameter stays unselected.
        boolean btrActive = canChannel.isBtrModeActive();
        if (canChannel.isCanfdSupported()) {
            btrActive = false;
            chipParameter.setEnabled(false);
        }
        chipParameter.setSelected(btrActive);
        baudrateRadio.setSelected(!btrActive);
        setChipParameterUIEnabled(btrActive);
        // Registers are shown as lower-case hex without padding: 0x1C shows "1c" and 0x05 shows
        // "5".
        btr0.setText(Long.toHexString(canChannel.getBTR0()));
        btr1.setText(Long.toHexString(canChannel.getBTR1()));
        updateChipParameters();
        // Names are filled in after the table is rebuilt, since the rebuilt rows start with empty
        // names.
        refreshCANFilterEntries();
    }

    @Override
    public void updatePropFromPanel() {
        // A cell still being edited is committed first, so a typed ID reaches the model before the
        // rows are read.
        stopCellEditing();
        canChannel.setChannelID(canChannel.getChannelID());

        // In bus-list mode the name and container ID come from the selected entry, the English
        // name for an "en" default locale and the German name otherwise; a selection that is not a
        // CAN entry leaves both unchanged. Free-text mode writes the fixed container ID
        // 0xFFFFFFFF, while the name itself reaches the channel through nameBinding.
        if (buslistCheckBox.isSelected()) {
            if (nameBuslistCombobox.getSelectedItem() instanceof BusSpecDefinitionCan) {
                BusSpecDefinitionCan config = (BusSpecDefinitionCan) nameBuslistCombobox.getSelectedItem();
                if (Locale.getDefault().getLanguage().equals("en")) {
                    canChannel.setName(config.getNameEN());
                } else {
                    canChannel.setName(config.getNameDE());
                }
                canChannel.setContainerID(config.getContainerID());
            }
        } else {
            canChannel.setContainerID(0xFFFFFFFFL);
        }

        canChannel.setFilterActive(isCANFilterActive.isSelected());
        // The channel's ID list is cleared and refilled in table order, each ID paired with the
        // name the row shows.
        canChannel.resetCANIDs();

        CANFilterTableModel dataModel = (CANFilterTableModel) canFilterTable.getModel();
        List<CANFilterEntry> filter = dataModel.getFilterEntries();
        for (int row = 0; row < filter.size(); row++) {
            canChannel.appendCanID(new LongIdToStringPair(filter.get(row).getCanMsgId(), filter.get(row).getCanMsgName()));
        }
        // BTR mode follows the radio, and both registers are parsed as hex, so "1c" gives 28.
        canChannel.setBtrModeActive(chipParameter.isSelected());
        canChannel.setBTR0(parseInt(btr0.getText(), 16));
        canChannel.setBTR1(parseInt(btr1.getText(), 16));
    }

    @Override
    public ConfigError validateConfigImpl() {
        return verifyFilter();
    }

    /**
     * Returns at the first row above CAN_ID_MAX_VALUE with a FATAL error whose message carries the
     * limit as "1FFFFFFF"; 0x1FFFFFFF itself passes and 0x20000000 fails. An empty table yields
     * NO_ERROR.
     */
    private ConfigError verifyFilter() {
        // check CAN ID max value
        CANFilterTableModel dataModel = (CANFilterTableModel) canFilterTable.getModel();
        List<CANFilterEntry> filter = dataModel.getFilterEntries();

        for (int row = 0; row < filter.size(); row++) {
            if (filter.get(row).getCanMsgId() > CAN_ID_MAX_VALUE) {
                return ConfigError.create(NbBundle.getMessage(CANPanel.class, "WARN_CANID_MAX_VALUE_ERROR", Long.toHexString(CAN_ID_MAX_VALUE).toUpperCase()), Severity.FATAL);
            }
        }
        return ConfigError.NO_ERROR;
    }

    /**
     * Updates the chip parameters.
     */
    private void updateChipParameters() {
        // Both fields empty clears the derived labels and skips the calculation.
        if (btr0.getText().isEmpty() && btr1.getText().isEmpty()) {
            clearChipParameters();
            return;
        }

        try {
            int baseCANClockFrequency = canChannel.getBaseClockInHz();

            // Worked example with a 16 MHz base clock, BTR0 "00" and BTR1 "1c": BRP is 0, so the
            // prescaler shows 1; Tq = 2 × 1 / 16 MHz = 125 ns; TSEG1 = 12 + 1 = 13 and TSEG2 = 1 +
            // 1 = 2; Tbit = (1 + 13 + 2) × 125 ns = 2 µs, giving 500 kbit/s; the sampling point is
            // 14 / 16 = 87.5 %, shown as 87 %; SJW is 1.
            float SyncSEG = 1f;

            // BRP
            String BTR0HexValue = btr0.getText();
            int BTR0ToInteger = parseInt(BTR0HexValue, 16);
            // The low six bits of BTR0 are the prescaler field; the label shows BRP + 1, so 0x3F
            // displays 64.
            int BRP = BTR0ToInteger & 0x3F;
            StringBuilder buadratePrescalerStr = new StringBuilder();
            buadratePrescalerStr.append(BRP + 1);
            baudratePrescaler.setText(buadratePrescalerStr.toString());

            // Tq - Time Quantum
            float Tclock = 1f / baseCANClockFrequency;
            // One time quantum lasts twice (BRP + 1) clock periods, so BRP 0 at 16 MHz gives 125
            // ns.
            float Tq = 2 * ((BRP + 1) * Tclock);

            // TSEG1 and TSEG2
            long BTR1ToInteger = parseInt(btr1.getText(), 16);
            // TSEG1 comes from bits 0 to 3 of BTR1 and TSEG2 from bits 4 to 6; bit 7 (mask 0x80)
            // is not used in any value here. Each field holds one less than its segment length,
            // hence the + 1.
            long BTR1ToIntegerLSNibble = BTR1ToInteger & 0x0F;
            float TSEG1 = BTR1ToIntegerLSNibble + 1;
            long BTR1ToIntegerMSNibble = BTR1ToInteger & 0x70;
            float TSEG2 = (BTR1ToIntegerMSNibble >> 4) + 1;

            // Nominal Bit Rate
            float Tbit = (SyncSEG + TSEG1 + TSEG2) * Tq; // sum of the segment lengths
            float NBR = 1 / Tbit;
            float NBRDouble = NBR / 1000;
            StringBuilder NBRToString = new StringBuilder();
            // The rate in kbit/s is formatted with %g under the German locale, six significant
            // digits with a decimal comma, so 500 kbit/s appears as "500,000 kbit/s".
            Formatter formatter = new Formatter(NBRToString, Locale.GERMAN);
            formatter.format("%g", NBRDouble);
            NBRToString.append(" kbit/s");
            nominalBitRate.setText(NBRToString.toString());

            // Sampling Point
            float samplingPnt = Tq * (TSEG1 + SyncSEG);
            // Adding 0.2 before truncation lifts values just below a whole percent, e.g. 74.9
            // becomes 75, while 87.5 still becomes 87.
            int samplingPointInPercentage = (int) (((samplingPnt / Tbit) * 100) + 0.2);
            String samplingPointToString = samplingPointInPercentage + "%";
            samplingPoint.setText(samplingPointToString);

            // SyncJmpWidth
            long syncJumpWidthMSNibble = BTR0ToInteger & 0xC0;
            long syncJmpWidth = (syncJumpWidthMSNibble >> 6) + 1;
            syncJumpWidth.setText(String.valueOf(syncJmpWidth));

        } catch (NumberFormatException ex) {
            // A register text that cannot be parsed leaves the labels as they were, with only an
            // INFO log entry.
            LOG.log(Level.INFO, "Exception: updateChipParameters() CAN_HS");
        }
    }

    /**
     * Updates the filter table.
     *
     * @param CANIDs
     */
    private void updateFilterTable(PairArrayList<LongIdToStringPair> CANIDs) {
        ((CANFilterTableModel) canFilterTable.getModel()).resetFilter();
        // The table is reset first, then one entry is appended per pair in list order.
        for (int index = 0; index < CANIDs.size(); index++) {
            CANFilterEntry entry = new CANFilterEntry(CANIDs.get(index));
            ((CANFilterTableModel) canFilterTable.getModel()).appendFilterEntry(entry);
        }
    }

    /**
     * Clears the chip parameters.
     */
    private void clearChipParameters() {
        nominalBitRate.setText("");
        baudratePrescaler.setText("");
        samplingPoint.setText("");
        syncJumpWidth.setText("");
    }

    /**
     * Enables the UI of the chip parameter.
     *
     * @param enable
     */
    private void setChipParameterUIEnabled(boolean enable) {
        btr0Label.setEnabled(enable);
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

        // The baudrate combo and its labels always take the opposite state, so only one timing
        // input is usable at a time.
        timingParameterLabel1.setEnabled(!enable);
        baudrateCombo.setEnabled(!enable);
        baudrateUnit.setEnabled(!enable);
    }

    /**
     * Stops the cell editing.
     */
    private void stopCellEditing() {
        // getCellEditor returns null when no cell is being edited, in which case there is nothing
        // to commit.
        if (canFilterTable.getCellEditor() != null) {
            canFilterTable.getCellEditor().stopCellEditing();
        }
    }

    /**
     * Receives the notification data from canDBPanel and the CAN DB controller.
     *
     * @param evt the PropertyChangeEvent event received
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Approve appends each selected message as a new row with its ID and name, and the
        // table-model listener then reruns validation. dbChangedEvent refreshes the names of all
        // rows whichever channel changed, but updates the DB text field and its tooltip only for
        // an entry of this channel.
        if ("CanDBPanelApproveButtonPressed".equals(evt.getPropertyName())) {
            CanDBPanel panel = (CanDBPanel) evt.getSource();
            List<CanDBMessage> selectedMessages = panel.getSelectedMessages();
            for (CanDBMessage message : selectedMessages) {
                CANFilterEntry entry = new CANFilterEntry(message.getCanID(), message.getMessage());
                ((CANFilterTableModel) canFilterTable.getModel()).appendFilterEntry(entry);
            }
        } else if ("dbChangedEvent".equals(evt.getPropertyName())) {
            refreshCANFilterEntries();
            CanDBChannelEntry entry = (CanDBChannelEntry) evt.getNewValue();
            if (entry.getChannelIndex() == canChannel.getChannelID()) {
                dbcTextField.setText(entry.getDisplayText(true, false));
                dbcTextField.setToolTipText(entry.getDisplayText(true, false));
            }
        }
    }

    private void refreshCANFilterEntries() {
        // column 0 holds the CAN ID, column 1 the message name
        for (int row = 0; row < ((CANFilterTableModel) canFilterTable.getModel()).getRowCount(); row++) {
            // Rows whose ID cell is not a Long are left as they are. The ID is narrowed to int for
            // the lookup, which holds every value up to 0x1FFFFFFF. Each row fetches the channel's
            // message list from the controller again, and an ID with no matching message gets an
            // empty name.
            if (((CANFilterTableModel) canFilterTable.getModel()).getValueAt(row, 0) instanceof Long) {
                long canId = (Long) ((CANFilterTableModel) canFilterTable.getModel()).getValueAt(row, 0);
                String messageName = convertIDToName((int) canId, canDBController.getCanMessages(canChannel.getChannelID()).getList());
                ((CANFilterTableModel) canFilterTable.getModel()).setValueAt(messageName, row, 1);
            }
        }
    }

    private void updateNamePanel() {
        // Runs from showActiveFeatures in the constructor: a bus spec with at least one entry
        // starts in bus-list mode with the checkbox ticked; otherwise the checkbox is hidden and
        // the reason is logged. updatePanelFromProp may later untick it when the channel's name
        // matches no entry.
        if (busSpec.isAvailable() && !((BuslistComboBoxModel) nameBuslistCombobox.getModel()).isBuslistConfigEmpty()) {
            namePanel.setVisible(false);
            nameValGroup.setEnabled(false);
            nameBuslistPanel.setVisible(true);
            buslistCheckBox.setVisible(true);
            buslistCheckBox.setSelected(true);
        } else {
            namePanel.setVisible(true);
            nameValGroup.setEnabled(true);
            nameBuslistPanel.setVisible(false);
            buslistCheckBox.setVisible(false);
            buslistCheckBox.setSelected(false);
            LOG.log(Level.INFO, "Buslist status: buslistFileFound:{0}, isEntriesEmpty:{1} ",
                    new Object[]{Boolean.toString(busSpec.isAvailable()), Boolean.toString(((BuslistComboBoxModel) nameBuslistCombobox.getModel()).isBuslistConfigEmpty())});
        }
        this.updateUI();
    }

    /**
     * Linear search over the messages: the first message with an equal ID gives the name, and a
     * null list or no match gives "".
     */
    public String convertIDToName(int canId, List<CanDBMessage> canMessages) {
        if (canMessages == null) {
            return "";
        }

        for (CanDBMessage canDBMessage : canMessages) {
            if (canDBMessage.getCanID() == canId) {
                return canDBMessage.getMessage();
            }

        }
        return "";
    }

    /**
     * Same dialog setup as the failure branch of addMessageButtonActionPerformed, but backed by
     * the shared controller and showing the path text of the channel's message list.
     */
    private void showCANDBPanel(CanDBChannelEntry dbEntry) {
        canDBPanel = new CanDBPanel(canDBController, false, dbEntry.getChannelIndex());
        canDBPanel.showGUI(NbBundle.getMessage(CANPanel.class, "STR_CAN_MESSAGE_SELECTION_TITLE"));
        canDBPanel.addPropertyChangeListener(this);
        canDBPanel.showChannelChooserPanel(false);
        canDBPanel.setDBCPathInTextField(canDBController.getCanMessages(canChannel.getChannelID()).getString());
        canDBPanel.setApproveButtonText(NbBundle.getMessage(CANPanel.class, "STR_ADD_BUTTON_TEXT"));
    }

    /**
     * FD components are both hidden and disabled when FD is unsupported; the version row also
     * needs the version to be switchable, the same conditions under which initBindings creates
     * their bindings.
     */
    private void updateCanfdVisibility() {
        canfdActiveBox.setVisible(canChannel.isCanfdSupported());
        canfdDataBaudrateLabel.setVisible(canChannel.isCanfdSupported());
        canfdDataBaudrateBox.setVisible(canChannel.isCanfdSupported());
        canfdDataBaudrateUnit.setVisible(canChannel.isCanfdSupported());
        canfdVersionLabel.setVisible(canChannel.isCanfdSupported() && canChannel.isCanfdVersionSwitchable());
        canfdVersionBox.setVisible(canChannel.isCanfdSupported() && canChannel.isCanfdVersionSwitchable());

        canfdActiveBox.setEnabled(canChannel.isCanfdSupported());
        canfdDataBaudrateLabel.setEnabled(canChannel.isCanfdSupported());
        canfdDataBaudrateBox.setEnabled(canChannel.isCanfdSupported());
        canfdDataBaudrateUnit.setEnabled(canChannel.isCanfdSupported());
        canfdVersionLabel.setEnabled(canChannel.isCanfdSupported() && canChannel.isCanfdVersionSwitchable());
        canfdVersionBox.setEnabled(canChannel.isCanfdSupported() && canChannel.isCanfdVersionSwitchable());
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel acknowledgeLabel1;
    private JPanel acknowledgePanel;
    private JButton addMessageButton;
    private JPanel BaudratePanel;
    /**
     * Items are locale-formatted rate strings produced by baudrateValuesFormatConverter, not
     * CanBaudRate values; canBaudrateBinding converts between the two.
     */
    private JComboBox<String> baudrateCombo;
    private JLabel baudrateLabel;
    private JLabel baudratePrescaler;
    private JLabel baudrateUnit;
    private JRadioButton baudrateRadio;
    private JTextField btr0;
    private JLabel btr0Label;
    private JTextField btr1;
    private JLabel btr1Label;
    private JPanel CANFilterPanel;
    private JPanel CANIDsPanel;
    private JPanel ChipParameterPanel;
    private JTable canFilterTable;
    private JCheckBox canfdActiveBox;
    private JComboBox<String> canfdDataBaudrateBox;
    private JLabel canfdDataBaudrateLabel;
    private JLabel canfdDataBaudrateUnit;
    private JComboBox<String> canfdVersionBox;
    private JLabel canfdVersionLabel;
    private JRadioButton chipParameter;
    private JLabel chipParameterLabel1;
    private JLabel chipParameterLabel2;
    private JLabel chipParameterLabel3;
    private JLabel clockFrequency;
    private JTextField dbcTextField;
    private JButton deleteMessagesButton;
    private HyperlinkButton gotoDBButton;
    private JCheckBox isAcknowledgeOn;
    private JCheckBox isCANFilterActive;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JScrollPane jScrollPane1;
    private JTextField name;
    private JLabel nameLabel;
    private JPanel namePanel;
    private JLabel nominalBitRate;
    private JLabel samplePointLabel;
    private JLabel samplingPoint;
    private JLabel sjwLabel;
    private JLabel syncJumpWidth;
    private JLabel brpLabel;
    private JLabel transceiverLabel;
    private JRadioButton transceiverHighRadio;
    private JRadioButton transceiverLowRadio;
    private JCheckBox transceiverRemoteControlCheckBox;
    private JLabel tsaHintLabel;
    private JCheckBox tsaActiveCheckBox;
    private JLabel timingParameterLabel1;
    private JPanel TimingPanel;
    private javax.swing.ButtonGroup buttonGroupBaudrate;
    private javax.swing.ButtonGroup buttonGroupTransceiver;
    /**
     * Shown only while the channel's rcInterface is true, through a READ binding in initBindings.
     */
    private ValidationPanel warnRCEnabled;
    private JCheckBox isActive;
    private JPanel nameBuslistPanel;
    /**
     * Raw combo whose items are BusSpecDefinition entries; busSpecNameBind exchanges its selected
     * item with the channel's name.
     */
    private JComboBox nameBuslistCombobox;
    private JLabel nameLabel1;
    private JCheckBox buslistCheckBox;
    // End of variables declaration//GEN-END:variables

    private void initBindings() {
        // Converts between the channel's CanBaudRate and the combo's display string; the forward
        // direction formats the integer rate with LocalDecimalFormatter.
        Converter baudrateFormatConverter = new Converter<CanBaudRate, String>() {
            @Override
            public String convertForward(CanBaudRate s) {
                return LocalDecimalFormatter.formatValue(s.toInteger());
            }

            @Override
            public CanBaudRate convertReverse(String t) {
                // Thousands separators are removed before the lookup, so "500.000" and "500,000"
                // both become 500000.
                return CanBaudRate.convert(t.replace(".", "").replace(",", ""));
            }
        };

        // Same conversion for the CAN FD data rate, using HsCanFdDataBaudRate and the same
        // separator stripping.
        Converter canfdBaudrateFormatConverter = new Converter<HsCanFdDataBaudRate, String>() {
            @Override
            public String convertForward(HsCanFdDataBaudRate s) {
                return LocalDecimalFormatter.formatValue(s.toInteger());
            }

            @Override
            public HsCanFdDataBaudRate convertReverse(String t) {
                return HsCanFdDataBaudRate.convert(t.replace(".", "").replace(",", ""));
            }
        };

        // Both rate enums give their rate in bit/s as toString.
        Converter baudrateValuesFormatConverter = new Converter<List<?>, List<String>>() {
            @Override
            public List<String> convertForward(List<?> s) {

                // Formats every rate of a list for the combo items: a rate whose toString is
                // "500000" becomes 500000 through Integer.parseInt and is then formatted by
                // LocalDecimalFormatter.
                List<String> returnValues = new ArrayList<>();
                for (Object baudRate : s) {
                    returnValues.add(LocalDecimalFormatter.formatValue(Integer.parseInt(baudRate.toString())));
                }
                return returnValues;
            }

            @Override
            public List<?> convertReverse(List<String> t) {
                // The bindings using this converter are READ, so the reverse direction is never
                // needed.
                throw new UnsupportedOperationException("READ only.");
            }
        };

        // One group for the properties that stay bound for the panel's whole life; the two name
        // bindings are kept apart because they are swapped.
        BindingGroup group = new BindingGroup();
        // warnRCEnabled is visible while rcInterface is active
        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, canChannel,
                BeanProperty.create("rcInterface"), warnRCEnabled, BeanProperty.create("visible")));

        // READ_WRITE: ticking the box writes active to the channel, and a change on the channel
        // ticks the box; acknowledge below works the same way.
        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, canChannel,
                BeanProperty.create("active"), this.isActive, BeanProperty.create("selected")));

        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, canChannel,
                BeanProperty.create("acknowledge"), this.isAcknowledgeOn, BeanProperty.create("selected")));

        // The combo's items follow the channel's baudrate list. The list binding is READ, so
        // additions and removals are picked up by unbinding and rebinding, which rebuilds the
        // items from the current list.
        Binding baudRateComboBoxValueSetBinding = SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ, canChannel.getBaudrateList(), baudrateCombo);
        canChannel.getBaudrateList().addObservableListListener(new ObservableListAdapter() {
            @Override
            protected void elementAdded(Object addedElement) {
                baudRateComboBoxValueSetBinding.unbind();
                baudRateComboBoxValueSetBinding.bind();
            }

            @Override
            protected void elementRemoved(Object removedElement) {
                baudRateComboBoxValueSetBinding.unbind();
                baudRateComboBoxValueSetBinding.bind();
            }
        });
        // Added to the group before canBaudrateBinding, so in add order the item list is filled
        // before the selected item is set.
        baudRateComboBoxValueSetBinding.setConverter(baudrateValuesFormatConverter);
        group.addBinding(baudRateComboBoxValueSetBinding);

        // Picking "500.000" in the combo writes CanBaudRate.convert("500000") to the channel, and
        // a change on the channel shows the formatted rate.
        Binding canBaudrateBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                canChannel, BeanProperty.create("baudrate"), this.baudrateCombo, BeanProperty.create("selectedItem"));
        canBaudrateBinding.setConverter(baudrateFormatConverter);
        group.addBinding(canBaudrateBinding);

        Binding transceiverRcMonitorBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, canChannel,
                BeanProperty.create("transceiver"), this.transceiverRemoteControlCheckBox, BeanProperty.create("enabled"));
        // The remote-control checkbox is enabled for any transceiver except HIGH_SPEED, including
        // LOW_SPEED and null.
        transceiverRcMonitorBinding.setConverter(new Converter<TransceiverType, Boolean>() {
            @Override
            public Boolean convertForward(TransceiverType transceiver) {
                return transceiver != TransceiverType.HIGH_SPEED;
            }

            @Override
            public TransceiverType convertReverse(Boolean enabled) {
                throw new UnsupportedOperationException("READ only.");
            }
        });
        // The remote-control checkbox's selection reads and writes rcInterface, which in turn
        // drives the warning and panel visibility bindings.
        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, canChannel,
                BeanProperty.create("rcInterface"), this.transceiverRemoteControlCheckBox, BeanProperty.create("selected")));
        group.addBinding(transceiverRcMonitorBinding);

        // While the remote-control interface is active the timing and filter panels are hidden
        // through inverted booleans; turning it off shows them again.
        Binding transceiverRcMonitorToTimingPanelBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, canChannel,
                BeanProperty.create("rcInterface"), this.TimingPanel, BeanProperty.create("visible"));
        transceiverRcMonitorToTimingPanelBinding.setConverter(new InvertBooleanConverter());
        group.addBinding(transceiverRcMonitorToTimingPanelBinding);

        Binding transceiverRcMonitorToCANFilterPanelBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, canChannel,
                BeanProperty.create("rcInterface"), this.CANFilterPanel, BeanProperty.create("visible"));
        transceiverRcMonitorToCANFilterPanelBinding.setConverter(new InvertBooleanConverter());
        group.addBinding(transceiverRcMonitorToCANFilterPanelBinding);
        //CANFD UI
        if (canChannel.isCanfdSupported()) {
            // FD bindings exist only for channels that support FD. canfdActive drives the checkbox
            // and the enabled state of the data-rate components, so unticking the box greys them
            // out.
            group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, canChannel,
                    BeanProperty.create("canfdActive"), this.canfdActiveBox, BeanProperty.create("selected")));
            group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, canChannel,
                    BeanProperty.create("canfdActive"), this.canfdDataBaudrateLabel, BeanProperty.create("enabled")));
            group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, canChannel,
                    BeanProperty.create("canfdActive"), this.canfdDataBaudrateBox, BeanProperty.create("enabled")));
            group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, canChannel,
                    BeanProperty.create("canfdActive"), this.canfdDataBaudrateUnit, BeanProperty.create("enabled")));
            // The FD rate list is bound once without a list listener, unlike the classic baudrate
            // list, so its items are built when the group binds.
            Binding canfdBaudrateValueSetBinding = SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ, canChannel.getCanfdDataBaudrateList(), canfdDataBaudrateBox);
            canfdBaudrateValueSetBinding.setConverter(baudrateValuesFormatConverter);
            group.addBinding(canfdBaudrateValueSetBinding);
            Binding canfdBaudrateBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                    canChannel, BeanProperty.create("canfdDataBaudrate"), this.canfdDataBaudrateBox, BeanProperty.create("selectedItem"));
            canfdBaudrateBinding.setConverter(canfdBaudrateFormatConverter);
            group.addBinding(canfdBaudrateBinding);
            if (canChannel.isCanfdVersionSwitchable()) {
                // The version combo's items are the HsCanFdVersion constants themselves, so
                // selectedItem and canfdVersion exchange enum values without a converter.
                group.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ, Arrays.asList(HsCanFdVersion.values()), this.canfdVersionBox));
                group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, canChannel,
                        BeanProperty.create("canfdVersion"), this.canfdVersionBox, BeanProperty.create("selectedItem")));
                group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, canChannel,
                        BeanProperty.create("canfdActive"), this.canfdVersionLabel, BeanProperty.create("enabled")));
                group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, canChannel,
                        BeanProperty.create("canfdActive"), this.canfdVersionBox, BeanProperty.create("enabled")));
            }
        }
        if (canChannel.isTsaSupported()) {
            group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, canChannel,
                    BeanProperty.create("tsaActive"), this.tsaActiveCheckBox, BeanProperty.create("selected")));
        }
        // Binding copies each source value into its target, which overwrites the placeholder start
        // values from initComponents.
        group.bind();

        nameBinding = new BindingGroup();
        nameBinding.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, canChannel,
                BeanProperty.create("name"), this.name, BeanProperty.create("text")));

        busSpecNameBinding = new BindingGroup();
        AutoBinding<Object, String, Object, BusSpecDefinition> busSpecNameBind = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, canChannel,
                BeanProperty.create("name"), nameBuslistCombobox, BeanProperty.create("selectedItem"));
        // Forward maps the channel name to the first entry whose German or English name equals it,
        // or null when none does, as with an empty bus-list. Reverse gives the English name for an
        // "en" default locale and the German name otherwise, matching updatePropFromPanel.
        busSpecNameBind.setConverter(new Converter<String, BusSpecDefinition>() {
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

        // The name binding left unbound here is the one buslistCheckBoxActionPerformed binds when
        // the user toggles the checkbox.
        if (buslistCheckBox.isSelected()) {
            busSpecNameBinding.bind();
        } else {
            nameBinding.bind();
        }
        // Radios are set after binding, because the item listeners write the transceiver back to
        // the channel.
        setTransceiverSpeed(canChannel.getTransceiver() == TransceiverType.HIGH_SPEED);
    }

    /**
     * Any transceiver other than HIGH_SPEED, including null, selects the low radio; since neither
     * radio starts selected, that selection fires SELECTED and the handler writes LOW_SPEED to the
     * channel.
     */
    private void setTransceiverSpeed(boolean highspeed) {
        if (highspeed) {
            transceiverHighRadio.setSelected(true);
        } else {
            transceiverLowRadio.setSelected(true);
        }
    }

    /**
     * The title is "CAN" plus the channel index string, e.g. "CAN 2", passed with the package id
     * to generateBorderTitle; it replaces the border set in initComponents.
     */
    @Override
    protected void setDisplayedLabels() {
        this.setBorder(BorderFactory.createTitledBorder(
                generateBorderTitle(MessageFormat.format("CAN {0}", getChannelIndexString(canChannel)),
                        canChannel.getPackageId()
                )));
    }

}
