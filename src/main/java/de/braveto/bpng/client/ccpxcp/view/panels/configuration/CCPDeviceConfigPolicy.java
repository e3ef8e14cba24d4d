/*
 * CCP version of the device policy. It adds an ECU address binding and validator to the default
 * steps, and makes the address row visible after the default policy hides it.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.configuration;

import de.braveto.bpng.client.ccpxcp.model.configuration.CCPDeviceConfig;
import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;

class CCPDeviceConfigPolicy extends DefaultDeviceConfigPolicy {

    private final CCPDeviceBindings deviceBindings;

    public CCPDeviceConfigPolicy(CCPDeviceBindings deviceBindings, ConfigurationPanelValidator validator) {
        super(deviceBindings, validator);
        this.deviceBindings = deviceBindings;
    }

    @Override
    public void initBindings(DeviceConfig deviceConfig, ConfigurationPanel configurationPanel) {
        // Any config that is not a CCPDeviceConfig is rejected with an IllegalArgumentException
        // naming the expected and the actual class.
        if (deviceConfig instanceof CCPDeviceConfig) {
            // Added before the super call because super.initBindings ends with bind, which
            // activates the whole group, this binding included.
            deviceBindings.addEcuAddressBinding((CCPDeviceConfig) deviceConfig, configurationPanel.getEcuAddressField());
            super.initBindings(deviceConfig, configurationPanel);
            return;
        }
        throw new IllegalArgumentException(String.format("Expected class \"%s\", but found \"%s\".",
                CCPDeviceConfig.class.getName(), deviceConfig.getClass().getName()));
    }

    @Override
    public void initValidators(ConfigurationPanel panel) {
        super.initValidators(panel);
        // Runs after the default checks; the address must be non-empty hex within 0 to 65535.
        validator.addECUAddressValidator(panel.getEcuAddressField(), panel.getValidationGroup());
    }

    @Override
    public void modifyView(ConfigurationPanel configPanel) {
        // Super hides the address row first; the two lines below show it again, so CCP panels end
        // up with the row visible.
        super.modifyView(configPanel);
        configPanel.getEcuAddressField().setVisible(true);
        configPanel.getEcuAddressLabel().setVisible(true);
    }

}
