/*
 * Binds an Ethernet spy port group's settings to its Swing controls. The port-forwarding combo
 * offers two logging modes and is bound read-write to the group's boolean "portForwarding"
 * property through a converter. The shared link-management checkbox is registered on the group and
 * then driven from three sides: combo selection, each port channel's "linkManagementActivated"
 * event, and the checkbox's own item events, which push the choice back into every port channel.
 * The border title is chosen by whether the group is mini.
 */
package de.braveto.bpng.client.log.ethernet.ports.spy.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.DefaultBindingFactory;
import de.braveto.bpng.client.configmanager.api.interfaces.PortChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;
import de.braveto.bpng.client.log.ethernet.ports.common.ui.PortConfigGroupPanelBaseBindings;
import de.braveto.bpng.client.log.ethernet.ports.fpgae.model.LoggingMode;
import de.braveto.bpng.client.log.ethernet.ports.spy.model.EthernetSpyGroupProperties;

import java.awt.event.ItemEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.Converter;
import org.jdesktop.swingbinding.SwingBindings;
import org.openide.util.NbBundle;

public class EthernetSpyPortGroupBindings extends PortConfigGroupPanelBaseBindings<EthernetSpyGroupProperties> {

    /**
     * Only these two instances fill the combo; the converter hands back one of them, so its result
     * is always one of the combo's own items.
     */
    private static final LoggingMode FORWARDING_ENABLED = LoggingMode.createForRapidForwardingSystem(true);
    private static final LoggingMode FORWARDING_DISABLED = LoggingMode.createForRapidForwardingSystem(false);

    public EthernetSpyPortGroupBindings(EthernetSpyGroupProperties group, ConfigurationUIService uiService) {
        super(group, uiService);
    }

    /**
     * Adds nothing here; the link-management checkbox is needed, so callers use the two-argument
     * overload.
     */
    @Override
    public void addPortModeBinding(JComboBox loggingModeBox) {

    }

    public void addPortModeBinding(JComboBox loggingModeBox, JCheckBox linkManagementBox) {
        getBindingGroup().addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ,
                getSimplePortForwardingLoggingModes(),
                loggingModeBox));

        // Maps the boolean "portForwarding" property of the group to the combo's selected item, in
        // both directions.
        AutoBinding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                getGroup(), BeanProperty.create("portForwarding"),
                loggingModeBox, BeanProperty.create("selectedItem"));
        binding.setConverter(new Converter<Boolean, LoggingMode>() {
            @Override
            public LoggingMode convertForward(Boolean s) {
                return (s) ? FORWARDING_ENABLED : FORWARDING_DISABLED;
            }

            @Override
            public Boolean convertReverse(LoggingMode t) {
                // Counts as enabled when the spy, switch and tap counts all match the enabled
                // mode, so an equal mode instance from elsewhere also maps to true.
                return t.getSpys() == FORWARDING_ENABLED.getSpys()
                        && t.getSwitches() == FORWARDING_ENABLED.getSwitches()
                        && t.getTaps() == FORWARDING_ENABLED.getTaps();
            }
        });
        // Must be set before the listeners below run, since they all reach the checkbox through
        // the group.
        group.setLinkManagementCheckBox(linkManagementBox);
        getBindingGroup().addBinding(binding);
        loggingModeBox.addItemListener(evt -> {
            if(evt.getStateChange() == ItemEvent.SELECTED) {
                // A mode with at least one tap allows link management and copies the channel state
                // into the box; otherwise the box is cleared and locked.
                if(((LoggingMode) evt.getItem()).getTaps() > 0) {
                    linkManagementBox.setEnabled(true);
                    updateLinkManagementActive(true);
                } else {
                    linkManagementBox.setSelected(false);
                    linkManagementBox.setEnabled(false);
                    updateLinkManagementActive(false);
                }
            }
        });
        for (PortChannel portChannel : group.getPortChannels()){
            portChannel.addPropertyChangeListener(evt -> {
                switch(evt.getPropertyName()) {
                    case "linkManagementActivated":
                        // The checkbox's enabled state follows each channel's active flag as it
                        // changes.
                        group.getLinkManagementCheckBox().setEnabled((boolean) evt.getNewValue());
                        break;
                }
            });
        }
    }
    private void updateLinkManagementActive(boolean enable) {
        for (PortChannel portChannel : group.getPortChannels()){
            // Each channel writes the one shared checkbox in turn, so the values of the last
            // channel in the list are the ones that remain.
            group.getLinkManagementCheckBox().setSelected(portChannel.isLinkManagementEnabled());
            group.getLinkManagementCheckBox().setEnabled(portChannel.isLinkManagementActive());
        }
    }

    private void updateLinkManagementEnable(boolean enable) {
        for (PortChannel portChannel : group.getPortChannels()){
                // Sets the same flag on every channel of the group, so its channels keep one
                // shared setting.
                portChannel.setLinkManagementEnabled(enable);
        }
    }

    public void addLinkManagementForwardBinding(JCheckBox checkBox) {
        checkBox.addItemListener(evt -> {
            // Both selecting and deselecting pass through, and the box's current selection is
            // pushed to all channels.
            if(evt.getStateChange() == ItemEvent.SELECTED || evt.getStateChange() == ItemEvent.DESELECTED) {
                updateLinkManagementEnable(((JCheckBox)evt.getItem()).isSelected());
            }
        });
    }
    public void addLinkGroupNameBinding(JTextField nameField) {
        DefaultBindingFactory.createNameBinding(getBindingGroup(), getGroup(), nameField, true);
    }

    @Override
    protected String createBorderTitle() {
        if(getGroup().isMini()){
            return ConfigPanelBase.generateBorderTitle(NbBundle.getMessage(EthernetSpyPortGroupBindings.class,
                    "PortConfigNode.name"), getGroup().getPackageId());
        } else {
            // The link number is half the highest channel id, rounded up: a max channel id of 3
            // gives (3+1)/2 = 2, so "Link #2".
            return ConfigPanelBase.generateBorderTitle(new StringBuilder(getGroup().getSocketTypePrefix()).append(" - Link #")
                    .append((getGroup().getMaxChannelId() + 1) / 2).toString(), getGroup().getPackageId());
        }
    }

    private static List<LoggingMode> getSimplePortForwardingLoggingModes() {
        // The list order is the order of items in the combo: enabled first, then disabled.
        return Arrays.asList(FORWARDING_ENABLED, FORWARDING_DISABLED);
    }
}
