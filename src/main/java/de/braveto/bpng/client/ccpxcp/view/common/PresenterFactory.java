/*
 * Builds the Presenter for one device configuration, given the whole CCP/XCP model and the
 * configuration UI service.
 */
package de.braveto.bpng.client.ccpxcp.view.common;

import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;
import de.braveto.bpng.client.ccpxcp.view.panels.common.Presenter;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;

public interface PresenterFactory {
    Presenter createPresenter(CCPXCPModel bpngModel, DeviceConfig deviceConfig, ConfigurationUIService uiService);
}
