package de.braveto.bpng.client.log.camera;

import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;

/**
 * Makes the camera panel on demand and holds the constructor arguments until it is needed.
 */
class CameraPanelProvider extends ConfigPanelProviderBase {
    private final CameraProperties cameraProperties;
    private final CameraUIContext context;

    CameraPanelProvider(CameraProperties cameraProperties, CameraUIContext context) {
        this.cameraProperties = cameraProperties;
        this.context = context;
    }

    @Override
    protected CameraPanel createConfigPanelPresenter() {
        // A new panel, with fresh listeners on the shared models, is built on every call.
        return new CameraPanel(cameraProperties, context);
    }
}
