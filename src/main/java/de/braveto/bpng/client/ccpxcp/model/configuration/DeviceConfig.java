package de.braveto.bpng.client.ccpxcp.model.configuration;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.interfaces.ActivatableItem;
import de.braveto.bpng.client.configmanager.api.interfaces.NodeItem;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.openide.util.NbBundle;

/**
 * Base for CCP and XCP device settings. Every setter fires a change event through pcs, except
 * setA2lInfo, setPackageId, setOptCmd, setProtocolVersionString and setConfigVersion, so listeners
 * never hear about those five.
 */
public abstract class DeviceConfig implements ActivatableItem, NodeItem{

    public static final String PROP_BUSLOAD_MAX = "busloadMax";
    public static final String PROP_BYTE_ORDER = "byteOrder";
    public static final String PROP_DEVICE_ID = "deviceID";
    public static final String PROP_COMMON_BYTE_ORDER = "commonByteOrder";
    public static final String PROP_PROTOCOL_BYTE_ORDER = "protocolByteOrder";
    public static final String PROP_PROTOCOL_VERSION = "protocolVersion";
    public static final String PROP_RX_SLAVE_TIMEOUT = "rxSlaveTimeout";
    public static final String PROP_DAQ_RESPONSE_TIMEOUT = "daqResponseTimeout";
    public static final String PROP_SEED_AND_KEY = "seedAndKey";
    public static final String PROP_SEED_AND_KEY_FILENAME = "seedAndKeyFilename";
    public static final String PROP_SEED_AND_KEY_FUNCTION_NAME = "seedAndKeyFunctionName";
    public static final String PROP_SEED_AND_KEY_FUNCTION_TYPE = "seedAndKeyFunctionType";
    public static final String PROP_TIMEOUT = "timeout";
    public static final String PROP_TRANSPORT_ID = "transportID";
    public static final String PROP_SEED_AND_KEY_LOCAL_PATH = "seedAndKeyLocalPath";
    public static final String PROP_AUTO_RECONNECT = "autoConnectAfterTxNackError";
    public static final String PROP_AUTO_CONNECT_RETRIES = "autoConnectRetries";

    /**
     * Counts instances over the whole JVM and is not synchronized, so creating configs on several
     * threads at once can hand out the same instanceId twice.
     */
    private static int instanceCounter = 0;

    // attributes
    protected Integer deviceID;
    protected boolean active;
    protected String name;
    protected ProtocolVersionType protocolVersion;
    protected Integer busloadMax;
    protected Integer rxSlaveTimeout;
    /**
     * Stays at 2000 ms until changed, while rxSlaveTimeout starts as null.
     */
    private Integer daqResponseTimeout = 2000; // in milliseconds
    protected Integer transportID;
    protected EcuByteOrderType commonByteOrder;
    protected EcuByteOrderType protocolByteOrder;
    protected boolean seedAndKey;
    protected String seedAndKeyFilename;
    protected String seedAndKeyFunctionName;
    protected Integer seedAndKeyFunctionType;
    // elements
    protected A2lInfoType a2lInfo;
    /**
     * Set once in the constructor from instanceCounter, so the first config gets "0", the next
     * "1", and so on. It does not depend on deviceID.
     */
    private final String instanceId;

    private int packageId;
    /**
     * Starts as an empty string, not null. getSeedAndKeyLocalFile still guards against null,
     * because the setter accepts null.
     */
    private String seedAndKeyLocalPath = "";
    // create a support for firing property changes
    protected final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    private List<byte[]> optCmd;
    private String protocolVersionString;
    /**
     * Added to deviceID to build the number shown in toString. With the default of 1, deviceID 0
     * is shown as 1.
     */
    private int tslOffset = 1;
    /**
     * A value of -1 means no channel has been assigned. It is only shown when mappingActive is
     * true.
     */
    private int mappingChannelID = -1;
    private boolean mappingActive = false;
    private boolean autoConnectAfterTxNackError = false;
    private TMVersionNumber configVersion;
    /**
     * Default of 30 retries, which matches the value DeviceConfigFactory sets.
     */
    private Integer autoConnectRetries = 30;

    /**
     * Reads and then increments the shared counter. The two steps are not atomic.
     */
    public DeviceConfig() {
        instanceId = String.valueOf(instanceCounter);
        instanceCounter++;
    }

    public String getInstanceId() {
        return instanceId;
    }

    /**
     * Get the value of deviceID
     *
     * @return the value of deviceID
     */
    public Integer getDeviceID() {
        return deviceID;
    }

    /**
     * Set the value of deviceID
     *
     * @param value new value of deviceID
     */
    public void setDeviceID(Integer value) {
        Integer oldValue = this.deviceID;
        this.deviceID = value;
        pcs.firePropertyChange(PROP_DEVICE_ID, oldValue, this.deviceID);
    }

    /**
     * Get the value of active
     *
     * @return the value of active
     */
    public boolean isActive() {
        return active;
    }

    /**
     * Set the value of active
     *
     * @param value new value of active
     */
    public void setActive(boolean value) {
        boolean oldValue = this.active;
        this.active = value;
        pcs.firePropertyChange("active", oldValue, this.active);
    }

    /**
     * Get the value of name
     *
     * @return the value of name
     */
    public String getName() {
        return name;
    }

    /**
     * Set the value of name
     *
     * @param name new value of name
     */
    public void setName(String name) {
        String oldName = this.name;
        this.name = name;
        pcs.firePropertyChange("name", oldName, name);
    }

    /**
     * Get the value of protocolVersion
     *
     * @return the value of protocolVersion
     */
    public ProtocolVersionType getProtocolVersion() {
        return protocolVersion;
    }

    /**
     * Set the value of protocolVersion
     *
     * @param value new value of protocolVersion
     */
    public void setProtocolVersion(ProtocolVersionType value) {
        ProtocolVersionType oldValue = this.protocolVersion;
        this.protocolVersion = value;
        pcs.firePropertyChange(PROP_PROTOCOL_VERSION, oldValue, this.protocolVersion);
    }

    /**
     * Get the value of busloadMax
     *
     * @return the value of busloadMax
     */
    public Integer getBusloadMax() {
        return busloadMax;
    }

    /**
     * Set the value of busloadMax
     *
     * @param value new value of busloadMax
     */
    public void setBusloadMax(Integer value) {
        Integer oldValue = this.busloadMax;
        this.busloadMax = value;
        pcs.firePropertyChange(PROP_BUSLOAD_MAX, oldValue, this.busloadMax);
    }

    /**
     * Get the value of rxSlaveTimeout
     *
     * @return the value of rxSlaveTimeout
     */
    public Integer getRxSlaveTimeout() {
        return rxSlaveTimeout;
    }

    /**
     * Set the value of rxSlaveTimeout in milliseconds
     *
     * @param value new value of rxSlaveTimeout
     */
    public void setRxSlaveTimeout(Integer value) {
        Integer oldValue = this.rxSlaveTimeout;
        this.rxSlaveTimeout = value;
        pcs.firePropertyChange(PROP_RX_SLAVE_TIMEOUT, oldValue, this.rxSlaveTimeout);
    }

    /**
     * Returns the daqResponseTimeout in milliseconds.
     *
     * @return the daqResponseTimeout
     */
    public Integer getDaqResponseTimeout() {
        return daqResponseTimeout;
    }

    /**
     * Sets the daqResponseTimeout in milliseconds.
     *
     * @param daqResponseTimeout the new daqResponseTimeout
     */
    public void setDaqResponseTimeout(Integer daqResponseTimeout) {
        Integer oldValue = this.daqResponseTimeout;
        this.daqResponseTimeout = daqResponseTimeout;
        pcs.firePropertyChange(PROP_DAQ_RESPONSE_TIMEOUT, oldValue, this.daqResponseTimeout);
    }

    /**
     * Get the value of transportID
     *
     * @return the value of transportID
     */
    public Integer getTransportID() {
        return transportID;
    }

    /**
     * Set the value of transportID
     *
     * @param value new value of transportID
     */
    public void setTransportID(Integer value) {
        Integer oldValue = this.transportID;
        this.transportID = value;
        pcs.firePropertyChange(PROP_TRANSPORT_ID, oldValue, value);
    }

    /**
     * Get the value of commonByteOrder
     *
     * @return the value of commonByteOrder
     */
    public EcuByteOrderType getCommonByteOrder() {
        return commonByteOrder;
    }

    /**
     * Set the value of commonByteOrder
     *
     * @param value new value of commonByteOrder
     */
    public void setCommonByteOrder(EcuByteOrderType value) {
        EcuByteOrderType oldValue = this.commonByteOrder;
        this.commonByteOrder = value;
        pcs.firePropertyChange(PROP_COMMON_BYTE_ORDER, oldValue, this.commonByteOrder);
    }

    /**
     * Get the value of protocolByteOrder
     *
     * @return the value of protocolByteOrder
     */
    public EcuByteOrderType getProtocolByteOrder() {
        return protocolByteOrder;
    }

    /**
     * Set the value of protocolByteOrder
     *
     * @param value new value of protocolByteOrder
     */
    public void setProtocolByteOrder(EcuByteOrderType value) {
        EcuByteOrderType oldValue = this.protocolByteOrder;
        this.protocolByteOrder = value;
        pcs.firePropertyChange(PROP_PROTOCOL_BYTE_ORDER, oldValue, this.protocolByteOrder);
    }

    /**
     * Get the byte order of the ECU as one value, as the configuration file and the device page
     * hold it; it is the common byte order.
     *
     * @return the value of ecuByteOrder
     */
    public EcuByteOrderType getEcuByteOrder() {
        return getCommonByteOrder();
    }

    /**
     * Set the byte order of the ECU as one value: it applies to both the common and the protocol
     * byte order.
     *
     * @param value new value of ecuByteOrder
     */
    public void setEcuByteOrder(EcuByteOrderType value) {
        EcuByteOrderType oldValue = getEcuByteOrder();
        setCommonByteOrder(value);
        setProtocolByteOrder(value);
        pcs.firePropertyChange("ecuByteOrder", oldValue, value);
    }

    /**
     * Get the value of seedAndKey
     *
     * @return the value of seedAndKey
     */
    public boolean isSeedAndKey() {
        return seedAndKey;
    }

    /**
     * Set the value of seedAndKey
     *
     * @param value new value of seedAndKey
     */
    public void setSeedAndKey(boolean value) {
        boolean oldValue = this.seedAndKey;
        this.seedAndKey = value;
        pcs.firePropertyChange(PROP_SEED_AND_KEY, oldValue, this.seedAndKey);
    }

    /**
     * Get the value of seedAndKeyFilename
     *
     * @return the value of seedAndKeyFilename
     */
    public String getSeedAndKeyFilename() {
        return seedAndKeyFilename;
    }

    /**
     * Set the value of seedAndKeyFilename
     *
     * @param value new value of seedAndKeyFilename
     */
    public void setSeedAndKeyFilename(String value) {
        String oldValue = this.seedAndKeyFilename;
        this.seedAndKeyFilename = value;
        pcs.firePropertyChange(PROP_SEED_AND_KEY_FILENAME, oldValue, this.seedAndKeyFilename);
    }

    /**
     * Get the value of seedAndKeyFunctionName
     *
     * @return the value of seedAndKeyFunctionName
     */
    public String getSeedAndKeyFunctionName() {
        return seedAndKeyFunctionName;
    }

    /**
     * Set the value of seedAndKeyFunctionName
     *
     * @param value new value of seedAndKeyFunctionName
     */
    public void setSeedAndKeyFunctionName(String value) {
        String oldValue = this.seedAndKeyFunctionName;
        this.seedAndKeyFunctionName = value;
        pcs.firePropertyChange(PROP_SEED_AND_KEY_FUNCTION_NAME, oldValue, this.seedAndKeyFunctionName);
    }

    /**
     * Gets the type of the seed and key function - CCP standard, XCP standard or a undefined type.
     *
     * @return The seedAndKeyFunctionType.
     */
    public Integer getSeedAndKeyFunctionType() {
        return seedAndKeyFunctionType;
    }

    /**
     * Sets the type of the seed and key function - CCP standard, XCP standard or a undefined type.
     *
     * @param value the new seedAndKeyFunctionType
     */
    public void setSeedAndKeyFunctionType(Integer value) {
        Integer oldValue = this.seedAndKeyFunctionType;
        this.seedAndKeyFunctionType = value;
        pcs.firePropertyChange(PROP_SEED_AND_KEY_FUNCTION_TYPE, oldValue, value);
    }

    /**
     * set local path of seed and key file
     *
     * @param localPath the local path
     */
    public void setSeedAndKeyLocalPath(String localPath) {
        String oldValue = this.seedAndKeyLocalPath;
        this.seedAndKeyLocalPath = localPath;
        pcs.firePropertyChange(PROP_SEED_AND_KEY_LOCAL_PATH, oldValue, localPath);
    }

    /**
     * get local path of seed and key file
     *
     * @return the local path
     */
    public String getSeedAndKeyLocalPath() {
        return seedAndKeyLocalPath;
    }

    /**
     * Get the local file to the seed and key file
     *
     * @return the local file, or a file with an empty path if no local path is set
     */
    public File getSeedAndKeyLocalFile() {
        // Never returns null. A null path gives a File with an empty path rather than failing.
        return (null == seedAndKeyLocalPath) ? new File("") : new File(seedAndKeyLocalPath);
    }

    /**
     * Get the value of a2lInfo
     *
     * @return the value of a2lInfo
     */
    public A2lInfoType getA2lInfo() {
        return a2lInfo;
    }

    /**
     * Set the value of a2lInfo
     *
     * @param a2lInfo new value of a2lInfo
     */
    public void setA2lInfo(A2lInfoType a2lInfo) {
        this.a2lInfo = a2lInfo;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final DeviceConfig other = (DeviceConfig) obj;
        // Two configs are equal only when they have the same runtime class and the same deviceID,
        // where two null IDs count as equal. Name, active state and every other field are ignored,
        // so collections treat configs with one ID as duplicates.
        return Objects.equals(this.deviceID, other.deviceID) || (this.deviceID != null && this.deviceID.equals(other.deviceID));
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // Uses only deviceID, which keeps it consistent with equals. Changing deviceID while the
        // config sits in a hash collection makes it unreachable there.
        hash = 83 * hash + (this.deviceID == null ? 0 : this.deviceID.hashCode());
        return hash;
    }

    public abstract String getCalibrationProtocol();

    /**
     * Creates the list on first access and returns the live list itself. Callers such as addOptCmd
     * and the factory change it in place without firing an event.
     */
    public List<byte[]> getOptCmd() {
        if (null == this.optCmd) {
            this.optCmd = new ArrayList<>();
        }
        return this.optCmd;
    }

    public void addOptCmd(byte optCmdCode) {
        // Stores the code as a one-byte array, so it fits in the same list as longer commands.
        this.getOptCmd().add(new byte[]{optCmdCode});
    }

    public int getMappingChannelID() {
        return mappingChannelID;
    }

    public void setMappingChannelID(int id) {
        int oldValue = this.mappingChannelID;
        this.mappingChannelID = id;
        pcs.firePropertyChange("mappingChannelID", oldValue, this.mappingChannelID);
    }

    public boolean isMappingActive() {
        return mappingActive;
    }

    public void setMappingActive(boolean active, boolean firePC) {
        boolean oldValue = this.mappingActive;
        this.mappingActive = active;
        if (firePC) {
            pcs.firePropertyChange("mappingActive", oldValue, this.mappingActive);
        }
    }

    public String getMappingString() {
        StringBuilder builder = new StringBuilder();
        // Turns mappingActive off while calling toString so that the label uses deviceID +
        // tslOffset, then turns it back on. The field is written directly, so no events fire. The
        // mapped channel is then appended with a 1-based index, for example channel 2 gives "...
        // => #3". This is not thread-safe.
        if (this.mappingActive) {
            mappingActive = false;
            builder.append(this.toString());
            mappingActive = true;
            builder.append(" => #").append(this.mappingChannelID + 1);
        } else {
            builder.append(this.toString());
        }

        return builder.toString();
    }

    public abstract boolean supportsShortUpload();

    public abstract boolean supportsSeedAndKey();

    public abstract boolean supportsDAQ();

    public abstract int getSeedKeyPrivilege();

    public abstract int getMaxDTO();

    public int getTslOffset() {
        return tslOffset;
    }

    public void setTslOffset(int offset) {
        int oldValue = this.tslOffset;
        this.tslOffset = offset;
        pcs.firePropertyChange("tslOffset", oldValue, this.tslOffset);
    }

    /**
     * Package-private, so it is only reachable inside this package. It replaces the list reference
     * without copying it and without firing an event.
     */
    void setOptCmd(List<byte[]> optCmdList) {
        this.optCmd = optCmdList;
    }

    void setProtocolVersionString(String importProtocolVersionString) {
        this.protocolVersionString = importProtocolVersionString;
    }

    public String getProtocolVersionString() {
        return protocolVersionString;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    @Override
    public int getNodeIndex() {
        return 0;
    }

    @Override
    public String toString() {
        // Shows mappingChannelID + 1 when mapping is active, otherwise deviceID + tslOffset. A
        // null deviceID makes the unboxing throw a NullPointerException.
        return NbBundle.getMessage(DeviceConfig.class, "DeviceConfig.name.text", isMappingActive() ? getMappingChannelID() + 1 : getDeviceID() + getTslOffset(), getName());
    }

    /**
     * Returns the autoConnectAfterTxNackError.
     * @return the autoConnectAfterTxNackError
     */
    public boolean isAutoConnectAfterTxNackError() {
        return autoConnectAfterTxNackError;
    }

    /**
     * Sets the autoConnectAfterTxNackError.
     * @param autoConnectAfterTxNackError the new value
     */
    public void setAutoConnectAfterTxNackError(boolean autoConnectAfterTxNackError) {
        boolean oldValue = this.autoConnectAfterTxNackError;
        this.autoConnectAfterTxNackError = autoConnectAfterTxNackError;
        pcs.firePropertyChange(PROP_AUTO_RECONNECT, oldValue, this.autoConnectAfterTxNackError);
    }

    /**
     * Returns the autoConnectRetries.
     * @return the autoConnectRetries
     */
    public Integer getAutoConnectRetries() {
        return autoConnectRetries;
    }

    /**
     * Sets the autoConnectRetries.
     * @param autoConnectRetries the new value
     */
    public void setAutoConnectRetries(Integer autoConnectRetries) {
        Integer oldValue = this.autoConnectRetries;
        this.autoConnectRetries = autoConnectRetries;
        pcs.firePropertyChange(PROP_AUTO_CONNECT_RETRIES, oldValue, autoConnectRetries);
    }

    /**
     * @return the configVersion
     */
    public TMVersionNumber getConfigVersion() {
        // A config that never had a version set is treated as CLIENT_CONFIG_VERSION_8_6_1. That
        // value is then stored, so later calls return it without rechecking.
        if(null == configVersion){
            configVersion = CommonFunctions.CLIENT_CONFIG_VERSION_8_6_1;
        }
        return configVersion;
    }

    /**
     * @param configVersion the configVersion to set
     */
    public void setConfigVersion(TMVersionNumber configVersion) {
        this.configVersion = configVersion;
    }

}
