/*
 * Camera settings node whose PROP_VIDEOMARKER_ONLY key pairs with isVideoMarkerOnly.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

public interface CameraCommon extends NodeItem
{
	public static final String PROP_VIDEOMARKER_ONLY = "videoMarkerOnly";

	public boolean isVideoMarkerOnly();
}
