/*
 * Builds and wires the Swing form that edits one digital-input channel of a logger configuration.
 * The constructor first creates and lays out every widget in initComponents, fills the two
 * bus-list combo boxes from the context, and then hands the widgets to a DIChannelPanelBindings
 * object in initBindings, which ends by calling bind(). Validators and property listeners are then
 * registered on the base class's validation group. Mode, sampling, edge, threshold, protocol,
 * polarity and wake-up-line fields appear only when a channel group with config version 9.1.0 or
 * higher exists; otherwise they stay hidden. setActiveEnabled later switches the enabled state of
 * all editors together.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.app.products.AIDIFPGAType;
import de.braveto.bpng.client.app.ui.HyperlinkButton;
import de.braveto.bpng.client.app.ui.ValidatorTextField;
import de.braveto.bpng.client.app.ui.tmsimplestyle.TMSimpleStyleDialogContentPanel;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.app.validation.MinMaxValidator;
import de.braveto.bpng.client.app.validation.ValidateConfigPropertyChangeListener;
import de.braveto.bpng.client.app.validation.ValidateDocumentListener;
import de.braveto.bpng.client.config.gui.BusSpecRenderer;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannelCommonInterface;
import de.braveto.bpng.client.configmanager.api.interfaces.PseudoBusSpecPanel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;
import de.braveto.bpng.client.configmanager.busspec.BusSpecDefinition;
import de.braveto.bpng.client.configmanager.busspec.BuslistComboBoxModel;
import de.braveto.bpng.client.log.global.DigitalInEdgeType;
import de.braveto.bpng.client.log.global.DigitalInMode;
import de.braveto.bpng.client.log.global.DigitalInPolarity;
import de.braveto.bpng.client.log.global.DigitalInProtocol;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.openide.util.NbBundle;

/** Digital-In channel panel. */
@SuppressWarnings("java:S110")
public class DIChannelPanel extends ConfigPanelBase implements PseudoBusSpecPanel {

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JComboBox busSpecComboBox;
    /**
     * Fixed-size row label (80x14) in front of busSpecComboBox; its width is linked to the other
     * row labels so the editor column lines up.
     */
    private JLabel busSpecNameLabel;
    /**
     * Second checkbox in isActivePanel; unlike the others it gets no binding of its own here and
     * is only passed on implicitly through the panel to addBusSpecCheckBoxActionListener.
     */
    private JCheckBox buslistCheckBox;
    /**
     * Row label for the protocol combo; it is handed to addDigitalInProtocolBinding together with
     * the combo and is hidden with it for configs below 9.1.0.
     */
    private JLabel digitalInProtocolLabel;
    private JComboBox<DigitalInProtocol> digitalInProtocolComboBox;
    private JComboBox<DigitalInEdgeType> edgeTypeComboBox;
    private JLabel edgeTypeInfoLabel;
    private JLabel edgeTypeLabel;
    /**
     * Link-style button in the delay row of wakeUpLinePanel; it is bound to
     * wakeUpLineOutputChannelComboBox and the UI service only when the channel supports WAKEUPLINE
     * and wake-up line channels exist.
     */
    private HyperlinkButton gotoChannelButton;
    /**
     * Bold bottom label whose visibility and formatted text are set in the constructor from the
     * channel's ground connection type, after initComponents has given it a placeholder text.
     */
    private JLabel groundHintText;
    /**
     * Invisible vertical spacer with zero minimum and preferred size and a maximum height of
     * 32767, placed between the mode row and the sampling interval row of the main layout.
     */
    private Box.Filler filler1;
    private JCheckBox forwardPulseCheckBox;
    private JLabel forwardDelayLabel;
    private JTextField forwardDelayTextField;
    private JLabel forwardDelayUnitLabel;
    /**
     * Bold red warning line at the top of the form, shown only when the channel's analog-in
     * reference equals 0.
     */
    private JLabel hintMessage;
    /**
     * White container holding the scrollable read-only hint text; it is never added to this
     * panel's layout and is only passed to addInfoLabelActions for each info label.
     */
    private JPanel hintPanel;
    /**
     * Read-only, word-wrapped text area inside hintPanel; its initial text comes from the bundle
     * and it is passed to addInfoLabelActions with hintPanel.
     */
    private JTextArea hintPanelTextArea;
    private JCheckBox isActiveCheckbox;
    /**
     * Sub-panel grouping the active, bus-list, wake-up and keep-awake checkboxes plus the minimum
     * wake-up duration row; it stretches across the full editor column in the main layout.
     */
    private JPanel isActivePanel;
    private JScrollPane jScrollPane1;
    private JCheckBox keepAwakeCheckBox;
    private JLabel minimumWakeUpDurationLabel;
    private JTextField minimumWakeUpDurationTextField;
    private JLabel minimumWakeUpDurationUnitLabel;
    private JComboBox<DigitalInMode> modeComboBox;
    private JLabel modeInfoLabel;
    private JLabel modeLabel;
    private JLabel nameLabel;
    private JTextField nameTextField;
    private JComboBox<DigitalInPolarity> polarityComboBox;
    private JLabel polarityLabel;
    /**
     * Combo box with its own BuslistComboBoxModel, filled with pseudo-channel entries only when
     * the context reports a bus spec; it is bound together with busSpecComboBox.
     */
    private JComboBox pseudoChannelCombo;
    private JLabel pseudoChannelLabel;
    private JLabel samplingIntervalInfoLabel;
    private JLabel samplingIntervalLabel;
    private JTextField samplingIntervalTextField;
    private JLabel samplingIntervalUnit;
    private JTextField thresholdField;
    private JLabel thresholdInfoLabel;
    private JLabel thresholdLabel;
    private JLabel thresholdUnit;
    private JCheckBox wakeUpCheckBox;
    /**
     * Output-channel selector in wakeUpLinePanel; it gets its binding, the goto-button link and
     * the forward-to-wake-up-line validator only under the WAKEUPLINE condition shared by
     * initBindings and initValidators.
     */
    private JComboBox wakeUpLineOutputChannelComboBox;
    private JLabel wakeUpLineOutputChannelLabel;
    /**
     * Titled sub-panel holding the forward-pulse checkbox, output channel selector and forward
     * delay row; it is passed to the protocol binding and is hidden for configs below 9.1.0.
     */
    private JPanel wakeUpLinePanel;

    // End of variables declaration//GEN-END:variables

    private final DIChannelUIContext diChannelUIContext;

    /**
     * Holds every widget-to-config binding this panel registers; it is created before
     * initComponents but used only after the widgets exist, and the constructor later asks it to
     * load the bus spec configuration.
     */
    private final DIChannelPanelBindings bindings;

    /**
     * Within this class only setActiveEnabled changes this flag; it starts false, but the
     * constructor never calls updateEnableState, so widgets keep Swing's default enabled state
     * until setActiveEnabled is first called.
     */
    private boolean activeEnabled;

    /**
     * The constructor reads everything from the context: channel, optional channel group, bus-list
     * and pseudo-channel entries, wake-up line channels and validators. Its steps run in a fixed
     * order: widgets first, then their content, then bindings, validators and listeners, and
     * finally the bus spec load, because every later step dereferences fields that initComponents
     * assigns.
     */
    @SuppressWarnings("unchecked")
    public DIChannelPanel(DIChannelUIContext diChannelUIContext) {
        // The base class receives the UI service from the context; uiService, validators and
        // getValGroup used further down come from ConfigPanelBase.
        super(diChannelUIContext.getUiService());
        this.diChannelUIContext = diChannelUIContext;
        // Created here but not used until initBindings; constructing it early keeps the final
        // field assigned before any method that reads it can run.
        this.bindings = new DIChannelPanelBindings();

        // Every widget field is null until this call returns, so nothing that touches a widget may
        // move above it.
        this.initComponents();
        // Visibility depends only on whether the ground connection type has a display hint; the
        // text is still set below even when the label stays hidden.
        this.groundHintText.setVisible(diChannelUIContext.getDiChannel().getGroundConnectionType().hasDisplayHint());
        // Replaces the placeholder text set in initComponents with a bundle message under a
        // different key, formatted with the ground connection type's display hint as its argument.
        this.groundHintText.setText(NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.groundHintText",
                diChannelUIContext.getDiChannel().getGroundConnectionType().getDisplayHint()));
        // Both bus-list combos use the same renderer class, but each gets its own instance.
        this.busSpecComboBox.setRenderer(new BusSpecRenderer());
        this.pseudoChannelCombo.setRenderer(new BusSpecRenderer());

        // When no bus spec is available both combos keep the empty BuslistComboBoxModel from
        // initComponents; the casts below hold because initComponents installs exactly that model
        // type on both combos.
        if (diChannelUIContext.isBusSpecAvaiable()) {
            ((BuslistComboBoxModel) this.busSpecComboBox.getModel())
                    .addElements(diChannelUIContext.getBuslistConfigEntries());
            ((BuslistComboBoxModel) this.pseudoChannelCombo.getModel())
                    .addElements(diChannelUIContext.getPseudoChannelConfigEntries());
        }

        // The null test must come first because comparing the boxed reference with 0 unboxes it; a
        // null reference or any value other than 0 leaves the warning hidden.
        if (diChannelUIContext.getDiChannel().getAnalogInRef() != null
                && diChannelUIContext.getDiChannel().getAnalogInRef() == 0) {
            hintMessage.setVisible(true);
        } else {
            hintMessage.setVisible(false);
        }
        // Bindings, validators and the change listener are set up in this order, all after the
        // combo contents above, so the bindings see filled bus-list models.
        this.initBindings();
        this.initValidators();
        this.initChangeListener();
        // Registers the base class's channel offset listener on the channel, with this panel
        // passed in as its target.
        this.diChannelUIContext.getDiChannel()
                .addPropertyChangeListener(new ConfigPanelBase.ChannelOffsetChangedListener(this));

        // Runs last, after every binding, validator and listener is in place, passing the
        // context's bus spec, this panel and the channel to the bindings object.
        this.bindings.loadBusSpecConfiguration(diChannelUIContext.getBusSpec(), this, diChannelUIContext.getDiChannel());

    }

    /** This method is called from within the constructor to initialize the form. */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        // Creates every widget before any property or layout is set, because the layout groups
        // below refer to all of them; only samplingIntervalTextField and hintPanel use
        // project-specific classes.
        hintPanel = new TMSimpleStyleDialogContentPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        hintPanelTextArea = new javax.swing.JTextArea();
        isActivePanel = new javax.swing.JPanel();
        isActiveCheckbox = new javax.swing.JCheckBox();
        buslistCheckBox = new javax.swing.JCheckBox();
        wakeUpCheckBox = new javax.swing.JCheckBox();
        keepAwakeCheckBox = new javax.swing.JCheckBox();
        minimumWakeUpDurationLabel = new javax.swing.JLabel();
        minimumWakeUpDurationTextField = new javax.swing.JTextField();
        minimumWakeUpDurationUnitLabel = new javax.swing.JLabel();
        hintMessage = new javax.swing.JLabel();
        pseudoChannelLabel = new javax.swing.JLabel();
        pseudoChannelCombo = new javax.swing.JComboBox();
        busSpecComboBox = new javax.swing.JComboBox();
        busSpecNameLabel = new javax.swing.JLabel();
        nameLabel = new javax.swing.JLabel();
        nameTextField = new javax.swing.JTextField();
        groundHintText = new javax.swing.JLabel();
        modeLabel = new javax.swing.JLabel();
        samplingIntervalLabel = new javax.swing.JLabel();
        edgeTypeLabel = new javax.swing.JLabel();
        thresholdLabel = new javax.swing.JLabel();
        thresholdField = new javax.swing.JTextField();
        edgeTypeComboBox = new javax.swing.JComboBox<DigitalInEdgeType>();
        // Sampling interval field created as a ValidatorTextField with arguments 9 and
        // NUMBERS_ONLY, unlike the other plain text fields.
        samplingIntervalTextField = new ValidatorTextField(9, ValidatorTextField.ValidatorType.NUMBERS_ONLY);
        modeComboBox = new javax.swing.JComboBox<DigitalInMode>();
        samplingIntervalUnit = new javax.swing.JLabel();
        thresholdUnit = new javax.swing.JLabel();
        digitalInProtocolLabel = new javax.swing.JLabel();
        digitalInProtocolComboBox = new javax.swing.JComboBox<DigitalInProtocol>();
        wakeUpLinePanel = new javax.swing.JPanel();
        wakeUpLineOutputChannelLabel = new javax.swing.JLabel();
        forwardPulseCheckBox = new javax.swing.JCheckBox();
        forwardDelayLabel = new javax.swing.JLabel();
        forwardDelayTextField = new javax.swing.JTextField();
        forwardDelayUnitLabel = new javax.swing.JLabel();
        wakeUpLineOutputChannelComboBox = new javax.swing.JComboBox();
        gotoChannelButton = new de.braveto.bpng.client.app.ui.HyperlinkButton();
        polarityLabel = new javax.swing.JLabel();
        polarityComboBox = new javax.swing.JComboBox<DigitalInPolarity>();
        // Filler of 0x0 minimum and preferred size whose maximum height of 32767 lets it stretch
        // only vertically.
        filler1 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0),
                new java.awt.Dimension(0, 32767));
        modeInfoLabel = new javax.swing.JLabel();
        samplingIntervalInfoLabel = new javax.swing.JLabel();
        edgeTypeInfoLabel = new javax.swing.JLabel();
        thresholdInfoLabel = new javax.swing.JLabel();

        // The hint container is painted white; the text area inside keeps its own default
        // background.
        hintPanel.setBackground(new java.awt.Color(255, 255, 255));

        // The hint area is display-only: not editable, 5 rows by 10 columns, wrapping at word
        // boundaries rather than mid-word.
        hintPanelTextArea.setEditable(false);
        hintPanelTextArea.setColumns(10);
        hintPanelTextArea.setFont(new java.awt.Font("Tahoma", 0, 11)); // NOI18N
        hintPanelTextArea.setLineWrap(true);
        hintPanelTextArea.setRows(5);
        hintPanelTextArea.setText(NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.hintPanelTextArea.text")); // NOI18N
        hintPanelTextArea.setWrapStyleWord(true);
        jScrollPane1.setViewportView(hintPanelTextArea);

        // The scroll pane fills hintPanel in both directions, with a preferred width of 188 pixels
        // and no upper width bound.
        javax.swing.GroupLayout hintPanelLayout = new javax.swing.GroupLayout(hintPanel);
        hintPanel.setLayout(hintPanelLayout);
        hintPanelLayout.setHorizontalGroup(
                hintPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 188, Short.MAX_VALUE));
        hintPanelLayout.setVerticalGroup(
                hintPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jScrollPane1));

        isActiveCheckbox.setText(NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.isActiveCheckbox.text")); // NOI18N

        buslistCheckBox.setText(NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.buslistCheckBox.text")); // NOI18N

        wakeUpCheckBox.setText(NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.wakeUpCheckBox.text")); // NOI18N

        keepAwakeCheckBox.setText(NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.keepAwakeCheckBox.text")); // NOI18N

        // The minimum wake-up duration row (label, field, unit) sits beside wakeUpCheckBox and is
        // shown or hidden as a unit by enableEnhancedWakeupFields.
        minimumWakeUpDurationLabel
                .setText(NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.minimumWakeUpDurationLabel.text")); // NOI18N

        minimumWakeUpDurationTextField.setText(
                NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.minimumWakeUpDurationTextField.text")); // NOI18N
        // The field's component name comes from the label's .name bundle key, not from a key for
        // the field itself.
        minimumWakeUpDurationTextField
                .setName(NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.minimumWakeUpDurationLabel.name")); // NOI18N

        minimumWakeUpDurationUnitLabel
                .setText(NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.minimumWakeUpDurationUnitLabel.text")); // NOI18N

        // Horizontally, isActivePanel stacks the four checkboxes in one column, with the wake-up
        // checkbox followed by the duration label, a 50-pixel field and the unit; a trailing gap
        // of unbounded size takes up extra width.
        javax.swing.GroupLayout isActivePanelLayout = new javax.swing.GroupLayout(isActivePanel);
        isActivePanel.setLayout(isActivePanelLayout);
        isActivePanelLayout.setHorizontalGroup(
                isActivePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                        isActivePanelLayout.createSequentialGroup().addContainerGap()
                                .addGroup(isActivePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(isActiveCheckbox).addGroup(isActivePanelLayout.createSequentialGroup()
                                                .addComponent(wakeUpCheckBox).addPreferredGap(
                                                        javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(minimumWakeUpDurationLabel)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(minimumWakeUpDurationTextField,
                                                        javax.swing.GroupLayout.PREFERRED_SIZE, 50,
                                                        javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(minimumWakeUpDurationUnitLabel))
                                        .addComponent(keepAwakeCheckBox).addComponent(buslistCheckBox))
                                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // Gives the four checkboxes the same width so the duration row starts at the same offset
        // whatever the label lengths are.
        isActivePanelLayout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] { buslistCheckBox,
                isActiveCheckbox, keepAwakeCheckBox, wakeUpCheckBox });

        // Vertical order is active, bus list, a stretchable gap, the wake-up row with the duration
        // controls baseline-aligned to each other, then keep-awake; the stretchable gap absorbs
        // extra height.
        isActivePanelLayout.setVerticalGroup(
                isActivePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                        isActivePanelLayout.createSequentialGroup().addComponent(isActiveCheckbox)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(buslistCheckBox)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED,
                                        javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGroup(isActivePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addGroup(isActivePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                                .addComponent(minimumWakeUpDurationLabel)
                                                .addComponent(minimumWakeUpDurationTextField,
                                                        javax.swing.GroupLayout.PREFERRED_SIZE,
                                                        javax.swing.GroupLayout.DEFAULT_SIZE,
                                                        javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addComponent(minimumWakeUpDurationUnitLabel))
                                        .addComponent(wakeUpCheckBox))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(keepAwakeCheckBox).addContainerGap()));

        // Same linking in the vertical direction, so all four checkboxes share one height.
        isActivePanelLayout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] { buslistCheckBox,
                isActiveCheckbox, keepAwakeCheckBox, wakeUpCheckBox });

        // Bold 11-point Tahoma in red (RGB 255, 0, 51) to set the warning apart from normal
        // labels.
        hintMessage.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        hintMessage.setForeground(new java.awt.Color(255, 0, 51));
        hintMessage.setText(NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.hintMessage.text")); // NOI18N

        pseudoChannelLabel.setText(NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.pseudoChannelLabel.text")); // NOI18N
        // Minimum, preferred and maximum size are all set to 80x14, fixing this label's size;
        // busSpecNameLabel and nameLabel get the same treatment.
        pseudoChannelLabel.setMaximumSize(new java.awt.Dimension(80, 14));
        pseudoChannelLabel.setMinimumSize(new java.awt.Dimension(80, 14));
        pseudoChannelLabel.setPreferredSize(new java.awt.Dimension(80, 14));

        // Both bus-list combos get their own empty BuslistComboBoxModel here; the constructor's
        // casts of getModel() rely on this.
        pseudoChannelCombo.setModel(new BuslistComboBoxModel());

        busSpecComboBox.setModel(new BuslistComboBoxModel());

        busSpecNameLabel.setText(NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.busSpecNameLabel.text")); // NOI18N
        busSpecNameLabel.setMaximumSize(new java.awt.Dimension(80, 14));
        busSpecNameLabel.setMinimumSize(new java.awt.Dimension(80, 14));
        busSpecNameLabel.setPreferredSize(new java.awt.Dimension(80, 14));

        nameLabel.setText(NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.nameLabel.text")); // NOI18N
        nameLabel.setMaximumSize(new java.awt.Dimension(80, 14));
        nameLabel.setMinimumSize(new java.awt.Dimension(80, 14));
        nameLabel.setPreferredSize(new java.awt.Dimension(80, 14));

        // Registers the channel-name validators for nameTextField on the base class's validation
        // group while the widget is being set up.
        getValGroup().add(nameTextField, validators.createChannelNameValidators());
        nameTextField.setText(NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.nameTextField.text")); // NOI18N
        nameTextField.setName(NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.nameField.name"));
        // Each document change of the name field is passed to a ValidateDocumentListener built on
        // the validation group.
        nameTextField.getDocument().addDocumentListener(new ValidateDocumentListener(getValGroup()));

        groundHintText.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        groundHintText.setText(NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.groundHintText.text")); // NOI18N

        // The lower row labels get minimum and preferred size 100x14 but no maximum, unlike the
        // 80x14 labels above; the horizontal linkSize later equalizes all row label widths anyway.
        modeLabel.setText(NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.modeLabel.text")); // NOI18N
        modeLabel.setMinimumSize(new java.awt.Dimension(100, 14));
        modeLabel.setPreferredSize(new java.awt.Dimension(100, 14));

        samplingIntervalLabel.setText(NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.samplingIntervalLabel.text")); // NOI18N
        samplingIntervalLabel.setMinimumSize(new java.awt.Dimension(100, 14));
        samplingIntervalLabel.setPreferredSize(new java.awt.Dimension(100, 14));

        edgeTypeLabel.setText(NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.edgeTypeLabel.text")); // NOI18N
        edgeTypeLabel.setMinimumSize(new java.awt.Dimension(100, 14));
        edgeTypeLabel.setPreferredSize(new java.awt.Dimension(100, 14));

        thresholdLabel.setText(NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.thresholdLabel.text")); // NOI18N
        thresholdLabel.setToolTipText(NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.thresholdLabel.toolTipText")); // NOI18N
        thresholdLabel.setMinimumSize(new java.awt.Dimension(100, 14));
        thresholdLabel.setPreferredSize(new java.awt.Dimension(100, 14));

        // thresholdField's component name is later read by initBindings as the key for its info
        // label action, so the bundle keys for these .name entries matter beyond display.
        thresholdField.setText(NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.thresholdField.text")); // NOI18N
        thresholdField.setName(NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.thresholdField.name")); // NOI18N

        // The edge type combo gets a minimum size of 56x18, and the sampling field below a
        // preferred size of 56x20.
        edgeTypeComboBox.setMinimumSize(new java.awt.Dimension(56, 18));
        edgeTypeComboBox.setName(NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.edgeTypeComboBox.name")); // NOI18N

        samplingIntervalTextField.setText(NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.samplingIntervalTextField.text")); // NOI18N
        // The name set here is read back in initBindings through getName() for the sampling
        // interval info label.
        samplingIntervalTextField.setName(NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.samplingIntervalTextField.name")); // NOI18N
        samplingIntervalTextField.setPreferredSize(new java.awt.Dimension(56, 20));

        modeComboBox.setName(NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.modeComboBox.name")); // NOI18N

        samplingIntervalUnit.setText(NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.samplingIntervalUnit.text")); // NOI18N

        thresholdUnit.setText(NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.thresholdUnit.text")); // NOI18N
        thresholdUnit.setToolTipText(NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.thresholdUnit.toolTipText")); // NOI18N

        digitalInProtocolLabel
                .setText(NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.digitalInProtocolLabel.text")); // NOI18N

        // Gives the wake-up line group a titled border whose title comes from the bundle.
        wakeUpLinePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(
                NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.wakeUpLinePanel.border.title"))); // NOI18N

        wakeUpLineOutputChannelLabel.setText(
                NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.wakeUpLineOutputChannelLabel.text")); // NOI18N

        forwardPulseCheckBox.setText(NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.forwardPulseCheckBox.text")); // NOI18N

        forwardDelayLabel.setText(NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.forwardDelayLabel.text")); // NOI18N

        forwardDelayTextField.setText(NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.forwardDelayTextField.text")); // NOI18N
        forwardDelayTextField.setName(NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.forwardDelayTextField.name")); // NOI18N

        forwardDelayUnitLabel.setText(NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.forwardDelayUnitLabel.text")); // NOI18N

        gotoChannelButton.setText(NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.gotoChannelButton.text")); // NOI18N

        // Horizontally, wakeUpLinePanel has three rows: output-channel label then a 316-pixel
        // combo after a stretchable gap of at least 39; the forward-pulse checkbox followed by a
        // gap that can shrink to 0 or grow from 311; and the delay label, a 36-pixel field, the
        // unit, a stretchable gap and the goto button pushed to the right.
        javax.swing.GroupLayout wakeUpLinePanelLayout = new javax.swing.GroupLayout(wakeUpLinePanel);
        wakeUpLinePanel.setLayout(wakeUpLinePanelLayout);
        wakeUpLinePanelLayout.setHorizontalGroup(
                wakeUpLinePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                        wakeUpLinePanelLayout.createSequentialGroup().addContainerGap()
                                .addGroup(wakeUpLinePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addGroup(wakeUpLinePanelLayout.createSequentialGroup()
                                                .addComponent(wakeUpLineOutputChannelLabel).addPreferredGap(
                                                        javax.swing.LayoutStyle.ComponentPlacement.RELATED, 39,
                                                        Short.MAX_VALUE)
                                                .addComponent(wakeUpLineOutputChannelComboBox,
                                                        javax.swing.GroupLayout.PREFERRED_SIZE, 316,
                                                        javax.swing.GroupLayout.PREFERRED_SIZE))
                                        .addGroup(wakeUpLinePanelLayout.createSequentialGroup().addComponent(forwardPulseCheckBox)
                                                .addGap(0, 311, Short.MAX_VALUE))
                                        .addGroup(
                                                wakeUpLinePanelLayout.createSequentialGroup().addComponent(forwardDelayLabel)
                                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                        .addComponent(forwardDelayTextField,
                                                                javax.swing.GroupLayout.PREFERRED_SIZE, 36,
                                                                javax.swing.GroupLayout.PREFERRED_SIZE)
                                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                        .addComponent(forwardDelayUnitLabel).addPreferredGap(
                                                                javax.swing.LayoutStyle.ComponentPlacement.RELATED,
                                                                javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(gotoChannelButton, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                                javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                javax.swing.GroupLayout.PREFERRED_SIZE)))
                                .addContainerGap()));
        // Vertically, the forward-pulse checkbox comes first after a 2-pixel gap, then a 5-pixel
        // gap and the output-channel row, then a stretchable gap and the delay row, each row
        // baseline-aligned.
        wakeUpLinePanelLayout.setVerticalGroup(
                wakeUpLinePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                        wakeUpLinePanelLayout.createSequentialGroup().addGap(2, 2, 2)
                                .addComponent(forwardPulseCheckBox).addGap(5, 5, 5)
                                .addGroup(wakeUpLinePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(wakeUpLineOutputChannelLabel)
                                        .addComponent(wakeUpLineOutputChannelComboBox, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED,
                                        javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGroup(wakeUpLinePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(forwardDelayLabel)
                                        .addComponent(forwardDelayTextField, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(forwardDelayUnitLabel)
                                        .addComponent(gotoChannelButton, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))));

        polarityLabel.setText(NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.polarityLabel.text")); // NOI18N

        // All four info labels load the same information icon from the classpath and take their
        // texts from the bundle.
        modeInfoLabel.setIcon(new javax.swing.ImageIcon(
                getClass().getResource("/de/braveto/bpng/client/images/information.png"))); // NOI18N
        modeInfoLabel.setText(NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.modeInfoLabel.text")); // NOI18N

        samplingIntervalInfoLabel.setIcon(new javax.swing.ImageIcon(
                getClass().getResource("/de/braveto/bpng/client/images/information.png"))); // NOI18N
        samplingIntervalInfoLabel.setText(NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.samplingIntervalInfoLabel.text")); // NOI18N

        edgeTypeInfoLabel.setIcon(new javax.swing.ImageIcon(
                getClass().getResource("/de/braveto/bpng/client/images/information.png"))); // NOI18N
        edgeTypeInfoLabel.setText(NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.edgeTypeInfoLabel.text")); // NOI18N

        thresholdInfoLabel.setIcon(new javax.swing.ImageIcon(
                getClass().getResource("/de/braveto/bpng/client/images/information.png"))); // NOI18N
        thresholdInfoLabel.setText(NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.thresholdInfoLabel.text")); // NOI18N

        // The main layout stacks rows of a linked-width label and a 354-pixel editor, with unit
        // and info labels after the editors; the hint message is indented 20 pixels, the filler
        // sits at a fixed 249-pixel offset, and the polarity combo is indented 104 pixels because
        // polarityLabel is placed in a separate parallel branch rather than in a sequence with it.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                        layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup().addGap(20, 20, 20).addComponent(hintMessage,
                                                javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
                                                javax.swing.GroupLayout.PREFERRED_SIZE))
                                        .addGroup(layout.createSequentialGroup().addGap(249, 249, 249).addComponent(filler1,
                                                javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
                                                javax.swing.GroupLayout.PREFERRED_SIZE))
                                        .addGroup(layout.createSequentialGroup().addContainerGap().addComponent(wakeUpLinePanel,
                                                javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
                                                javax.swing.GroupLayout.PREFERRED_SIZE)))
                                .addGap(0, 0, Short.MAX_VALUE))
                        .addGroup(layout.createSequentialGroup().addContainerGap().addGroup(
                                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(groundHintText, javax.swing.GroupLayout.DEFAULT_SIZE,
                                                        javax.swing.GroupLayout.DEFAULT_SIZE, java.lang.Short.MAX_VALUE)
                                                .addGap(48, 48, 48))
                                        .addGroup(layout.createSequentialGroup().addGroup(layout
                                                .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                                                        layout.createSequentialGroup().addGap(104, 104, 104).addComponent(
                                                                polarityComboBox,
                                                                javax.swing.GroupLayout.PREFERRED_SIZE, 354,
                                                                javax.swing.GroupLayout.PREFERRED_SIZE))
                                                        .addGroup(layout.createSequentialGroup().addComponent(busSpecNameLabel,
                                                                javax.swing.GroupLayout.PREFERRED_SIZE,
                                                                javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(
                                                                        javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(busSpecComboBox,
                                                                        javax.swing.GroupLayout.PREFERRED_SIZE, 354,
                                                                        javax.swing.GroupLayout.PREFERRED_SIZE))
                                                        .addGroup(layout.createSequentialGroup().addComponent(pseudoChannelLabel,
                                                                javax.swing.GroupLayout.PREFERRED_SIZE,
                                                                javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(
                                                                        javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(pseudoChannelCombo,
                                                                        javax.swing.GroupLayout.PREFERRED_SIZE, 354,
                                                                        javax.swing.GroupLayout.PREFERRED_SIZE))
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addGroup(layout
                                                                        .createParallelGroup(
                                                                                javax.swing.GroupLayout.Alignment.LEADING)
                                                                        .addGroup(layout
                                                                                .createSequentialGroup()
                                                                                .addGroup(layout
                                                                                        .createParallelGroup(
                                                                                                javax.swing.GroupLayout.Alignment.LEADING)
                                                                                        .addComponent(samplingIntervalLabel,
                                                                                                javax.swing.GroupLayout.PREFERRED_SIZE,
                                                                                                javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                                                javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                                        .addComponent(edgeTypeLabel,
                                                                                                javax.swing.GroupLayout.PREFERRED_SIZE,
                                                                                                javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                                                javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                                        .addComponent(thresholdLabel,
                                                                                                javax.swing.GroupLayout.PREFERRED_SIZE,
                                                                                                javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                                                javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                                        .addComponent(modeLabel,
                                                                                                javax.swing.GroupLayout.PREFERRED_SIZE,
                                                                                                javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                                                javax.swing.GroupLayout.PREFERRED_SIZE))
                                                                                .addPreferredGap(
                                                                                        javax.swing.LayoutStyle.ComponentPlacement.RELATED))
                                                                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING,
                                                                                layout.createSequentialGroup().addComponent(digitalInProtocolLabel)
                                                                                        .addGap(4, 4, 4)))
                                                                .addGroup(layout
                                                                        .createParallelGroup(
                                                                                javax.swing.GroupLayout.Alignment.LEADING)
                                                                        .addGroup(layout
                                                                                .createSequentialGroup()
                                                                                .addGroup(layout
                                                                                        .createParallelGroup(
                                                                                                javax.swing.GroupLayout.Alignment.LEADING,
                                                                                                false)
                                                                                        .addComponent(modeComboBox,
                                                                                                0, 354, Short.MAX_VALUE)
                                                                                        .addComponent(samplingIntervalTextField,
                                                                                                javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                                                354, Short.MAX_VALUE)
                                                                                        .addComponent(edgeTypeComboBox,
                                                                                                0, 354, Short.MAX_VALUE)
                                                                                        .addComponent(thresholdField,
                                                                                                javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                                                354, Short.MAX_VALUE))
                                                                                .addPreferredGap(
                                                                                        javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                                                .addGroup(layout
                                                                                        .createParallelGroup(
                                                                                                javax.swing.GroupLayout.Alignment.LEADING)
                                                                                        .addGroup(layout
                                                                                                .createSequentialGroup()
                                                                                                .addComponent(
                                                                                                        thresholdUnit)
                                                                                                .addPreferredGap(
                                                                                                        javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                                                                .addComponent(
                                                                                                        thresholdInfoLabel))
                                                                                        .addGroup(layout
                                                                                                .createSequentialGroup()
                                                                                                .addComponent(
                                                                                                        samplingIntervalUnit)
                                                                                                .addPreferredGap(
                                                                                                        javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                                                                .addComponent(
                                                                                                        samplingIntervalInfoLabel))
                                                                                        .addComponent(modeInfoLabel)
                                                                                        .addComponent(edgeTypeInfoLabel)))
                                                                        .addComponent(digitalInProtocolComboBox, 0,
                                                                                javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                                Short.MAX_VALUE)))
                                                        .addComponent(polarityLabel)
                                                        .addGroup(layout
                                                                .createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                                                .addComponent(isActivePanel,
                                                                        javax.swing.GroupLayout.Alignment.LEADING,
                                                                        javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                        javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                .addGroup(javax.swing.GroupLayout.Alignment.LEADING,
                                                                        layout.createSequentialGroup()
                                                                                .addComponent(nameLabel, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                                                        javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                                        javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                                .addPreferredGap(
                                                                                        javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                                                .addComponent(nameTextField,
                                                                                        javax.swing.GroupLayout.PREFERRED_SIZE, 354,
                                                                                        javax.swing.GroupLayout.PREFERRED_SIZE))))
                                                .addContainerGap()))));

        // All nine row labels share one width, so every editor starts at the same horizontal
        // position.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] { busSpecNameLabel,
                digitalInProtocolLabel, edgeTypeLabel, modeLabel, nameLabel, polarityLabel, pseudoChannelLabel,
                samplingIntervalLabel, thresholdLabel });

        // All nine editors share one width, so their right edges line up and the unit and info
        // labels follow at the same offset.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL,
                new java.awt.Component[] { busSpecComboBox, digitalInProtocolComboBox, edgeTypeComboBox, modeComboBox,
                        nameTextField, polarityComboBox, pseudoChannelCombo, samplingIntervalTextField, thresholdField });

        // Vertical order: hint message, a 20-pixel gap, isActivePanel, then the rows name, bus
        // spec, pseudo channel and mode, the filler, sampling interval, edge type, then threshold
        // with the protocol row placed under it in the same group, polarity, a 3-pixel gap,
        // wakeUpLinePanel, and the 20-pixel-high ground hint.
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                        layout.createSequentialGroup().addContainerGap()
                                .addComponent(hintMessage, javax.swing.GroupLayout.PREFERRED_SIZE,
                                        javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(20, 20, 20)
                                .addComponent(isActivePanel, javax.swing.GroupLayout.PREFERRED_SIZE,
                                        javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(nameLabel, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(nameTextField, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(busSpecNameLabel, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(busSpecComboBox, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(pseudoChannelLabel, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(pseudoChannelCombo, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(modeInfoLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 20,
                                                javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                                .addComponent(modeComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 20,
                                                        javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addComponent(modeLabel, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                        javax.swing.GroupLayout.DEFAULT_SIZE,
                                                        javax.swing.GroupLayout.PREFERRED_SIZE)))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(filler1,
                                        javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
                                        javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, 0)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(
                                        samplingIntervalInfoLabel, javax.swing.GroupLayout.Alignment.TRAILING,
                                        javax.swing.GroupLayout.PREFERRED_SIZE, 20,
                                        javax.swing.GroupLayout.PREFERRED_SIZE).addGroup(layout
                                                .createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                                .addComponent(samplingIntervalLabel, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                        javax.swing.GroupLayout.DEFAULT_SIZE,
                                                        javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addComponent(samplingIntervalTextField,
                                                        javax.swing.GroupLayout.PREFERRED_SIZE,
                                                        javax.swing.GroupLayout.DEFAULT_SIZE,
                                                        javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addComponent(samplingIntervalUnit)))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                                .addComponent(edgeTypeLabel, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                        javax.swing.GroupLayout.DEFAULT_SIZE,
                                                        javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addComponent(edgeTypeComboBox, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                        javax.swing.GroupLayout.DEFAULT_SIZE,
                                                        javax.swing.GroupLayout.PREFERRED_SIZE))
                                        .addComponent(edgeTypeInfoLabel, javax.swing.GroupLayout.DEFAULT_SIZE,
                                                javax.swing.GroupLayout.DEFAULT_SIZE, java.lang.Short.MAX_VALUE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(thresholdUnit, javax.swing.GroupLayout.PREFERRED_SIZE, 20,
                                                javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(thresholdInfoLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 20,
                                                javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                                        .addComponent(thresholdLabel, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                                javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                javax.swing.GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(thresholdField, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                                javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                javax.swing.GroupLayout.PREFERRED_SIZE))
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(layout
                                                        .createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                                        .addComponent(digitalInProtocolLabel).addComponent(digitalInProtocolComboBox,
                                                                javax.swing.GroupLayout.PREFERRED_SIZE,
                                                                javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                javax.swing.GroupLayout.PREFERRED_SIZE))))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(polarityLabel)
                                        .addComponent(polarityComboBox, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addGap(3, 3, 3).addComponent(wakeUpLinePanel, javax.swing.GroupLayout.PREFERRED_SIZE,
                                        javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(groundHintText, javax.swing.GroupLayout.PREFERRED_SIZE, 20,
                                        javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addContainerGap()));

        // Same label linking vertically, so all row labels share one height.
        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] { busSpecNameLabel,
                digitalInProtocolLabel, edgeTypeLabel, modeLabel, nameLabel, polarityLabel, pseudoChannelLabel,
                samplingIntervalLabel, thresholdLabel });

        // All editors share one height, keeping rows even whether an editor is a combo box or a
        // text field.
        layout.linkSize(javax.swing.SwingConstants.VERTICAL,
                new java.awt.Component[] { busSpecComboBox, digitalInProtocolComboBox, edgeTypeComboBox, modeComboBox,
                        nameTextField, polarityComboBox, pseudoChannelCombo, samplingIntervalTextField, thresholdField });

    }

    /**
     * Intentionally empty: widget values move between the config and the panel through the objects
     * registered in DIChannelPanelBindings, not through this method.
     */
    @Override
    public void updatePanelFromProp() {

    }

    /**
     * Empty for the same reason: panel edits reach the configuration through the bindings, not
     * through this method.
     */
    @Override
    public void updatePropFromPanel() {

    }

    /**
     * Always reports no error from this method; the checks registered in initValidators run
     * through the validation group instead.
     */
    @Override
    public ConfigError validateConfigImpl() {
        return ConfigError.NO_ERROR;
    }

    // <editor-fold defaultstate="collapsed" desc="Getter and Setter">
    /**
     * Getter for parameter busSpecComboBox.
     *
     * @return the busSpecComboBox
     */
    public JComboBox getBusSpecComboBox() {
        // Each getter returns the live widget itself, so a caller that changes it changes what
        // this panel shows and what its bindings see.
        return busSpecComboBox;
    }

    /**
     * Getter for parameter busSpecNameLabel.
     *
     * @return the busSpecNameLabel
     */
    public JLabel getBusSpecNameLabel() {
        return busSpecNameLabel;
    }

    /**
     * Getter for parameter buslistCheckBox.
     *
     * @return the buslistCheckBox
     */
    public JCheckBox getBuslistCheckBox() {
        return buslistCheckBox;
    }

    /**
     * Getter for parameter edgeTypeComboBox.
     *
     * @return the edgeTypeComboBox
     */
    public JComboBox<DigitalInEdgeType> getEdgeTypeComboBox() {
        return edgeTypeComboBox;
    }

    /**
     * Getter for parameter edgeTypeLabel.
     *
     * @return the edgeTypeLabel
     */
    public JLabel getEdgeTypeLabel() {
        return edgeTypeLabel;
    }

    /**
     * Getter for parameter isActivePanel.
     *
     * @return the isActivePanel
     */
    public JPanel getIsActivePanel() {
        return isActivePanel;
    }

    /**
     * Getter for parameter minimumWakeUpDurationTextField.
     *
     * @return the minimumWakeUpDurationTextField
     */
    public JTextField getMinimumWakeUpDurationTextField() {
        // Exposes the duration field whose visibility is driven by enableEnhancedWakeupFields and
        // whose enabled state is driven by updateEnableState.
        return minimumWakeUpDurationTextField;
    }

    /**
     * Getter for parameter modeComboBox.
     *
     * @return the modeComboBox
     */
    public JComboBox<DigitalInMode> getModeComboBox() {
        // The mode combo is typed with DigitalInMode, unlike the raw-typed bus-list combos.
        return modeComboBox;
    }

    /**
     * Getter for parameter nameLabel.
     *
     * @return the nameLabel
     */
    public JLabel getNameLabel() {
        return nameLabel;
    }

    /**
     * Getter for parameter nameTextField.
     *
     * @return the nameTextField
     */
    public JTextField getNameTextField() {
        return nameTextField;
    }

    /**
     * Getter for parameter pseudoChannelCombo.
     *
     * @return the pseudoChannelCombo
     */
    public JComboBox getPseudoChannelCombo() {
        return pseudoChannelCombo;
    }

    /**
     * Getter for parameter pseudoChannelLabel.
     *
     * @return the pseudoChannelLabel
     */
    public JLabel getPseudoChannelLabel() {
        return pseudoChannelLabel;
    }

    /**
     * Getter for parameter samplingIntervalLabel.
     *
     * @return the samplingIntervalLabel
     */
    public JLabel getSamplingIntervalLabel() {
        return samplingIntervalLabel;
    }

    /**
     * Getter for parameter samplingIntervalTextField.
     *
     * @return the samplingIntervalTextField
     */
    public JTextField getSamplingIntervalTextField() {
        // The returned field is the ValidatorTextField created in initComponents, typed here only
        // as JTextField.
        return samplingIntervalTextField;
    }

    /**
     * Getter for parameter samplingIntervalUnit.
     *
     * @return the samplingIntervalUnit
     */
    public JLabel getSamplingIntervalUnit() {
        return samplingIntervalUnit;
    }

    /**
     * Getter for parameter edgeTypeInfoLabel.
     *
     * @return the edgeTypeInfoLabel
     */
    public JLabel getEdgeTypeInfoLabel() {
        return edgeTypeInfoLabel;
    }

    /**
     * Getter for parameter samplingIntervalInfoLabel.
     *
     * @return the samplingIntervalInfoLabel
     */
    public JLabel getSamplingIntervalInfoLabel() {
        return samplingIntervalInfoLabel;
    }
    // </editor-fold>

    @SuppressWarnings("unchecked")
    private void initBindings() {
        // The active binding receives both the checkbox and this panel, so the binding code can
        // reach panel methods such as setActiveEnabled; the name, bus-list and pseudo-channel
        // bindings below are registered for every config version.
        this.bindings.addActiveBinding(this.diChannelUIContext.getDiChannel(), this, this.isActiveCheckbox);
        this.bindings.addNameBinding(this.diChannelUIContext.getDiChannel(), this.nameTextField);
        this.bindings.addBusSpecBinding(this.diChannelUIContext.getDiChannel(), this.busSpecComboBox,
                this.diChannelUIContext.getBuslistConfigEntries());
        // The pseudo-channel binding receives both combos and the pseudo-channel entries, because
        // the pseudo-channel choice is tied to the bus spec selection.
        this.bindings.addBusSpecPseudoChannelBinding(this.diChannelUIContext.getDiChannel(),
                this.diChannelUIContext.getPseudoChannelConfigEntries(), this.busSpecComboBox, this.pseudoChannelCombo);

        this.bindings.addBusSpecCheckBoxActionListener(this.diChannelUIContext.getDiChannel(), this);

        // Enhanced fields require a channel group whose config version is not below 9.1.0; a null
        // group takes the else branch just like an older version. For example, a group at 9.0.x
        // hides the fields, while a group at exactly 9.1.0 shows them. initValidators tests the
        // same threshold with isEqualOrHigher, and both checks must stay in step.
        if (this.diChannelUIContext.getDiChannelGroup() != null
                && !this.diChannelUIContext.getDiChannelGroup().getConfigVersion()
                        .isLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_1_0)) {
            // A wakeable channel gets the wake-up binding, which receives both checkboxes, plus
            // the enhanced wake-up bindings; otherwise the wake-up checkbox and the minimum
            // duration row are hidden and nothing is bound to them.
            if (this.diChannelUIContext.getDiChannel().isWakeable()) {
                this.bindings.addWakeUpBinding(this.diChannelUIContext.getDiChannel(), this.wakeUpCheckBox,
                        this.keepAwakeCheckBox);
                this.bindings.addEnhancedWakeUpBindings(this.diChannelUIContext.getDiChannel(), this);
            } else {
                this.wakeUpCheckBox.setVisible(false);
                this.enableEnhancedWakeupFields(false);
            }
            // Keep-awake is decided independently of wake-up, so a channel can show keep-awake
            // without wake-up or the other way round.
            if (this.diChannelUIContext.getDiChannel().isKeepAwakable()) {
                this.bindings.addKeepAwakeBinding(this.diChannelUIContext.getDiChannel(), this.keepAwakeCheckBox);
            } else {
                this.keepAwakeCheckBox.setVisible(false);
            }

            // With a JOINED FPGA type the mode, sampling interval, edge type and threshold
            // bindings target the channel group object, otherwise the channel itself; both satisfy
            // DIChannelCommonInterface, so the calls below do not change.
            DIChannelCommonInterface diChannelGroup;
            if (this.diChannelUIContext.getDiChannelGroup().getAIDIFPGAType().equals(AIDIFPGAType.JOINED)) {
                diChannelGroup = this.diChannelUIContext.getDiChannelGroup();
            } else {
                diChannelGroup = this.diChannelUIContext.getDiChannel();
            }
            // Passes whether the chosen target has more than one channel to the mode combo
            // listener, which also receives this panel.
            this.bindings.addModeComboBoxListener(this, diChannelGroup.hasMultipleChannels());
            this.bindings.addDigitalInModeBinding(diChannelGroup, this.modeComboBox);
            // Each info label action gets the shared hintPanel and text area plus the editor's
            // component name from initComponents; renaming the bundle .name keys therefore changes
            // the key these actions receive.
            this.bindings.addInfoLabelActions(diChannelGroup, this.modeInfoLabel, this, this.hintPanel,
                    this.hintPanelTextArea, this.modeComboBox.getName());
            this.bindings.addSampleIntervallBinding(diChannelGroup, this.samplingIntervalTextField);
            this.bindings.addInfoLabelActions(diChannelGroup, this.samplingIntervalInfoLabel, this, this.hintPanel,
                    this.hintPanelTextArea, this.samplingIntervalTextField.getName());
            this.bindings.addEdgeTypeBinding(diChannelGroup, this.edgeTypeComboBox);
            this.bindings.addInfoLabelActions(diChannelGroup, this.edgeTypeInfoLabel, this, this.hintPanel,
                    this.hintPanelTextArea, this.edgeTypeComboBox.getName());
            this.bindings.addThresholdBinding(diChannelGroup, this.thresholdField);
            this.bindings.addInfoLabelActions(diChannelGroup, this.thresholdInfoLabel, this, this.hintPanel,
                    this.hintPanelTextArea, this.thresholdField.getName());
            // Protocol and polarity bind to the individual channel even in JOINED mode, and the
            // protocol binding also receives wakeUpLinePanel.
            this.bindings.addDigitalInProtocolBinding(this.diChannelUIContext.getDiChannel(), this.digitalInProtocolLabel,
                    this.digitalInProtocolComboBox, this.wakeUpLinePanel);
            this.bindings.addDigitalInPolarityBinding(this.diChannelUIContext.getDiChannel(), this.polarityLabel,
                    this.polarityComboBox);

            // The forward-to-wake-up-line widgets are bound only when the channel lists WAKEUPLINE
            // among its protocols and at least one wake-up line channel exists; otherwise they
            // stay visible but unbound. initValidators applies the same condition to their
            // validators.
            if (this.diChannelUIContext.getDiChannel().getProtocols().contains(DigitalInProtocol.WAKEUPLINE)
                    && !this.diChannelUIContext.getWakeUpLineChannels().isEmpty()) {
                this.bindings.addDigitalInWakeUpLineForwardPulseBinding(this.diChannelUIContext.getDiChannel(),
                        this.forwardPulseCheckBox);
                this.bindings.addDigitalInWakeUpLineForwardOutputChannelBinding(this.diChannelUIContext,
                        this.wakeUpLineOutputChannelComboBox);
                this.bindings.addDigitalInWakeUpLineForwardOutputDelayBinding(this.diChannelUIContext.getDiChannel(),
                        this.forwardDelayTextField);
                // The goto button is linked to the output-channel combo and the inherited UI
                // service.
                this.bindings.addGotoChannelBinding(this.gotoChannelButton, this.wakeUpLineOutputChannelComboBox, uiService);
            }
        } else {
            // Below 9.1.0 or without a group, every enhanced control is hidden, including the
            // whole wake-up line panel, leaving only the active and bus-list checkboxes, name, bus
            // spec and pseudo channel rows.
            this.wakeUpCheckBox.setVisible(false);
            this.keepAwakeCheckBox.setVisible(false);
            this.modeLabel.setVisible(false);
            this.modeComboBox.setVisible(false);
            this.modeInfoLabel.setVisible(false);
            this.samplingIntervalLabel.setVisible(false);
            this.samplingIntervalTextField.setVisible(false);
            this.samplingIntervalUnit.setVisible(false);
            this.samplingIntervalInfoLabel.setVisible(false);
            this.edgeTypeLabel.setVisible(false);
            this.edgeTypeComboBox.setVisible(false);
            this.edgeTypeInfoLabel.setVisible(false);
            this.thresholdLabel.setVisible(false);
            this.thresholdField.setVisible(false);
            this.thresholdUnit.setVisible(false);
            this.thresholdInfoLabel.setVisible(false);
            this.enableEnhancedWakeupFields(false);
            this.digitalInProtocolLabel.setVisible(false);
            this.digitalInProtocolComboBox.setVisible(false);
            this.polarityLabel.setVisible(false);
            this.polarityComboBox.setVisible(false);
            this.wakeUpLinePanel.setVisible(false);
        }

        // Called once, after every add call of this method on both branches, so all bindings
        // registered here are part of the bind.
        this.bindings.bind();
    }

    private void initValidators() {
        // Changes of the channel's mode, protocol and forwardPulse properties are passed to a
        // ValidateConfigPropertyChangeListener built on the validation group.
        this.diChannelUIContext.getDiChannel()
                .addPropertyChangeListener(new ValidateConfigPropertyChangeListener(this.getValGroup(),
                        new String[] { "mode", "protocol", "forwardPulse" }));
        // Adds the channel-name validators to nameTextField here as well as in initComponents.
        this.getValGroup().add(this.nameTextField, validators.createChannelNameValidators());

        // The same 9.1.0 threshold as in initBindings; a null group skips every validator below.
        if (this.diChannelUIContext.getDiChannelGroup() != null
                && this.diChannelUIContext.getDiChannelGroup().getConfigVersion()
                        .isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_1_0)) {
            // Registers the same listener on the channel group, so mode, protocol or forwardPulse
            // changes made at group level also reach the validation group.
            this.diChannelUIContext.getDiChannelGroup()
                    .addPropertyChangeListener(new ValidateConfigPropertyChangeListener(this.getValGroup(),
                            new String[] { "mode", "protocol", "forwardPulse" }));

            // The threshold bounds come from the group's threshold interval as a long range, so
            // they follow the group's configuration rather than a constant.
            this.getValGroup().add(this.thresholdField,
                    MinMaxValidator
                            .createForLongRange(this.diChannelUIContext.getDiChannelGroup().getThresholdInterval()));
            // The sampling interval validator is supplied by the context rather than built here.
            this.getValGroup().add(this.samplingIntervalTextField, this.diChannelUIContext.getSampleIntervalValidator());

            // The minimum wake-up duration is limited to 0 through 65535, and only when the
            // channel uses the enhanced wake-up configuration, which is a different test from the
            // isWakeable check in initBindings.
            if (this.diChannelUIContext.getDiChannel().isEnhancedWakeUpConfiguration()) {
                this.getValGroup()
                        .add(this.minimumWakeUpDurationTextField,
                                MinMaxValidator
                                        .createForIntegerRange(new TMRange(0, 65535)));
            }

            // Must match the condition in initBindings so that the forward channel and delay
            // widgets are validated exactly when they are bound.
            if (this.diChannelUIContext.getDiChannel().getProtocols().contains(DigitalInProtocol.WAKEUPLINE)
                    && !this.diChannelUIContext.getWakeUpLineChannels().isEmpty()) {
                this.getValGroup().add(this.wakeUpLineOutputChannelComboBox,
                        this.diChannelUIContext.getForwardToWakeUpLineValidator());
                this.getValGroup().add(this.forwardDelayTextField,
                        this.diChannelUIContext.getForwardToWakeUpLineDurationValidator());
            }
        }
    }

    @Override
    protected void setDisplayedLabels() {
        // The border title is the bundle text followed by the channel index string from the base
        // class.
        String border = NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.border.title")
                + getChannelIndexString(diChannelUIContext.getDiChannel());

        // generateBorderTitle combines that title with the channel's package id before it is set
        // as this panel's titled border.
        this.setBorder(javax.swing.BorderFactory.createTitledBorder(generateBorderTitle(border,
                diChannelUIContext.getDiChannel().getPackageId())));
    }

    /**
     * Enables or disables the enhanced wake up fields of the panel according to the parameter.
     *
     * @param enable
     *            visibility
     */
    public void enableEnhancedWakeupFields(final boolean enable) {
        // Despite the method name, only visibility changes; the duration field's enabled state is
        // set separately in updateEnableState.
        this.minimumWakeUpDurationLabel.setVisible(enable);
        this.minimumWakeUpDurationTextField.setVisible(enable);
        this.minimumWakeUpDurationUnitLabel.setVisible(enable);
    }

    /**
     * Left empty: bus-list changes do not update this panel through this callback.
     */
    @Override
    public void updateGUIFromBuslistConfig(final BusSpecDefinition busSpecEntry) {
    }

    /**
     * The flag must be stored before the refresh, because updateEnableState reads the field, not
     * the parameter.
     */
    public void setActiveEnabled(final boolean activeEnabled) {
        this.activeEnabled = activeEnabled;
        this.updateEnableState();
    }

    /**
     * The same flag drives every editor; isActiveCheckbox, the goto button and all labels are
     * never touched here. Hidden widgets are enabled or disabled too, since visibility and enabled
     * state are independent.
     */
    private void updateEnableState() {
        this.buslistCheckBox.setEnabled(this.activeEnabled);
        this.wakeUpCheckBox.setEnabled(this.activeEnabled);
        // Keep-awake is enabled only while the panel is active and the channel is not set to wake
        // up: active and isWakeUp true disables it, active and isWakeUp false enables it. isWakeUp
        // is read at call time, so a later change shows up only on the next call.
        this.keepAwakeCheckBox.setEnabled(this.activeEnabled && !this.diChannelUIContext.getDiChannel().isWakeUp());
        this.minimumWakeUpDurationTextField.setEnabled(this.activeEnabled);
        this.nameTextField.setEnabled(this.activeEnabled);
        this.busSpecComboBox.setEnabled(this.activeEnabled);
        this.pseudoChannelCombo.setEnabled(this.activeEnabled);
        this.modeComboBox.setEnabled(this.activeEnabled);
        this.samplingIntervalTextField.setEnabled(this.activeEnabled);
        this.edgeTypeComboBox.setEnabled(this.activeEnabled);
        this.thresholdField.setEnabled(this.activeEnabled);
        this.digitalInProtocolComboBox.setEnabled(this.activeEnabled);
        this.polarityComboBox.setEnabled(this.activeEnabled);
        // The wake-up line controls follow the same flag even when no binding was registered for
        // them in initBindings.
        this.wakeUpLineOutputChannelComboBox.setEnabled(this.activeEnabled);
        this.forwardPulseCheckBox.setEnabled(this.activeEnabled);
        this.forwardDelayTextField.setEnabled(this.activeEnabled);
    }

}
