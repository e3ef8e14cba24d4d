/*
 * Holds the settings of one TTY log channel as a JavaBean and reports changes to registered
 * PropertyChangeListeners through one shared PropertyChangeSupport. It answers the Channel
 * contract mostly with fixed values: the node index and the mapping ID both come from the channel
 * ID, mapping is never active, and the mapping and TSL setters do nothing. The protocol setter
 * reads channelID, so callers must set the channel ID before the protocol for channel 0's QXDM
 * override to apply. The configuration file name doubles as the module name reported for
 * AdditionalConfigZipFileModule.
 */
package de.braveto.bpng.client.log.tty.model;

import de.braveto.bpng.client.app.util.AdditionalConfigZipFileModule;
import de.braveto.bpng.client.configmanager.api.interfaces.Channel;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class TtyChannelConfig implements Channel, AdditionalConfigZipFileModule {

    /**
     * Event names passed to firePropertyChange, so listeners can match an event against them; the
     * "active" and "name" events use literal strings instead of constants.
     */
    public final static String PROP_CHANNEL_ID = "channelID";
    public final static String PROP_PROTOCOL_TTY_PROTOCOL = "protocolTtyProtocol";
    public final static String PROP_TTY_KEY = "ttyKey";
    public final static String PROP_CONFIGURATION_FILE = "configurationFile";

    private int channelID;
    private boolean active;
    private String name;
    private TtyProtocol protocolTtyProtocol;
    private String ttyKey;
    private String configurationFile;
    private String localFilePath;

    /**
     * Stored by setPackageId but not reported to listeners.
     */
    private int packageId;
    /**
     * a PropertyChangeSupport object that registers all property changes
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    /**
     * Names JiBX binding factory classes, each framed by '|' characters.
     */
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.tty.JiBX_bindingFactory|de.braveto.bpng.client.log.tty.model.JiBX_binding_02Factory|de.braveto.bpng.client.log.tty.model.JiBX_binding_03Factory|";

    public TtyChannelConfig() {
        // meant to be empty
    }

    public int getChannelID() {
        return channelID;
    }

    /**
     * PropertyChangeSupport drops an event whose old and new values are equal, so setChannelID(3)
     * on a channel already at 3 notifies nobody.
     */
    public void setChannelID(int channelID) {
        int oldValue = this.channelID;
        this.channelID = channelID;
        pcs.firePropertyChange(PROP_CHANNEL_ID, oldValue, this.channelID);
    }

    @Override
    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        boolean oldValue = this.active;
        this.active = active;
        pcs.firePropertyChange("active", oldValue, this.active);
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        String oldValue = this.name;
        this.name = name;
        pcs.firePropertyChange("name", oldValue, this.name);
    }

    public TtyProtocol getProtocolTtyProtocol() {
        return protocolTtyProtocol;
    }

    /**
     * Example: with channelID 0, setProtocolTtyProtocol(ANDROID_GW) stores QXDM and the event
     * reports QXDM as the new value; with channelID 2 it stores ANDROID_GW. Changing the channel
     * ID afterwards does not revisit the stored protocol.
     */
    public void setProtocolTtyProtocol(TtyProtocol protocolTtyProtocol) {
        TtyProtocol oldValue = this.protocolTtyProtocol;

        // tty channel 0 always uses QXDM, regardless of the requested protocol
        if (channelID == 0) {
            this.protocolTtyProtocol = TtyProtocol.QXDM;
        } else {
            this.protocolTtyProtocol = protocolTtyProtocol;
        }

        pcs.firePropertyChange(PROP_PROTOCOL_TTY_PROTOCOL, oldValue, this.protocolTtyProtocol);
    }

    /**
     * Delegates to the stored protocol, so a protocol must be set before this is called; it yields
     * "QXDM" for QXDM and QXDM_BIN and null for NONE and ANDROID_GW.
     */
    public String getProtocolLicenseFeature() {
        return protocolTtyProtocol.getLicenseFeature();
    }

    @SuppressWarnings("unused")
    public void setProtocolLicenseFeature(String protocolLicenseFeature) {
        // nothing to do; the license feature is derived from the protocol
    }

    public String getTtyKey() {
        return ttyKey;
    }

    public void setTtyKey(String ttyKey) {
        String oldValue = this.ttyKey;
        this.ttyKey = ttyKey;
        pcs.firePropertyChange(PROP_TTY_KEY, oldValue, this.ttyKey);
    }

    public String getConfigurationFile() {
        return configurationFile;
    }

    public void setConfigurationFile(String configurationFile) {
        String oldValue = this.configurationFile;
        this.configurationFile = configurationFile;

        pcs.firePropertyChange(PROP_CONFIGURATION_FILE, oldValue, this.configurationFile);
    }

    public int getPackageId() {
        return packageId;
    }

    /**
     * Unlike the other setters for tracked properties, this fires no change event.
     */
    @Override
    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    /**
     * Registered listeners receive the events from every setter that calls firePropertyChange.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    /**
     * A TTY channel is never reported as a bus-spec channel.
     */
    @Override
    public boolean isBusSpecChannel() {
        return false;
    }

    /**
     * The node index and the mapping channel ID are both just the channel ID, so they follow
     * setChannelID.
     */
    @Override
    public int getNodeIndex() {
        return getChannelID();
    }

    /**
     * Always 1, since setTslOffset ignores its argument.
     */
    @Override
    public int getTslOffset() {
        return 1;
    }

    @Override
    public void setTslOffset(int tslOffset) {
        // nothing to do
    }

    @Override
    public int getMappingChannelID() {
        return getChannelID();
    }

    /**
     * Ignored; getMappingChannelID keeps returning the channel ID.
     */
    @Override
    public void setMappingChannelID(int channelID) {
        // nothing to do
    }

    @Override
    public boolean isMappingActive() {
        return false;
    }

    /**
     * Ignored, so isMappingActive stays false whatever is passed.
     */
    @Override
    public void setMappingActive(boolean mappingActive, boolean enablePcs) {
        // nothing to do
    }

    /**
     * toString is not overridden in this class, so this yields Object's class-name-and-hash form.
     */
    @Override
    public String getMappingString() {
        return toString();
    }

    @Override
    public String getChannelTypeName() {
        return "TTY";
    }


    /**
     * @return the localFilePath
     */
    public String getLocalFilePath() {
        return localFilePath;
    }

    /**
     * @param localFilePath the localFilePath to set
     */
    public void setLocalFilePath(String localFilePath) {
        // Stored without notifying listeners.
        this.localFilePath = localFilePath;
    }

    /**
     * The module name is the configuration file name, so it is null until setConfigurationFile has
     * been called.
     */
    @Override
    public String getModuleName() {
        return getConfigurationFile();
    }
}
