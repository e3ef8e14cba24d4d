package de.braveto.bpng.client.configmanager.api.model;

import java.util.List;

/**
 * Provides camera channels and their general settings.
 */
public interface CameraChannelProvider extends ConfigItem {

    List<CameraChannel> getCameraChannels();

    CameraCommon getCameraGeneral();
}
