/*
 * Builds the Swing panel that edits one LIN channel and keeps it in sync with that channel through
 * Beans Binding. The constructor creates the widgets, loads the LIN entries of the bus list when a
 * bus spec is available, and then wires the bindings. Each combo box gets its items once from the
 * channel's lists, and its selected item is kept in sync both ways with a channel property. The
 * channel's active flag flows one way into setActiveEnabled, which enables or disables the
 * editable controls. Name editing and bus-list selection use two separate binding groups, and both
 * are handed to the bus-list check-box listener.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.app.ui.tmsimplestyle.TMSimpleStyleDialogContentPanel;
import de.braveto.bpng.client.app.validation.SwitchableValidator;
import de.braveto.bpng.client.app.validation.SwitchableValidatorGroup;
import de.braveto.bpng.client.app.validation.ValidateDocumentListener;
import de.braveto.bpng.client.config.gui.BusSpecRenderer;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.DefaultBindingFactory;
import de.braveto.bpng.client.configmanager.api.interfaces.BusSpecPanel;
import de.braveto.bpng.client.configmanager.api.interfaces.KeepAwakeItem;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannelGroup;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.MultiChannelPropertyItem;
import de.braveto.bpng.client.configmanager.api.interfaces.WakeUpAndKeepAwakeItem;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;
import de.braveto.bpng.client.configmanager.busspec.BusSpecDefinition;
import de.braveto.bpng.client.configmanager.busspec.BusSpecDefinitionLin;
import de.braveto.bpng.client.configmanager.busspec.BuslistComboBoxModel;
import de.braveto.bpng.client.log.global.LinBaudRate;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.jdesktop.beansbinding.AutoBinding.UpdateStrategy;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.swingbinding.SwingBindings;
import org.openide.util.NbBundle;

/**
 * Implements BusSpecPanel, so choosing a bus-list entry reaches the panel through
 * updateGUIFromBuslistConfig, which only selects combo items and relies on the bindings to write
 * them to the channel.
 */
public class LINPanel extends ConfigPanelBase implements BusSpecPanel<BusSpecDefinitionLin> {
    private final LINChannelGroup linChannelGroup;
    private final LINChannel linChannel;
    /**
     * Holds the same channel-name validators that are also registered in the base validation
     * group, so they can be addressed as one set apart from that group.
     */
    private final SwitchableValidatorGroup nameValGroup = new SwitchableValidatorGroup();
    /**
     * Binding group for the free-text name; it is the only one of the two name groups bound during
     * construction.
     */
    private final BindingGroup nameBinding;
    /**
     * Binding group for the bus-list combo box; it is filled during construction but not bound
     * there.
     */
    private final BindingGroup busSpecNameBinding;
    /**
     * Never null: it is the LIN bus-list entries when the bus spec is available, otherwise an
     * immutable empty list.
     */
    private final List<BusSpecDefinition> buslistConfigEntries;
    /**
     * Copy of the channel's active property, written only through setActiveEnabled by a read-only
     * binding.
     */
    private boolean activeEnabled;
    private JCheckBox activeCheckBox;
    private JComboBox baudrateCombo;
    private JLabel baudrateUnit;
    private JCheckBox buslistCheckBox;
    private JLabel buslistNameLabel;
    private JPanel hintPanel;
    private JTextArea hintPanelTextArea;
    private JLabel isoLINHintText;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JScrollPane jScrollPane1;
    private JCheckBox keepAwakeCheckBox;
    private JLabel keepAwakeInfoLabel;
    private JComboBox nameBuslistCombobox;
    private JLabel nameLabel;
    private JTextField nameTextField;
    private JCheckBox noMessageLostModeCheckBox;
    private JComboBox samplePositionCombo;
    private JComboBox versionCombo;
    private JLabel versionLabel;
    private JCheckBox wakeUpCheckBox;
    private JLabel wakeUpInfoLabel;

    /**
     * The order matters: initComponents must run first because every widget field is null until
     * then, and the final fields and the bus-list entries must be set before initBindings reads
     * them.
     */
    public LINPanel(LINChannel linChan, LINChannelGroup linChanGroup, LINChannelProvider conf, ConfigurationUIService uiService) {
        super(uiService);
        initComponents();
        linChannel = linChan;
        linChannelGroup = linChanGroup;
        nameBuslistCombobox.setRenderer(new BusSpecRenderer());
        // Without a bus spec the combo model stays empty, and the empty list is still passed to
        // the bus-spec binding.
        if (conf.getBusSpec().isAvailable()) {
            buslistConfigEntries = conf.getBusSpec().getBuslistConfig(BusSpecDefinition.SIGNAL_TYPE.SIG_LIN);
            ((BuslistComboBoxModel) nameBuslistCombobox.getModel()).addElements(buslistConfigEntries);
        } else {
            buslistConfigEntries = Collections.emptyList();
        }
        // Replaces the unit text that initComponents set from the bundle with the unit reported by
        // this channel.
        baudrateUnit.setText(linChan.getBaudrateUnit());
        nameBinding = new BindingGroup();
        busSpecNameBinding = new BindingGroup();
        initBindings();
        initChangeListener();
        linChan.addPropertyChangeListener(new ChannelOffsetChangedListener(this));
        if (linChan.isISOLIN()) {
            // Only ISOLIN channels get this text, with the channel's hint filled into the bundle
            // message; other channels keep the default label text.
            isoLINHintText.setText(NbBundle.getMessage(LINPanel.class, "LINPanel.isoLINHintText", linChan.getISOLINHintText()));
        }
        // Runs last, once the bindings and listeners exist, and passes this panel so the accessors
        // below can reach its controls.
        DefaultBindingFactory.loadBusSpecConfiguraton(conf.getBusSpec(), this, linChan);
    }

    /**
     * These accessors expose the name and bus-list controls to code that receives the panel rather
     * than its fields.
     */
    public JLabel getNameLabel() {
        return nameLabel;
    }

    public JTextField getNameTextField() {
        return nameTextField;
    }

    public JLabel getBusSpecNameLabel() {
        return buslistNameLabel;
    }

    public JCheckBox getBuslistCheckBox() {
        return buslistCheckBox;
    }

    public JComboBox<? extends BusSpecDefinition> getBusSpecComboBox() {
        return nameBuslistCombobox;
    }

    @Override
    public void updateGUIFromBuslistConfig(BusSpecDefinitionLin busSpecEntry) {
        // The transfer rate is turned into a string before conversion. If the converter returns
        // null, or gives a rate that is not in this channel's baud-rate list, 19200 is used
        // instead. The new selection reaches the channel through the read-write combo binding.
        LinBaudRate baudRate = LinBaudRate.convert(String.valueOf(busSpecEntry.getRateOfTansfer()));
        if (baudRate == null || !linChannel.getBaudrateList().contains(baudRate)) {
            baudRate = LinBaudRate._19200;
        }
        baudrateCombo.setSelectedItem(baudRate);
        // These are fixed values. Selecting an item that is not in a non-editable combo's list
        // leaves the current selection as it was.
        samplePositionCombo.setSelectedItem("8");
        versionCombo.setSelectedItem("dontcare");
    }

    private void setNoMessageLostModeVisible(boolean visible) {
        // Only visibility is switched here; the binding for this check box is created whether or
        // not it is shown.
        noMessageLostModeCheckBox.setVisible(visible);
    }

    /**
     * Creates every widget, sets its text from the resource bundle, registers the name validators
     * and lays out the panel. All widget fields are assigned here, before anything else uses them.
     */
    private void initComponents() {
        hintPanel = new TMSimpleStyleDialogContentPanel();
        jScrollPane1 = new JScrollPane();
        hintPanelTextArea = new JTextArea();
        activeCheckBox = new JCheckBox();
        buslistCheckBox = new JCheckBox();
        nameLabel = new JLabel();
        nameTextField = new JTextField();
        buslistNameLabel = new JLabel();
        nameBuslistCombobox = new JComboBox<>();
        jLabel1 = new JLabel();
        baudrateCombo = new JComboBox<>();
        baudrateUnit = new JLabel();
        versionLabel = new JLabel();
        versionCombo = new JComboBox<>();
        jLabel2 = new JLabel();
        samplePositionCombo = new JComboBox<>();
        isoLINHintText = new JLabel();
        wakeUpCheckBox = new JCheckBox();
        keepAwakeCheckBox = new JCheckBox();
        keepAwakeInfoLabel = new JLabel();
        wakeUpInfoLabel = new JLabel();
        noMessageLostModeCheckBox = new JCheckBox();

        // The hint panel is never added to this layout. It and its read-only, word-wrapping text
        // area are handed to the info-label mouse actions in initBindings.
        hintPanel.setBackground(new Color(255, 255, 255));
        hintPanelTextArea.setEditable(false);
        hintPanelTextArea.setColumns(10);
        hintPanelTextArea.setFont(new Font("Tahoma", Font.PLAIN, 11));
        hintPanelTextArea.setLineWrap(true);
        hintPanelTextArea.setRows(5);
        hintPanelTextArea.setText(NbBundle.getMessage(LINPanel.class, "LINPanel.hintPanelTextArea.text")); // NOI18N
        hintPanelTextArea.setWrapStyleWord(true);
        jScrollPane1.setViewportView(hintPanelTextArea);

        GroupLayout hintPanelLayout = new GroupLayout(hintPanel);
        hintPanel.setLayout(hintPanelLayout);
        hintPanelLayout.setHorizontalGroup(
            hintPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 188, Short.MAX_VALUE)
        );
        hintPanelLayout.setVerticalGroup(
            hintPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1)
        );

        setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(LINPanel.class, "LINPanel.border.title")));

        activeCheckBox.setText(NbBundle.getMessage(LINPanel.class, "LINPanel.activeCheckBox.text")); // NOI18N

        buslistCheckBox.setText(NbBundle.getMessage(LINPanel.class, "LINPanel.buslistCheckBox.text")); // NOI18N

        nameLabel.setText(NbBundle.getMessage(LINPanel.class, "LINPanel.nameLabel.text")); // NOI18N

        SwitchableValidator[] nameValidators = validators.createChannelNameValidators();
        // The validators are registered with the shared validation group and also kept in
        // nameValGroup. The document listener runs the shared group again on every edit of the
        // name.
        getValGroup().add(nameTextField, nameValidators);
        nameValGroup.addValidators(nameValidators);
        nameTextField.setText(NbBundle.getMessage(LINPanel.class, "LINPanel.nameTextField.text")); // NOI18N
        nameTextField.setName(NbBundle.getMessage(LINPanel.class, "LINPanel.name.name")); // NOI18N
        nameTextField.getDocument().addDocumentListener(new ValidateDocumentListener(getValGroup()));

        buslistNameLabel.setText(NbBundle.getMessage(LINPanel.class, "LINPanel.buslistNameLabel.text")); // NOI18N

        // Must stay a BuslistComboBoxModel, because the constructor casts the model to that type
        // to add entries.
        nameBuslistCombobox.setModel(new BuslistComboBoxModel());

        jLabel1.setText(NbBundle.getMessage(LINPanel.class, "LINPanel.jLabel1.text")); // NOI18N

        baudrateUnit.setText(NbBundle.getMessage(LINPanel.class, "LINPanel.baudrateUnit.text")); // NOI18N

        versionLabel.setText(NbBundle.getMessage(LINPanel.class, "LINPanel.versionLabel.text")); // NOI18N

        jLabel2.setText(NbBundle.getMessage(LINPanel.class, "LINPanel.jLabel2.text")); // NOI18N

        isoLINHintText.setFont(new Font("Tahoma", Font.BOLD, 11));
        isoLINHintText.setText(NbBundle.getMessage(LINPanel.class, "LINPanel.isoLINHintText.text")); // NOI18N

        wakeUpCheckBox.setText(NbBundle.getMessage(LINPanel.class, "LINPanel.wakeUpCheckBox.text")); // NOI18N

        keepAwakeCheckBox.setText(NbBundle.getMessage(LINPanel.class, "LINPanel.keepAwakeCheckBox.text")); // NOI18N

        keepAwakeInfoLabel.setIcon(new ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/information.png"))); // NOI18N
        keepAwakeInfoLabel.setText(NbBundle.getMessage(LINPanel.class, "LINPanel.keepAwakeInfoLabel.text")); // NOI18N

        wakeUpInfoLabel.setIcon(new ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/information.png"))); // NOI18N
        wakeUpInfoLabel.setText(NbBundle.getMessage(LINPanel.class, "LINPanel.wakeUpInfoLabel.text")); // NOI18N

        noMessageLostModeCheckBox.setText(NbBundle.getMessage(LINPanel.class, "LINPanel.noMessageLostModeCheckBox.text")); // NOI18N
        noMessageLostModeCheckBox.setToolTipText(NbBundle.getMessage(LINPanel.class, "LINPanel.noMessageLostModeCheckBox.toolTipText")); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Horizontally, everything starts after a 23-pixel indent. Each label sits beside its
        // control, the name field and bus-list combo are 357 pixels wide, and the wake-up and
        // keep-awake boxes are followed by their info labels.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
               .addGroup(layout.createSequentialGroup()
                    .addGap(23, 23, 23)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(isoLINHintText, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(layout.createSequentialGroup()
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(buslistCheckBox)
                                    .addComponent(activeCheckBox, GroupLayout.PREFERRED_SIZE, 138, GroupLayout.PREFERRED_SIZE)
                                    .addGroup(layout.createSequentialGroup()
                                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                                    .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                                            .addComponent(jLabel2)
                                                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                            .addComponent(samplePositionCombo, 0, 175, Short.MAX_VALUE))
                                                    .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                    .addComponent(jLabel1)
                                                                    .addComponent(versionLabel))
                                                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                                    .addComponent(baudrateCombo, 0, 175, Short.MAX_VALUE)
                                                                    .addComponent(versionCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                            )
                                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                            .addComponent(baudrateUnit))
                                    .addGroup(layout.createSequentialGroup()
                                            .addComponent(nameLabel, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
                                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                            .addComponent(nameTextField, GroupLayout.PREFERRED_SIZE, 357, GroupLayout.PREFERRED_SIZE))
                                    .addGroup(layout.createSequentialGroup()
                                            .addComponent(buslistNameLabel)
                                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                            .addComponent(nameBuslistCombobox, GroupLayout.PREFERRED_SIZE, 357, GroupLayout.PREFERRED_SIZE)))
                            .addContainerGap())
                        .addGroup(layout.createSequentialGroup()
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(noMessageLostModeCheckBox)
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                    .addGroup(layout.createSequentialGroup()
                                            .addComponent(keepAwakeCheckBox)
                                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                            .addComponent(keepAwakeInfoLabel))
                                    .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                            .addComponent(wakeUpCheckBox)
                                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                            .addComponent(wakeUpInfoLabel, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)))
                            ).addGap(0, 0, Short.MAX_VALUE))))
            );
        // Gives all row labels one width so that the controls beside them line up in a single
        // column.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {buslistNameLabel, jLabel1, jLabel2, nameLabel, versionLabel});
        // Gives the four check boxes the same width.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {activeCheckBox, buslistCheckBox, keepAwakeCheckBox, wakeUpCheckBox});
        // Vertically, the rows run from top to bottom as follows: active, bus list, wake-up,
        // keep-awake, no-message-lost, name, bus-list name, baud rate, version, sample position,
        // then the ISOLIN hint. A flexible gap at the bottom takes up any spare height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(activeCheckBox)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(buslistCheckBox)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addComponent(wakeUpInfoLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(wakeUpCheckBox)
                    )
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(keepAwakeInfoLabel, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                        .addGroup(layout.createSequentialGroup()
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(keepAwakeCheckBox)))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(noMessageLostModeCheckBox)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(nameLabel)
                            .addComponent(nameTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(buslistNameLabel)
                            .addComponent(nameBuslistCombobox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel1)
                            .addComponent(baudrateCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(baudrateUnit)
                            )
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(versionCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(versionLabel))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel2)
                            .addComponent(samplePositionCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(isoLINHintText)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            ));
        // Matches the heights of the labels and of the two name controls so their rows stay
        // aligned.
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {buslistNameLabel, jLabel1, jLabel2, nameLabel, versionLabel});
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {nameBuslistCombobox, nameTextField});
    }

    /**
     * Nothing to copy, because the bindings already move every value between the widgets and the
     * channel.
     */
    public void updatePanelFromProp() {
        // no propertys available...
    }

    public void updatePropFromPanel() {
        // Do nothing, properties are udated directly by the GUI
    }

    public ConfigError validateConfigImpl() {
        // Always reports no error; the channel name is checked by the validators registered in
        // initComponents instead.
        return ConfigError.NO_ERROR;
    }

    private void initBindings() {

        // Collects every binding except the two name groups, so that they can all be bound in one
        // call below.
        BindingGroup group = new BindingGroup();

        DefaultBindingFactory.createActiveBinding(group, linChannel, activeCheckBox);

        // READ_ONCE fills the items a single time from the channel's list, so later changes to
        // that list do not appear in the combo box.
        group.addBinding(SwingBindings.createJComboBoxBinding(UpdateStrategy.READ_ONCE, linChannel.getBaudrateList(), baudrateCombo));
        // READ_WRITE keeps the combo box's selected item and the channel's baudrate equal in both
        // directions. The version and sample-position pairs below follow the same pattern.
        group.addBinding(Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, linChannel, BeanProperty.create("baudrate"), baudrateCombo, BeanProperty.create("selectedItem")));

        group.addBinding(SwingBindings.createJComboBoxBinding(UpdateStrategy.READ_ONCE, linChannel.getVersionList(), versionCombo));
        group.addBinding(Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, linChannel, BeanProperty.create("version"), versionCombo, BeanProperty.create("selectedItem")));

        group.addBinding(SwingBindings.createJComboBoxBinding(UpdateStrategy.READ_ONCE, linChannel.getSamplePositionList(), samplePositionCombo));
        group.addBinding(Bindings.createAutoBinding(UpdateStrategy.READ_WRITE,linChannel, BeanProperty.create("samplePosition"), samplePositionCombo, BeanProperty.create("selectedItem")));

        // One-way only: each change of the channel's active flag calls setActiveEnabled, and the
        // panel never writes the flag back through this binding.
        group.addBinding(Bindings.createAutoBinding(UpdateStrategy.READ, linChannel, BeanProperty.create("active"), this, BeanProperty.create("activeEnabled")));

        // Wake-up and keep-awake settings are edited on the channel group when a group exists and
        // has more than one channel; otherwise they are edited on the channel alone.
        WakeUpAndKeepAwakeItem model = linChannelGroup != null && linChannelGroup.hasMultipleChannels() ? linChannelGroup : linChannel;
        // The combined binding needs both capabilities. A model that can be kept awake but cannot
        // wake up falls to the else branch, which hides only the wake-up controls.
        if(model.isWakeable() && model.isKeepAwakable()) {
            DefaultBindingFactory.createWakeUpAndKeepAwakeBinding(group, model, wakeUpCheckBox, keepAwakeCheckBox);
            // Whether the info label is shown is decided by the returned value. The cast assumes
            // that the chosen model also implements MultiChannelPropertyItem.
            wakeUpInfoLabel.setVisible(DefaultBindingFactory.addMultiChannelInfoLabelMouseActions((MultiChannelPropertyItem) model, wakeUpInfoLabel, this, hintPanel, hintPanelTextArea, wakeUpCheckBox.getText()));
        }
        else {
            wakeUpCheckBox.setVisible(false);
            wakeUpInfoLabel.setVisible(false);
        }
        // Checked independently of the wake-up test, so the keep-awake box can be shown while the
        // wake-up box is hidden.
        if(model.isKeepAwakable()) {
            DefaultBindingFactory.createKeepAwakeBinding(group, (KeepAwakeItem) model, keepAwakeCheckBox);
            keepAwakeInfoLabel.setVisible(DefaultBindingFactory.addMultiChannelInfoLabelMouseActions((MultiChannelPropertyItem) model, keepAwakeInfoLabel, this, hintPanel, hintPanelTextArea, keepAwakeCheckBox.getText()));
        }
        else {
            keepAwakeCheckBox.setVisible(false);
            keepAwakeInfoLabel.setVisible(false);
        }

        // Hidden for channels without support, but its binding is still created on the next line.
        setNoMessageLostModeVisible(linChannel.isNoMessageLostModeSupported());
        DefaultBindingFactory.createNoMessageLostModeBinding(group, linChannel, noMessageLostModeCheckBox);

        // Binds the whole group at once, after every binding and visibility decision above has
        // been made.
        group.bind();

        // visible bindings
        DefaultBindingFactory.createNameBinding(nameBinding, linChannel, nameTextField);

        // busSpecNameBinding is filled here but left unbound. The check-box action listener below
        // receives both it and nameBinding.
        DefaultBindingFactory.createBusSpecBinding(busSpecNameBinding, linChannel, buslistConfigEntries, nameBuslistCombobox);
        DefaultBindingFactory.addBusSpecComboBoxItemListener(this, linChannel);
        DefaultBindingFactory.addBusSpecCheckBoxActionListener(nameBinding, busSpecNameBinding, this, linChannel);
        nameBinding.bind();
    }

    /**
     * Replaces the bundle title set in initComponents with "LIN", the channel's index string and
     * its package id.
     */
    @Override
    protected void setDisplayedLabels() {
        setBorder(BorderFactory.createTitledBorder(generateBorderTitle("LIN " + getChannelIndexString(linChannel), linChannel.getPackageId())));
    }

    // property needed by bindings
    public void setActiveEnabled(boolean activeEnabled) {
        // Must stay public with this name, because the BeanProperty "activeEnabled" binding looks
        // the setter up by JavaBeans naming.
        this.activeEnabled = activeEnabled;
        updateEnableState();
    }

    /**
     * Only called from setActiveEnabled, so it runs again only when the active flag changes. The
     * active check box itself is never disabled, which lets the user switch the channel back on.
     */
    private void updateEnableState() {
        buslistCheckBox.setEnabled(activeEnabled);
        wakeUpCheckBox.setEnabled(activeEnabled);
        // Keep-awake stays disabled while the channel is in wake-up mode. That mode is read only
        // at the moment this method runs.
        keepAwakeCheckBox.setEnabled(activeEnabled && !linChannel.isWakeUp());
        nameTextField.setEnabled(activeEnabled);
        nameBuslistCombobox.setEnabled(activeEnabled);
        baudrateCombo.setEnabled(activeEnabled);
        versionCombo.setEnabled(activeEnabled);
        samplePositionCombo.setEnabled(activeEnabled);
        noMessageLostModeCheckBox.setEnabled(activeEnabled);
    }
}
