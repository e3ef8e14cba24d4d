/*
 * Binds the controls of an Ethernet Spy channel panel to the channel, its speed-adjustable and
 * 100BASE-T1 sub-ports, and its port group, collecting every binding in the inherited binding
 * group. Each add method contributes its own bindings. A few of them also attach listeners that
 * push a change further than the bound property, to the group model or to the channel's XML-valued
 * PHY mode. addEnableBindings derives control states one way from the model: the port speed
 * decides whether auto-negotiation can be used, and auto-negotiation drives BroadR-Reach for
 * non-mini channels. bindValidation hooks listeners onto the channel, its group and its peer
 * channels, so that changes to selected properties re-run the panel's validation group.
 */
package de.braveto.bpng.client.log.ethernet.ports.spy.ui;

import de.braveto.bpng.client.app.validation.ValidateConfigPropertyChangeListener;
import de.braveto.bpng.client.configmanager.api.DefaultBindingFactory;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetPortSettingGroup;
import de.braveto.bpng.client.configmanager.api.interfaces.MiniPort;
import de.braveto.bpng.client.configmanager.api.interfaces.SpeedAdjustableEthernetPort;
import de.braveto.bpng.client.configmanager.baseapi.ConfigValidatorUnit;
import de.braveto.bpng.client.log.ethernet.ports.common.ui.PortConfigChildPanel;
import de.braveto.bpng.client.log.ethernet.ports.common.ui.PortConfigChildPanelBaseBindings;
import de.braveto.bpng.client.log.ethernet.ports.spy.model.EthernetSpyChannelProperties;
import de.braveto.bpng.client.log.ethernet.ports.spy.model.EthernetSpyGroupProperties;
import de.braveto.bpng.client.log.ethernet.ports.spy.model.baset1.CableLengthType;
import de.braveto.bpng.client.log.ethernet.ports.spy.model.baset1.TxAmplitude;
import de.braveto.bpng.client.log.global.EthernetSpeed;
import de.braveto.bpng.client.log.global.PhyMode;

import java.awt.event.ItemEvent;
import java.util.Arrays;

import javax.swing.JCheckBox;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.Converter;
import org.jdesktop.swingbinding.SwingBindings;

/**
 * Data bindings for Ethernet Spy port config element.
 *
 * @see EthernetSpyChannelNode
 */
public class EthernetSpyPortConfigChildPanelBindings
        extends PortConfigChildPanelBaseBindings<EthernetSpyChannelProperties, EthernetPortSettingGroup<EthernetSpyChannelProperties>> {

    /**
     * Default constructor
     *
     * @param context EthernetSpyChannelContext instance
     * @param panel   PortConfigChildPanel instance
     */
    public EthernetSpyPortConfigChildPanelBindings(EthernetSpyChannelContext context, PortConfigChildPanel panel) {
        super(context, panel);
    }

    void addNameBinding() {
        addNameBinding(true);
    }

    void addSendBinding() {
        // A READ_WRITE binding works in both directions: ticking the switch mode check box writes
        // the channel's sendEnabled, and model changes update the box.
        getBindingGroup().addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, getPortChannel(),
                BeanProperty.create("sendEnabled"), getPanel().getSwitchModeCheckBox(), BeanProperty.create("selected")));
    }

    void addLinkManagementBinding() {
        // Besides the channel binding, the check box state is also passed on to the group model.
        getBindingGroup().addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                getPortChannel(), BeanProperty.create("linkManagement"),
                getPanel().getLinkManagementCheckBox(), BeanProperty.create("selected")));
        // This listener runs alongside the binding above and copies every selection change into
        // the group's link management flag. The context's group must be an
        // EthernetSpyGroupProperties, or the cast throws ClassCastException.
        getPanel().getLinkManagementCheckBox().addItemListener((evt) -> {
            if (evt.getStateChange() == ItemEvent.SELECTED || evt.getStateChange() == ItemEvent.DESELECTED) {
                EthernetSpyGroupProperties portGroup = (EthernetSpyGroupProperties) portChannelContext.getGroup();
                boolean linkManagementEnabled = ((JCheckBox) evt.getSource()).isSelected();
                portGroup.setLinkManagementEnabled(linkManagementEnabled);
            }
        });
    }

    /**
     * Adds data binding for PHY mode setting.
     */
    public void addPhyModeBinding() {
        // Fills the combo box once with every PhyMode constant, so that the selectedItem binding
        // below has values to match against.
        getBindingGroup().addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ_ONCE,
                Arrays.asList(PhyMode.values()), getPanel().getPhyModeComboBox()));
        getBindingGroup().addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, getPortChannel(),
                BeanProperty.create("phyMode"), getPanel().getPhyModeComboBox(), BeanProperty.create("selectedItem")));

        // Only SELECTED events with a PhyMode item pass. Deselecting the previous item, and null
        // or foreign items, are ignored. The selected mode's xmlValue() is then written to the
        // channel in addition to the bound phyMode property.
        getPanel().getPhyModeComboBox().addItemListener(evt -> {
            if (evt.getStateChange() == ItemEvent.SELECTED && evt.getItem() instanceof PhyMode) {
                ((EthernetSpyChannelProperties) portChannelContext.getChannel()).setPhyMode(((PhyMode) evt.getItem()).xmlValue());
            }
        });
    }

    void addNoMessageLostModeBinding() {
        DefaultBindingFactory.createNoMessageLostModeBinding(getBindingGroup(), getPortChannel(), getPanel().getNoMessageLostModeBox());
    }

    void addWakeUpBinding() {
        DefaultBindingFactory.createWakeUpBinding(getBindingGroup(), getPortChannel(), getPanel().getWakeUpBox());
    }

    @Override
    public void addSpeedBinding(SpeedAdjustableEthernetPort target) {
        // The superclass binds the speed first. The extra auto-negotiation binding targets the
        // port passed in, which need not be the channel itself.
        super.addSpeedBinding(target);
        getBindingGroup().addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, target,
                BeanProperty.create("autoNegEnabled"), getPanel().getAutoNegCheckBox(), BeanProperty.create("selected")));
    }

    void addCableLengthBinding() {
        getBindingGroup().addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ_ONCE,
                Arrays.asList(CableLengthType.values()), getPanel().getCableLengthComboBox()));
        // Binds to the channel's 100BASE-T1 sub-port rather than to the channel, after the
        // READ_ONCE binding has filled the combo box with all CableLengthType values.
        getBindingGroup().addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, getPortChannel().get100BaseT1Port(),
                BeanProperty.create("cableLength"), getPanel().getCableLengthComboBox(), BeanProperty.create("selectedItem")));
    }

    void addTxAmplitudeBinding() {
        getBindingGroup().addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ_ONCE,
                Arrays.asList(TxAmplitude.values()), getPanel().getTxAmplitudeComboBox()));
        // Like the cable length binding, this targets the 100BASE-T1 sub-port, with the
        // TxAmplitude values loaded once.
        getBindingGroup().addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, getPortChannel().get100BaseT1Port(),
                BeanProperty.create("txAmplitude"), getPanel().getTxAmplitudeComboBox(), BeanProperty.create("selectedItem")));
    }

    @Override
    public void addEnableBindings() {
        // Base enable bindings are added first. The speed-derived state bindings below are then
        // added to the same group.
        super.addEnableBindings();

        // Create data bindings for enable/disable controls
        AutoBinding<SpeedAdjustableEthernetPort, EthernetSpeed, PortConfigChildPanel, Boolean> autoNegBinding =
                Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, getPortChannel().getSpeedAdjustableEthernetPort(),
                        BeanProperty.create("speed"), getPanel(), BeanProperty.create("autoNegEnabled"));
        // The binding is READ only, so the converter maps just one way: a speed of 100 Mbit/s
        // gives true, and any other speed or null gives false.
        autoNegBinding.setConverter(new SpeedAutoNegConverter());
        getBindingGroup().addBinding(autoNegBinding);

        // The automatic BroadR-Reach binding is only added for non-mini channels
        if (getPortChannel().getMini() == null) {
            // The panel's autoBroadRReachEnabled state follows the port's autoNegEnabled one way
            // and never writes back.
            AutoBinding<SpeedAdjustableEthernetPort, Boolean, PortConfigChildPanel, Boolean> autoBroadRReachBinding =
                    Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, getPortChannel().getSpeedAdjustableEthernetPort(),
                            BeanProperty.create("autoNegEnabled"), getPanel(), BeanProperty.create("autoBroadRReachEnabled"));
            getBindingGroup().addBinding(autoBroadRReachBinding);
        }
    }

    /**
     * Adds a data binding between the port forwarding setting of the port group and its check box.
     */
    void addPortForwardingBinding() {
        // portForwarding belongs to the group, not the channel, so every channel panel of the
        // group edits the same value.
        getBindingGroup().addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, getGroup(),
                BeanProperty.create("portForwarding"), getPanel().getPortForwarding(), BeanProperty.create("selected")));
    }

    /**
     * Adds a property change listener for port channels to update the port label if the channel socket type changes.
     *
     * @param port The MiniPort instance to listen for property changes
     */
    void addUpdatePortLabelListener(MiniPort port) {
        // The listener stays registered on the port and ignores every property except socketType,
        // which refreshes the displayed port name from the channel.
        port.addPropertyChangeListener((event) -> {
            if (event.getPropertyName().equals("socketType")) {
                getPanel().setPortName(getPortChannel());
            }
        });
    }

    /**
     * Creates property change validators and adds them to the channel, its group and all peer channels
     */
    void bindValidation(ConfigValidatorUnit validator) {
        // Add validation property change listener to channels config element
        bindValidationListener(getPortChannel(), validator);

        // Add validation property change listener to group config element
        getGroup().addPropertyChangeListener(new ValidateConfigPropertyChangeListener(validator.getValGroup(),
                new String[]{"portForwarding"}));

        // Add validation property change listener to corresponding group channels
        for (EthernetSpyChannelProperties peerChannel : getGroup().getPeerChannels(getPortChannel())) {
            // Peer channels get the same listeners, so changing a peer's active, sendEnabled,
            // speed or auto-negotiation also re-validates this panel's validation group.
            bindValidationListener(peerChannel, validator);
        }
    }

    /**
     * Creates property change listener for given port channel config element, which triggers the validation.
     */
    private void bindValidationListener(EthernetSpyChannelProperties spyChannel, ConfigValidatorUnit validator) {
        // Only changes to the active and sendEnabled properties trigger validation here.
        spyChannel.addPropertyChangeListener(new ValidateConfigPropertyChangeListener(validator.getValGroup(),
                new String[]{"active", "sendEnabled"}));

        // The speed listener is attached only for speed-adjustable channels; for others the speed
        // port is never requested.
        if (spyChannel.isSpeedAdjustable()) {
            SpeedAdjustableEthernetPort spyPort = spyChannel.getSpeedAdjustableEthernetPort();
            spyPort.addPropertyChangeListener(new ValidateConfigPropertyChangeListener(validator.getValGroup(),
                    new String[]{"speed", "autoNegEnabled"}));
        }
    }

    /**
     * A one-way converter: it is used only by the READ binding in addEnableBindings.
     */
    private static class SpeedAutoNegConverter extends Converter<EthernetSpeed, Boolean> {

        @Override
        public Boolean convertForward(EthernetSpeed s) {
            // Auto negotiation is enabled only for 100 Mbit/s
            return s == null ? false : s.equals(EthernetSpeed._100_M);
        }

        @Override
        public EthernetSpeed convertReverse(Boolean t) {
            // Reverse conversion is never needed because the READ binding never updates its
            // source. Using this converter in a READ_WRITE binding would throw.
            throw new UnsupportedOperationException("Cannot convert reverse");
        }
    }
}
