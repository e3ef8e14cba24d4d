/*
 * Connects one Ethernet spy channel's model, its socket settings and its group to the Swing
 * controls of EthernetSpyPanel through beans binding and property-change listeners. Most
 * model-to-control bindings are collected by the add methods into one BindingGroup. bind() then
 * activates them together, so every add call has to come before it. The channel name is handled
 * apart: a free-text binding and a bus-list combo binding live in two groups, and the bus-list
 * check box swaps which one is bound. Further listeners refresh the diagram, the port-forwarding
 * text, the title and the validator when model properties change.
 */
package de.braveto.bpng.client.log.ethernetspy.ui;

import de.braveto.bpng.client.app.binding.InvertBooleanConverter;
import de.braveto.bpng.client.app.ui.HtmlPanel;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.model.EthernetSpyChannel;
import de.braveto.bpng.client.configmanager.api.model.EthernetSpyGroup;
import de.braveto.bpng.client.configmanager.baseapi.ConfigBindingValidators;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;
import de.braveto.bpng.client.configmanager.baseapi.ConfigValidatorUnit;
import de.braveto.bpng.client.configmanager.baseapi.ValidateConfigPropertyChangeListener;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;
import de.braveto.bpng.client.configmanager.busspec.BusSpecDefinition;
import de.braveto.bpng.client.configmanager.busspec.BuslistComboBoxModel;
import de.braveto.bpng.client.log.ethernet.ports.model.BroadRReachMode;
import de.braveto.bpng.client.log.ethernetspy.model.EthernetSpyChannelProperties;
import de.braveto.bpng.client.log.ethernetspy.model.baset1.CableLengthType;
import de.braveto.bpng.client.log.ethernetspy.model.baset1.TxAmplitude;
import de.braveto.bpng.client.log.ethernetspy.model.rj45.EthRJ45Speed;
import de.braveto.bpng.client.log.ethernetspy.model.rj45.SocketRJ45;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.Converter;
import org.jdesktop.swingbinding.SwingBindings;

public class EthernetSpyPanelBindings {

    /**
     * The group that supplies the port-forwarding flag and the peer channels, and that is itself
     * observed by the diagram and validation listeners.
     */
    private final EthernetSpyGroup<EthernetSpyChannelProperties> spyGroup;
    private final EthernetSpyChannelProperties spyChannel;
    private final ConfigurationUIService uiService;
    /**
     * Holds every binding from the add methods except the two name bindings; none of them is live
     * until bind() runs.
     */
    private final BindingGroup group;
    /**
     * Holds only the combo-to-name binding. It is bound alternately with nameBinding, because both
     * write the channel's name property.
     */
    private final BindingGroup busSpecBinding;
    /**
     * Holds only the text-field-to-name binding, which carries the channel-name validator; the
     * counterpart of busSpecBinding.
     */
    private final BindingGroup nameBinding;

    /**
     * Takes the channel, group and UI service from the context; the three binding groups start
     * empty and unbound.
     */
    public EthernetSpyPanelBindings(EthernetSpyChannelContext context) {
        this.spyGroup = context.getSpyGroup();
        this.spyChannel = context.getSpyChannel();
        this.uiService = context.getUiService();
        this.group = new BindingGroup();
        this.busSpecBinding = new BindingGroup();
        this.nameBinding = new BindingGroup();
    }

    void addActiveBinding(JCheckBox activeCheckBox) {
        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, spyChannel,
                BeanProperty.create("active"),
                activeCheckBox, BeanProperty.create("selected")));
    }

    void addKeepAwakeBinding(JCheckBox keepAwakeBox) {
        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, spyChannel,
                BeanProperty.create("keepAwake"), keepAwakeBox, BeanProperty.create("selected")));
    }

    /**
     * Wires the channel name either to the free-text field or to a bus-list combo filled with
     * busSpec's Ethernet-spy entries. It also installs listeners that keep the container ID in
     * step with the combo and that switch between the two name bindings. Unlike the other add
     * methods, it binds one of its own groups itself instead of waiting for bind().
     */
    void addNameBinding(EthernetSpyPanel panel, BusSpec busSpec) {
        AutoBinding<EthernetSpyChannel, String, JTextField, String> nameb =
                Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, spyChannel,
                        BeanProperty.create("name"), panel.getNameField(), BeanProperty.create("text"));

        // The validator sits on the binding, so text it rejects is not written to the channel.
        nameb.setValidator(ConfigBindingValidators.createChannelNameValidator());
        nameBinding.addBinding(nameb);
        final List<BusSpecDefinition> buslistConfigEntries = busSpec.getBuslistConfig(
                BusSpecDefinition.SIGNAL_TYPE.SIG_ETHERNET_SPY);
        // The combo's model is cast to BuslistComboBoxModel; the entries are appended before any
        // binding reads the selected item.
        BuslistComboBoxModel model = (BuslistComboBoxModel) panel.getNameBusListComboBox().getModel();
        model.addElements(buslistConfigEntries);
        // The check box and the combo index are set before their item listeners are added below,
        // so these calls neither change the container ID nor bind anything. Which name binding
        // goes live is decided at the end of this method.
        if (spyChannel.isBusSpecChannel()) {
            panel.getBusListCheckBox().setSelected(true);
            int index = ((BuslistComboBoxModel) panel.getNameBusListComboBox().getModel()).
                    getIndexOf(spyChannel.
                            getContainerID());
            // getIndexOf gives -1 when the stored container ID is not among the entries; the
            // selection and the name then stay unchanged.
            if (index != -1) {
                panel.getNameBusListComboBox().setSelectedIndex(index);

                BusSpecDefinition def = (BusSpecDefinition) panel.getNameBusListComboBox().getSelectedItem();
                // The language "en" picks the English name and any other language picks the German
                // one, the same rule convertReverse uses below.
                if (Locale.getDefault().getLanguage().equals("en")) {
                    spyChannel.setName(def.getNameEN());
                } else {
                    spyChannel.setName(def.getNameDE());
                }
            }
        }
        AutoBinding<EthernetSpyChannel, String, JComboBox, BusSpecDefinition> busSpecBind =
                Bindings.createAutoBinding(
                        AutoBinding.UpdateStrategy.READ_WRITE, spyChannel,
                        BeanProperty.create("name"), panel.getNameBusListComboBox(),
                        BeanProperty.create("selectedItem"));
        // convertForward maps the name to the entry whose German or English name equals it, or to
        // null if none does, so a name stored in either language still selects its entry.
        // convertReverse writes back the name in the current locale's language; under an English
        // locale, for example, picking an entry stores its getNameEN() value.
        busSpecBind.setConverter(new Converter<String, BusSpecDefinition>() {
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
                }
                return t.getNameDE();
            }
        });
        busSpecBinding.addBinding(busSpecBind);
        // Only SELECTED events count, so the deselect event of the previous item leaves the
        // container ID alone. A null item sets the ID to 0xffffffffL, and a bus-spec entry copies
        // its own container ID.
        panel.getNameBusListComboBox().addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent ie) {
                if (ItemEvent.SELECTED == ie.getStateChange()) {
                    if (ie.getItem() == null) {
                        spyChannel.setContainerID(0xffffffffL);
                    } else if (ie.getItem() instanceof BusSpecDefinition) {
                        spyChannel.setContainerID(((BusSpecDefinition) ie.getItem()).getContainerID());
                    }
                }
            }
        });
        // The name field is unbound before the combo binding is bound, so only one binding writes
        // the name at any moment. Binding busSpecBinding makes the combo show the entry matching
        // the current name; that entry's container ID is then copied, and with nothing selected
        // the ID is left as it was.
        panel.getBusListCheckBox().addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent ie) {
                if (ie.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
                    panel.setBusSpecChannelView(true);

                    nameBinding.unbind();
                    busSpecBinding.bind();
                    BusSpecDefinition def = (BusSpecDefinition) panel.getNameBusListComboBox().getSelectedItem();
                    if (def != null) {
                        spyChannel.setContainerID(
                                ((BusSpecDefinition) panel.getNameBusListComboBox().getSelectedItem()).
                                        getContainerID());
                    }
                } else {
                    panel.setBusSpecChannelView(false);

                    // Unchecking rebinds the free-text field and resets the container ID to
                    // 0xffffffffL, the same value used for a null combo item.
                    busSpecBinding.unbind();
                    nameBinding.bind();
                    spyChannel.setContainerID(0xffffffffL);
                }
            }
        });
        // The bus-list view is used only when the bus spec is available and the channel is a
        // bus-spec channel; in every other case the free-text binding goes live.
        if (busSpec.isAvailable() && spyChannel.isBusSpecChannel()) {
            panel.setBusSpecChannelView(true);
            busSpecBinding.bind();
        } else {
            panel.setBusSpecChannelView(false);
            nameBinding.bind();
        }

    }

    /**
     * The check box edits miiLogging; addEnableBindings reads the same property back to drive the
     * panel's spy-logging enabled state.
     */
    void addSpyBinding(JCheckBox spyLoggingCheckBox) {
        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, spyChannel,
                BeanProperty.create("miiLogging"), spyLoggingCheckBox,
                BeanProperty.create("selected")));
    }

    void addSendBinding(JCheckBox sendCheckBox) {
        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, spyChannel,
                BeanProperty.create("sendEnabled"), sendCheckBox,
                BeanProperty.create("selected")));
    }

    void addWakeUpBinding(JCheckBox wakeUpBox) {
        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, spyChannel,
                BeanProperty.create("wakeUp"), wakeUpBox,
                BeanProperty.create("selected")));
    }

    /**
     * The READ_ONCE binding fills the combo from EthRJ45Speed.getValues(). It is added before the
     * selection binding so that, when the group binds them in that order, the items are present
     * when the socket's speed is selected. It works on the RJ45 socket, and the presenter calls it
     * only for RJ45 channels.
     */
    void addSpeedBinding(JComboBox speedComboBox, JCheckBox autoNegCheckBox) {
        group.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ_ONCE,
                EthRJ45Speed.getValues(), speedComboBox));
        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                spyChannel.getSocketRJ45(), BeanProperty.create("speed"), speedComboBox,
                BeanProperty.create("selectedItem")));

        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                spyChannel.getSocketRJ45(), BeanProperty.create("autoNegEnabled"), autoNegCheckBox,
                BeanProperty.create("selected")));
    }

    /**
     * Same pattern as the speed binding: the BroadRReachMode values fill the combo once, and then
     * the 100BASE-T1 socket's mode follows the selection in both directions.
     */
    void addModeBinding(JComboBox modeComboBox) {
        group.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ_ONCE,
                Arrays.asList(
                        BroadRReachMode.values()), modeComboBox));
        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                spyChannel.getSocket100BaseT1(),
                BeanProperty.create("mode"), modeComboBox,
                BeanProperty.create("selectedItem")));
    }

    /**
     * Fills the combo with the CableLengthType values, then binds the 100BASE-T1 socket's
     * cableLength to the selection.
     */
    void addCableLengthBinding(JComboBox cableLengthBox) {
        group.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ_ONCE,
                Arrays.asList(CableLengthType.values()), cableLengthBox));
        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                spyChannel.getSocket100BaseT1(),
                BeanProperty.create("cableLength"), cableLengthBox,
                BeanProperty.create("selectedItem")));
    }

    /**
     * Fills the combo with the TxAmplitude values, then binds the 100BASE-T1 socket's txAmplitude
     * to the selection.
     */
    void addTxAmplitudeBinding(JComboBox txAmplitudeBox) {
        group.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ_ONCE,
                Arrays.asList(TxAmplitude.values()), txAmplitudeBox));
        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                spyChannel.getSocket100BaseT1(),
                BeanProperty.create("txAmplitude"), txAmplitudeBox,
                BeanProperty.create("selectedItem")));
    }

    /**
     * The model decides which parts of the panel are enabled; the READ strategy means the panel
     * never writes back. Keep-awake is enabled only while wake-up is off, through the inverting
     * converter, and that binding exists only for channels that support wake-up.
     */
    void addEnableBindings(EthernetSpyPanel spyPanel) {
        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, spyChannel,
                BeanProperty.create("active"), spyPanel,
                BeanProperty.create("activeEnabled")));

        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, spyChannel,
                BeanProperty.create("miiLogging"), spyPanel,
                BeanProperty.create("spyLoggingEnabled")));

        if (spyChannel.isWakeUpSupported()) {
            AutoBinding<EthernetSpyChannel, Boolean, EthernetSpyPanel, Boolean> keepAwakeBinding =
                    Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, spyChannel,
                            BeanProperty.create("wakeUp"), spyPanel,
                            BeanProperty.create("keepAwakeEnabled"));
            keepAwakeBinding.setConverter(new InvertBooleanConverter());
            group.addBinding(keepAwakeBinding);
        }
        // Auto-negotiation is enabled only at SPEED_100M: SPEED_100M gives true, while any other
        // speed or null gives false.
        AutoBinding<SocketRJ45, EthRJ45Speed, EthernetSpyPanel, Boolean> autoNegBinding =
                Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, spyChannel.getSocketRJ45(),
                        BeanProperty.create("speed"), spyPanel,
                        BeanProperty.create("autoNegEnabled"));
        autoNegBinding.setConverter(new SpeedAutoNegConverter());
        group.addBinding(autoNegBinding);
    }

    /**
     * The flag lives on the group rather than the channel, so every channel of the group shares
     * it.
     */
    void addPortForwardingBinding(JCheckBox checkBox) {
        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, spyGroup,
                BeanProperty.create("portForwarding"), checkBox,
                BeanProperty.create("selected")));
    }

    /**
     * The diagram controller is refreshed on changes to this channel, its group and its peer
     * channel. The peer is looked up once here, so a later change of peer is not followed.
     */
    void bindHtmlPanel(HtmlPanel htmlPanel) {
        DiagramController diagramController = new DiagramController(htmlPanel, spyChannel, spyGroup);
        spyChannel.addPropertyChangeListener(new DiagramChangeListener(diagramController));
        spyGroup.addPropertyChangeListener(new DiagramChangeListener(diagramController));
        spyGroup.getPeerChannel(spyChannel).addPropertyChangeListener(new DiagramChangeListener(diagramController));
    }

    /**
     * A single listener instance is shared by all peers, and its constructor fills in the text
     * right away.
     */
    void bindPortForwardingText(EthernetSpyPanel spyPanel) {
        List<EthernetSpyChannelProperties> peerChannels = spyGroup.getPeerChannels(spyChannel);
        PortForwardingTextListener listener = new PortForwardingTextListener(spyPanel, peerChannels);
        for (EthernetSpyChannelProperties peerChannel : peerChannels) {
            peerChannel.addPropertyChangeListener(listener);
        }
    }

    /**
     * Re-runs the validator when properties that checks across channels depend on change: the
     * group's portForwarding, and for this channel and each peer, active, sendEnabled and the RJ45
     * speed settings.
     */
    void bindValidation(ConfigValidatorUnit validator) {
        bindValidationListener(spyChannel, validator);
        spyGroup.addPropertyChangeListener(new ValidateConfigPropertyChangeListener(validator, new String[] {
                    "portForwarding"
                }));
        for (EthernetSpyChannelProperties peerChannel : spyGroup.getPeerChannels(spyChannel)) {
            bindValidationListener(peerChannel, validator);
        }
    }

    /**
     * The parameter shadows the field of the same name, so inside this method spyChannel is
     * whichever channel is passed in, not necessarily the panel's own.
     */
    private void bindValidationListener(EthernetSpyChannelProperties spyChannel, ConfigValidatorUnit validator) {
        spyChannel.addPropertyChangeListener(new ValidateConfigPropertyChangeListener(validator, new String[] {
                    "active", "sendEnabled"
                }));
        // Only RJ45 channels get listeners for speed and auto-negotiation.
        if (spyChannel.isRJ45()) {
            spyChannel.getSocketRJ45().addPropertyChangeListener(
                    new ValidateConfigPropertyChangeListener(validator, new String[] {
                        "speed", "autoNegEnabled"
                    }));
        }
    }

    /**
     * Must come after every add call on the main group, because it binds the bindings the group
     * holds at that moment.
     */
    void bind() {
        group.bind();
    }

    /**
     * Sets the title now and recomputes it from the channel each time the UI service reports a
     * change of the current TSL logger.
     */
    void bindTitle(final EthernetSpyPanel spyPanel) {
        spyPanel.setTitle(ConfigPanelBase.createTitle(spyChannel));
        uiService.addCurrentTSLLoggerChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                spyPanel.setTitle(ConfigPanelBase.createTitle(spyChannel));
            }
        });
    }

    /**
     * The peer is looked up on each click, so the button follows whatever peer the group reports
     * for this channel at that time.
     */
    void addGotoPeerActionListener(JButton peerPortButton) {
        peerPortButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                uiService.selectNodeByLookupContent(spyGroup.getPeerChannel(spyChannel));
            }
        });
    }

    /**
     * Keeps the panel's port-forwarding field showing a peer channel's name.
     */
    private static class PortForwardingTextListener implements PropertyChangeListener {

        private final List<EthernetSpyChannelProperties> peerChannels;
        private final EthernetSpyPanel spyPanel;

        private PortForwardingTextListener(EthernetSpyPanel spyPanel,
                List<EthernetSpyChannelProperties> peerChannels) {
            this.spyPanel = spyPanel;
            this.peerChannels = peerChannels;
            updatePortForwardingText();
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Only these four property names refresh the text; all other changes are ignored.
            if (evt.getPropertyName().equals("mappingActive") || evt.getPropertyName().equals("mappingChannelID")
                    || evt.getPropertyName().equals("name") || evt.getPropertyName().equals("tslOffset")) {
                updatePortForwardingText();
            }
        }

        private void updatePortForwardingText() {
            // Only the first peer's name is shown. The list must not be empty, because next() on
            // an empty iterator throws NoSuchElementException.
            EthernetSpyChannelProperties peerChannel = peerChannels.iterator().next();
            spyPanel.setPortForwardingPort(peerChannel.getName());
        }
    }

    /**
     * One-way converter for the READ auto-negotiation binding; a READ binding never asks for the
     * reverse direction, and calling it throws.
     */
    private static class SpeedAutoNegConverter extends Converter<EthRJ45Speed, Boolean> {

        public SpeedAutoNegConverter() {
        }

        @Override
        public Boolean convertForward(EthRJ45Speed s) {
            return s == null ? false : s.equals(EthRJ45Speed.SPEED_100M);
        }

        @Override
        public EthRJ45Speed convertReverse(Boolean t) {
            throw new UnsupportedOperationException("Cannot convert reverse");
        }
    }

    /**
     * Filters property changes by name and refreshes the diagram only for the six names listed;
     * one instance is registered per observed bean.
     */
    private class DiagramChangeListener implements PropertyChangeListener {

        private final DiagramController diagramController;

        public DiagramChangeListener(DiagramController diagramController) {
            this.diagramController = diagramController;
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            switch (evt.getPropertyName()) {
                case "active":
                case "sendEnabled":
                case "miiLogging":
                case "portForwarding":
                case "filterActive":
                case "tslOffset":
                    diagramController.update();
                    break;
                default:
                    break;
            }
        }
    }
}
