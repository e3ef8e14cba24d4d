/*
 * Configuration item that lists camera channels and gives their shared general settings as a
 * CameraCommon.
 */
package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.configmanager.api.interfaces.ConfigItem;

import java.util.List;

public interface CameraChannelProvider extends ConfigItem {

    List<CameraChannel> getCameraChannels();

    CameraCommon getCameraGeneral();
}
