package de.braveto.bpng.client.log.camera;

import de.braveto.bpng.client.app.common.DefaultConfig;
import de.braveto.bpng.client.log.global.EthernetInterface;

/**
 * Default camera parameters i.e. default value which isn't
 * filled with what users define. Used as default value
 * if it isn't contained in config-no.xml file.
 *
 */
public class CameraDefaultConfig extends DefaultConfig {

    /**
     * Hard-coded fallbacks; readCameraDefaultParametersFromSchemaFile replaces each one only when
     * the schema enables that field.
     */
    private String name = "Camera";
    private String ip = "192.168.0.233";
    private String videoChannel;
    private boolean active = false;
    private String adminPass = "";
    /**
     * Equals 2^32 - 1, the largest unsigned 32-bit value, stored in a long because it exceeds
     * Integer.MAX_VALUE.
     */
    private long containerID = 4294967295L;
    /**
     * Host IP and mask stay null unless the schema provides defaults for them.
     */
    private String hostIp;
    private String hostMask;
    private EthernetInterface ethernetInterface;

    public CameraDefaultConfig() {
        // Video channel is text, not a number, matching how it is read and written in the XML.
        videoChannel = "1";
        ethernetInterface = EthernetInterface.ETH1;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the ip
     */
    public String getIp() {
        return ip;
    }

    /**
     * @param ip the ip to set
     */
    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * @return the active
     */
    public boolean isActive() {
        return active;
    }

    /**
     * @param active the active to set
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * @return the adminPass
     */
    public String getAdminPass() {
        return adminPass;
    }

    /**
     * @param adminPass the adminPass to set
     */
    public void setAdminPass(String adminPass) {
        this.adminPass = adminPass;
    }

    /**
     * @return the containerID
     */
    public long getContainerID() {
        return containerID;
    }

    /**
     * @param containerID the containerID to set
     */
    public void setContainerID(long containerID) {
        this.containerID = containerID;
    }

    /**
     * @return the hostIp
     */
    public String getHostIp() {
        return hostIp;
    }

    /**
     * @param hostIp the hostIp to set
     */
    public void setHostIp(String hostIp) {
        this.hostIp = hostIp;
    }

    /**
     * @return the hostMask
     */
    public String getHostMask() {
        return hostMask;
    }

    /**
     * @param hostMask the hostMask to set
     */
    public void setHostMask(String hostMask) {
        this.hostMask = hostMask;
    }

    /**
     * Package-private, so only classes in this package such as the config file reader can change
     * the default video channel.
     */
    void setVideoChannel(String videoChannel) {
        this.videoChannel = videoChannel;
    }

    public String getVideoChannel() {
        return videoChannel;
    }

    /**
     * @return the ethernetInterface
     */
    public EthernetInterface getEthernetInterface() {
        return ethernetInterface;
    }

    /**
     * @param ethernetInterface the ethernetInterface to set
     */
    public void setEthernetInterface(EthernetInterface ethernetInterface) {
        this.ethernetInterface = ethernetInterface;
    }
}
