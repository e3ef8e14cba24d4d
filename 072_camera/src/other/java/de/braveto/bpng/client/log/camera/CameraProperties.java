package de.braveto.bpng.client.log.camera;

import de.braveto.bpng.client.app.common.DefaultConfig;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.model.CameraChannel;
import de.braveto.bpng.client.configmanager.api.model.Channel;
import de.braveto.bpng.client.configmanager.api.model.EthernetChannel;
import de.braveto.bpng.client.configmanager.api.model.EthernetInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.logging.Logger;

/**
 * Configuration model of one camera channel; changes to name, port, active state, TSL offset,
 * mapping and Ethernet interface are reported to registered property change listeners.
 */
public class CameraProperties extends ConfigPropertiesBase implements CameraChannel {

    private static final Logger log = Logger.getLogger("config.logcamera.CameraProperties");
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(
            CameraProperties.class.getPackage().getName().replace(".", "/") + "/Bundle");
    
    private int channelID;
    private final TMVersionNumber configVersion;
    private String name;
    private String targetIP;
    private String loggerIP;
    private String subnetMask;
    private boolean active;
    private String adminPass;
    private long containerID;
    private String videoChannel;
    private EthernetInterface ethernetInterface = EthernetInterface.ETH1;
    private final VideoServerProvider videoServerProv;
    private final PropertyChangeSupport pcs;
    private String adminPassConfirm;

    private int targetPort;
    
    private int tslOffset;
    
    private int mappingChannelID;
    private boolean mappingActive;

    /**
     * Starts with a TSL offset of 1 and no mapping (mapping channel -1, inactive); all string
     * fields start as null.
     */
    CameraProperties(DefaultConfig defConfig, VideoServerProvider videoServerProv, final TMVersionNumber configVersion) {
        this.pcs = new PropertyChangeSupport(this);
        this.videoServerProv = videoServerProv;
        this.tslOffset = 1;
        this.mappingChannelID = -1;
        this.mappingActive = false;
        this.configVersion = configVersion;
    }

    /**
     * Method to compare two objects of camera properties by each property.
     *
     * @param obj object to be compared
     * @return true if all relevant properties are equal
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Compares channel ID, name, target IP, active state, admin password, container ID and TSL
        // offset only; the string fields of the other object must not be null or this throws.
        boolean isEqual = false;
        if (getClass() == obj.getClass()) {
            CameraProperties cameraProp = (CameraProperties) obj;
            if (cameraProp.channelID == channelID && cameraProp.name.equals(name)
                    && cameraProp.targetIP.equals(targetIP) && cameraProp.active == active
                    && cameraProp.adminPass.equals(adminPass)
                    && cameraProp.containerID == containerID
                    && cameraProp.tslOffset == tslOffset
                    ) {
                isEqual = true;
            }
        }
        return isEqual;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals except the container ID, so equal objects still hash
        // alike.
        int hash = 7;
        hash = 13 * hash + channelID;
        hash = 13 * hash + (name != null ? name.hashCode() : 0);
        hash = 13 * hash + (targetIP != null ? targetIP.hashCode() : 0);
        hash = 13 * hash + (active ? 1 : 0);
        hash = 13 * hash + (adminPass != null ? adminPass.hashCode() : 0);
        hash = 13 * hash + tslOffset;
        return hash;
    }

    public boolean isSubnetKnown() {
        return true;
    }

    /**
     * The port returned here is always 554 and does not reflect the value stored by setPort.
     */
    public int getPort() {
        return 554;
    }

    public boolean isLoggerPort() {
        return false;
    }

    /**
     * Depends on the configuration version this object was created with, not on any per-channel
     * field.
     */
    public boolean isMultipleTargetsPerPortSupported() {
        return configVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_6_3);
    }

    public String getChannelTypeName() {
        return "Camera";
    }

    @Override
    public String toString() {
        return createName();
    }

    /**
     * @return the channelID
     */
    @Override
    public int getChannelID() {
        return channelID;
    }

    /**
     * @param channelId
     */
    public void setChannelID(final int channelId) {
        this.channelID = channelId;
    }

    /**
     * @return the name
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        final String oldValue = this.name;
        this.name = name;
        this.pcs.firePropertyChange("name", oldValue, this.name);
    }

    /**
     * @return the ip
     */
    @Override
    public String getTargetIP() {
        return targetIP;
    }
    
    /**
     * Fires "port" only; the stored port is not returned by getPort.
     */
    public void setPort(int port) {
        int oldValue = this.targetPort;
        this.targetPort = port;
        this.pcs.firePropertyChange("port", oldValue, this.targetPort);
    }

    /**
     * @param ip the ip to set
     */
    @Override
    public void setTargetIP(String ip) {
        // Unlike most setters, changing the target IP fires no property change event.
        this.targetIP = ip;
    }

    /**
     * @return the active
     */
    @Override
    public boolean isActive() {
        return active;
    }

    /**
     * @param active the active to set
     */
    @Override
    public void setActive(boolean active) {
        boolean oldvalue = this.active;      
        this.active = active;
        this.pcs.firePropertyChange("active", oldvalue, this.active);
    }

    /**
     * @return the admin password as decrypted value
     */
    public String getAdminPass() {
        return adminPass;
    }

    /**
     * @param adminPass the admin password to set
     */
    public void setAdminPass(String adminPass) {
        this.adminPass = adminPass;
    }

    /**
     * @return the confirmed admin password
     */
    public String getAdminPassConfirm() {
        return adminPassConfirm;
    }
    
    /**
     * @param adminPassConfirm the confirmed admin password
     */
    public void setAdminPassConfirm(String adminPassConfirm) {
        this.adminPassConfirm = adminPassConfirm;
    }
    
    /**
     * @return the admin password as encrypted value
     */
    public String getEncryptedAdminPass() {
        // Throws if no admin password has been set, since isEmpty is called on a null field.
        if (!this.adminPass.isEmpty()) {
            // An empty password is returned as is, so an empty value stays empty across
            // encryption.
            String encryptPass = BpngClientLibInterface.BpngClientLibrary.INSTANCE.encryptData(this.adminPass, 0L);
            return encryptPass;
        } else {
            return this.adminPass;
        }
    }

    /**
     * Sets the admin password as encrypted value; it will be decrypted
     * 
     * @param encryptedAdminPass value to be set
     */
    public void setEncryptedAdminPass(String encryptedAdminPass) {
        // Decrypts with the same key argument 0 that getEncryptedAdminPass uses for encryption.
        if (!encryptedAdminPass.isEmpty()) {
            this.adminPass = BpngClientLibInterface.BpngClientLibrary.INSTANCE.decryptData(encryptedAdminPass, 0L);
        } else {
            this.adminPass = encryptedAdminPass;
        }
        // Loading a password also fills the confirmation field so both match after reading a
        // configuration.
        this.adminPassConfirm = this.adminPass;
    }

    /**
     * @return the container ID
     */
    public long getContainerID() {
        return containerID;
    }

    /**
     * @param containerID the container ID to set
     */
    public void setContainerID(long containerID) {
        this.containerID = containerID;
    }

    /**
     * @return true if property adminPassword is empty, otherwise false
     */
    public boolean isDefaultPassword() {
        // An empty admin password counts as the default; a null one throws.
        return this.adminPass.isEmpty();
    }

    /**
     * @return the ip as array list
     */
    public ArrayList<String> getIpAsArrayList() {
        ArrayList<String> ipList = new ArrayList<>();
        StringTokenizer st = new StringTokenizer(targetIP, ".");
        while (st.hasMoreTokens()) {
            ipList.add(st.nextToken());
        }
        return ipList;
    }

    /**
     * @return the hostIp
     */
    public String getLoggerIP() {
        return loggerIP;
    }

    /**
     * @return the hostMask
     */
    public String getSubnetMask() {
        return subnetMask;
    }

    /**
     * @param hostIp the hostIp to set
     */
    public void setLoggerIP(final String hostIp) {
        this.loggerIP = hostIp;
    }

    /**
     * @param hostSubnet the hostSubnet to set
     */
    public void setSubnetMask(final String hostSubnet) {
        this.subnetMask = hostSubnet;
    }

    @Override
    public int getTslOffset() {
        return tslOffset;
    }

    public void setTslOffset(final int offset) {
        final int oldValue = this.tslOffset;
        this.tslOffset = offset;
        this.pcs.firePropertyChange("tslOffset", oldValue, this.tslOffset);
    }
    
    /**
     * Gets the node index of the camera channel
     * 
     * @return the node index
     */
    public int getNodeIndex() {
        // For example channel ID 2 with the default TSL offset 1 gives node index 3.
        return this.channelID + this.tslOffset;
    }

    /**
     * @return the mapping channel ID
     */
    public int getMappingChannelID() {
        return this.mappingChannelID;
    }
    
    /**
     * @param id the mapping channel ID
     */
    public void setMappingChannelID(int id) {
        final int oldValue = this.mappingChannelID;
        this.mappingChannelID = id;
        this.pcs.firePropertyChange("mappingChannelID", oldValue, this.mappingChannelID);
    }

    /**
     * @return true if the mapping is active
     */
    public boolean isMappingActive() {
        return this.mappingActive;
    }
    
    /**
     * @param active set to true if the mapping string should be appended to the camera name
     */
    public void setMappingActive(boolean active) {
        final boolean oldValue = this.mappingActive;
        this.mappingActive = active;
        this.pcs.firePropertyChange("mappingActive", oldValue, this.mappingActive);
    }
    
    /**
     * @return the mapping string which is a combination of the camera name and the mapped channel if mapping is active
     */
    public String getMappingString() {
        // Mapping is switched off while toString runs so the name does not carry the mapping
        // itself, then switched back on directly without an event.
        final StringBuilder builder = new StringBuilder();
        if (this.mappingActive) {
            this.mappingActive = false;
            builder.append(this.toString());
            this.mappingActive = true;
            // Shows the mapped channel one-based, for example mapping channel ID 0 appears as
            // "#1".
            builder.append(" => #").append(this.mappingChannelID+1);
        } else {
            builder.append(this.toString());
        }
        return builder.toString();
    }
            
    /**
     * @param videoChannel the video channel to set
     */
    void setVideoChannel(String videoChannel) {
        this.videoChannel = videoChannel;
    }
    
    /**
     * @return the video channel
     */
    public String getVideoChannel() {
        return this.videoChannel;
    }

    public void setEthernetInterface(EthernetInterface device) {
        final EthernetInterface oldvalue = this.ethernetInterface;
        this.ethernetInterface = device;
        this.pcs.firePropertyChange("ethernetInterface", oldvalue, this.ethernetInterface);
    }

    @Override
    public EthernetInterface getEthernetInterface() {
        return ethernetInterface;
    }
    
    /**
     * Multiple camera channels can be assigned to one camera channel on the side of the video
     * server. In this case the display name depends on the mapping.
     * 
     * @return the display name depending on the mapping
     */
    public String getFullDisplayName() {
        // Number shown is one-based: the mapped channel ID plus 1 when mapping is active,
        // otherwise channel ID plus TSL offset, for example 2 + 1 = 3.
        return MessageFormat.format(BUNDLE.getString("Camera.displayName"),
                this.isMappingActive() ? this.getMappingChannelID() + 1 : this.getChannelID() + this.tslOffset);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        this.pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        this.pcs.removePropertyChangeListener(listener);
    }

    /**
     * Non-camera channels are always validated against; camera channels only when the video server
     * mode does not use a single IP.
     */
    public boolean shouldValidateTargetWith(EthernetChannel channel) {
        return !(channel instanceof CameraProperties) || // standard case
                // Other cameras are only validated against if the video server mode does not use a single IP.
                !videoServerProv.getVideoServer().getMode().hasSingleIP();
    }
    
    public boolean isLoggerIPValidationActive() {
        // if channel is not active, it does not check if the logger IP is set
        return this.active;
    }

    public String getProtocol() {
        return "Real Time Streaming Protocol";
    }

    /**
     * Compares against the full 32-bit unsigned maximum held in a long.
     */
    public boolean isBusSpecChannel() {
        // 4294967295 (0xFFFFFFFF) marks a channel without bus specification
        return containerID != 4294967295L;
    }

    /**
     * The name in brackets is appended only when it differs from the display name, for example
     * "Camera 3 (Front)".
     */
    private String createName() {
        if (this instanceof Channel) {
            final Channel channel = (Channel) this;
            final StringBuilder result = new StringBuilder();
            result.append(this.getFullDisplayName());
            if (!result.toString().equals(channel.getName())) {
                result.append(" (").append(channel.getName()).append(")");
            }
            return result.toString();
        }
        return null;
    }

    public boolean isVlanActive() {
        return false;
    }

    public int getVlanID() {
        return 1;
    }

}
