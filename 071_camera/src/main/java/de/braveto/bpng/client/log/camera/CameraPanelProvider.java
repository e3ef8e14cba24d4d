package de.braveto.bpng.client.log.camera;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.TSLDeviceTypeProperty;
import de.braveto.bpng.client.configmanager.api.model.EthernetCommonInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;

/**
 * Makes the camera panel on demand and holds the constructor arguments until it is needed.
 */
class CameraPanelProvider extends ConfigPanelProviderBase {
    private final CameraProperties cameraProperties;
    private final EthernetCommonInterface ethernetCommonProperties;
    private final CameraConfigFile configFile;
    private final TSLDeviceTypeProperty tslConfigFile;
    private final ConfigurationUIService uiService;

    CameraPanelProvider(
            CameraProperties cameraProperties,
            EthernetCommonInterface ethernetCommonProperties,
            CameraConfigFile configFile,
            TSLDeviceTypeProperty tslConfigFile,
            ConfigurationUIService uiService) {
        this.cameraProperties = cameraProperties;
        this.ethernetCommonProperties = ethernetCommonProperties;
        this.configFile = configFile;
        this.tslConfigFile = tslConfigFile;
        this.uiService = uiService;
    }

    @Override
    protected CameraPanel createConfigPanelPresenter() {
        // A new panel, with fresh listeners on the shared models, is built on every call;
        // tslConfigFile may be null, which skips the TSL check.
        return new CameraPanel(cameraProperties, ethernetCommonProperties, configFile, tslConfigFile, uiService);
    }
}
