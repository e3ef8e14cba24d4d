/*
 * Declares the three steps a device policy applies to a configuration panel: view changes, model
 * bindings and validators.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.configuration;

import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;

public interface DeviceConfigPolicy {

    void modifyView(ConfigurationPanel configPanel);

    void initBindings(DeviceConfig deviceConfig, ConfigurationPanel configPanel);

    void initValidators(ConfigurationPanel panel);
}
