/*
 * A config item that supplies its camera channels and a CameraCommon settings node.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import java.util.List;

public interface CameraChannelProvider extends ConfigItem
{
	public List<CameraChannel> getCameraChannels();

	public CameraCommon getCameraGeneral();
}
