/*
 * Creates a MeasurementPresenter with a new MeasurementPanel each time. The device's measurement
 * model is looked up from the given configuration.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement;

import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;
import de.braveto.bpng.client.ccpxcp.view.common.PresenterFactory;
import de.braveto.bpng.client.ccpxcp.view.panels.common.Presenter;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;

public class MeasurementPresenterFactory implements PresenterFactory {

    @Override
    public Presenter createPresenter(CCPXCPModel model, DeviceConfig device, ConfigurationUIService uiService) {
        // findDevice maps the DeviceConfig to its measurement-side device, which the presenter
        // uses to match the configuration again by ID.
        return new MeasurementPresenter(model, model.getMeasurment().findDevice(device), new MeasurementPanel(), uiService);
    }
}
