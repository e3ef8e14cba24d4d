/*
 * Device policy for XCP devices that keeps the default view changes, bindings and validators
 * unchanged.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.configuration;

import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;

public class XCPDeviceConfigPolicy extends DefaultDeviceConfigPolicy {

    /**
     * Passes the shared binding helper and validator straight to the default policy.
     */
    public XCPDeviceConfigPolicy(DeviceBindings devBind, ConfigurationPanelValidator validator) {
        super(devBind, validator);
    }

    /**
     * Each of the three overrides only calls the default implementation, so this class is where
     * XCP-specific additions would go without touching the default policy.
     */
    @Override
    public void modifyView(ConfigurationPanel configPanel) {
        super.modifyView(configPanel);
    }

    @Override
    public void initBindings(DeviceConfig deviceConfig, ConfigurationPanel configPanel) {
        super.initBindings(deviceConfig, configPanel);
    }

    @Override
    public void initValidators(ConfigurationPanel panel) {
        super.initValidators(panel);
        //no additional validation necessary for XCP
    }
}
