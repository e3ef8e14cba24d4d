/*
 * Default device policy: binds the fields shared by all device configs through DeviceBindings,
 * registers name, byte order, timeout and busload checks on the panel's validation group, and
 * hides the ECU address row. CCPDeviceConfigPolicy builds on each of these steps.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.configuration;

import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;

import org.netbeans.validation.api.ui.ValidationGroup;

class DefaultDeviceConfigPolicy implements DeviceConfigPolicy {

    private final DeviceBindings devBind;
    protected final ConfigurationPanelValidator validator;

    public DefaultDeviceConfigPolicy(DeviceBindings deviceBindings, ConfigurationPanelValidator validator) {
        devBind = deviceBindings;
        this.validator = validator;
    }

    @Override
    public void initBindings(DeviceConfig deviceConfig, ConfigurationPanel panel) {
        // Bindings are only collected here; none of them is active until bind runs.
        devBind.addActivateBinding(deviceConfig, panel.getActivateBox());
        devBind.addNameBinding(deviceConfig, panel.getEcuNameField());
        devBind.addTimeoutBinding(deviceConfig, panel.getTimeoutField());
        devBind.addByteOrderBinding(deviceConfig, panel.getByteOrderBox());
        devBind.addBusloadMaxBinding(deviceConfig, panel.getBusloadField());
        devBind.addProtocolVersionBinding(deviceConfig, panel.getProtocolVersion());
        // Runs after every add call, so the address binding that CCPDeviceConfigPolicy adds before
        // calling this method is activated as well.
        devBind.bind();
    }

    @Override
    public void initValidators(ConfigurationPanel panel) {
        // The activate box and protocol version get bindings but no validators.
        final ValidationGroup valGroup = panel.getValidationGroup();
        validator.addNameValidator(panel.getEcuNameField(), valGroup);
        validator.addByteOrderValidator(panel.getByteOrderBox(), valGroup);
        validator.addTimeoutValidator(panel.getTimeoutField(), valGroup);
        validator.addBusloadValidator(panel.getBusloadField(), valGroup);
    }

    @Override
    public void modifyView(ConfigurationPanel configPanel) {
        // Hides both the field and its label, so GroupLayout collapses the whole address row.
        configPanel.getEcuAddressField().setVisible(false);
        configPanel.getEcuAddressLabel().setVisible(false);
    }

}
