/*
 * Builds a configuration presenter and picks the policy by the type of the device config. A CCP
 * config gets CCPDeviceConfigPolicy with CCPDeviceBindings, and an XCP config gets
 * XCPDeviceConfigPolicy with plain DeviceBindings. Each call creates a new panel, bindings and
 * validator, so presenters never share components.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.configuration;

import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.ccpxcp.model.configuration.CCPDeviceConfig;
import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;
import de.braveto.bpng.client.ccpxcp.model.configuration.XCPDeviceConfig;
import de.braveto.bpng.client.ccpxcp.view.common.PresenterFactory;
import de.braveto.bpng.client.ccpxcp.view.panels.common.Presenter;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;

public class ConfigurationPresenterFactory implements PresenterFactory {

    @Override
    public Presenter createPresenter(CCPXCPModel model, DeviceConfig deviceConfig, ConfigurationUIService uiService) {
        // The CCP check runs first; only configs that fail it are tested as XCP.
        if (deviceConfig instanceof CCPDeviceConfig) {
            return new ConfigurationPresenter((CCPDeviceConfig) deviceConfig, new ConfigurationPanel(), new CCPDeviceConfigPolicy(new CCPDeviceBindings(), new ConfigurationPanelValidator()));
        }
        if (deviceConfig instanceof XCPDeviceConfig) {
            return new ConfigurationPresenter((XCPDeviceConfig) deviceConfig, new ConfigurationPanel(), new XCPDeviceConfigPolicy(new DeviceBindings(), new ConfigurationPanelValidator()));
        }
        // Any other config type is rejected with its class name in the message.
        throw new IllegalArgumentException(String.format("Unknown device config type %s", deviceConfig.getClass().getName()));
    }

}
