/*
 * Static helpers wire Swing controls of configuration panels to item and channel beans through
 * Beans Binding AutoBindings, and attach listeners and hint popups to those panels. The
 * create…Binding methods only add bindings to a caller-supplied BindingGroup; binding them happens
 * in the caller or in the listeners here. For bus-list panels, the load…Configuration methods set
 * the initial visibility and selection. The checkbox listeners then switch between a name
 * BindingGroup and a bus-spec BindingGroup by unbinding one and binding the other. Nested
 * converters turn a selected BusSpecDefinition into a name or container ID, and numbers into text.
 */
package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.app.ui.tmsimplestyle.MouseEnteredTMSimpleStyleDialogContentAdapter;
import de.braveto.bpng.client.app.ui.tmsimplestyle.TMSimpleStyleDialog;
import de.braveto.bpng.client.app.ui.tmsimplestyle.TMSimpleStyleDialogContentPanel;
import de.braveto.bpng.client.configmanager.api.interfaces.ActivatableItem;
import de.braveto.bpng.client.configmanager.api.interfaces.BusSpecChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.BusSpecPanel;
import de.braveto.bpng.client.configmanager.api.interfaces.KeepAwakeItem;
import de.braveto.bpng.client.configmanager.api.interfaces.MultiChannelPropertyItem;
import de.braveto.bpng.client.configmanager.api.interfaces.NameItem;
import de.braveto.bpng.client.configmanager.api.interfaces.NoMessageLostModeItem;
import de.braveto.bpng.client.configmanager.api.interfaces.PortChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.ProtocolLoggingPanel;
import de.braveto.bpng.client.configmanager.api.interfaces.PseudoBusSpecChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.PseudoBusSpecPanel;
import de.braveto.bpng.client.configmanager.api.interfaces.SamplingIntervalItem;
import de.braveto.bpng.client.configmanager.api.interfaces.WakeUpAndKeepAwakeItem;
import de.braveto.bpng.client.configmanager.api.interfaces.WakeUpItem;
import de.braveto.bpng.client.configmanager.baseapi.ConfigBindingValidators;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;
import de.braveto.bpng.client.configmanager.busspec.BusSpecDefinition;
import de.braveto.bpng.client.configmanager.busspec.BusSpecDefinitionCanPseudo;
import de.braveto.bpng.client.configmanager.busspec.BuslistComboBoxModel;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.Converter;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.beansbinding.Validator;
import org.openide.util.NbBundle;

/**
 * Stateless holder of static factory and listener methods; it keeps no instances or shared state.
 */
public class DefaultBindingFactory {
    /**
     * READ_WRITE keeps the checkbox selection and the item's noMessageLostMode property in sync in
     * both directions once the caller binds the group.
     */
    public static void createNoMessageLostModeBinding(BindingGroup noMessageLostModeBinding, final NoMessageLostModeItem item, JCheckBox noMessageLostCheckBox) {
        noMessageLostModeBinding.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                item, BeanProperty.create("noMessageLostMode"),
                noMessageLostCheckBox, BeanProperty.create("selected")));
    }

    /**
     * Same two-way pattern as the no-message-lost binding, applied to the item's active property.
     */
    public static void createActiveBinding(BindingGroup activeBinding, final ActivatableItem item, JCheckBox activeCheckBox) {
        activeBinding.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                item, BeanProperty.create("active"),
                activeCheckBox, BeanProperty.create("selected")));

    }

    /**
     * Delegates with the channel-name validator switched off, so any text typed is written back to
     * the item.
     */
    public static void createNameBinding(BindingGroup nameBinding, final NameItem item, JTextField nameTextField) {
        DefaultBindingFactory.createNameBinding(nameBinding, item, nameTextField, false);
    }

    /**
     * The binding is only added to the group, not bound; the caller or a bus-list listener decides
     * when it is active.
     */
    public static void createNameBinding(BindingGroup nameBinding, final NameItem item, JTextField nameTextField, boolean useChannelNameValidator) {
        AutoBinding<NameItem, String, JTextField, String> nameBind = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                item, BeanProperty.create("name"),
                nameTextField, BeanProperty.create("text"));
        // When set, the validator from ConfigBindingValidators is checked before text is written
        // to the item's name; without it no validator is installed.
        if(useChannelNameValidator) {
            nameBind.setValidator(ConfigBindingValidators.createChannelNameValidator());
        }
        nameBinding.addBinding(nameBind);
    }

    /**
     * Both bindings are READ with the combo box as source, so the selected definition flows into
     * the channel's name and containerID and never back into the combo box.
     */
    public static void createBusSpecBinding(BindingGroup busSpecNameBinding, final BusSpecChannel channel,
                                            final List<BusSpecDefinition> buslistConfigEntries,
                                            JComboBox<BusSpecDefinition> busSpecNameComboBox) {
        AutoBinding<JComboBox<BusSpecDefinition>, BusSpecDefinition, BusSpecChannel, String> busSpecNameBind = Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ, busSpecNameComboBox, BeanProperty.create("selectedItem"), channel, BeanProperty.create("name"));
        // The converter picks the English or German name of the selected definition depending on
        // the default locale.
        busSpecNameBind.setConverter(new BusSpecNameConverter(buslistConfigEntries));
        // A second binding on the same selection supplies the container ID, so name and ID always
        // come from the same definition.
        AutoBinding<JComboBox<BusSpecDefinition>, BusSpecDefinition, BusSpecChannel, Long> busSpecBind = Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ, busSpecNameComboBox, BeanProperty.create("selectedItem"), channel, BeanProperty.create("containerID"));
        busSpecBind.setConverter(new BusSpecContainerIdConverter());
        busSpecNameBinding.addBinding(busSpecNameBind);
        busSpecNameBinding.addBinding(busSpecBind);
    }

    /**
     * Four READ bindings feed the channel: the main combo box supplies baseCanId and canType, and
     * the pseudo combo box supplies the pseudo channel's name and container ID.
     */
    public static void createBusSpecPseudoBinding(BindingGroup busSpecNameBinding, final PseudoBusSpecChannel channel,
                                            final List<BusSpecDefinition> buslistConfigEntries,
                                            JComboBox<BusSpecDefinition> busSpecNameComboBox, JComboBox<BusSpecDefinition> pseudoNameComboBox) {

        // The EL path reads a property of whatever item is currently selected, so the channel gets
        // the CAN values of the definition rather than the definition itself.
        busSpecNameBinding.addBinding(Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ, busSpecNameComboBox, ELProperty.create("${selectedItem.baseCanId}"), channel, BeanProperty.create("baseCanId")));
        busSpecNameBinding.addBinding(Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ, busSpecNameComboBox, ELProperty.create("${selectedItem.canType}"), channel, BeanProperty.create("canType")));


        // The pseudo combo box is handled like the main combo box in createBusSpecBinding, but its
        // values go into the pseudo channel fields.
        AutoBinding<JComboBox<BusSpecDefinition>, BusSpecDefinition, PseudoBusSpecChannel, Long> pseudoChannelBind = Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ, pseudoNameComboBox, BeanProperty.create("selectedItem"), channel, BeanProperty.create("pseudoChannelContainerId"));
        pseudoChannelBind.setConverter(new BusSpecContainerIdConverter());

        AutoBinding<JComboBox<BusSpecDefinition>, BusSpecDefinition, PseudoBusSpecChannel, String> pseudoChannelNameBind = Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ, pseudoNameComboBox, BeanProperty.create("selectedItem"), channel, BeanProperty.create("pseudoChannelName"));
        pseudoChannelNameBind.setConverter(new BusSpecNameConverter(buslistConfigEntries));

        busSpecNameBinding.addBinding(pseudoChannelNameBind);
        busSpecNameBinding.addBinding(pseudoChannelBind);
    }

    /**
     * Three bindings work together: wakeUp is two-way with its checkbox, the keepAwake checkbox is
     * enabled only while wakeUp is false, and the item's keepAwake is forced true while wakeUp is
     * true.
     */
    public static void createWakeUpAndKeepAwakeBinding(BindingGroup wakeUpAndKeepAwakeBinding, final WakeUpAndKeepAwakeItem item, JCheckBox wakeUpCheckBox, JCheckBox keepAwakeCheckBox) {
        wakeUpAndKeepAwakeBinding.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                item, BeanProperty.create("wakeUp"),
                wakeUpCheckBox, BeanProperty.create("selected")));

        AutoBinding<WakeUpAndKeepAwakeItem, Boolean, JCheckBox, Boolean> keepAwakeBindingActive = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ,
                item, BeanProperty.create("wakeUp"),
                keepAwakeCheckBox, BeanProperty.create("enabled"));
        // With a READ strategy only convertForward is applied; it inverts wakeUp, so wakeUp true
        // gives enabled false.
        keepAwakeBindingActive.setConverter(new Converter<Boolean, Boolean>() {

            @Override
            public Boolean convertForward(Boolean s) {
                return !s;
            }

            @Override
            public Boolean convertReverse(Boolean t) {
                return !t;
            }
        });
        wakeUpAndKeepAwakeBinding.addBinding(keepAwakeBindingActive);

        // Source and target are the same item: each change of wakeUp rewrites keepAwake through
        // the converter below.
        AutoBinding<WakeUpAndKeepAwakeItem, Boolean, WakeUpAndKeepAwakeItem, Boolean> keepAwakeBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ,
                item, BeanProperty.create("wakeUp"),
                item, BeanProperty.create("keepAwake"));
        keepAwakeBinding.setConverter(new Converter<Boolean, Boolean>() {

            @Override
            public Boolean convertForward(Boolean s) {
                // wakeUp true sets keepAwake to true; wakeUp false returns the current keepAwake,
                // so it keeps its value. Example: wakeUp becomes true, so keepAwake is set true;
                // wakeUp then turns false, and keepAwake stays true.
                return s ? s : item.isKeepAwake();
            }

            @Override
            public Boolean convertReverse(Boolean t) {
                return !t;
            }
        });
        wakeUpAndKeepAwakeBinding.addBinding(keepAwakeBinding);
    }

    /**
     * Two-way binding of the wakeUp property alone, for items without the combined keep-awake
     * rule.
     */
    public static void createWakeUpBinding(BindingGroup wakeUpBinding, final WakeUpItem item, JCheckBox wakeUpCheckBox) {
        wakeUpBinding.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                item, BeanProperty.create("wakeUp"),
                wakeUpCheckBox, BeanProperty.create("selected")));
    }

    /**
     * Two-way binding of the keepAwake property alone, independent of wakeUp.
     */
    public static void createKeepAwakeBinding(BindingGroup keepAwakeBinding, final KeepAwakeItem item, JCheckBox keepAwakeCheckBox) {
        keepAwakeBinding.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                item, BeanProperty.create("keepAwake"),
                keepAwakeCheckBox, BeanProperty.create("selected")));
    }

    /**
     * Sets the initial layout in one of three cases and never touches bindings. If the bus spec is
     * unavailable or the list is empty, the name field is shown and the checkbox is hidden and
     * cleared. If the channel matches a list entry, the combo box is shown with that entry
     * selected. Otherwise the name field is shown and the checkbox is visible but cleared.
     */
    public static void loadBusSpecConfiguraton(BusSpec busSpec, BusSpecPanel panel, BusSpecChannel channel) {

        // The cast requires the combo box to use a BuslistComboBoxModel; the same model is queried
        // again below.
        if(!busSpec.isAvailable() || ((BuslistComboBoxModel)panel.getBusSpecComboBox().getModel()).isBuslistConfigEmpty()) {
            panel.getNameLabel().setVisible(true);
            panel.getNameTextField().setVisible(true);
            panel.getBusSpecNameLabel().setVisible(false);
            panel.getBusSpecComboBox().setVisible(false);
            panel.getBuslistCheckBox().setVisible(false);
            panel.getBuslistCheckBox().setSelected(false);
        } else {
            // The lookup uses both the channel's name and its container ID; -1 means no entry
            // matches.
            int selected = ((BuslistComboBoxModel)panel.getBusSpecComboBox().getModel()).getIndexOf(channel.getName(), channel.getContainerID());
            if(selected != -1) {
                panel.getNameLabel().setVisible(false);
                panel.getNameTextField().setVisible(false);
                panel.getBusSpecNameLabel().setVisible(true);
                panel.getBusSpecComboBox().setVisible(true);
                panel.getBuslistCheckBox().setVisible(true);
                panel.getBuslistCheckBox().setSelected(true);
                // If addBusSpecComboBoxItemListener was already called, a change of selection here
                // reaches its listener and refreshes the panel from the definition.
                panel.getBusSpecComboBox().setSelectedIndex(selected);
            } else {
                panel.getNameLabel().setVisible(true);
                panel.getNameTextField().setVisible(true);
                panel.getBusSpecNameLabel().setVisible(false);
                panel.getBusSpecComboBox().setVisible(false);
                panel.getBuslistCheckBox().setVisible(true);
                panel.getBuslistCheckBox().setSelected(false);
            }
        }

    }

    /**
     * Toggles the plain bus-spec panel. Checked shows the combo box and hands the channel to the
     * bus-spec group. Unchecked shows the name field, hands it back to the name group and resets
     * the container ID. Each branch unbinds before binding, so only one group drives the channel
     * at a time.
     */
    public static void addBusSpecCheckBoxActionListener(BindingGroup nameBinding, BindingGroup busSpecNameBinding, BusSpecPanel panel, BusSpecChannel channel) {

        panel.getBuslistCheckBox().addActionListener(e -> {
            if(panel.getBuslistCheckBox().isSelected()) {
                panel.getNameLabel().setVisible(false);
                panel.getNameTextField().setVisible(false);
                panel.getBusSpecNameLabel().setVisible(true);
                panel.getBusSpecComboBox().setVisible(true);

                // The selection may be null or not a definition; the instanceof check skips the
                // GUI refresh in that case.
                if(panel.getBusSpecComboBox().getSelectedItem() instanceof BusSpecDefinition) {
                    panel.updateGUIFromBuslistConfig((BusSpecDefinition) panel.getBusSpecComboBox().getSelectedItem());
                }

                nameBinding.unbind();
                // Binding the bus-spec group pushes the current combo selection into the channel's
                // name and containerID.
                busSpecNameBinding.bind();
            } else {
                panel.getNameLabel().setVisible(true);
                panel.getNameTextField().setVisible(true);
                panel.getBusSpecNameLabel().setVisible(false);
                panel.getBusSpecComboBox().setVisible(false);
                busSpecNameBinding.unbind();
                nameBinding.bind();
                // The fixed container ID is written after the bus-spec group is unbound, so the
                // combo selection cannot overwrite it.
                channel.setContainerID(0xffffffffL);
            }
            // Validation runs after either branch, once the bindings and channel values are final.
            panel.validateConfig();
        });

    }

    /**
     * Only SELECTED events are handled, so the deselect event that accompanies each change does
     * not refresh the panel a second time.
     */
    public static void addBusSpecComboBoxItemListener(BusSpecPanel panel, BusSpecChannel channel) {
        panel.getBusSpecComboBox().addItemListener(e -> {
            if(e.getStateChange() == ItemEvent.SELECTED) {
                if(e.getItem() instanceof BusSpecDefinition) {
                    panel.updateGUIFromBuslistConfig((BusSpecDefinition)e.getItem());
                }
            }
        });
    }

    /**
     * Loads configuration for a pseudo bus spec panel.
     *
     * @param nameBinding basic name binding
     * @param busSpecNameBinding bus spec binding
     * @param busSpec relevant bus spec config
     * @param panel panel which has to be loaded
     * @param channel channel whose configuration is shown
     */
    public static void loadPseudoBusSpecConfiguration(BindingGroup nameBinding, BindingGroup busSpecNameBinding, BusSpec busSpec, PseudoBusSpecPanel panel, PseudoBusSpecChannel channel) {
        // Unlike loadBusSpecConfiguraton, this also chooses which binding group is active in each
        // of its three cases.
        if(!busSpec.isAvailable() || ((BuslistComboBoxModel)panel.getBusSpecComboBox().getModel()).isBuslistConfigEmpty()) {
            setPseudoBusSpecVisible(false, panel);
            panel.getNameTextField().setEnabled(true);
            panel.getBuslistCheckBox().setVisible(false);
            panel.getBuslistCheckBox().setSelected(false);
            busSpecNameBinding.unbind();
            nameBinding.bind();
        } else {

            // Same name and container ID lookup as for the plain panel; -1 falls back to free name
            // entry.
            int selectedIndex = ((BuslistComboBoxModel)panel.getBusSpecComboBox().getModel()).getIndexOf(channel.getName(), channel.getContainerID());

            if(selectedIndex != -1 ) {
                setPseudoBusSpecVisible(true, panel);

                // The name text field is disabled as well as hidden while the bus list is in use.
                panel.getNameTextField().setEnabled(false);
                panel.getBuslistCheckBox().setVisible(true);
                panel.getBuslistCheckBox().setSelected(true);
                panel.getBusSpecComboBox().setSelectedIndex(selectedIndex);

                // The pseudo combo box is restored only when both stored pseudo values exist and
                // match an entry; otherwise its current selection is kept.
                if(channel.getPseudoChannelName() != null && channel.getPseudoChannelContainerId() != null) {
                    int index = ((BuslistComboBoxModel) panel.getPseudoChannelCombo().getModel()).getIndexOf(channel.getPseudoChannelName(), channel.getPseudoChannelContainerId());
                    if(index != -1) {
                        panel.getPseudoChannelCombo().setSelectedIndex(index);
                    }
                }
                // Binding the group now copies the combo selections set just above into the
                // channel.
                busSpecNameBinding.bind();
                nameBinding.unbind();
            } else {
                setPseudoBusSpecVisible(false, panel);
                panel.getNameTextField().setEnabled(true);
                panel.getBuslistCheckBox().setVisible(true);
                panel.getBuslistCheckBox().setSelected(false);
                busSpecNameBinding.unbind();
                nameBinding.bind();
            }
        }
    }

    /**
     * Toggles the pseudo bus-spec panel like the plain listener, with extra pseudo fields. Checked
     * also copies baseCanId and canType straight from the selected definition. Unchecked clears
     * all pseudo-related channel fields to null and resets the container ID.
     */
    public static void addPseudoCanBusSpecCheckBoxActionListener(BindingGroup nameBinding, BindingGroup busSpecNameBinding, PseudoBusSpecPanel panel, PseudoBusSpecChannel channel) {
        panel.getBuslistCheckBox().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                if(panel.getBuslistCheckBox().isSelected()) {

                    setPseudoBusSpecVisible(true, panel);
                    panel.getNameTextField().setEnabled(false);
                    nameBinding.unbind();
                    busSpecNameBinding.bind();

                    // The cast requires the combo entries to be BusSpecDefinitionCanPseudo; a null
                    // selection leaves the channel's CAN fields unchanged.
                    BusSpecDefinitionCanPseudo busSpecDef = getCurrentBusSpecDef();

                    if(busSpecDef != null) {
                        channel.setBaseCanId(busSpecDef.getBaseCanId());
                        channel.setCanType(busSpecDef.getCanType());
                    }
                } else {
                    setPseudoBusSpecVisible(false, panel);
                    panel.getNameTextField().setEnabled(true);
                    busSpecNameBinding.unbind();
                    nameBinding.bind();
                    // These resets happen after the bus-spec group is unbound, so no binding
                    // writes the old values back.
                    channel.setContainerID(0xffffffffL);
                    channel.setBaseCanId(null);
                    channel.setCanType(null);
                    channel.setPseudoChannelContainerId(null);
                    channel.setPseudoChannelName(null);
                }

                // Validation runs after either branch has updated the bindings and the channel.
                panel.validateConfig();
            }

            // Reads the selection through the model rather than the combo box; both must be the
            // same BuslistComboBoxModel.
            private BusSpecDefinitionCanPseudo getCurrentBusSpecDef() {
                return (BusSpecDefinitionCanPseudo) ((BuslistComboBoxModel)panel.getBusSpecComboBox().getModel()).getSelectedItem();
            }
        });
    }

    /**
     * True shows the four bus-list controls and hides the name label and field; false does the
     * reverse. The name field's enabled state is left to the callers.
     */
    private static void setPseudoBusSpecVisible(boolean bool, PseudoBusSpecPanel panel) {
        panel.getNameLabel().setVisible(!bool);
        panel.getNameTextField().setVisible(!bool);
        panel.getBusSpecComboBox().setVisible(bool);
        panel.getBusSpecNameLabel().setVisible(bool);
        panel.getPseudoChannelLabel().setVisible(bool);
        panel.getPseudoChannelCombo().setVisible(bool);
    }

    /**
     * Reverse conversion uses Short.parseShort, which throws NumberFormatException for non-numeric
     * text or values outside -32768 to 32767; for example "40000" fails.
     */
    public static class ShortToStringConverter extends Converter<Short, String> {

        @Override
        public String convertForward(Short s) {
            return s.toString();
        }

        @Override
        public Short convertReverse(String t) {
            return Short.parseShort(t);
        }
    }

    /**
     * Reverse conversion uses Byte.parseByte, so only -128 to 127 parses; for example "200" throws
     * NumberFormatException.
     */
    public static class ByteToStringConverter extends Converter<Byte, String> {

        @Override
        public String convertForward(Byte s) {
            return s.toString();
        }

        @Override
        public Byte convertReverse(String t) {
            return Byte.parseByte(t);
        }
    }

    /**
     * Forward returns the English name when the default locale language is "en" and the German
     * name for any other language, so a French locale gets the German name. Reverse returns the
     * first entry whose German or English name equals the text, or null if none does.
     */
    private static class BusSpecNameConverter extends Converter<BusSpecDefinition, String> {
        /**
         * Lookup list for reverse conversion; it is shared by reference with the caller's list.
         */
        private final List<BusSpecDefinition> buslistConfigEntries;

        public BusSpecNameConverter(List<BusSpecDefinition> buslistConfigEntries) {
            this.buslistConfigEntries = buslistConfigEntries;
        }

        @Override
        public BusSpecDefinition convertReverse(String toConvert) {
            for(BusSpecDefinition def : buslistConfigEntries) {
                if(toConvert.equals(def.getNameDE()) || toConvert.equals(def.getNameEN())) {
                    return def;
                }
            }
            return null;
        }

        @Override
        public String convertForward(BusSpecDefinition t) {
            if(Locale.getDefault().getLanguage().equals("en")) {
                return t.getNameEN();
            }
            return t.getNameDE();
        }
    }

    /**
     * Forward only: maps a definition to its container ID. Reverse throws, which the READ bindings
     * in this class never trigger.
     */
    private static class BusSpecContainerIdConverter extends Converter<BusSpecDefinition, Long> {

        @Override
        public BusSpecDefinition convertReverse(Long s) {
            throw new UnsupportedOperationException("not supported");
        }

        @Override
        public Long convertForward(BusSpecDefinition t) {
            return t.getContainerID();
        }
    }

    /**
     * Binds the sampling interval (Long) to text in both directions. Reverse uses Long.parseLong,
     * so empty or non-numeric text throws NumberFormatException.
     */
    public static void createSampleIntervallBinding(BindingGroup bg, SamplingIntervalItem item, JTextField samplingIntervalTextField) {
        Converter<Long, String> samplingIntervalConverter = new Converter<Long, String>() {

            @Override
            public String convertForward(Long s) {
                return s.toString();
            }

            @Override
            public Long convertReverse(String t) {
                return Long.parseLong(t);
            }
        };

        AutoBinding<SamplingIntervalItem, Long, JTextField, String> sampleIntervallBind = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                item, BeanProperty.create("samplingInterval"),
                samplingIntervalTextField, BeanProperty.create("text"));
        sampleIntervallBind.setConverter(samplingIntervalConverter);
        // The validator comes from the item's own interval range; the raw Validator cast makes it
        // fit this binding's type.
        sampleIntervallBind.setValidator((Validator) item.getSamplingIntervalRange().getBindingValidator());

        bg.addBinding(sampleIntervallBind);
    }

    /**
     * Returns false and attaches nothing when the item does not have multiple channels. Otherwise
     * it adds a listener that shows a hand cursor on hover and opens a hint popup on click, and
     * returns true.
     */
    public static boolean addMultiChannelInfoLabelMouseActions(final MultiChannelPropertyItem item, JLabel infoLabel, final JPanel parent,
                                                final JPanel hintPanel, final JTextArea hintPanelTextArea, final String optionName) {

        if(!item.hasMultipleChannels()) {
            return false;
        }
        infoLabel.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                // Each click builds a new non-modal 215 by 135 dialog around the shared hint
                // panel, placed at the click point and disposed when it loses focus.
                TMSimpleStyleDialog dlg = new TMSimpleStyleDialog(null, false, new Dimension(215, 135), (TMSimpleStyleDialogContentPanel) hintPanel, false);
                hintPanelTextArea.setText(createText());
                hintPanelTextArea.addMouseListener(new MouseEnteredTMSimpleStyleDialogContentAdapter((TMSimpleStyleDialogContentPanel) hintPanel));
                dlg.setBackground(Color.WHITE);
                dlg.setLocation(evt.getLocationOnScreen());
                dlg.setDisposeOnFocusLost();
                dlg.setVisible(true);
                dlg.requestFocus();
            }

            @Override
            public void mouseEntered(MouseEvent evt) {
                // The hand cursor is set on the parent panel, not on the label itself; null on
                // exit lets the parent inherit its container's cursor again.
                parent.setCursor(new Cursor(Cursor.HAND_CURSOR));
            }

            @Override
            public void mouseExited(MouseEvent evt) {
                parent.setCursor(null);
            }

            // Joins the channel names with single spaces, for example A, B and C become "A B C",
            // and inserts that text with optionName into the localized hint message.
            private String createText() {
                StringBuilder sb = new StringBuilder();
                boolean first = true;
                for(String str : item.getChannels()) {
                    if(!first) {
                        sb.append(" ");
                    }
                    first = false;
                    sb.append(str);
                }
                return NbBundle.getMessage(DefaultBindingFactory.class, "DefaultBindingFactory.multiChannelInfoLabel.hint.text", optionName, sb.toString());
            }
        });
        return true;
    }

    /**
     * Same popup pattern as the multi-channel hint, but the text describes which sockets are
     * available for protocol logging.
     */
    public static void addEthInterfaceInfoLabelMouseActions(final ProtocolLoggingPanel panel) {
        panel.getEthInterfaceInfoLabel().addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                TMSimpleStyleDialog dlg = new TMSimpleStyleDialog(null, false, new Dimension(215, 135), (TMSimpleStyleDialogContentPanel) panel.getHintPanel(), false);
                panel.getHintPanelTextArea().setText(createText());
                panel.getHintPanelTextArea().addMouseListener(new MouseEnteredTMSimpleStyleDialogContentAdapter((TMSimpleStyleDialogContentPanel) panel.getHintPanel()));
                dlg.setBackground(Color.WHITE);
                dlg.setLocation(evt.getLocationOnScreen());
                dlg.setDisposeOnFocusLost();
                dlg.setVisible(true);
                dlg.requestFocus();
            }

            @Override
            public void mouseEntered(MouseEvent evt) {
                panel.getCallingWindow().setCursor(new Cursor(Cursor.HAND_CURSOR));
            }

            @Override
            public void mouseExited(MouseEvent evt) {
                panel.getCallingWindow().setCursor(null);
            }

            // When eth0 and eth1 are bridged, the product's port names are prefixed to the socket
            // list inside a bundle message. Otherwise the list, without a product prefix, is
            // handed to the Ethernet interface to build its own text.
            private String createText() {

                if(panel.getEthernetCommonProperties().isEth0Eth1Bridged()) {
                    return NbBundle.getMessage(DefaultBindingFactory.class, "DefaultBindingFactory.protocolLoggingAvailable.bridged.text",
                            getAvailableSocketsForProtocolLogging(panel.getPortChannels(), panel.getProduct().getTSLPortNames()));
                } else {
                    return panel.getEthernetChannel().getEthernetInterface().createProtocolLoggingAvailableText(
                            getAvailableSocketsForProtocolLogging(panel.getPortChannels(), ""), panel.getProduct());
                }
            }
        });
    }

    /**
     * Builds a comma-separated list: the product ports first, then the short label of each port
     * channel that is both active and send-enabled. Example: product "P1", port A active and
     * sending, port B inactive, gives "P1, " then "P1, A, " and finally "P1, A". An empty product
     * list and no matching ports give "".
     */
    private static String getAvailableSocketsForProtocolLogging(List<? extends PortChannel> portChannelList, String productPortList) {
        // A separator is added only to a non-empty product list, so the first port label never
        // starts with a stray comma.
        if(!productPortList.isEmpty() && !productPortList.endsWith(", ")) {
            productPortList = productPortList.concat(", ");
        }
        StringBuilder sb = new StringBuilder(productPortList);
        portChannelList.stream().filter(portChannel -> portChannel.isActive() && portChannel.isSendEnabled()).forEach(portChannel -> {
            sb.append(portChannel.getPortLabelShort()).append(", ");
        });
        // Strips trailing spaces and commas, including the separator added to the product list
        // when no port qualifies, so "P1, " becomes "P1".
        while (sb.length() > 0 && (sb.charAt(sb.length() - 1) == ' ' || sb.charAt(sb.length() - 1) == ',')) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }
}
