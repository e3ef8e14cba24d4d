/*
 * Builds a Swing panel for editing a MOST25 channel setup: channel flags, MDP channel options, an
 * MDP filter table of hex source/target address pairs, a bus spec container choice and
 * wake-up/keep-awake options. The constructor takes a channel bean, a filter bean and a BusSpec
 * from the provider, builds the widgets and then wires validators, bindings and change listeners.
 * updatePanelFromProp copies bean values into the widgets, and updatePropFromPanel writes them
 * back, while three channel flags are also kept in sync live through a BindingGroup. The checkbox
 * handlers and enableComponents keep a chain of enable states: packet channel, then MDP channel,
 * then message limit and filter.
 */
package de.braveto.bpng.client.log.most.ui;

import de.braveto.bpng.client.app.ui.ValidatorTextField;
import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.app.validation.MinMaxValidator;
import de.braveto.bpng.client.config.gui.WakeUpAndKeepAwakePanel;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.DefaultBindingFactory;
import de.braveto.bpng.client.configmanager.api.interfaces.MDPFilterEntryInterface;
import de.braveto.bpng.client.configmanager.api.interfaces.MOST25Channel;
import de.braveto.bpng.client.configmanager.api.interfaces.MOST25ChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.MOST25Filter;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;
import de.braveto.bpng.client.configmanager.busspec.BusSpecDefinition;
import de.braveto.bpng.client.configmanager.busspec.BuslistComboBoxModel;
import de.braveto.bpng.client.dbsignal.can.ui.CANFilterCellEditor;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.openide.util.NbBundle;

public class MOST25Panel extends ConfigPanelBase {

    /**
     * Channel bean: source of the three live-bound flags, the wake-up and keep-awake lists, the
     * bus spec state and the container ID.
     */
    private final MOST25Channel propMOST25Base;
    /**
     * Filter bean: holds the packet and MDP flags, the MDP message length and its allowed range,
     * and the MDP filter entries.
     */
    private final MOST25Filter propMOST25FilterBase;
    /**
     * Number of rows in the filter table. clearMOST25JTables uses it as its loop bound. It stays
     * 5, matching the initial model, unless updateMOST25FilterRows replaces it with a non-zero
     * maximum.
     */
    private int numMDPFilterRows = 5;

    private final BusSpec busSpec;
    /**
     * Holds every Beans Binding this panel creates, so initBindings can activate them together
     * with a single bind().
     */
    private final BindingGroup group = new BindingGroup();
    private JPanel MDPChannelPanel;
    private JPanel MOST25FilterPanel;
    private JCheckBox busSpecCheckBox;
    private JComboBox busSpecNameComboBox;
    private JLabel busSpecNameLabel;
    private JCheckBox controlChannelActiveCheckbox;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JScrollPane jScrollPane3;
    private JCheckBox keepAwakeCheckBox;
    private JCheckBox mdpChannelActiveCheckbox;
    private JCheckBox mdpFilterActiveCheckbox;
    private JTable mdpFilterTable;
    private JCheckBox mdpMessageLimitCheckbox;
    private JPanel mdpMsgLengthPanel;
    private JTextField most25MaxMDPMsgLenTextField;
    private JCheckBox networkStatusCheckbox;
    private JCheckBox packetChannelActiveCheckbox;
    private JCheckBox wakeUpCheckBox;
    private JPanel wakeupKeepAwakePanel;

    /**
     * Order matters here. initComponents must run first because every later step works on its
     * widgets. The wake-up sub-panels must exist before showActiveFeatures relabels them.
     * Validators and the document listener are added after the widgets are built, and the bindings
     * come last.
     */
    public MOST25Panel(MOST25ChannelProvider most25Config, ConfigurationUIService uiService) {
        super(uiService);

        busSpec = most25Config.getBusSpec();
        propMOST25Base = most25Config.getMOST25Channel();
        propMOST25FilterBase = most25Config.getMOST25Filter();

        initComponents();

        // The combo box is only filled with MOST bus list entries when a bus spec is available;
        // otherwise its model stays empty.
        if (busSpec.isAvailable()) {
            List<BusSpecDefinition> buslistConfigEntries = busSpec.getBuslistConfig(BusSpecDefinition.SIGNAL_TYPE.SIG_MOST);
            ((BuslistComboBoxModel) busSpecNameComboBox.getModel()).addElements(buslistConfigEntries);
        }
        // Sets the initial visibility of the bus spec label and combo box. showActiveFeatures,
        // called a few lines below, hides both again until updatePanelFromProp or the checkbox
        // shows them.
        setBusSpecActive(busSpec.isAvailable());
        updateMOST25FilterRows();
        // Passes 4 as the length argument of each column's CANFilterCellEditor.
        setJTableCellEditor(mdpFilterTable, 4);
        setMDPFilterTableHeading(mdpFilterTable);
        setWakeUpKeepAwakeCheckBoxes(propMOST25Base.getWakeUpList(), propMOST25Base.getKeepAwakeList());
        showActiveFeatures();

        // Two validators run on the message length field. The text must be a valid integer, and it
        // must lie inside the range the filter bean reports for MDP message lengths.
        getValGroup().add(most25MaxMDPMsgLenTextField,
                StringValidators.REQUIRE_VALID_INTEGER);
        getValGroup().add(most25MaxMDPMsgLenTextField,
                MinMaxValidator.createForIntegerRange(propMOST25FilterBase.getMdpMsgLengthRange()));
        // Re-runs validation on every edit to the field, so errors show while the user types.
        most25MaxMDPMsgLenTextField.getDocument().addDocumentListener(new MOST25Panel.ValidateDocumentListener());

        initBindings();
        initChangeListener();
    }

    /**
     * Binds the control channel, packet channel and network status flags READ_WRITE to their
     * checkboxes, so each checkbox toggle updates the bean and bean changes update the checkbox.
     */
    private void initBindings() {

        // controlChannelActive
        group.addBinding(
                Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, propMOST25Base,
                        BeanProperty.create("controlChannelActive"), controlChannelActiveCheckbox,
                        BeanProperty.create("selected")));

        // packetChannelActive
        group.addBinding(
                Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, propMOST25Base,
                        BeanProperty.create("packetChannelActive"), packetChannelActiveCheckbox,
                        BeanProperty.create("selected")));

        // networkStatusChannel
        group.addBinding(
                Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, propMOST25Base,
                        BeanProperty.create("recordNetworkStatus"), networkStatusCheckbox,
                        BeanProperty.create("selected")));

        // Wakeable channels use the two single wake-up and keep-awake checkboxes, bound through
        // DefaultBindingFactory, and the per-entry sub-panel is hidden. Otherwise the single
        // checkboxes are hidden and only the sub-panel built from the wake-up list is shown.
        if (propMOST25Base.isWakeable()) {

            wakeupKeepAwakePanel.setVisible(false);
            DefaultBindingFactory.createWakeUpAndKeepAwakeBinding(group, propMOST25Base, wakeUpCheckBox, keepAwakeCheckBox);
            DefaultBindingFactory.createKeepAwakeBinding(group, propMOST25Base, keepAwakeCheckBox);

        } else {
            keepAwakeCheckBox.setVisible(false);
            wakeUpCheckBox.setVisible(false);
        }
        // Activates the whole group at once. For READ_WRITE bindings this first copies the bean
        // values into the checkboxes.
        group.bind();
    }

    /**
     * Lets both rows and columns be selected, which allows single-cell selection.
     */
    private void setJTableCellEditor(JTable table, int cellEditorLength) {

        /* Zelleigenschaften festlegen (horizontale Ausrichtung)
     * Dazu ermittle ich die Anzahl der Spalten und iteriere dann darüber.
     */
        table.setColumnSelectionAllowed(true);
        table.setRowSelectionAllowed(true);

        // One centered renderer instance is shared by every column. Each column gets its own
        // editor, though, because one editor object keeps editing state for the cell it is
        // editing.
        TableColumnModel ColModel = table.getColumnModel();
        int nofColums = ColModel.getColumnCount();
        DefaultTableCellRenderer rightRenderer = new DefaultTableCellRenderer();
        rightRenderer.setHorizontalAlignment(SwingConstants.CENTER);

        // Setting the renderer and editor on the TableColumn takes precedence over the table's
        // class-based defaults. The Integer column classes declared in the model therefore do not
        // decide how these cells are drawn or edited.
        for (int i = 0; i < nofColums; i++) {
            table.getColumnModel().getColumn(i).setCellRenderer(rightRenderer);

            TableColumn Column = table.getColumnModel().getColumn(i);
            CANFilterCellEditor cellEditor = new CANFilterCellEditor(cellEditorLength);
            Column.setCellEditor(cellEditor);
        }
    }

    /**
     * Replaces the model's built-in column names with localized header texts for column 0 (source
     * address) and column 1 (target address). Any further columns would keep their model names.
     */
    private void setMDPFilterTableHeading(JTable table) {

        TableColumnModel colModel = table.getColumnModel();
        int nofColums = colModel.getColumnCount();
        for (int i = 0; i < nofColums; i++) {
            TableColumn column = colModel.getColumn(i);
            if (i == 0) {
                column.setHeaderValue(NbBundle.getMessage(MOST25Panel.class, "MOSTPanel.mdpFilterTable.column0.header"));
            }
            else if (i == 1) {
                column.setHeaderValue(NbBundle.getMessage(MOST25Panel.class, "MOSTPanel.mdpFilterTable.column1.header"));
            }
        }
    }

    /**
     * Creates all widgets, sets their resource-bundle texts and listeners, and builds nested
     * GroupLayouts. The message length panel sits inside the MDP channel panel, that panel sits
     * inside the filter panel, and the filter panel sits in this panel's own layout.
     */
    private void initComponents() {

        wakeupKeepAwakePanel = new JPanel();
        MOST25FilterPanel = new JPanel();
        MDPChannelPanel = new JPanel();
        mdpFilterActiveCheckbox = new JCheckBox();
        mdpChannelActiveCheckbox = new JCheckBox();
        mdpMessageLimitCheckbox = new JCheckBox();
        jScrollPane3 = new JScrollPane();
        mdpFilterTable = new JTable();
        mdpMsgLengthPanel = new JPanel();
        jLabel2 = new JLabel();
        // The constructor argument 3 is later overridden for width by setColumns(6) below.
        // NUMBERS_ONLY is passed as the field's validator type.
        most25MaxMDPMsgLenTextField = new ValidatorTextField(3, ValidatorTextField.ValidatorType.NUMBERS_ONLY);
        jLabel1 = new JLabel();
        packetChannelActiveCheckbox = new JCheckBox();
        networkStatusCheckbox = new JCheckBox();
        controlChannelActiveCheckbox = new JCheckBox();
        busSpecCheckBox = new JCheckBox();
        busSpecNameLabel = new JLabel();
        busSpecNameComboBox = new JComboBox<>();
        keepAwakeCheckBox = new JCheckBox();
        wakeUpCheckBox = new JCheckBox();

        setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(MOST25Panel.class, "MOST25Panel.border.title"))); // NOI18N
        setPreferredSize(new Dimension(363, 300));

        wakeupKeepAwakePanel.setLayout(new BoxLayout(wakeupKeepAwakePanel, BoxLayout.Y_AXIS));

        MOST25FilterPanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(MOST25Panel.class, "MOST25Panel.MOST25FilterPanel.border.title"))); // NOI18N

        MDPChannelPanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(MOST25Panel.class, "MOST25Panel.MDPChannelPanel.border.title"))); // NOI18N

        mdpFilterActiveCheckbox.setText(NbBundle.getMessage(MOST25Panel.class, "MOST25Panel.mdpFilterActiveCheckbox.text")); // NOI18N

        mdpChannelActiveCheckbox.setText(NbBundle.getMessage(MOST25Panel.class, "MOST25Panel.mdpChannelActiveCheckbox.text")); // NOI18N
        mdpChannelActiveCheckbox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                mdpChannelActiveCheckboxActionPerformed(evt);
            }
        });

        mdpMessageLimitCheckbox.setText(NbBundle.getMessage(MOST25Panel.class, "MOST25Panel.mdpMessageLimitCheckbox.text")); // NOI18N
        mdpMessageLimitCheckbox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                mdpMessageLimitCheckboxActionPerformed(evt);
            }
        });

        // The initial model has five empty rows and two columns. updateMOST25FilterRows may resize
        // the row count to the filter bean's maximum, and the cells are filled with hex strings by
        // updatePanelFromProp.
        mdpFilterTable.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null},
                {null, null},
                {null, null},
                {null, null},
                {null, null}
            },
            new String [] {
                "<html><b>Sendeadresse<br> (hex)", "<html><b>Empfangsadresse<br>(hex)"
            }
        ) {
            // Reports Integer as the class of both columns. The cells actually hold Strings, which
            // updatePropFromPanel casts back to String.
            Class[] types = new Class [] {
                Integer.class, Integer.class
            };

            @Override
            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }
        });
        // Forwards focus loss to mdpFilterTableFocusLost.
        mdpFilterTable.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                mdpFilterTableFocusLost(evt);
            }
        });
        jScrollPane3.setViewportView(mdpFilterTable);

        // jLabel2 and jLabel1 surround the message length field in mdpMsgLengthPanel.
        jLabel2.setText(NbBundle.getMessage(MOST25Panel.class, "MOST25Panel.jLabel2.text")); // NOI18N

        most25MaxMDPMsgLenTextField.setColumns(6);
        most25MaxMDPMsgLenTextField.setText(NbBundle.getMessage(MOST25Panel.class, "MOST25Panel.most25MaxMDPMsgLenTextField.text")); // NOI18N
        most25MaxMDPMsgLenTextField.setName(NbBundle.getMessage(MOST25Panel.class, "MOST25Panel.most25MaxMDPMsgLenTextField.name")); // NOI18N

        jLabel1.setText(NbBundle.getMessage(MOST25Panel.class, "MOST25Panel.jLabel1.text")); // NOI18N

        GroupLayout mdpMsgLengthPanelLayout = new GroupLayout(mdpMsgLengthPanel);
        mdpMsgLengthPanel.setLayout(mdpMsgLengthPanelLayout);
        mdpMsgLengthPanelLayout.setHorizontalGroup(
            mdpMsgLengthPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(mdpMsgLengthPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(most25MaxMDPMsgLenTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jLabel2)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        mdpMsgLengthPanelLayout.setVerticalGroup(
            mdpMsgLengthPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(mdpMsgLengthPanelLayout.createSequentialGroup()
                .addGroup(mdpMsgLengthPanelLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(most25MaxMDPMsgLenTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout MDPChannelPanelLayout = new GroupLayout(MDPChannelPanel);
        MDPChannelPanel.setLayout(MDPChannelPanelLayout);
        // The indents of 21, 48 and 27 pixels nest the message limit checkbox, the length panel
        // and the filter section under the MDP channel checkbox, matching their enable chain.
        MDPChannelPanelLayout.setHorizontalGroup(
            MDPChannelPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(MDPChannelPanelLayout.createSequentialGroup()
                .addGroup(MDPChannelPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(MDPChannelPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(MDPChannelPanelLayout.createParallelGroup(Alignment.LEADING)
                            .addComponent(mdpChannelActiveCheckbox)
                            .addGroup(MDPChannelPanelLayout.createSequentialGroup()
                                .addGap(21, 21, 21)
                                .addComponent(mdpMessageLimitCheckbox))))
                    .addGroup(MDPChannelPanelLayout.createSequentialGroup()
                        .addGap(48, 48, 48)
                        .addComponent(mdpMsgLengthPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(MDPChannelPanelLayout.createSequentialGroup()
                        .addGap(27, 27, 27)
                        .addGroup(MDPChannelPanelLayout.createParallelGroup(Alignment.LEADING)
                            .addComponent(mdpFilterActiveCheckbox)
                            .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(20, Short.MAX_VALUE))
        );
        MDPChannelPanelLayout.setVerticalGroup(
            MDPChannelPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(MDPChannelPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(mdpChannelActiveCheckbox)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(mdpMessageLimitCheckbox)
                .addGap(2, 2, 2)
                .addComponent(mdpMsgLengthPanel, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(mdpFilterActiveCheckbox)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 117, Short.MAX_VALUE)
                .addGap(27, 27, 27))
        );

        GroupLayout MOST25FilterPanelLayout = new GroupLayout(MOST25FilterPanel);
        MOST25FilterPanel.setLayout(MOST25FilterPanelLayout);
        MOST25FilterPanelLayout.setHorizontalGroup(
            MOST25FilterPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(MOST25FilterPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(MDPChannelPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        MOST25FilterPanelLayout.setVerticalGroup(
            MOST25FilterPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(MOST25FilterPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(MDPChannelPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        packetChannelActiveCheckbox.setText(NbBundle.getMessage(MOST25Panel.class, "MOST25Panel.packetChannelActiveCheckbox.text")); // NOI18N
        packetChannelActiveCheckbox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                packetChannelActiveCheckboxActionPerformed(evt);
            }
        });

        networkStatusCheckbox.setText(NbBundle.getMessage(MOST25Panel.class, "MOST25Panel.networkStatusCheckbox.text")); // NOI18N

        // A default shown until the bindings are bound; group.bind() then replaces it with the
        // bean's value.
        controlChannelActiveCheckbox.setSelected(true);
        controlChannelActiveCheckbox.setText(NbBundle.getMessage(MOST25Panel.class, "MOST25Panel.controlChannelActiveCheckbox.text")); // NOI18N

        busSpecCheckBox.setText(NbBundle.getMessage(MOST25Panel.class, "MOST25Panel.busSpecCheckBox.text")); // NOI18N
        busSpecCheckBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                busSpecCheckBoxActionPerformed(evt);
            }
        });

        busSpecNameLabel.setText(NbBundle.getMessage(MOST25Panel.class, "MOST25Panel.busSpecNameLabel.text")); // NOI18N

        // A BuslistComboBoxModel is required here. The constructor and updatePanelFromProp cast
        // the combo box model to this type to add entries and select by container ID.
        busSpecNameComboBox.setModel(new BuslistComboBoxModel());

        keepAwakeCheckBox.setText(NbBundle.getMessage(MOST25Panel.class, "MOST25Panel.keepAwakeCheckBox.text")); // NOI18N

        wakeUpCheckBox.setText(NbBundle.getMessage(MOST25Panel.class, "MOST25Panel.wakeUpCheckBox.text")); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(MOST25FilterPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(6, 6, 6)
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(networkStatusCheckbox, GroupLayout.PREFERRED_SIZE, 198, GroupLayout.PREFERRED_SIZE)
                            .addComponent(packetChannelActiveCheckbox)
                            .addComponent(busSpecCheckBox)
                            .addGroup(layout.createSequentialGroup()
                                .addGap(21, 21, 21)
                                .addComponent(busSpecNameLabel)
                                .addGap(18, 18, 18)
                                .addComponent(busSpecNameComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(controlChannelActiveCheckbox, GroupLayout.PREFERRED_SIZE, 215, GroupLayout.PREFERRED_SIZE))
                    .addComponent(wakeupKeepAwakePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(keepAwakeCheckBox)
                            .addComponent(wakeUpCheckBox))))
                .addGap(10, 10, 10))
        );
        // Top-to-bottom order: the wake-up and keep-awake checkboxes, the wake-up sub-panel list,
        // control channel, bus spec checkbox and combo box, network status, packet channel, then
        // the MDP filter panel.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(wakeUpCheckBox)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(keepAwakeCheckBox)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(wakeupKeepAwakePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(controlChannelActiveCheckbox)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(busSpecCheckBox)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(busSpecNameLabel)
                    .addComponent(busSpecNameComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(networkStatusCheckbox)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(packetChannelActiveCheckbox)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(MOST25FilterPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
    }

    /**
     * Unchecking the packet channel also unchecks the MDP channel box. setSelected does not fire
     * its ActionListener, so that handler does not run; enableComponents(false) has already
     * disabled everything beneath it.
     */
    private void packetChannelActiveCheckboxActionPerformed(ActionEvent evt) {
        enableComponents(packetChannelActiveCheckbox.isSelected());
        if (!packetChannelActiveCheckbox.isSelected()) {
            mdpChannelActiveCheckbox.setSelected(false);
        }
    }

    /**
     * With active true, each widget is enabled from the selection of the one above it. For
     * example, with packet checked, MDP checked and limit unchecked, the MDP box, the limit box
     * and the filter box are enabled but the length field is not. With active false, all four are
     * disabled whatever their selection.
     */
    private void enableComponents(boolean active) {
        if (active) {
            mdpChannelActiveCheckbox.setEnabled(packetChannelActiveCheckbox.isSelected());
            mdpMessageLimitCheckbox.setEnabled(mdpChannelActiveCheckbox.isSelected());
            most25MaxMDPMsgLenTextField.setEnabled(mdpChannelActiveCheckbox.isSelected() && mdpMessageLimitCheckbox.isSelected());
            mdpFilterActiveCheckbox.setEnabled(mdpChannelActiveCheckbox.isSelected());
        } else {
            mdpChannelActiveCheckbox.setEnabled(false);
            mdpMessageLimitCheckbox.setEnabled(false);
            most25MaxMDPMsgLenTextField.setEnabled(false);
            mdpFilterActiveCheckbox.setEnabled(false);
        }
    }
    /**
     * Runs only when the user clicks the MDP channel box, which is enabled only while the packet
     * channel is checked. In that case the length field follows just the limit checkbox.
     */
    private void mdpChannelActiveCheckboxActionPerformed(ActionEvent evt) {
        if (mdpChannelActiveCheckbox.isSelected()) {
            mdpMessageLimitCheckbox.setEnabled(mdpChannelActiveCheckbox.isSelected());
            most25MaxMDPMsgLenTextField.setEnabled(mdpMessageLimitCheckbox.isSelected());
            mdpFilterActiveCheckbox.setEnabled(mdpChannelActiveCheckbox.isSelected());
        } else {
            mdpMessageLimitCheckbox.setEnabled(false);
            most25MaxMDPMsgLenTextField.setEnabled(false);
            mdpFilterActiveCheckbox.setEnabled(false);
        }
    }

    /**
     * The length field can be edited only while the limit checkbox is checked.
     */
    private void mdpMessageLimitCheckboxActionPerformed(ActionEvent evt) {
        most25MaxMDPMsgLenTextField.setEnabled(mdpMessageLimitCheckbox.isSelected());
    }

    private void mdpFilterTableFocusLost(FocusEvent evt) {
    }

    /**
     * Shows or hides the bus spec name label and combo box to match the checkbox.
     */
    private void busSpecCheckBoxActionPerformed(ActionEvent evt) {
        setBusSpecActive(busSpecCheckBox.isSelected());
    }

    /**
     * Reads the control and network flags from the channel bean but the packet channel flag from
     * the filter bean.
     */
    @Override
    public void updatePanelFromProp() {

        // control
        controlChannelActiveCheckbox.setSelected(propMOST25Base.isControlChannelActive());
        networkStatusCheckbox.setSelected(propMOST25Base.isRecordNetworkStatus());
        packetChannelActiveCheckbox.setSelected(propMOST25FilterBase.isPacketChannelActive());

        // fill JTables
        mdpChannelActiveCheckbox.setSelected(propMOST25FilterBase.isMDPChannelActive());
        mdpMessageLimitCheckbox.setSelected(propMOST25FilterBase.isMDPMsgLengthLimitActive());
        most25MaxMDPMsgLenTextField.setText(String.valueOf(propMOST25FilterBase.getMDPMsgLength()));
        mdpFilterActiveCheckbox.setSelected(propMOST25FilterBase.isMDPFilterActive());

        // Blanks every row before refilling. Rows without an entry therefore end up holding ""
        // instead of stale values.
        clearMOST25JTables();
        // Entry i goes to row i, so the filter bean must not hold more entries than the table has
        // rows. Integer.toHexString writes lowercase hex with no prefix; for example, a source
        // entry of 26 becomes "1a".
        for (int filterEntries = 0; filterEntries < propMOST25FilterBase.getMDPFilterEntries().size(); filterEntries++) {
            mdpFilterTable.setValueAt(Integer.toHexString(((MDPFilterEntryInterface) propMOST25FilterBase.getMDPFilterEntries().get(filterEntries)).getSourceEntry()), filterEntries, 0);
            mdpFilterTable.setValueAt(Integer.toHexString(((MDPFilterEntryInterface) propMOST25FilterBase.getMDPFilterEntries().get(filterEntries)).getTargetEntry()), filterEntries, 1);
        }
        // Re-applies the enable chain from the stored packet channel flag, because setSelected
        // above fires no action listeners.
        enableComponents(propMOST25FilterBase.isPacketChannelActive());

        // The container is selected in the combo box before the checkbox and visibility are
        // updated, so the combo box shows the stored bus spec when it becomes visible.
        boolean busSpecActive = propMOST25Base.isBusSpecActive();
        if (busSpecActive) {
            ((BuslistComboBoxModel) busSpecNameComboBox.getModel()).selectByContainerID(propMOST25Base.getContainerID());
        }
        busSpecCheckBox.setSelected(busSpecActive);
        setBusSpecActive(busSpecActive);
    }

    /**
     * Writes widget state back to both beans. The channel flags, MDP settings, filter rows and
     * container ID are each stored.
     */
    @Override
    public void updatePropFromPanel() {

        // Commits a filter cell that is still being edited into the table model. Without this, the
        // value being typed would not be seen by the loop below.
        stopCellEditing();

        propMOST25Base.setControlChannelActive(controlChannelActiveCheckbox.isSelected());
        propMOST25Base.setRecordNetworkStatus(networkStatusCheckbox.isSelected());
        propMOST25FilterBase.setPacketChannelActive(packetChannelActiveCheckbox.isSelected());

        // mdpChannel settings
        propMOST25FilterBase.setMDPChannelActive(mdpChannelActiveCheckbox.isSelected());
        propMOST25FilterBase.setMDPMsgLengthLimitActive(mdpMessageLimitCheckbox.isSelected());
        // Stores the parsed length even when the limit checkbox is off.
        propMOST25FilterBase.setMDPMsgLength(parseInt(most25MaxMDPMsgLenTextField.getText()));
        propMOST25FilterBase.setMDPFilterActive(mdpFilterActiveCheckbox.isSelected());

        // mdpFilterTable settings
        /**
         * iterate over all rows and save the values of a row as src filter entry
         * and target filter entry
         */
        for (int row = 0; row < mdpFilterTable.getRowCount(); row++) {
            String srcEntry = null;
            String targetEntry = null;
            // Column 0 is read as the source address; any other column is read as the target
            // address.
            for (int col = 0; col < mdpFilterTable.getColumnCount(); col++) {
                if (col == 0) {
                    srcEntry = (String) mdpFilterTable.getValueAt(row, col);
                } else {
                    targetEntry = (String) mdpFilterTable.getValueAt(row, col);
                }
            }
            // A pair of nulls occurs only in a row that was never written, since
            // clearMOST25JTables fills rows with "". Such a row leaves the bean untouched.
            if (srcEntry == null && targetEntry == null) {
                // Nothing to do.
            }
            else if ((srcEntry == null || srcEntry.isEmpty()) && (targetEntry == null || targetEntry.isEmpty())) {
                /**
                 * if both entries are empty or null, remove the entry
                 */
                propMOST25FilterBase.removeMDPFilterEntry(row);
            } else {
                // Radix 16 matches the hex strings updatePanelFromProp writes, so "1a" is read
                // back as 26. A row where only one side is filled also takes this branch.
                propMOST25FilterBase.setMDPFilterEntry(row, parseInt(srcEntry, 16), parseInt(targetEntry, 16));
            }
        }

        // With bus spec checked but nothing selected in the combo box, the stored container ID is
        // left unchanged.
        if (busSpecCheckBox.isSelected()) {
            BusSpecDefinition busSpecDef = (BusSpecDefinition) busSpecNameComboBox.getSelectedItem();
            if(busSpecDef != null)
                propMOST25Base.setContainerID(busSpecDef.getContainerID());
        } else {
            // 0xFFFFFFFF: no bus spec container selected
            propMOST25Base.setContainerID(4294967295L);
        }
    }

    /**
     * This panel reports no error of its own. The message length checks are done by the validators
     * attached in the constructor.
     */
    @Override
    public ConfigError validateConfigImpl() {
        return ConfigError.NO_ERROR;
    }

    /**
     * The table returns a cell editor only while a cell is being edited, so this is skipped
     * otherwise.
     */
    private void stopCellEditing() {
        if(mdpFilterTable.getCellEditor() != null){
            mdpFilterTable.getCellEditor().stopCellEditing();
        }
    }

    /**
     * Gives each WakeUpAndKeepAwakePanel child this panel's wake-up and keep-awake texts. It also
     * shows the bus spec checkbox only when a bus spec is available, and hides the name label and
     * combo box until a bus spec is activated.
     */
    private void showActiveFeatures() {

        for (int i = 0; i < wakeupKeepAwakePanel.getComponents().length; i++) {
            if (wakeupKeepAwakePanel.getComponent(i) instanceof WakeUpAndKeepAwakePanel) {
                WakeUpAndKeepAwakePanel wakeUpAndKeepAwakePanel = (WakeUpAndKeepAwakePanel) wakeupKeepAwakePanel.getComponent(i);
                wakeUpAndKeepAwakePanel.getWakeUpCheckBox().setText(NbBundle.getMessage(MOST25Panel.class, "MOST25Panel.wakeUpCheckBox.text"));
                wakeUpAndKeepAwakePanel.getKeepAwakeCheckBox().setText(NbBundle.getMessage(MOST25Panel.class, "MOST25Panel.keepAwakeCheckBox.text"));
            }
        }

        busSpecCheckBox.setVisible(busSpec.isAvailable());
        busSpecNameLabel.setVisible(false);
        busSpecNameComboBox.setVisible(false);
        updateUI();
    }

    /**
     * A maximum of zero keeps the default row count and numMDPFilterRows. For example, a maximum
     * of 8 resizes the model to 8 rows, and clearMOST25JTables then blanks 8 rows.
     */
    private void updateMOST25FilterRows() {

        int numEntries = propMOST25FilterBase.getMaxMDPFilterEntries();
        if (numEntries != 0) {
            DefaultTableModel model = (DefaultTableModel) mdpFilterTable.getModel();
            model.setNumRows(numEntries);
            numMDPFilterRows = numEntries;
        }
    }

    /**
     * Writes "" rather than null. After a clear, an unfilled row therefore takes the removal
     * branch of updatePropFromPanel instead of the skip branch.
     */
    private void clearMOST25JTables() {

        /** clear all editors */
        for (int filterEntry = 0; filterEntry < numMDPFilterRows; filterEntry++) {
            mdpFilterTable.setValueAt("", filterEntry, 0);
            mdpFilterTable.setValueAt("", filterEntry, 1);
        }
    }

    /**
     * Builds one sub-panel per wake-up entry. Each one is paired with the first keep-awake entry
     * that has equal channel IDs; if none matches, no keep-awake entry is set on that sub-panel.
     * The keep-awake list alone never creates a sub-panel.
     */
    private void setWakeUpKeepAwakeCheckBoxes(List<WakeUpEntry> wakeUpConfigs, List<KeepAwakeEntry> keepAwakeConfigs){

        wakeupKeepAwakePanel.removeAll();

        for (int i = 0; i < wakeUpConfigs.size(); i++) {
            WakeUpAndKeepAwakePanel wakeUpAndKeepAwakePanel =
                    new WakeUpAndKeepAwakePanel(null);

            wakeUpAndKeepAwakePanel.setWakeupCheckBox(wakeUpConfigs.get(i));
            for (int j = 0; j < keepAwakeConfigs.size(); j++) {
                if (wakeUpConfigs.get(i).getChannelIDs().equals(keepAwakeConfigs.get(j).getChannelIDs())) {
                    wakeUpAndKeepAwakePanel.setKeepAwakeCheckBox(keepAwakeConfigs.get(j));
                    break;
                }
            }
            wakeupKeepAwakePanel.add(wakeUpAndKeepAwakePanel);
        }
        // The children were replaced after the panel was laid out, so it is revalidated and
        // repainted to show the new sub-panels.
        wakeupKeepAwakePanel.revalidate();
        wakeupKeepAwakePanel.repaint();
        updateUI();
    }

    /**
     * Only visibility changes here; the combo box selection is left as it is.
     */
    private void setBusSpecActive(boolean busSpecIsActive){
        busSpecNameLabel.setVisible(busSpecIsActive);
        busSpecNameComboBox.setVisible(busSpecIsActive);
        updateUI();
    }

    /**
     * Replaces the static border title from initComponents with one built from "MOST25" and the
     * channel's package ID.
     */
    @Override
    protected void setDisplayedLabels() {
        setBorder(BorderFactory.createTitledBorder(generateBorderTitle("MOST25", propMOST25Base.getPackageId())));
    }

    /**
     * Runs config validation on every insert, remove or attribute change in the message length
     * field's document.
     */
    private class ValidateDocumentListener implements DocumentListener {

        @Override
        public void insertUpdate(DocumentEvent e) {
            validateConfig();
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
            validateConfig();
        }

        @Override
        public void changedUpdate(DocumentEvent e) {
            validateConfig();
        }

    }

}
