/*
 * Holds common camera settings: a video-marker-only flag and its property name.
 */
package de.braveto.bpng.client.configmanager.api.model;

public interface CameraCommon extends NodeItem {

    String PROP_VIDEOMARKER_ONLY = "videoMarkerOnly";

    boolean isVideoMarkerOnly();
}
