/*
 * Supplies the camera settings' general panel, passing the config file, time span properties and
 * UI service held since construction to a new CameraGeneralPanel.
 */
package de.braveto.bpng.client.log.camera;

import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;
import de.braveto.bpng.client.log.general.TimeSpansProperties;

class CameraGeneralPanelProvider extends ConfigPanelProviderBase {
    private final CameraConfigFile configFile;
    private final TimeSpansProperties timeSpansProperties;
    private final de.braveto.bpng.client.configmanager.api.ConfigurationUIService uiService;

    CameraGeneralPanelProvider(CameraConfigFile configFile, TimeSpansProperties timeSpansProperties, de.braveto.bpng.client.configmanager.api.ConfigurationUIService uiService) {
        this.configFile = configFile;
        this.timeSpansProperties = timeSpansProperties;
        this.uiService = uiService;
    }

    /**
     * Creates a new panel on every call; the three stored references are passed on unchanged, so
     * any null given to the constructor reaches the panel.
     */
    @Override
    protected CameraGeneralPanel createConfigPanelPresenter() {
        return new CameraGeneralPanel(configFile, timeSpansProperties, uiService);
    }
}
