/*
 * Holds the default camera general settings and the ranges offered for video length and time
 * refresh, as plain mutable fields with getters and setters.
 */
package de.braveto.bpng.client.log.camera;

import de.braveto.bpng.client.app.common.DefaultConfig;
import de.braveto.bpng.client.app.util.TMRange;

public class CameraGeneralDefaultConfig extends DefaultConfig {

    /**
     * These defaults stay in place until a setter changes them: marker-only videos on, a video
     * length of 60 and a time refresh of 0.
     */
    private boolean videoMarkerOnly = true;
    private int     videoLength     = 60;
    private int     timeRefresh     = 0;

    /**
     * The ranges are kept apart from the values. No setter here checks a value against its range,
     * and the range setters swap in a new range object rather than changing the stored one.
     */
    private TMRange<Integer> videoLengthRange = new TMRange<>(15, 60);
    private TMRange<Integer> timeRefreshRange = new TMRange<>(15, 600);

    public TMRange<Integer> getVideoLengthRange() {
        return videoLengthRange;
    }

    public void setVideoLengthRange(TMRange<Integer> videoLengthRange) {
        this.videoLengthRange = videoLengthRange;
    }

    public TMRange<Integer> getTimeRefreshRange() {
        return timeRefreshRange;
    }

    public void setTimeRefreshRange(TMRange<Integer> timeRefreshRange) {
        this.timeRefreshRange = timeRefreshRange;
    }

    public boolean isVideoMarkerOnly() {
        return videoMarkerOnly;
    }

    public void setVideoMarkerOnly(boolean videoMarkerOnly) {
        this.videoMarkerOnly = videoMarkerOnly;
    }

    public int getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(int videoLength) {
        this.videoLength = videoLength;
    }

    public int getTimeRefresh() {
        return timeRefresh;
    }

    public void setTimeRefresh(int timeRefresh) {
        this.timeRefresh = timeRefresh;
    }
}
