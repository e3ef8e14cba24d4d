/*
 * Swing form that edits one DIChannel model through Beans Binding. It runs in two modes. In
 * free-name mode the name text field is bound two-way to the channel's name. In bus-list mode,
 * read-only bindings copy the selected bus-spec entry's name, container ID, CAN base ID and CAN
 * type into the channel, plus the selected pseudo-channel's name and container ID. The constructor
 * builds the widgets and fills the two combos from the bus spec. It then creates the bindings, and
 * loadBusSpecConfiguration picks the starting mode by matching the channel's name and container ID
 * against the bus list. After that, the bus-list checkbox switches modes, and the code keeps one
 * of the two binding groups bound at a time.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.model.DIChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;
import de.braveto.bpng.client.configmanager.busspec.BusSpecDefinition;
import de.braveto.bpng.client.configmanager.busspec.BusSpecDefinitionDigital;
import de.braveto.bpng.client.configmanager.busspec.BuslistComboBoxModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.Converter;
import org.jdesktop.beansbinding.ELProperty;
import org.openide.util.NbBundle;

/**
 * Panel for displaying the configuration for a DI input channel. The
 * configuration values are written to the
 * {@link de.braveto.bpng.client.configmanager.api.model.DIChannel} object
 * which is passed to the DIChannelPanel's constructor.
 */
public class DIChannelPanel extends ConfigPanelBase {

    /**
     * Resolves the Bundle next to this class, e.g. package de.braveto.bpng.client.log.linuart
     * gives de/braveto/bpng/client/log/linuart/Bundle.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(
            DIChannelPanel.class.getPackage().getName().replace(".", "/") + "/Bundle");
    /**
     * Model edited by this panel for its whole life. The bindings, the checkbox handler and the
     * border title all read or write it.
     */
    private final DIChannel diChannel;
    private final BusSpec busSpec;
    /**
     * Two-way binding between the channel name and the name text field, bound only in free-name
     * mode.
     */
    private BindingGroup nameBinding;
    /**
     * Group of read-only bindings that copy from the two combos' selected items into the channel,
     * bound only in bus-list mode.
     */
    private BindingGroup busSpecNameBinding;
    /**
     * Digital-signal entries shown in the bus-spec combo, or an empty list.
     * BusSpecNameConverter.convertReverse searches only this list.
     */
    private final List<BusSpecDefinition> buslistConfigEntries;
    /**
     * CAN-signal entries shown in the pseudo-channel combo, or an empty list.
     */
    private final List<BusSpecDefinition> pseudoChannelConfigEntries;

    /**
     * Creates new form DIChannelPanel
     *
     * @param diChannel
     * @param busSpec
     *
     */
    public DIChannelPanel(final DIChannel diChannel, final BusSpec busSpec) {
        this.diChannel = diChannel;

        // The widgets and their BuslistComboBoxModel models must exist before the models are
        // filled below and before initBindings refers to them.
        initComponents();

        this.busSpec = busSpec;

        // Entries are loaded only when a bus spec is available and the channel supports digital
        // bus specs. Otherwise both combos stay empty.
        if (this.busSpec.isAvailable() && diChannel.isBusSpecDigitalSupported()) {
            buslistConfigEntries = busSpec.getBuslistConfig(BusSpecDefinition.SIGNAL_TYPE.SIG_DIGITAL);
            ((BuslistComboBoxModel) busSpecComboBox.getModel()).addElements(buslistConfigEntries);
            pseudoChannelConfigEntries = busSpec.getBuslistConfig(BusSpecDefinition.SIGNAL_TYPE.SIG_CAN);
            ((BuslistComboBoxModel) pseudoChannelCombo.getModel()).addElements(pseudoChannelConfigEntries);
        } else {
            // Empty lists, rather than null, let the converter's lookup loop run and simply find
            // nothing.
            buslistConfigEntries = Collections.emptyList();
            pseudoChannelConfigEntries = Collections.emptyList();
        }

        // The red warning label is shown only when the channel's analog-in reference is 0.
        if (diChannel.getAnalogInRef() == 0) {
            hintMessage.setVisible(true);
        } else {
            hintMessage.setVisible(false);
        }

        // Must run before loadBusSpecConfiguration, which binds and unbinds the groups created
        // here. Calling it later would leave those fields null at that point.
        initBindings();

        // Registers the channel-name validators, this time with the flag true. It also adds a
        // listener that re-validates the panel on each edit of the name text.
        this.getValGroup().add(nameTextField, validators.createChannelNameValidators(true));
        nameTextField.getDocument().addDocumentListener(new ValidateConfigDocListener(this));

        initChangeListener();

        // Registers a property-change listener on the channel, built with this panel.
        diChannel.addPropertyChangeListener(new ChannelOffsetChangedListener(this));
        // Runs last because it needs the filled combo models and both binding groups.
        loadBusSpecConfiguration();
    }


    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Creates every widget before any property, listener or layout refers to it.
        isActivePanel = new JPanel();
        isActiveCheckbox = new JCheckBox();
        buslistCheckBox = new JCheckBox();
        hintMessage = new JLabel();
        pseudoChannelLabel = new JLabel();
        pseudoChannelCombo = new JComboBox<BusSpecDefinition>();
        busSpecHintLabel = new JLabel();
        busSpecComboBox = new JComboBox<>();
        busSpecNameLabel = new JLabel();
        nameLabel = new JLabel();
        nameTextField = new JTextField();
        nameHintLabel = new JLabel();

        isActiveCheckbox.setText(NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.isActiveCheckbox.text")); // NOI18N

        buslistCheckBox.setText(NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.buslistCheckBox.text")); // NOI18N
        // Routes clicks on the bus-list checkbox to buslistCheckBoxActionPerformed, which switches
        // between the two modes.
        buslistCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buslistCheckBoxActionPerformed(evt);
            }
        });

        GroupLayout isActivePanelLayout = new GroupLayout(isActivePanel);
        isActivePanel.setLayout(isActivePanelLayout);
        isActivePanelLayout.setHorizontalGroup(
            isActivePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(isActivePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(isActivePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(isActiveCheckbox)
                    .addComponent(buslistCheckBox))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        isActivePanelLayout.setVerticalGroup(
            isActivePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(isActivePanelLayout.createSequentialGroup()
                .addComponent(isActiveCheckbox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(buslistCheckBox))
        );

        // Bold red text makes the analog-in warning stand out.
        hintMessage.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        hintMessage.setForeground(new Color(255, 0, 51));
        hintMessage.setText(NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.hintMessage.text")); // NOI18N

        pseudoChannelLabel.setText(NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.pseudoChannelLabel.text")); // NOI18N

        pseudoChannelCombo.setFont(new Font("Courier New", 0, 12)); // NOI18N
        // The model must be a BuslistComboBoxModel, because the constructor and other methods cast
        // the combo models to that type.
        pseudoChannelCombo.setModel(new BuslistComboBoxModel());

        busSpecHintLabel.setText(NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.busSpecHintLabel.text")); // NOI18N

        busSpecComboBox.setFont(new Font("Courier New", 0, 12)); // NOI18N
        busSpecComboBox.setModel(new BuslistComboBoxModel());

        busSpecNameLabel.setText(NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.busSpecNameLabel.text")); // NOI18N

        nameLabel.setText(NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.nameLabel.text")); // NOI18N

        // Adds the name validators to the validation group, here without the flag, plus a listener
        // that re-validates on each change to the document.
        this.getValGroup().add(nameTextField,validators.createChannelNameValidators());
        nameTextField.setText(NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.nameTextField.text")); // NOI18N
        nameTextField.setName(BUNDLE.getString("DIChannelPanel.nameField.name")); // NOI18N
        nameTextField.getDocument().addDocumentListener(new ValidateConfigDocListener(this));

        nameHintLabel.setText(NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.nameHintLabel.text")); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontal layout: the warning label is indented 20 px, and the form rows sit 10 px
        // further in, with fields at a preferred width of 366 px. Name and bus-spec rows are both
        // laid out, and setBusSpecVisible decides which of them shows.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addComponent(hintMessage, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(isActivePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(pseudoChannelLabel)
                                .addGap(21, 21, 21)
                                .addComponent(pseudoChannelCombo, GroupLayout.PREFERRED_SIZE, 366, GroupLayout.PREFERRED_SIZE))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(nameLabel)
                                .addGap(21, 21, 21)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(nameHintLabel)
                                    .addComponent(nameTextField, GroupLayout.PREFERRED_SIZE, 366, GroupLayout.PREFERRED_SIZE)))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(busSpecNameLabel)
                                .addGap(21, 21, 21)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(busSpecHintLabel, GroupLayout.PREFERRED_SIZE, 347, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(busSpecComboBox, GroupLayout.PREFERRED_SIZE, 366, GroupLayout.PREFERRED_SIZE)))))
                    )
                .addContainerGap(23, Short.MAX_VALUE))
        );

        // Gives the three row labels equal widths so that the fields after them line up in one
        // column.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {busSpecNameLabel, nameLabel, pseudoChannelLabel});

        // Gives the text field and both combos equal widths.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {busSpecComboBox, nameTextField, pseudoChannelCombo});

        // Vertical order from top: warning, checkbox panel, name row, name hint, bus-spec row,
        // bus-spec hint, pseudo-channel row.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(hintMessage, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(20, 20, 20)
                .addComponent(isActivePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(nameLabel)
                    .addComponent(nameTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(nameHintLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(busSpecNameLabel)
                    .addComponent(busSpecComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(busSpecHintLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(pseudoChannelLabel)
                    .addComponent(pseudoChannelCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Equal heights for the three input widgets and then for the three labels, so every row
        // has the same height.
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {busSpecComboBox, nameTextField, pseudoChannelCombo});

        layout.linkSize(SwingConstants.VERTICAL, new Component[] {busSpecNameLabel, nameLabel, pseudoChannelLabel});

    }// </editor-fold>//GEN-END:initComponents

    private void buslistCheckBoxActionPerformed(ActionEvent evt) {// GEN-FIRST:event_buslistCheckBoxActionPerformed
        // Entering bus-list mode hides the name field and swaps the bindings. The read-only group
        // then drives the channel from the combos, and the two-way name binding is released so the
        // text field can no longer write the name.
        if (buslistCheckBox.isSelected()) {
            setBusSpecVisible(true);
            nameTextField.setEnabled(false);

            nameBinding.unbind();
            busSpecNameBinding.bind();

            // Copies the selected entry's CAN base ID and type straight into the channel. This is
            // skipped when no entry is selected. The cast requires the selected item to be a
            // BusSpecDefinitionDigital.
            final BusSpecDefinitionDigital busSpecDef = getCurrentBusSpecDef();
            if (busSpecDef != null) {
                diChannel.setBaseCanId(busSpecDef.getBaseCanId());
                diChannel.setCanType(busSpecDef.getCanType());
            }
        } else {
            setBusSpecVisible(false);
            nameTextField.setEnabled(true);

            // The read-only group is unbound before the channel fields are cleared, so later combo
            // selections cannot write those values back.
            busSpecNameBinding.unbind();
            nameBinding.bind();

            // Resets the container ID to the fixed value shown here and clears every field that
            // bus-list mode filled in.
            diChannel.setContainerID(4294967295L);
            diChannel.setBaseCanId(null);
            diChannel.setCanType(null);
            diChannel.setPseudoChannelContainerId(null);
            diChannel.setPseudoChannelName(null);
        }

        // Re-runs validation after the switch, because the name now comes from a different source.
        validateConfig();
    }//GEN-LAST:event_buslistCheckBoxActionPerformed


    /**
     * Left empty because values move between the widgets and the channel through the bindings set
     * up in initBindings.
     */
    public void updatePanelFromProp() {
    }

    public void updatePropFromPanel() {
    }

    public ConfigError validateConfigImpl() {
        // Reports no error. The name field is checked by the validators added to the validation
        // group.
        return ConfigError.NO_ERROR;
    }

    private void initBindings() {

        // The active checkbox binding is bound at once and stays bound in both modes, as a two-way
        // link to the channel's active flag.
        BindingGroup group = new BindingGroup();

        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, diChannel,
            BeanProperty.create("active"), isActiveCheckbox, BeanProperty.create("selected")));
        group.bind();

        nameBinding = new BindingGroup();

        nameBinding.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, diChannel,
            BeanProperty.create("name"), nameTextField, BeanProperty.create("text")));

        busSpecNameBinding = new BindingGroup();

        // The combo's selected entry becomes the channel's name, turned into English or German
        // text by BusSpecNameConverter.
        final AutoBinding<JComboBox, BusSpecDefinition, DIChannel, String> busSpecNameBind = Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ, busSpecComboBox, BeanProperty.<JComboBox, BusSpecDefinition>create("selectedItem"),
                diChannel, BeanProperty.<DIChannel, String>create("name"));

        busSpecNameBind.setConverter(new BusSpecNameConverter());

        // The selected entry's container ID becomes the channel's containerID.
        final AutoBinding<JComboBox, BusSpecDefinition, DIChannel, Long> busSpecBind = Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ, busSpecComboBox, BeanProperty.<JComboBox, BusSpecDefinition>create("selectedItem"),
                diChannel, BeanProperty.<DIChannel, Long>create("containerID"));

        busSpecBind.setConverter(new BusSpecContainerIdConverter());

        // EL paths read the selected entry's baseCanId and canType directly, so no converter is
        // needed.
        busSpecNameBinding.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, busSpecComboBox,
            ELProperty.create("${selectedItem.baseCanId}"),
            diChannel, BeanProperty.create("baseCanId")));

        busSpecNameBinding.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, busSpecComboBox,
            ELProperty.create("${selectedItem.canType}"),
            diChannel, BeanProperty.create("canType")));

        // The two pseudo-channel bindings mirror the bus-spec pair, but they read from
        // pseudoChannelCombo and write the pseudo-channel fields.
        final AutoBinding<JComboBox, BusSpecDefinition, DIChannel, Long> pseudoChannelBind = Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ, pseudoChannelCombo, BeanProperty.<JComboBox, BusSpecDefinition>create("selectedItem"),
                diChannel, BeanProperty.<DIChannel, Long>create("pseudoChannelContainerId"));

        pseudoChannelBind.setConverter(new BusSpecContainerIdConverter());

        final AutoBinding<JComboBox, BusSpecDefinition, DIChannel, String> pseudoChannelNameBind = Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ, pseudoChannelCombo, BeanProperty.<JComboBox, BusSpecDefinition>create("selectedItem"),
                diChannel, BeanProperty.<DIChannel, String>create("pseudoChannelName"));

        pseudoChannelNameBind.setConverter(new BusSpecNameConverter());

        busSpecNameBinding.addBinding(busSpecNameBind);
        busSpecNameBinding.addBinding(busSpecBind);
        busSpecNameBinding.addBinding(pseudoChannelNameBind);
        busSpecNameBinding.addBinding(pseudoChannelBind);

        // In the constructor the checkbox starts unselected, so this binds nameBinding first.
        // loadBusSpecConfiguration may then switch to the other group.
        if (buslistCheckBox.isSelected()) {
            busSpecNameBinding.bind();
        } else {
            nameBinding.bind();
        }
    }

    @Override
    protected void setDisplayedLabels() {
        // The title is the bundle text followed by " #" and the value of the parenthesised channel
        // ID and TSL offset expression. That string is passed with the package ID to
        // generateBorderTitle.
        this.setBorder(BorderFactory.createTitledBorder(generateBorderTitle(org.openide.util.NbBundle.getMessage(DIChannelPanel.class, "DIChannelPanel.border.title") + " #"
                        + (this.diChannel.getChannelID() + this.diChannel.getTslOffset()),this.diChannel.getPackageId())));
    }

    private BusSpecDefinitionDigital getCurrentBusSpecDef() {
        // Returns the bus-spec combo's current selection, or null when nothing is selected.
        return (BusSpecDefinitionDigital) ((BuslistComboBoxModel) busSpecComboBox.getModel()).getSelectedItem();
    }

    /**
     * Converts a bus-spec entry to its display name in the default locale's language.
     */
    private class BusSpecNameConverter extends Converter<BusSpecDefinition, String> {

        @Override
        public BusSpecDefinition convertReverse(final String toConvert) {
            // Matches the string against each entry's German or English name and returns the first
            // hit. It returns null when no entry matches or the list is empty.
            for (final BusSpecDefinition def : buslistConfigEntries) {
                if (toConvert.equals(def.getNameDE()) || toConvert.equals(def.getNameEN())) {
                    return def;
                }
            }
            return null;
        }

        @Override
        public String convertForward(final BusSpecDefinition t) {
            // Only a default language of exactly "en" yields the English name. Any other language,
            // for example "fr", falls back to the German name.
            if (Locale.getDefault().getLanguage().equals("en")) {
                return t.getNameEN();
            } else {
                return t.getNameDE();
            }
        }
    }

    /**
     * Reads an entry's container ID. It is used only in read-only bindings, which never call the
     * reverse direction.
     */
    private static class BusSpecContainerIdConverter extends Converter<BusSpecDefinition, Long> {

        @Override
        public BusSpecDefinition convertReverse(final Long s) {
            throw new UnsupportedOperationException("not supported");
        }

        @Override
        public Long convertForward(final BusSpecDefinition t) {
            return t.getContainerID();
        }
    }

    private void loadBusSpecConfiguration() {

        // With no bus spec, or an empty bus-list model, the checkbox is hidden and unselected, so
        // only free-name mode is reachable.
        if (!busSpec.isAvailable() || ((BuslistComboBoxModel) busSpecComboBox.getModel()).isBuslistConfigEmpty()) { //there is no busSpec loaded or busSpec is empty
            setBusSpecVisible(false);
            nameTextField.setEnabled(true);
            buslistCheckBox.setVisible(false);
            buslistCheckBox.setSelected(false);

            busSpecNameBinding.unbind();
            nameBinding.bind();
        } else {
            // Looks for an entry matching both the channel's current name and its container ID. A
            // result of -1 means no entry matches.
            final int index = ((BuslistComboBoxModel) busSpecComboBox.getModel()).getIndexOf(diChannel.getName(), diChannel.getContainerID());

            if (index != -1) {
                setBusSpecVisible(true);
                nameTextField.setEnabled(false);
                buslistCheckBox.setVisible(true);
                buslistCheckBox.setSelected(true);
                // The entry is selected before the read-only group is bound, so the first sync
                // copies the matched entry into the channel.
                busSpecComboBox.setSelectedIndex(index);

                // The pseudo-channel selection is restored only when both stored pseudo-channel
                // fields are non-null and the pair is found in the model.
                if (diChannel.getPseudoChannelName() != null && diChannel.getPseudoChannelContainerId() != null) {
                    final int pseudoIndex = ((BuslistComboBoxModel) pseudoChannelCombo.getModel()).getIndexOf(
                            diChannel.getPseudoChannelName(), diChannel.getPseudoChannelContainerId());

                    if (pseudoIndex != -1) {
                        pseudoChannelCombo.setSelectedIndex(pseudoIndex);
                    }
                }

                busSpecNameBinding.bind();
                nameBinding.unbind();
            } else {
                // A bus spec exists but the channel matches no entry, so the checkbox is offered
                // unselected and the name stays free to edit.
                setBusSpecVisible(false);
                nameTextField.setEnabled(true);
                buslistCheckBox.setVisible(true);
                buslistCheckBox.setSelected(false);

                busSpecNameBinding.unbind();
                nameBinding.bind();
            }
        }
    }

    /**
     * The name widgets are shown exactly when the bus-spec widgets are hidden. The pseudo-channel
     * row follows the bus-spec row.
     */
    private void setBusSpecVisible(boolean visible) {
        nameLabel.setVisible(!visible);
        nameHintLabel.setVisible(!visible);
        nameTextField.setVisible(!visible);

        busSpecComboBox.setVisible(visible);
        busSpecHintLabel.setVisible(visible);
        busSpecNameLabel.setVisible(visible);

        pseudoChannelLabel.setVisible(visible);
        pseudoChannelCombo.setVisible(visible);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JComboBox busSpecComboBox;
    private JLabel busSpecHintLabel;
    private JLabel busSpecNameLabel;
    private JCheckBox buslistCheckBox;
    private JLabel hintMessage;
    private JCheckBox isActiveCheckbox;
    private JPanel isActivePanel;
    private JLabel nameHintLabel;
    private JLabel nameLabel;
    private JTextField nameTextField;
    private JComboBox pseudoChannelCombo;
    private JLabel pseudoChannelLabel;
    // End of variables declaration//GEN-END:variables
}
