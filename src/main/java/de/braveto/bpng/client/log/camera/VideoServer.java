/*
 * Tracks how a list of camera properties maps onto video channels and target IPs. The mode is
 * derived from the channel strings at construction and can be changed later. Each Mode singleton
 * rewrites every camera's video channel. setMode applies the new mode's channel layout first and
 * then notifies listeners. In the two single-IP modes, IP handling goes through the first camera's
 * target IP.
 */
package de.braveto.bpng.client.log.camera;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.List;

import org.openide.util.NbBundle;

public class VideoServer {

    private static final String QUAD_STR = "quad";

    /**
     * Shared singleton instances; there is no equals override, so modes are compared by identity,
     * and a caller choosing a mode must pass one of these three fields.
     */
    public static final Mode SINGLE_IP = new SingleIPMode();
    public static final Mode SINGLE_IP_QUAD = new SingleIPQuadMode();

    public static final Mode MULTIPLE_IP = new MultipleIPMode();
    public static final String PROP_MODE = "mode";

    /**
     * Kept by reference, so mode changes write straight into the caller's CameraProperties
     * objects.
     */
    private final List<CameraProperties> cameraProperties;
    private Mode mode;
    private String defaultIP = "0.0.0.0";
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    VideoServer(List<CameraProperties> cameraProperties) {
        this.cameraProperties = cameraProperties;
        mode = detectMode();
    }

    /**
     * Has no effect in MULTIPLE_IP mode, where each camera keeps its own target IP.
     */
    public void setAllIPs(String ipAddress) {
        if (mode.hasSingleIP()) {
            for (CameraProperties properties : cameraProperties) {
                properties.setTargetIP(ipAddress);
            }
        }
    }

    public String getIP() {
        if (mode.hasSingleIP()) {
            // Requires at least one camera, since index 0 is read directly.
            return cameraProperties.get(0).getTargetIP();
        }
        return defaultIP;
    }

    public void setDefaultIP(String ipAddress) {
        this.defaultIP = ipAddress;
    }

    public String getDefaultIP() {
        return defaultIP;
    }

    /**
     * The channel rewrite happens before the event fires, so listeners already see the updated
     * channels. PropertyChangeSupport skips the event when the old and new modes are the same
     * instance.
     */
    public void setMode(Mode mode) {
        Mode oldVal = this.mode;
        this.mode = mode;
        this.mode.updateVideoChannels(cameraProperties);
        pcs.firePropertyChange(PROP_MODE, oldVal, this.mode);
    }

    public Mode getMode() {
        return mode;
    }

    /**
     * Checks run in order. Channels "1","2","3","4" fail the quad check at index 0 and match the
     * second pattern, giving SINGLE_IP. A layout like "1","1","1","1" fails both checks and gives
     * MULTIPLE_IP. An empty list matches the first check, giving SINGLE_IP_QUAD.
     */
    private Mode detectMode() {
        if (videoChannelsEqual(new String[]{QUAD_STR, QUAD_STR, QUAD_STR, QUAD_STR})) {
            return SINGLE_IP_QUAD;
        } else if (videoChannelsEqual(new String[]{"1", "2", "3", "4"})) {
            return SINGLE_IP;
        } else {
            return MULTIPLE_IP;
        }
    }

    /**
     * Compares position by position up to the camera count, so fewer than four cameras only check
     * a prefix. More than four would index past the four-entry array. A null channel makes the
     * result false.
     */
    private boolean videoChannelsEqual(String[] videoChannels) {
        boolean result = true;
        for (int i = 0; i < this.cameraProperties.size(); i++) {
            String currentChannel = this.cameraProperties.get(i).getVideoChannel();
            result = result && currentChannel != null && currentChannel.equals(videoChannels[i]);
        }
        return result;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if(pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    /**
     * Re-derives the mode from the current channel values, then routes it through setMode so the
     * channels are rewritten and listeners are notified.
     */
    void resetToDefaultConfig() {
        setMode(detectMode());
    }

    public static abstract class Mode {

        abstract void updateVideoChannels(List<CameraProperties> cameraProperties);

        public boolean hasSingleIP() { return false; }

    }

    private static class SingleIPMode extends Mode {

        @Override
        void updateVideoChannels(List<CameraProperties> cameraProperties) {
            // Numbers channels from 1 by list position (index 0 becomes "1"), matching the pattern
            // detectMode checks for SINGLE_IP.
            for (int i = 0; i < cameraProperties.size(); i++) {
                cameraProperties.get(i).setVideoChannel(String.valueOf(i+1));
            }
        }

        @Override
        public String toString() {
            return NbBundle.getMessage(VideoServer.class, "SingleIPMode.name");
        }

        @Override
        public boolean hasSingleIP() {
            return true;
        }

    }

    private static class MultipleIPMode extends Mode {

        @Override
        void updateVideoChannels(List<CameraProperties> cameraProperties) {
            // Every camera gets channel "1"; with four cameras this fails both detection patterns,
            // so detection maps it back to MULTIPLE_IP.
            for (int i = 0; i < cameraProperties.size(); i++) {
                cameraProperties.get(i).setVideoChannel("1");
            }
        }

        @Override
        public String toString() {
            return NbBundle.getMessage(VideoServer.class, "MultipleIPMode.name");
        }



    }

    private static class SingleIPQuadMode extends Mode {

        @Override
        void updateVideoChannels(List<CameraProperties> cameraProperties) {
            for (CameraProperties cameraProp: cameraProperties) {
                cameraProp.setVideoChannel(QUAD_STR);
            }
        }

        @Override
        public String toString() {
            return NbBundle.getMessage(VideoServer.class, "SingleIPQuadMode.name");
        }

        @Override
        public boolean hasSingleIP() {
            return true;
        }

    }

}
