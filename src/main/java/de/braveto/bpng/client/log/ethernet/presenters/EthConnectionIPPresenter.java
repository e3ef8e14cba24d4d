/*
 * Binds four IPv4 address panels (target, host, subnet mask and gateway) of an Ethernet connection
 * view to matching properties of an EthernetChannel and registers their checks. initBindings
 * creates one READ_WRITE binding per panel through addIPBinding and hides the IPv6 and protocol
 * components, which stay unbound. initValidators adds format validators to the target, host and
 * subnet panels, cross-checks for the target and host addresses built on ethChannel, and
 * property-change listeners tied to the validation group. updateFromBusSpec copies the four
 * addresses from a bus definition into the panels.
 */
package de.braveto.bpng.client.log.ethernet.presenters;

import de.braveto.bpng.client.app.binding.IPBindingValidator;
import de.braveto.bpng.client.app.binding.SubnetBindingValidator;
import de.braveto.bpng.client.app.ui.IPAddressPanel;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.validation.ValidateConfigPropertyChangeListener;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigValidatorUnit;
import de.braveto.bpng.client.configmanager.baseapi.SameIPValidator;
import de.braveto.bpng.client.configmanager.baseapi.SameSubnetValidator;
import de.braveto.bpng.client.configmanager.baseapi.TerminalIPRangeValidator;
import de.braveto.bpng.client.configmanager.busspec.BusSpecDefinitionEthernet;
import de.braveto.bpng.client.log.ethernet.EthConnectionIPView;

import javax.swing.JComponent;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.Validator;
import org.netbeans.validation.api.ui.ValidationGroup;

/**
 * Presenter for handling the IP address UI elements and their binding to the EthernetChannel
 */
public class EthConnectionIPPresenter implements EthConnectionPresenter {

    private final EthernetChannel ethChannel;
    private final EthConnectionIPView panel;
    /**
     * Used only to build the TerminalIPRangeValidator instances for the target and host addresses.
     */
    private final ConfigVariant configVariant;


    public EthConnectionIPPresenter(EthernetChannel ethChannel, EthConnectionIPView panel, ConfigVariant configVariant) {
        this.ethChannel = ethChannel;
        this.panel = panel;
        this.configVariant = configVariant;
    }

    @Override
    public void initBindings(BindingGroup group) {
        // data binding for target IP
        addIPBinding(group, panel.getTargetIPPanel(), "targetIP", new IPBindingValidator());
        // data binding for host IP
        addIPBinding(group, panel.getHostIPPanel(), "loggerIP", new IPBindingValidator());
        // data binding for subnet mask
        addIPBinding(group, panel.getSubnetMaskPanel(), "subnetMask", new SubnetBindingValidator());
        // data binding for gateway IP
        addIPBinding(group, panel.getGatewayIPPanel(), "gatewayIP", new IPBindingValidator());
        // IPv6 is not bound, hide its components
        disableIPv6Components();
    }

    /**
     * Ties propertyName on ethChannel to the panel's ipAddress property in both directions; the
     * given validator is attached to the binding, so values coming from the panel are checked on
     * their way to the channel.
     */
    private void addIPBinding(BindingGroup group, IPAddressPanel ipPanel, String propertyName, Validator validator) {
        AutoBinding targetIPBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, ethChannel,
            BeanProperty.create(propertyName), ipPanel, BeanProperty.create("ipAddress"));
        targetIPBinding.setValidator(validator);
        group.addBinding(targetIPBinding);
    }

    @Override
    public void initValidators(ConfigValidatorUnit configValidator) {
        initValidatorsTargetIP(configValidator);
        initValidatorsHostIP(configValidator);
        initValidatorsSubnetMask(configValidator);
        initValidatorsGatewayIP(configValidator);
    }

    private void initValidatorsSubnetMask(ConfigValidatorUnit configValidator) {
        ValidationGroup valGroup = configValidator.getValGroup();

        // The subnet panel gets only its mask format check; unlike the host and target panels, it
        // has no validators built on ethChannel.
        panel.getSubnetMaskPanel().addSubnetMaskValidator(valGroup);

        // The listener is given only the ipAddress property name, so validation is tied to address
        // changes on the panel and not to its other properties.
        panel.getSubnetMaskPanel().addPropertyChangeListener(
            new ValidateConfigPropertyChangeListener(configValidator.getValGroup(), new String[]{"ipAddress"})
        );
    }

    private void initValidatorsHostIP(ConfigValidatorUnit configValidator) {
        ValidationGroup valGroup = configValidator.getValGroup();

        panel.getHostIPPanel().addIPAddressValidator(valGroup);

        panel.getHostIPPanel().addPropertyChangeListener(
            new ValidateConfigPropertyChangeListener(configValidator.getValGroup(), new String[]{"ipAddress"})
        );

        // The three channel-based checks are registered on the panel's byte3 component, so their
        // results are reported against that one field of the address panel.
        valGroup.add(panel.getHostIPPanel().getByte3(), new SameIPValidator(ethChannel));
        valGroup.add(panel.getHostIPPanel().getByte3(), new SameSubnetValidator(ethChannel));
        valGroup.add(panel.getHostIPPanel().getByte3(), new TerminalIPRangeValidator(ethChannel, configVariant));
    }

    private void initValidatorsTargetIP(ConfigValidatorUnit configValidator) {
        ValidationGroup valGroup = configValidator.getValGroup();

        panel.getTargetIPPanel().addIPAddressValidator(valGroup);

        panel.getTargetIPPanel().addPropertyChangeListener(
            new ValidateConfigPropertyChangeListener(configValidator.getValGroup(), new String[]{"ipAddress"})
        );

        // Mirrors the host IP checks: the same three validators, each built on the same
        // ethChannel, with configVariant for the range check.
        valGroup.add(panel.getTargetIPPanel().getByte3(), new SameIPValidator(ethChannel));
        valGroup.add(panel.getTargetIPPanel().getByte3(), new SameSubnetValidator(ethChannel));
        valGroup.add(panel.getTargetIPPanel().getByte3(), new TerminalIPRangeValidator(ethChannel, configVariant));
    }

    private void initValidatorsGatewayIP(ConfigValidatorUnit configValidator) {
        configValidator.getValGroup();
    }

    @Override
    public void loadPreferences() {
        // no preferences
    }

    @Override
    public void setViewEnabled(boolean enabled) {
        // Enabling covers every component in the all-connection list, with no special handling for
        // IPv6 ones, whereas setViewVisible re-hides those afterwards.
        for (JComponent component : panel.getAllEthConnectionComponents()) {
            component.setEnabled(enabled);
        }
    }

    @Override
    public void setViewVisible(boolean visible) {
        for (JComponent component : panel.getAllEthConnectionComponents()) {
            component.setVisible(visible);
        }
        // Runs after the loop so that showing the view leaves the IPv6 and protocol components
        // hidden even if the all-connection list contains them.
        disableIPv6Components();
    }

    /**
     * Only changes visibility and never calls setEnabled, so the enabled state of these components
     * is left to setViewEnabled.
     */
    private void disableIPv6Components() {
        for (JComponent component : panel.getEthIpv6ConnectionComponents()) {
            component.setVisible(false);
        }
        for (JComponent component : panel.getAllIPProtocolComponents()) {
            component.setVisible(false);
        }
    }

    @Override
    public void updateFromBusSpec(BusSpecDefinitionEthernet ethernetBusDef) {
        String ecuIpAddress = ethernetBusDef.getECUIpAddress();
        // The ECU address fills the target panel and the logger address fills the host panel,
        // matching the targetIP and loggerIP bindings. Each value goes to a view panel, not
        // directly into ethChannel.
        panel.getTargetIPPanel().setIpAddress(ecuIpAddress);

        String loggerIpAddress = ethernetBusDef.getLoggerIpAdress();
        panel.getHostIPPanel().setIpAddress(loggerIpAddress);

        String netMask = ethernetBusDef.getNetMask();
        panel.getSubnetMaskPanel().setIpAddress(netMask);

        String gatewayIpAddress = ethernetBusDef.getGatewayIpAddress();
        panel.getGatewayIPPanel().setIpAddress(gatewayIpAddress);
    }

    @Override
    public boolean isEthConnectionView() {
        return true;
    }
}
