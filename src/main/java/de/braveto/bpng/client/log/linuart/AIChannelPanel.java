/*
 * Builds and wires a Swing form for one analog input channel: its active flag, name, bus
 * specification, pseudo CAN channel and, when the channel's group supports it, a sampling
 * interval. The constructor runs in a fixed order: initComponents creates widgets and combo
 * models, the bus spec lists fill those models, visibility is set, initBindings links widgets to
 * the channel through DefaultBindingFactory, then validators and listeners are attached. The
 * editable widgets are enabled or disabled by a read-only binding from the channel's active
 * property into setActiveEnabled. Because bindings carry all values, the copy methods do nothing.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.app.products.AIDIFPGAType;
import de.braveto.bpng.client.app.ui.tmsimplestyle.TMSimpleStyleDialogContentPanel;
import de.braveto.bpng.client.app.validation.MinMaxValidator;
import de.braveto.bpng.client.app.validation.ValidateDocumentListener;
import de.braveto.bpng.client.config.gui.BusSpecRenderer;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.DefaultBindingFactory;
import de.braveto.bpng.client.configmanager.api.interfaces.AIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.AIChannelGroup;
import de.braveto.bpng.client.configmanager.api.interfaces.AIChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.PseudoBusSpecPanel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;
import de.braveto.bpng.client.configmanager.busspec.BusSpecDefinition;
import de.braveto.bpng.client.configmanager.busspec.BuslistComboBoxModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.openide.util.NbBundle;

public class AIChannelPanel extends ConfigPanelBase implements PseudoBusSpecPanel {

    /**
     * Group returned by the provider for this channel. When it is null, the sampling interval row
     * stays hidden, unvalidated and unbound.
     */
    private final AIChannelGroup channelGroup;
    private final AIChannel aiChannel;
    /**
     * Source of the analog and CAN bus list entries, consulted only when it reports itself
     * available.
     */
    private final BusSpec busSpec;

    /**
     * Holds the name binding, which is bound at the end of initBindings.
     */
    private BindingGroup nameBinding;
    /**
     * Holds the bus spec and pseudo bus spec bindings. initBindings fills this group but does not
     * bind it. It is then handed, together with nameBinding, to the pseudo CAN checkbox listener
     * and to loadPseudoBusSpecConfiguration.
     */
    private BindingGroup busSpecNameBinding;

    /**
     * Analog entries offered in the bus spec combo. The list is empty, not null, when the bus spec
     * is unavailable or the channel lacks analog bus spec support.
     */
    private final List<BusSpecDefinition> buslistConfigEntries;
    /**
     * CAN entries offered in the pseudo channel combo, empty under the same conditions as
     * buslistConfigEntries.
     */
    private final List<BusSpecDefinition> pseudoChannelConfigEntries;

    private boolean activeEnabled; // our "faked" activeEnabled property for correctly enabling/disabling checkboxes 

    /**
     * Creates new form AIChannelPanel
     */
    public AIChannelPanel(final AIChannelProvider channelProvider, final AIChannel aiChannel, final BusSpec busSpec, final ConfigurationUIService configurationUIService) {
        super(configurationUIService);
        this.aiChannel = aiChannel;
        this.channelGroup = channelProvider.getAIChannelGroupForChannel(aiChannel);

        // Must run first, because the widgets and combo models it creates are used by every later
        // step, including the casts to BuslistComboBoxModel below.
        initComponents();

        // The ground hint is shown only when the channel's ground connection type has a display
        // hint, and its text embeds that hint.
        this.groundHintText.setVisible(aiChannel.getGroundConnectionType().hasDisplayHint());
        this.groundHintText.setText(NbBundle.getMessage(DIChannelPanel.class, "AIChannelPanel.groundHintText", aiChannel.getGroundConnectionType().getDisplayHint()));

        // Both combos hold BusSpecDefinition entries, so both get the same kind of renderer.
        busSpecComboBox.setRenderer(new BusSpecRenderer());
        pseudoChannelCombo.setRenderer(new BusSpecRenderer());

        this.busSpec = busSpec;
        // Entries are added only when both conditions hold. Otherwise both lists are empty and the
        // combos receive nothing.
        if (this.busSpec.isAvailable() && aiChannel.isBusSpecAnalogSupported()) {
            buslistConfigEntries = busSpec.getBuslistConfig(BusSpecDefinition.SIGNAL_TYPE.SIG_ANALOG);
            ((BuslistComboBoxModel) busSpecComboBox.getModel()).addElements(buslistConfigEntries);

            pseudoChannelConfigEntries = busSpec.getBuslistConfig(BusSpecDefinition.SIGNAL_TYPE.SIG_CAN);
            ((BuslistComboBoxModel) pseudoChannelCombo.getModel()).addElements(pseudoChannelConfigEntries);
        } else {
            buslistConfigEntries = Collections.emptyList();
            pseudoChannelConfigEntries = Collections.emptyList();
        }

        // The bold red warning label is visible for channel ID 0 and hidden for every other ID.
        if (aiChannel.getChannelID() == 0) {
            hintMessage.setVisible(true);
        } else {
            hintMessage.setVisible(false);
        }
        // A null group counts as unsupported, so the four sampling widgets are hidden, no sampling
        // validators are added below, and initBindings creates no sampling binding.
        boolean isSamplingIntervallSupported = channelGroup != null && channelGroup.isSamplingIntervallSupported();
        samplingIntervalLabel.setVisible(isSamplingIntervallSupported);
        samplingIntervalTextField.setVisible(isSamplingIntervallSupported);
        samplingIntervalUnitLabel.setVisible(isSamplingIntervallSupported);
        samplingIntervalInfoLabel.setVisible(isSamplingIntervallSupported);

        // Must follow the list assignments above, because createBusSpecBinding and
        // createBusSpecPseudoBinding receive buslistConfigEntries.
        initBindings();

        // The document listener re-runs the validation group on every edit of the name text.
        getValGroup().add(nameTextField, validators.createChannelNameValidators());
        nameTextField.getDocument().addDocumentListener(new ValidateDocumentListener(getValGroup()));

        // Two checks apply: the text must parse as an integer and must lie inside the channel's
        // sampling interval range.
        if (isSamplingIntervallSupported) {
            getValGroup().add(samplingIntervalTextField, StringValidators.REQUIRE_VALID_INTEGER);
            getValGroup().add(samplingIntervalTextField, MinMaxValidator.createForLongRange(aiChannel.getSamplingIntervalRange()));
        }

        initChangeListener();

        aiChannel.addPropertyChangeListener(new ChannelOffsetChangedListener(this));

        // Runs last, after both binding groups exist and nameBinding is bound. It receives
        // busSpecNameBinding still unbound.
        DefaultBindingFactory.loadPseudoBusSpecConfiguration(nameBinding, busSpecNameBinding, busSpec, this, aiChannel);
    }

    /**
     * Creates every widget, sets texts from the resource bundle, installs the BuslistComboBoxModel
     * instances the constructor later fills, and lays everything out with GroupLayout. It also
     * registers name validation and a document listener.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // hintPanel is not placed in this panel's layout. It and its text area are passed to the
        // multi-channel info label actions in initBindings.
        hintPanel = new TMSimpleStyleDialogContentPanel();
        jScrollPane1 = new JScrollPane();
        hintPanelTextArea = new JTextArea();
        isActivePanel = new JPanel();
        isActiveCheckbox = new JCheckBox();
        buslistCheckBox = new JCheckBox();
        hintMessage = new JLabel();
        nameLabel = new JLabel();
        nameTextField = new JTextField();
        busSpecNameLabel = new JLabel();
        busSpecComboBox = new JComboBox<>();
        pseudoChannelCombo = new JComboBox<>();
        pseudoChannelLabel = new JLabel();
        groundHintText = new JLabel();
        samplingIntervalLabel = new JLabel();
        samplingIntervalTextField = new JTextField();
        samplingIntervalUnitLabel = new JLabel();
        samplingIntervalInfoLabel = new JLabel();

        hintPanel.setBackground(new Color(255, 255, 255));

        // The text area is read-only and wraps at word boundaries over five rows. The scroll pane
        // lets longer text be reached.
        hintPanelTextArea.setEditable(false);
        hintPanelTextArea.setColumns(10);
        hintPanelTextArea.setFont(new Font("Tahoma", 0, 11)); // NOI18N
        hintPanelTextArea.setLineWrap(true);
        hintPanelTextArea.setRows(5);
        hintPanelTextArea.setText(NbBundle.getMessage(AIChannelPanel.class, "AIChannelPanel.hintPanelTextArea.text")); // NOI18N
        hintPanelTextArea.setWrapStyleWord(true);
        jScrollPane1.setViewportView(hintPanelTextArea);

        GroupLayout hintPanelLayout = new GroupLayout(hintPanel);
        hintPanel.setLayout(hintPanelLayout);
        hintPanelLayout.setHorizontalGroup(
            hintPanelLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 188, Short.MAX_VALUE)
        );
        hintPanelLayout.setVerticalGroup(
            hintPanelLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(jScrollPane1)
        );

        // Initial border title only. setDisplayedLabels later replaces the border with a title
        // built from the channel index and package ID.
        setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(AIChannelPanel.class, "AIChannelPanel.border.title"))); // NOI18N

        isActiveCheckbox.setText(NbBundle.getMessage(AIChannelPanel.class, "AIChannelPanel.isActiveCheckbox.text")); // NOI18N

        buslistCheckBox.setText(NbBundle.getMessage(AIChannelPanel.class, "AIChannelPanel.buslistCheckBox.text")); // NOI18N

        GroupLayout isActivePanelLayout = new GroupLayout(isActivePanel);
        isActivePanel.setLayout(isActivePanelLayout);
        isActivePanelLayout.setHorizontalGroup(
            isActivePanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(isActivePanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(isActivePanelLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(isActiveCheckbox)
                        .addComponent(buslistCheckBox))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        isActivePanelLayout.setVerticalGroup(
            isActivePanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(isActivePanelLayout.createSequentialGroup()
                    .addComponent(isActiveCheckbox)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(buslistCheckBox)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Font style 1 is bold. The constructor shows this label only for channel 0.
        hintMessage.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        hintMessage.setForeground(new Color(255, 0, 51));
        hintMessage.setText(NbBundle.getMessage(AIChannelPanel.class, "AIChannelPanel.hintMessage.text")); // NOI18N

        // The three row labels share one bundle key and a fixed 80x14 size, and are linked to
        // equal width and height further down.
        nameLabel.setText(NbBundle.getMessage(AIChannelPanel.class, "AIChannelPanel.text")); // NOI18N
        nameLabel.setMaximumSize(new Dimension(80, 14));
        nameLabel.setMinimumSize(new Dimension(80, 14));
        nameLabel.setName("");
        nameLabel.setPreferredSize(new Dimension(80, 14));

        getValGroup().add(nameTextField, validators.createChannelNameValidators());
        nameTextField.setText(NbBundle.getMessage(AIChannelPanel.class, "AIChannelPanel.nameTextField.text")); // NOI18N
        nameTextField.setName(NbBundle.getMessage(AIChannelPanel.class, "AIChannelPanel.nameField.name")); // NOI18N

        busSpecNameLabel.setText(NbBundle.getMessage(AIChannelPanel.class, "AIChannelPanel.text")); // NOI18N
        busSpecNameLabel.setMaximumSize(new Dimension(80, 14));
        busSpecNameLabel.setMinimumSize(new Dimension(80, 14));
        busSpecNameLabel.setName("");
        busSpecNameLabel.setPreferredSize(new Dimension(80, 14));

        // Models are created here so the constructor can cast them to BuslistComboBoxModel and add
        // entries.
        busSpecComboBox.setModel(new BuslistComboBoxModel());

        pseudoChannelCombo.setModel(new BuslistComboBoxModel());

        pseudoChannelLabel.setText(NbBundle.getMessage(AIChannelPanel.class, "AIChannelPanel.text")); // NOI18N
        pseudoChannelLabel.setMaximumSize(new Dimension(80, 14));
        pseudoChannelLabel.setMinimumSize(new Dimension(80, 14));
        pseudoChannelLabel.setName("");
        pseudoChannelLabel.setPreferredSize(new Dimension(80, 14));

        groundHintText.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        groundHintText.setText(NbBundle.getMessage(AIChannelPanel.class, "AIChannelPanel.groundHintText.text")); // NOI18N

        samplingIntervalLabel.setText(NbBundle.getMessage(AIChannelPanel.class, "AIChannelPanel.samplingIntervalLabel.text")); // NOI18N

        samplingIntervalTextField.setText(NbBundle.getMessage(AIChannelPanel.class, "AIChannelPanel.samplingIntervalTextField.text")); // NOI18N
        samplingIntervalTextField.setName(NbBundle.getMessage(AIChannelPanel.class, "AICommonPanel.samplingIntervalTextField.name")); // NOI18N

        samplingIntervalUnitLabel.setText(NbBundle.getMessage(AIChannelPanel.class, "AIChannelPanel.samplingIntervalUnitLabel.text")); // NOI18N

        samplingIntervalInfoLabel.setIcon(new ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/information.png"))); // NOI18N
        samplingIntervalInfoLabel.setText(NbBundle.getMessage(AIChannelPanel.class, "AIChannelPanel.samplingIntervalInfoLabel.text")); // NOI18N

        // Horizontally, a label column and a field column sit side by side after an 18-pixel gap.
        // The warning message is indented 20 pixels, and the ground hint spans the full width.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                            .addGap(20, 20, 20)
                            .addComponent(hintMessage, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGroup(layout.createSequentialGroup()
                            .addContainerGap()
                            .addComponent(isActivePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGroup(layout.createSequentialGroup()
                            .addContainerGap()
                            .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(pseudoChannelLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(busSpecNameLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(nameLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(samplingIntervalLabel))
                            .addGap(18, 18, 18)
                            .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(nameTextField, GroupLayout.DEFAULT_SIZE, 370, Short.MAX_VALUE)
                                .addComponent(pseudoChannelCombo, 0, 366, Short.MAX_VALUE)
                                .addComponent(busSpecComboBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGroup(layout.createSequentialGroup()
                                    .addComponent(samplingIntervalTextField, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(samplingIntervalUnitLabel)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(samplingIntervalInfoLabel)))))
                    .addContainerGap(177, Short.MAX_VALUE))
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(groundHintText, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Linked components take the largest preferred width in their set: the three fields
        // together and the three labels together.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {busSpecComboBox, nameTextField, pseudoChannelCombo});

        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {busSpecNameLabel, nameLabel, pseudoChannelLabel});

        // Rows stack in this order: warning, active panel, name, bus spec, pseudo channel, ground
        // hint, sampling interval. Each field row is baseline-aligned with its label.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(hintMessage, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(20, 20, 20)
                    .addComponent(isActivePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(nameLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(nameTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(busSpecNameLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(busSpecComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(pseudoChannelCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(pseudoChannelLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(groundHintText)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(samplingIntervalTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(samplingIntervalLabel)
                        .addComponent(samplingIntervalUnitLabel)
                        .addComponent(samplingIntervalInfoLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)))
        );

        layout.linkSize(SwingConstants.VERTICAL, new Component[] {busSpecComboBox, nameTextField, pseudoChannelCombo});

        layout.linkSize(SwingConstants.VERTICAL, new Component[] {busSpecNameLabel, nameLabel, pseudoChannelLabel});

        nameTextField.getDocument().addDocumentListener(new ValidateDocumentListener(getValGroup()));
    }// </editor-fold>//GEN-END:initComponents

    public void updatePanelFromProp() {
        // bindings solve this :)
    }

    public void updatePropFromPanel() {
        // bindings solve this :)
    }

    /**
     * The panel reports no configuration error of its own. Field checks run through the validation
     * group set up in the constructor.
     */
    public ConfigError validateConfigImpl() {
        return ConfigError.NO_ERROR;
    }

    @Override
    protected void setDisplayedLabels() {
        // Builds the title from the bundle title plus getChannelIndexString for this channel,
        // passed with the package ID to generateBorderTitle.
        setBorder(BorderFactory.createTitledBorder(generateBorderTitle(NbBundle.getMessage(AIChannelPanel.class, "AIChannelPanel.border.title") + getChannelIndexString(aiChannel), aiChannel.getPackageId())));
    }

    /**
     * Fills three binding groups. bg covers the active flag, the sampling interval and the
     * activeEnabled mirror, and is bound at once. nameBinding covers the name and is bound at the
     * end. busSpecNameBinding covers both bus spec combos and is left unbound here.
     */
    private void initBindings() {
        BindingGroup bg = new BindingGroup();
        DefaultBindingFactory.createActiveBinding(bg, aiChannel, isActiveCheckbox);
        // Uses the same support test as the constructor, so the sampling binding exists exactly
        // when its widgets are visible.
        if (channelGroup != null && channelGroup.isSamplingIntervallSupported()) {
            // With a JOINED FPGA type, the interval field is bound to the group rather than the
            // channel, and the info label gets the multi-channel hint actions. Otherwise it is
            // bound to this channel, and the info label is hidden even though the constructor made
            // it visible.
            if (channelGroup.getAIDIFPGAType().equals(AIDIFPGAType.JOINED)) {
                DefaultBindingFactory.createSampleIntervallBinding(bg, channelGroup, samplingIntervalTextField);
                DefaultBindingFactory.addMultiChannelInfoLabelMouseActions(channelGroup, samplingIntervalInfoLabel, this, hintPanel, hintPanelTextArea, samplingIntervalTextField.getName());
            } else {
                DefaultBindingFactory.createSampleIntervallBinding(bg, aiChannel, samplingIntervalTextField);
                samplingIntervalInfoLabel.setVisible(false);
            }
        }

        // bind our "faked" property activeEnabled with the active property of the channel with read-only update strategy
        bg.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, aiChannel, BeanProperty.create("active"), this, BeanProperty.create("activeEnabled")));

        // Binding also runs the READ binding from the channel's active property. That calls
        // setActiveEnabled with the current value, which sets the initial enable state of the
        // widgets.
        bg.bind();

        // create binding group for name key
        nameBinding = new BindingGroup();
        DefaultBindingFactory.createNameBinding(nameBinding, aiChannel, nameTextField);

        // create a new binding group for bus spec and pseudo bus spec
        this.busSpecNameBinding = new BindingGroup();
        DefaultBindingFactory.createBusSpecBinding(busSpecNameBinding, aiChannel, buslistConfigEntries, busSpecComboBox);
        DefaultBindingFactory.createBusSpecPseudoBinding(busSpecNameBinding, aiChannel, buslistConfigEntries, busSpecComboBox, pseudoChannelCombo);

        // after the binding is done, handle the pseudo can bus spec check box
        DefaultBindingFactory.addPseudoCanBusSpecCheckBoxActionListener(nameBinding, busSpecNameBinding, this, aiChannel);

        // Bound only after the pseudo CAN checkbox listener has been added to both groups.
        nameBinding.bind();
    }

    // <editor-fold defaultstate="collapsed" desc="private fields">//GEN-BEGIN:variables
    // Variables declaration - do not modify
    private JComboBox busSpecComboBox;
    private JLabel busSpecNameLabel;
    private JCheckBox buslistCheckBox;
    private JLabel groundHintText;
    private JLabel hintMessage;
    /**
     * Holds the hint text area for the multi-channel info label actions.
     */
    private JPanel hintPanel;
    private JTextArea hintPanelTextArea;
    private JCheckBox isActiveCheckbox;
    private JPanel isActivePanel;
    private JScrollPane jScrollPane1;
    private JLabel nameLabel;
    private JTextField nameTextField;
    private JComboBox pseudoChannelCombo;
    private JLabel pseudoChannelLabel;
    /**
     * Visible only when sampling is supported and the group's FPGA type is JOINED.
     */
    private JLabel samplingIntervalInfoLabel;
    private JLabel samplingIntervalLabel;
    private JTextField samplingIntervalTextField;
    private JLabel samplingIntervalUnitLabel;
    // End of variables declaration//GEN-END:variables
    // </editor-fold>    

    public JLabel getPseudoChannelLabel() {
        // These public accessors expose the name, bus spec and pseudo channel widgets to code
        // holding this panel, which is passed to several DefaultBindingFactory calls.
        return pseudoChannelLabel;
    }

    public JComboBox getPseudoChannelCombo() {
        return pseudoChannelCombo;
    }

    public JLabel getNameLabel() {
        return nameLabel;
    }

    public JTextField getNameTextField() {
        return nameTextField;
    }

    public JLabel getBusSpecNameLabel() {
        return busSpecNameLabel;
    }

    public JCheckBox getBuslistCheckBox() {
        return buslistCheckBox;
    }

    public JComboBox getBusSpecComboBox() {
        return busSpecComboBox;
    }

    public void updateGUIFromBuslistConfig(BusSpecDefinition bus) {
        // only channel 0 has a special config, so there is nothing we have to do here...
    }

    // setter of the "faked" activeEnabled property, bound to the active state of the channel
    public void setActiveEnabled(boolean enabled) {
        // Called by the READ binding when it is bound and on each change of the channel's active
        // property. The new flag is applied to the widgets at once.
        activeEnabled = enabled;
        updateEnableState();
    }

    /**
     * Switches the bus list checkbox, name field, both combos and sampling field together.
     * isActiveCheckbox is left out, so an inactive channel can still be switched back on.
     */
    private void updateEnableState() {
        buslistCheckBox.setEnabled(activeEnabled);
        nameTextField.setEnabled(activeEnabled);
        busSpecComboBox.setEnabled(activeEnabled);
        pseudoChannelCombo.setEnabled(activeEnabled);
        samplingIntervalTextField.setEnabled(activeEnabled);
    }
}
