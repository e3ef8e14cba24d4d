package de.braveto.bpng.client.log.camera;

import de.braveto.bpng.client.app.common.DefaultConfig;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.configmanager.api.interfaces.CameraChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetProtocolType;
import de.braveto.bpng.client.configmanager.api.model.IPAddressType;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;
import de.braveto.bpng.client.log.global.EthernetInterface;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

import org.openide.util.NbBundle;

/**
 * Represents a Single Camera Channel. This class would serve as a Data Bean for
 * the Camera channel.
 */
public class CameraProperties extends ConfigPropertiesBase implements CameraChannel {

    /**
     * Channel index of this camera; combined with tslOffset to form the node index and the display
     * number.
     */
    private int channelID;
    /**
     * Active config variant
     */
    private final ConfigVariant configVariant;
    /**
     * Camera Channel name
     */
    private String name;
    /**
     * Target IP of video server
     */
    private String targetIP;
    /**
     * loggerIP is basically the host IP for ethernet Communication.
     */
    private String loggerIP;
    /**
     * Subnet Mask of the host. Used for Ethernet Communication.
     */
    private String subnetMask;
    /**
     * Flag to Cameras active.
     */
    private boolean active;
    /**
     * Admin Password of the camera target IP.
     */
    private String adminPass;
    /**
     * Container ID of Camera.
     */
    private long containerID;
    /**
     * Video channel of the Video device for Container Based Channels.
     */
    private String videoChannel;
    /**
     * Ethernet Interface from the Device.
     */
    private EthernetInterface ethernetInterface;
    /**
     * Provides the current video server, whose mode decides whether camera channels share one
     * target IP.
     */
    private final VideoServerProvider videoServerProv;
    /**
     * Confirmation copy of the admin password for entry forms; set to the decrypted password by
     * setEncryptedAdminPass.
     */
    private String adminPassConfirm;
    /**
     * Camera Target Port.
     */
    private int targetPort;
    
    /**
     * Defaults to 1 in the constructor, so channel 0 yields node index and display number 1.
     */
    private int tslOffset;

    /**
     * -1 means no mapping channel is set.
     */
    private int mappingChannelID;
    private boolean mappingActive;

    /**
     * Support for firing property changes.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    /**
     * Creates a new object with default values
     */
    CameraProperties(final DefaultConfig defConfig, final VideoServerProvider videoServerProv, final ConfigVariant configVariant) {
        // defConfig is not used here; every field not set below keeps its Java default (null
        // strings, 0 numbers) until a setter runs.
        this.ethernetInterface = EthernetInterface.ETH1;
        this.videoServerProv = videoServerProv;
        this.tslOffset = 1;
        this.mappingChannelID = -1;
        this.mappingActive = false;
        this.configVariant = configVariant;
    }

    /**
     * used to compare the equality of CameraProperties reference with
     * other object.
     *
     * @param obj CameraProperties object
     * @return true if this object is the same as the obj argument; false
     * otherwise.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }
        boolean isEqual = false;
        // Exact class match; a subclass never compares equal.
        if (getClass() == obj.getClass()) {
            CameraProperties cameraProp = (CameraProperties) obj;
            // Dereferences name, targetIP and adminPass of the other object without null checks,
            // so comparing before those are set throws NullPointerException. Logger IP, subnet,
            // interface and mapping fields do not take part.
            if ((cameraProp.channelID == this.channelID && cameraProp.name.equals(this.name) && cameraProp.targetIP.equals(this.targetIP) && cameraProp.active == this.active && cameraProp.adminPass.equals(this.adminPass) && cameraProp.containerID == this.containerID) && (cameraProp.tslOffset == this.tslOffset)) {
                isEqual = true;
            }
        }
        return isEqual;
    }

    /**
     * Function to generate a hash code for the reference
     *
     * @return hashcode of the camera config object
     */
    @Override
    public int hashCode() {
        // Covers the compared fields except containerID; fewer fields still keep equal objects on
        // equal hashes. Null strings contribute 0.
        int hash = 7;
        hash = 13 * hash + this.channelID;
        hash = 13 * hash + (this.name != null ? this.name.hashCode() : 0);
        hash = 13 * hash + (this.targetIP != null ? this.targetIP.hashCode() : 0);
        hash = 13 * hash + (this.active ? 1 : 0);
        hash = 13 * hash + (this.adminPass != null ? this.adminPass.hashCode() : 0);
        hash = 13 * hash + this.tslOffset;

        return hash;
    }

    /**
     * Implementation of interface.
     *
     * @return true
     */
    public boolean isSubnetKnown() {
        return true;
    }

    /**
     * Implementation of interface.
     *
     * @return 554
     */
    public int getTargetPort() {
        // Always 554 regardless of setTargetPort; the stored targetPort field is only reported
        // through change events.
        return 554;
    }

    public boolean isServedByLogger() {
        return false;
    }

    public boolean isMultipleTargetsPerPortSupported() {
        // Multiple targets per port are allowed only for config versions 8.6.3 and above of the
        // active variant.
        return configVariant.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_6_3);
    }

    /**
     * String Describing this channel type
     *
     * @return "Camera"
     */
    public String getChannelTypeName() {
        return "Camera";
    }

    /**
     *
     * @return channelID the implementation of interface.
     */
    @Override
    public int getChannelID() {
        return channelID;
    }

    /**
     * Sets the Channel ID
     *
     * @param channelId Channel ID of the Camera
     */
    public void setChannelID(final int channelId) {
        this.channelID = channelId;
    }

    /**
     * @return the name of the Camera
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the name of the Camera
     *
     * @param name - the name of a Camera
     */
    public void setName(final String name) {
        String oldValue = this.name;
        this.name = name;
        this.pcs.firePropertyChange("name", oldValue, this.name);
    }

    /**
     * @return targetIP the implementation of interface.
     */
    @Override
    public String getTargetIP() {
        return targetIP;
    }

    /**
     * Sets the target port of the Camera-Chanel
     *
     * @param port The target port
     */
    public void setTargetPort(final int port) {
        // Fires "targetPort" so listeners see the change, although getTargetPort keeps returning
        // 554.
        int oldValue = this.targetPort;
        this.targetPort = port;
        this.pcs.firePropertyChange("targetPort", oldValue, this.targetPort);
    }

    /**
     * Camera channels have no logger port: the setter ignores its value and the getter always
     * returns -1.
     */
    public void setLoggerPort(final int loggerPort) {
    }

    public int getLoggerPort() {
        return -1;
    }

    /**
     * Sets the target IP of the Camera
     *
     * @param ip - Target IP of the Camera
     */
    @Override
    public void setTargetIP(final String ip) {
        String oldValue = this.targetIP;
        this.targetIP = ip;
        this.pcs.firePropertyChange("targetIP", oldValue, this.targetIP);
    }

    /**
     * @return active the implementation of interface.
     */
    @Override
    public boolean isActive() {
        return active;
    }

    /**
     * Sets the Camera active depending upon the status of the flag.
     *
     * @param active - Camera active status is decided according to the flag
     * value.
     */
    public void setActive(boolean active) {
        boolean oldvalue = this.active;
        this.active = active;
        this.pcs.firePropertyChange("active", oldvalue, this.active);
    }

    /**
     *
     * @return admin password of the camera
     */
    public String getAdminPass() {
        return adminPass;
    }

    /**
     * Used to set the admin password of the Camera.
     *
     * @param adminPass - password of Camera
     */
    public void setAdminPass(String adminPass) {
        // Unlike the other setters, no change event is fired for the admin password or its
        // confirmation.
        this.adminPass = adminPass;
    }

    /**
     * Used to get the Confirmatory Admin Password of Camera.
     *
     * @return confirmatory adminPassword
     */
    public String getAdminPassConfirm() {
        return adminPassConfirm;
    }

    /**
     * Used tor set confirmation for the admin password of the Camera
     *
     * @param adminPassConfirm - Confirmatory admin password of the camera.
     */
    public void setAdminPassConfirm(final String adminPassConfirm) {
        this.adminPassConfirm = adminPassConfirm;
    }

    /**
     * getEncryptedAdminPass
     *
     * @return encrypted admin password, or the empty password unchanged if no
     * admin password is set.
     */
    public String getEncryptedAdminPass() {
        // An empty password is returned unencrypted so an empty value stays empty when saved. A
        // null adminPass throws NullPointerException here.
        String encryptPass = adminPass;

        if (!adminPass.isEmpty()) {
            encryptPass = BpngClientLibInterface.BpngClientLibrary.INSTANCE.encryptData(adminPass, 0);
        }
        return encryptPass;
    }

    /**
     * Set the Admin Password of the camera with the Encrypted Password String.
     * The Encrypted string is decrypted and the actual password is set as admin
     * password of the Camera
     *
     * @param encryptedAdminPass - encrypted admin password of Camera.
     */
    public void setEncryptedAdminPass(String encryptedAdminPass) {
        // Mirror of getEncryptedAdminPass: empty input is kept as the empty password instead of
        // being decrypted. Null input throws NullPointerException.
        if (!encryptedAdminPass.isEmpty()) {
            this.adminPass = BpngClientLibInterface.BpngClientLibrary.INSTANCE.decryptData(encryptedAdminPass, 0);
        } else {
            this.adminPass = encryptedAdminPass;
        }
        // The confirmation is reset to the loaded password so a freshly loaded channel passes the
        // password/confirm match.
        this.adminPassConfirm = adminPass;
    }

    /**
     * @return The Container ID of Camera channel.
     */
    public long getContainerID() {
        return containerID;
    }

    /**
     * Sets the container ID of the Camera channel.
     *
     * @param containerID - Container ID used to identify the channel.
     */
    public void setContainerID(long containerID) {
        this.containerID = containerID;
    }

    /**
     * check for the password of the camera is empty or not
     *
     * @return true if It is empty, false otherwise
     */
    public boolean isDefaultPassword() {
        // The empty password counts as the default one; a null adminPass throws
        // NullPointerException.
        if (adminPass.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Used to get the IP of the camera as separate arrayList
     *
     * @return splittedIp - A list with the parts of the targetIP split at the
     * dots
     */
    public List<String> getIpAsArrayList() {
        ArrayList<String> ipList;
        ipList = new ArrayList<>();
        // Splits at dots and skips empty parts, e.g. "192.168..1" yields three entries, not four.
        // A null targetIP throws NullPointerException.
        StringTokenizer st = new StringTokenizer(targetIP, ".");
        while (st.hasMoreTokens()) {
            ipList.add(st.nextToken());
        }
        return ipList;
    }

    /**
     * @return hostIp - Host IP of the Video server Device
     */
    public String getLoggerIP() {
        return loggerIP;
    }

    /**
     * @return hostSubnetMask - Host Subnet Mask of the Video server Device
     */
    public String getSubnetMask() {
        return subnetMask;
    }

    /**
     * Sets the Host IP of the Video server
     *
     * @param hostIp Host IP of Video Server
     */
    public void setLoggerIP(final String hostIp) {
        String oldVal = this.loggerIP;
        this.loggerIP = hostIp;
        this.pcs.firePropertyChange("loggerIP", oldVal, this.loggerIP);
    }

    /**
     * Sets the Host Subnet of the Video server
     *
     * @param hostSubnet Host SubnetMask of Video Server
     */
    public void setSubnetMask(final String hostSubnet) {
        String oldVal = this.subnetMask;
        this.subnetMask = hostSubnet;
        this.pcs.firePropertyChange("subnetMask", oldVal, this.subnetMask);
    }

    /**
     * Gateway is not configurable for cameras: the setter is a no-op and the getter is always "".
     */
    public void setGatewayIP(final String gatewayIP) {
    }

    /**
     * Used to get the Gateway IP
     *
     * @return Gateway IP - Default "" for Camera Channel
     */
    public String getGatewayIP() {
        return "";
    }

    /**
     * Returns the timesync skip offset.
     *
     * @return tsl offset
     */
    @Override
    public int getTslOffset() {
        return tslOffset;
    }

    /**
     * Sets the offset for timesync skip.
     *
     * @param offset
     */
    public void setTslOffset(final int offset) {
        int oldValue = tslOffset;
        this.tslOffset = offset;
        this.pcs.firePropertyChange("tslOffset", oldValue, this.tslOffset);
    }

    /**
     * Node index is the sum of Camera Channel ID + TSL offset.
     *
     * @return node Index
     */
    public int getNodeIndex() {
        // E.g. channel 2 with the default offset 1 gives node index 3.
        return channelID + tslOffset;
    }

    public int getMappingChannelID() {
        return mappingChannelID;
    }

    public void setMappingChannelID(final int id) {
        int oldValue = mappingChannelID;
        mappingChannelID = id;
        this.pcs.firePropertyChange("mappingChannelID", oldValue, mappingChannelID);
    }

    public boolean isMappingActive() {
        return mappingActive;
    }

    /**
     * firePC lets callers update the flag silently, e.g. during bulk changes, without triggering
     * listeners.
     */
    public void setMappingActive(boolean active, boolean firePC) {
        boolean oldValue = mappingActive;
        mappingActive = active;

        if (firePC) {
            this.pcs.firePropertyChange("mappingActive", oldValue, mappingActive);
        }
    }

    /**
     * Used to get the available wired Ethernet Interfaces.
     *
     * @return wired Ethernet Interfaces of the current config variant
     * @see #getEthernetInterface
     */
    public List<EthernetInterface> getEthInterfaces() {
        // Lists the wired interfaces of the active config variant; the boolean argument is passed
        // through unchanged.
        return Arrays.asList(EthernetInterface.getWiredInterfaces(configVariant, true));
    }

    /**
     * Used to set the video channel.
     *
     * @param videoChannel - selected video channel from the ComboBox.
     */
    void setVideoChannel(final String videoChannel) {
        // No change event is fired for the video channel.
        this.videoChannel = videoChannel;
    }

    /**
     * Used to get the selected video channel
     *
     * @return selected video channel stored in videoChannel String.
     */
    public String getVideoChannel() {
        return videoChannel;
    }

    /**
     * Sets the Ethernet Interface.
     *
     * @param device - Ethernet Interface selected from he Device.
     */
    public void setEthernetInterface(EthernetInterface device) {
        EthernetInterface oldvalue = ethernetInterface;
        ethernetInterface = device;
        this.pcs.firePropertyChange("ethernetInterface", oldvalue, ethernetInterface);
    }

    /**
     * Used to get the Ethenet Interface
     *
     * @return Ethernet Interface of the Camera channel.
     */
    @Override
    public EthernetInterface getEthernetInterface() {
        return this.ethernetInterface;
    }

    /**
     * @return full display name (prefix + mapping channel if set + index).
     */
    public String getFullDisplayName() {
        // Display number is mapping channel + 1 when mapping is active, otherwise channelID +
        // tslOffset; e.g. channel 0 with offset 1 shows 1.
        return NbBundle.getMessage(CameraProperties.class, "Camera.displayName", isMappingActive() ? (getMappingChannelID() + 1) : (getChannelID() + this.tslOffset));
    }

    /**
     * Used to add change listening
     *
     * @param listener
     */
    @Override
    public void addPropertyChangeListener(final PropertyChangeListener listener) {
        // pcs is final and initialised at declaration, so this check always passes.
        if (pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }

    /**
     * Used to remove listening.
     *
     * @param listener
     */
    public void removePropertyChangeListener(final PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    /**
     * check if two video-channels should be validated against the same target
     * IP.
     *
     * @param channel
     * @return false if the other channel is a camera channel and the video
     * server uses a single IP, true otherwise
     */
    public boolean shouldValidateTargetWith(EthernetChannel channel) {
        // Only another camera channel on a single-IP video server is excused from target IP
        // validation, because all its cameras share that IP. Every other channel type is
        // validated.
        return !(channel instanceof CameraProperties)
                || !videoServerProv.getVideoServer().getMode().hasSingleIP();
    }

    /**
     * check if logger IP should also be validated for camera
     *
     * @return true if active
     */
    public boolean isLoggerIPValidationActive() {
        return active;
    }

    /**
     * Used to get the Ethernet Protocol Type.
     *
     * @return EthernetProtocolType.CAMERA
     */
    public EthernetProtocolType getProtocol() {
        return EthernetProtocolType.CAMERA;
    }

    /**
     * Used to get spy mode status
     *
     * @return Spy Mode Status - Default false for Camera Channel
     */
    public boolean isSpyMode() {
        return false;
    }

    /**
     * check if channel is from online function cards an not located in a
     * container.
     *
     * @return true if online channel
     */
    public boolean isBusSpecChannel() {
        // Every container ID except 4294967295 (2^32 - 1) makes this a bus-spec channel.
        return containerID != 4294967295L;
    }

    /**
     * VLAN is unsupported for cameras: always inactive, setters ignore input and the ID is always
     * 1.
     */
    public boolean isVlanActive() {
        return false;
    }

    public void setVlanActive(boolean vlanActive) {
    }

    public void setVlanID(int vlanID) {
    }

    public int getVlanID() {
        return 1;
    }

    /**
     * Cameras are IPv4 only; the setter ignores its argument and supportsIPv6 is false.
     */
    public IPAddressType getIpAddressType() {
        return IPAddressType.IP_V4;
    }

    public void setIpAddressType(final IPAddressType ipAddressType) {
    }

    public boolean supportsIPv6() {
        return false;
    }
}
