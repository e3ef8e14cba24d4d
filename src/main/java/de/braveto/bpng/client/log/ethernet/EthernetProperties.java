/*
 * Holds one Ethernet logging channel's settings as a bean, and selected setters push old and new
 * values to listeners through the PropertyChangeSupport in pcs. The configuration variant passed
 * to the constructor fixes the config version, which gates IPv6 and multiple targets per port. The
 * optional default config seeds the gateway IP. The protocol steers much of the rest: server
 * protocols make getPort report the logger port, and spy mode switches off IP validation. Filters
 * live in sorted string sets, and the display name combines the channel number with the TSL
 * offset, or uses the mapped channel number while mapping is active.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.interfaces.Channel;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetProtocolType;
import de.braveto.bpng.client.configmanager.api.model.IPAddressType;
import de.braveto.bpng.client.log.global.EthernetInterface;
import de.braveto.bpng.client.configmanager.api.interfaces.LoggerIPSetting;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.logging.Logger;

/**
 * Bean model of one Ethernet logging channel: changes to port, target IP, logger IP, subnet mask,
 * name, active, protocol, VLAN ID, interface, TSL offset and mapping fire property change events,
 * the other setters do not.
 */
public class EthernetProperties extends ConfigPropertiesBase implements EthernetChannel {

    /**
     * Loaded once when the class initialises, from a Bundle resource under this class's package
     * path. A missing bundle makes class initialisation fail.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(EthernetProperties.class.getPackage().getName().replace(".", "/") + "/Bundle");
    private static final Logger log = Logger.getLogger("config.logethernet.EthernetProperties");

    /**
     * Event name used by setVlanID. The other event names used unqualified here, such as
     * PROP_TARGET_PORT, are inherited from a supertype.
     */
    public static final String PROP_VLAN_ID = "vlanID";

    /**
     * Each constant's toString gives its digit, e.g. Level_2 prints "2", while name() still
     * returns "Level_2". getValue matches on the toString form.
     */
    public enum DEBUG_LEVEL {

        Level_0 {

            @Override
            public String toString() {
                return "0";
            }
        },
        Level_1 {

            @Override
            public String toString() {
                return "1";
            }
        },
        Level_2 {

            @Override
            public String toString() {
                return "2";
            }
        },
        Level_3 {

            @Override
            public String toString() {
                return "3";
            }
        };

        /**
         * @return the level whose number is given, e.g. 2 gives Level_2, or null for a number
         *         outside 0 to 3
         */
        public static DEBUG_LEVEL getValue(int level) {
            // Compares text forms, so a level without a matching digit string, such as -1 or 4,
            // falls through to null; callers must handle that.
            for (DEBUG_LEVEL value : values()) {
                if (value.toString().equals(Integer.toString(level))) {
                    return value;
                }
            }
            return null;
        }
    }
    private final EthernetProperties cloneEthernetProp = null;
    private boolean macFilterActive;
    private boolean ipFilterActive;
    /**
     * Taken from the configuration variant and assigned only in the constructor. supportsIPv6 and
     * isMultipleTargetsPerPortSupported compare against it, so their answers are fixed for the
     * object's life.
     */
    private TMVersionNumber configVersion;
    private final ConfigVariant configVariant;
    private boolean vlanFilterActive;
    private boolean filterOwnMac;
    /**
     * Displayed numbers and getNodeIndex add tslOffset to this value.
     */
    private int channelID;
    private String targetIP;
    private String name;
    private boolean deviceActive;
    private String loggerIP;
    private String subnetMask;
    /**
     * Stays empty when the constructor receives no default config.
     */
    private String gatewayIP = "";
    private IPAddressType ipAddressType = IPAddressType.IP_V4;
    private EthernetProtocolType protocol;
    private DEBUG_LEVEL debugLevel;
    private int targetPort;
    /**
     * Port the logger listens on for the server protocols; the configuration file keeps it in the
     * same port element as the target port.
     */
    private int loggerPort;
    /**
     * Defaults to 0. isBusSpecChannel compares it with one fixed value.
     */
    private long containerID;
    private String autosarVersion;
    private String DLTVersion;
    private String ECUId;
    private int timeout;
    private String dltLogLevel;
    private boolean dltVerboseMode;
    private String traceStatus;
    private boolean vlanActive;
    private int vlanID;
    private EthernetInterface ethernetInterface = EthernetInterface.ETH1;
    /**
     * setProtocolList replaces this list with a new one rather than refilling it. A list obtained
     * earlier from getProtocolList therefore stops following the channel after that call.
     */
    private List<EthernetProtocolType> protocolList = new ArrayList<>();
    private ArrayList<String> dltLogLevelList = new ArrayList<>();
    private ArrayList<String> traceStatusList = new ArrayList<>();
    /**
     * The filter sets are final TreeSets, so their contents are replaced in place. Duplicates
     * collapse, entries come back in ascending string order, and adding null throws
     * NullPointerException.
     */
    private final Set<String> macFilterList = new TreeSet<>();
    private final Set<String> ipFilterList = new TreeSet<>();
    private final Set<String> vlanFilterList = new TreeSet<>();
    private boolean portFilterActive;
    private final Set<String> portFilterList = new TreeSet<>();
    private final EthernetDefaultConfig defaultConfig;
    /**
     * Stays -1 until set. Names show this value plus one, so the default would render as "#0" if
     * mapping were switched on without an id.
     */
    private int mappingChannelID = -1;
    private boolean mappingActive = false;


    private String ipPort;
    /**
     * Added to channelID wherever a number is shown. The constructor sets it to 1, so channel 0
     * appears as 1.
     */
    private int tslOffset;

    /**
     * The number passed is channelID + tslOffset, e.g. 2 + 1 gives 3. MessageFormat formats it as
     * a number in the default locale, so under an English locale 1234 would appear as "1,234".
     */
    public String getFullDisplayName() {
        return MessageFormat.format(BUNDLE.getString("EthernetProperties.displayName"), getChannelID() + tslOffset);
    }

    /**
     * The result depends only on this channel's protocol; the setting passed in is not read. Spy
     * mode turns validation off.
     */
    public boolean shouldValidateLoggerIPWith(LoggerIPSetting ipSetting) {
        return !isSpyMode();
    }

    /**
     * Sets the port read from the configuration file. The file has one port element, which is the
     * logger's own port for the server protocols and the target's port otherwise, so both are set.
     */
    public void setPort(int port) {
        setTargetPort(port);
        setLoggerPort(port);
    }

    @Override
    public boolean isServedByLogger() {
        // Gives false while no protocol is set, instead of failing on null.
        return protocol != null && protocol.isServedByLogger();
    }

    @Override
    public boolean isSpyMode() {
        // The call is made on the constant, so a null protocol simply gives false.
        return EthernetProtocolType.SPY_MODE.equals(protocol);
    }

    @Override
    public int getTargetPort() {
        return targetPort;
    }

    @Override
    public void setTargetPort(int port) {
        final int oldValue = targetPort;
        targetPort = port;
        // PropertyChangeSupport skips the event when old and new values are equal. Setting port
        // 8080 twice therefore notifies listeners only once.
        pcs.firePropertyChange(PROP_TARGET_PORT, oldValue, targetPort);
    }

    @Override
    public int getLoggerPort() {
        return loggerPort;
    }

    @Override
    public void setLoggerPort(int port) {
        // setPort calls this right after setTargetPort, so listeners see the target port event
        // first.
        final int oldValue = loggerPort;
        loggerPort = port;
        pcs.firePropertyChange(PROP_LOGGER_PORT, oldValue, loggerPort);
    }

    /**
     * The wired interfaces of the channel's configuration variant, back ports included.
     */
    @Override
    public List<EthernetInterface> getEthInterfaces() {
        return Arrays.asList(EthernetInterface.getWiredInterfaces(configVariant, true));
    }

    @Override
    public boolean isMultipleTargetsPerPortSupported() {
        return configVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_6_3);
    }

    public int getNodeIndex() {
        // Uses the same sum as the display number, e.g. channelID 4 with the default offset 1
        // gives 5.
        return channelID + tslOffset;
    }

    EthernetDefaultConfig getDefaultConfig() {
        return defaultConfig;
    }

    /**
     * configVariant must be non-null because its version is read here. defaultConfig may be null,
     * which leaves the gateway IP empty. Fields are assigned directly, so no events fire during
     * construction.
     */
    public EthernetProperties(EthernetDefaultConfig defaultConfig, ConfigVariant configVariant) {
        this.defaultConfig = defaultConfig;
        this.configVariant = configVariant;
        this.configVersion = configVariant.getConfigVersion();
        if (defaultConfig != null) {
            this.gatewayIP = defaultConfig.getGatewayIp();
        }
        tslOffset = 1; // default
    }

    /**
     * Must cover the same fields as equals. loggerPort, gatewayIP, ipAddressType, the port filter
     * fields and the mapping fields take part in neither method, so a field added to one must also
     * be added to the other.
     */
    @Override
    public int hashCode() {
        int hash = 3;
        // Starting from 3, each field multiplies the running value by 29 and adds its own hash.
        // Null fields add 0, and int overflow simply wraps.
        hash = 29 * hash + (this.cloneEthernetProp != null ? this.cloneEthernetProp.hashCode() : 0);
        hash = 29 * hash + (this.macFilterActive ? 1 : 0);
        hash = 29 * hash + (this.ipFilterActive ? 1 : 0);
        hash = 29 * hash + (this.vlanFilterActive ? 1 : 0);
        hash = 29 * hash + (this.filterOwnMac ? 1 : 0);
        hash = 29 * hash + this.channelID;
        hash = 29 * hash + (this.targetIP != null ? this.targetIP.hashCode() : 0);
        hash = 29 * hash + (this.name != null ? this.name.hashCode() : 0);
        hash = 29 * hash + (this.deviceActive ? 1 : 0);
        hash = 29 * hash + (this.loggerIP != null ? this.loggerIP.hashCode() : 0);
        hash = 29 * hash + (this.subnetMask != null ? this.subnetMask.hashCode() : 0);
        hash = 29 * hash + (this.protocol != null ? this.protocol.hashCode() : 0);
        hash = 29 * hash + (this.debugLevel != null ? this.debugLevel.hashCode() : 0);
        hash = 29 * hash + this.targetPort;
        // Folds the long into an int by XOR-ing its upper and lower 32 bits, the same mix
        // Long.hashCode uses.
        hash = 29 * hash + (int) (this.containerID ^ (this.containerID >>> 32));
        hash = 29 * hash + (this.autosarVersion != null ? this.autosarVersion.hashCode() : 0);
        hash = 29 * hash + (this.DLTVersion != null ? this.DLTVersion.hashCode() : 0);
        hash = 29 * hash + (this.ECUId != null ? this.ECUId.hashCode() : 0);
        hash = 29 * hash + this.timeout;
        hash = 29 * hash + (this.traceStatus != null ? this.traceStatus.hashCode() : 0);
        hash = 29 * hash + (this.dltLogLevel != null ? this.dltLogLevel.hashCode() : 0);
        hash = 29 * hash + (this.dltVerboseMode ? 1 : 0);
        hash = 29 * hash + (this.vlanActive ? 1 : 0);
        hash = 29 * hash + this.vlanID;
        hash = 29 * hash + (this.ethernetInterface != null ? this.ethernetInterface.hashCode() : 0);
        hash = 29 * hash + (this.protocolList != null ? this.protocolList.hashCode() : 0);
        hash = 29 * hash + (this.dltLogLevelList != null ? this.dltLogLevelList.hashCode() : 0);
        hash = 29 * hash + (this.traceStatusList != null ? this.traceStatusList.hashCode() : 0);
        hash = 29 * hash + (this.macFilterList != null ? this.macFilterList.hashCode() : 0);
        hash = 29 * hash + (this.ipFilterList != null ? this.ipFilterList.hashCode() : 0);
        hash = 29 * hash + (this.vlanFilterList != null ? this.vlanFilterList.hashCode() : 0);
        hash = 29 * hash + this.tslOffset;
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Requires an exact class match, so a subclass instance never equals a plain
        // EthernetProperties, even with identical values.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final EthernetProperties other = (EthernetProperties) obj;
        if (this.cloneEthernetProp != other.cloneEthernetProp && (this.cloneEthernetProp == null || !this.cloneEthernetProp.equals(other.cloneEthernetProp))) {
            return false;
        }
        if (this.macFilterActive != other.macFilterActive) {
            return false;
        }
        if (this.ipFilterActive != other.ipFilterActive) {
            return false;
        }
        if (this.vlanFilterActive != other.vlanFilterActive) {
            return false;
        }
        if (this.filterOwnMac != other.filterOwnMac) {
            return false;
        }
        if (this.channelID != other.channelID) {
            return false;
        }
        if ((this.targetIP == null) ? (other.targetIP != null) : !this.targetIP.equals(other.targetIP)) {
            return false;
        }
        if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
            return false;
        }
        if (this.deviceActive != other.deviceActive) {
            return false;
        }
        if ((this.loggerIP == null) ? (other.loggerIP != null) : !this.loggerIP.equals(other.loggerIP)) {
            return false;
        }
        if ((this.subnetMask == null) ? (other.subnetMask != null) : !this.subnetMask.equals(other.subnetMask)) {
            return false;
        }
        if ((this.protocol == null) ? (other.protocol != null) : !this.protocol.equals(other.protocol)) {
            return false;
        }
        // Compared by identity, which is enough for enum constants.
        if (this.debugLevel != other.debugLevel) {
            return false;
        }
        if (this.targetPort != other.targetPort) {
            return false;
        }
        if (this.containerID != other.containerID) {
            return false;
        }
        if ((this.autosarVersion == null) ? (other.autosarVersion != null) : !this.autosarVersion.equals(other.autosarVersion)) {
            return false;
        }
        if ((this.DLTVersion == null) ? (other.DLTVersion != null) : !this.DLTVersion.equals(other.DLTVersion)) {
            return false;
        }
        if ((this.ECUId == null) ? (other.ECUId != null) : !this.ECUId.equals(other.ECUId)) {
            return false;
        }
        if (this.timeout != other.timeout) {
            return false;
        }
        if ((this.traceStatus == null) ? (other.traceStatus != null) : !this.traceStatus.equals(other.traceStatus)) {
            return false;
        }
        if ((this.dltLogLevel == null) ? (other.dltLogLevel != null) : !this.dltLogLevel.equals(other.dltLogLevel)) {
            return false;
        }
        if (this.dltVerboseMode != other.dltVerboseMode) {
            return false;
        }
        if (this.vlanActive != other.vlanActive) {
            return false;
        }
        if (this.vlanID != other.vlanID) {
            return false;
        }
        if (this.ethernetInterface != other.ethernetInterface) {
            return false;
        }
        if (this.protocolList != other.protocolList && (this.protocolList == null || !this.protocolList.equals(other.protocolList))) {
            return false;
        }
        if (this.dltLogLevelList != other.dltLogLevelList && (this.dltLogLevelList == null || !this.dltLogLevelList.equals(other.dltLogLevelList))) {
            return false;
        }
        if (this.traceStatusList != other.traceStatusList && (this.traceStatusList == null || !this.traceStatusList.equals(other.traceStatusList))) {
            return false;
        }
        if (this.macFilterList != other.macFilterList && (this.macFilterList == null || !this.macFilterList.equals(other.macFilterList))) {
            return false;
        }
        if (this.ipFilterList != other.ipFilterList && (this.ipFilterList == null || !this.ipFilterList.equals(other.ipFilterList))) {
            return false;
        }
        if (this.tslOffset != other.tslOffset) {
            return false;
        }
        if (this.vlanFilterList != other.vlanFilterList && (this.vlanFilterList == null || !this.vlanFilterList.equals(other.vlanFilterList))) {
            return false;
        }
        return true;
    }

    public String getChannelTypeName() {
        return "Ethernet";
    }

    @Override
    public String toString() {
        // Delegates to createName, so the result can be null.
        return createName();
    }

    /**
     * Returns the live list, so a caller that removes an entry removes it for later calls too.
     */
    public List<EthernetProtocolType> getProtocolList() {
        return protocolList;
    }

    /**
     * The XML names of the allowed protocols, e.g. "DLT BMW", as the bus spec filters them.
     */
    public List<String> getProtocolStringList() {
        List<String> result = new ArrayList<>(protocolList.size());
        for (EthernetProtocolType currentProtocol : getProtocolList()) {
            result.add(currentProtocol.getXmlName());
        }
        return result;
    }

    /**
     * Takes the protocol names allowed by the schema; names no protocol type knows are left out.
     * The list is kept in the order of the protocol types.
     */
    public void setProtocolList(List<String> pList) {
        // protocolList is reset before the loop. A null pList therefore throws
        // NullPointerException after the list has already been emptied.
        protocolList = new ArrayList<>();
        for (String xmlName : pList) {
            EthernetProtocolType type = EthernetProtocolType.findByXmlName(xmlName);
            if (type != null) {
                protocolList.add(type);
            }
        }
        Collections.sort(protocolList);
    }

    @Override
    public final int getChannelID() {
        return this.channelID;
    }

    /**
     * Changes the displayed number but fires no event, unlike setTslOffset.
     */
    public void setChannelID(int id) {
        this.channelID = id;
    }

    @Override
    public String getTargetIP() {
        return this.targetIP;
    }

    /**
     * Validation is skipped when either channel is in spy mode. The channel argument must be
     * non-null.
     */
    public boolean shouldValidateTargetWith(EthernetChannel channel) {
        return !(isSpyMode() || channel.isSpyMode());
    }

    /**
     * Splits on dots and skips empty pieces, e.g. "10..0.1" gives [10, 0, 1], three entries rather
     * than four. targetIP must be set first, because a null value makes StringTokenizer throw
     * NullPointerException.
     */
    public ArrayList<String> getIpAsArrayList() {
        ArrayList<String> alIP = new ArrayList<>();
        StringTokenizer st = new StringTokenizer(targetIP, ".");
        while (st.hasMoreTokens()) {
            alIP.add(st.nextToken());
        }
        return alIP;
    }

    @Override
    public void setTargetIP(String strIp) {
        String oldValue = targetIP;
        targetIP = strIp;
        // Listeners must match the literal event name "targetIP".
        pcs.firePropertyChange("targetIP", oldValue, targetIP);
    }

    @Override
    public String getName() {
        return this.name;
    }

    public void setName(String nam) {
        final String oldValue = name;
        name = nam;
        pcs.firePropertyChange("name", oldValue, name);
    }

    @Override
    public boolean isActive() {
        return this.deviceActive;
    }

    @Override
    public void setActive(boolean active) {
        // Fires under "active". Deactivating also makes isLoggerIPValidationActive return false.
        final boolean oldValue = this.deviceActive;
        this.deviceActive = active;
        pcs.firePropertyChange("active", oldValue, this.deviceActive);
    }

    public String getLoggerIP() {
        return this.loggerIP;
    }

    /**
     * Splits loggerIP the same way getIpAsArrayList splits targetIP, with the same null rule.
     */
    public ArrayList<String> getHostIpAsArrayList() {
        ArrayList<String> alIP = new ArrayList<>();
        StringTokenizer st = new StringTokenizer(loggerIP, ".");
        while (st.hasMoreTokens()) {
            alIP.add(st.nextToken());
        }
        return alIP;
    }

    public void setLoggerIP(String hostIp) {
        final String oldValue = this.loggerIP;
        this.loggerIP = hostIp;
        pcs.firePropertyChange("loggerIP", oldValue, hostIp);
    }

    public String getSubnetMask() {
        return this.subnetMask;
    }

    public ArrayList<String> getHostMaskAsArrayList() {
        ArrayList<String> alHost = new ArrayList<>();
        StringTokenizer st = new StringTokenizer(subnetMask, ".");
        while (st.hasMoreTokens()) {
            alHost.add(st.nextToken());
        }
        return alHost;
    }

    public void setSubnetMask(String subnetMask) {
        final String oldValue = this.subnetMask;
        this.subnetMask = subnetMask;
        pcs.firePropertyChange("subnetMask", oldValue, subnetMask);
    }

    @Override
    public String getGatewayIP() {
        return this.gatewayIP;
    }

    @Override
    public void setGatewayIP(String gatewayIP) {
        final String oldValue = this.gatewayIP;
        this.gatewayIP = gatewayIP;
        // Fires an event, as setIpAddressType below also does.
        pcs.firePropertyChange(PROP_GATEWAY_IP, oldValue, this.gatewayIP);
    }

    @Override
    public IPAddressType getIpAddressType() {
        return this.ipAddressType;
    }

    @Override
    public void setIpAddressType(IPAddressType addressType) {
        final IPAddressType oldValue = this.ipAddressType;
        this.ipAddressType = addressType;
        pcs.firePropertyChange(PROP_IP_ADDRESS_TYPE, oldValue, this.ipAddressType);
    }

    /**
     * IPv6 addresses are accepted for Ethernet channels from config version 9.2.0 on.
     */
    @Override
    public boolean supportsIPv6() {
        return configVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_0);
    }

    @Override
    public EthernetProtocolType getProtocol() {
        return this.protocol;
    }

    /**
     * Changing the protocol also changes which stored port getPort returns and whether IP
     * validation runs, without touching either port field.
     */
    public void setProtocol(EthernetProtocolType ptl) {
        final EthernetProtocolType oldValue = this.protocol;
        this.protocol = ptl;
        pcs.firePropertyChange(PROP_PROTOCOL, oldValue, this.protocol);
    }

    public DEBUG_LEVEL getDebugLevel() {
        return this.debugLevel;
    }

    /**
     * Fires no event. Neither do the setters that follow, up to and including setTraceStatusList.
     */
    public void setDebugLevel(DEBUG_LEVEL level) {
        this.debugLevel = level;
    }

    /**
     * The port written to the configuration file: the logger's port for the server protocols,
     * otherwise the target's.
     */
    public int getPort() {
        return isServedByLogger() ? this.loggerPort : this.targetPort;
    }

    public long getContainerID() {
        return this.containerID;
    }

    public void setContainerID(long containerID) {
        // Any value other than 0xFFFFFFFFL makes isBusSpecChannel return true, including the
        // default 0.
        this.containerID = containerID;
    }

    public String getAutosarVersion() {
        return this.autosarVersion;
    }

    public void setAutosarVersion(String autosarVersion) {
        this.autosarVersion = autosarVersion;
    }

    public String getDLTVersion() {
        return this.DLTVersion;
    }

    public void setDLTVersion(String dLTVersion) {
        this.DLTVersion = dLTVersion;
    }

    public String getECUId() {
        return this.ECUId;
    }

    public void setECUId(String ECUId) {
        this.ECUId = ECUId;
    }

    public int getTimeout() {
        return this.timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public String getDltLogLevel() {
        return this.dltLogLevel;
    }

    public void setDltLogLevel(String dltLogLevel) {
        this.dltLogLevel = dltLogLevel;
    }

    public boolean getDltVerboseMode() {
        return this.dltVerboseMode;
    }

    public void setDltVerboseMode(boolean verboseMode) {
        this.dltVerboseMode = verboseMode;
    }

    public String getTraceStatus() {
        return this.traceStatus;
    }

    public void setTraceStatus(String traceStatus) {
        this.traceStatus = traceStatus;
    }

    public ArrayList<String> getDltLogLevelList() {
        return this.dltLogLevelList;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through
     * getDltLogLevelList and affect equals.
     */
    public void setDltLogLevelList(ArrayList<String> dltLogLevelList) {
        this.dltLogLevelList = dltLogLevelList;
    }

    public ArrayList<String> getTraceStatusList() {
        return this.traceStatusList;
    }

    public void setTraceStatusList(ArrayList<String> traceStatusList) {
        this.traceStatusList = traceStatusList;
    }

    public boolean isVlanActive() {
        return this.vlanActive;
    }

    /**
     * Fires no event, whereas setVlanID does.
     */
    public void setVlanActive(boolean active) {
        this.vlanActive = active;
    }

    public int getVlanID() {
        return this.vlanID;
    }

    public void setVlanID(int VLANId) {
        int oldvalue = vlanID;
        this.vlanID = VLANId;
        pcs.firePropertyChange(PROP_VLAN_ID, oldvalue, vlanID);
    }

    @Override
    public EthernetInterface getEthernetInterface() {
        return this.ethernetInterface;
    }

    public void setEthernetInterface(EthernetInterface intface) {
        final EthernetInterface oldValue = this.ethernetInterface;
        this.ethernetInterface = intface;
        // Fires under the literal "ethernetInterface". The value before any call is ETH1.
        pcs.firePropertyChange("ethernetInterface", oldValue, intface);
    }

    public boolean isSubnetKnown() {
        // EthernetProperties always has a subnet mask
        return true;
    }

    public boolean isLoggerIPValidationActive() {
        // Logger IP validation is off when the channel is inactive or in spy mode.
        return this.isActive()
                && !isSpyMode();
    }

    public boolean isMacFilterActive() {
        return macFilterActive;
    }

    /**
     * The package-private setMACFilterActive, setIPFilterActive and setVLANFilterActive below
     * write these same fields. None of these setters fires an event.
     */
    public void setMacFilterActive(boolean macFilterActive) {
        this.macFilterActive = macFilterActive;
    }

    public boolean isIpFilterActive() {
        return ipFilterActive;
    }

    public void setIpFilterActive(boolean ipFilterActive) {
        this.ipFilterActive = ipFilterActive;
    }

    public boolean isVlanFilterActive() {
        return vlanFilterActive;
    }

    public void setVlanFilterActive(boolean vlanFilterActive) {
        this.vlanFilterActive = vlanFilterActive;
    }

    void setMACFilterActive(boolean value) {
        macFilterActive = value;
    }

    void setIPFilterActive(boolean value) {
        ipFilterActive = value;
    }

    void setVLANFilterActive(boolean value) {
        vlanFilterActive = value;
    }

    public boolean isPortFilterActive() {
        return portFilterActive;
    }

    void setPortFilterActive(boolean value) {
        portFilterActive = value;
    }

    /**
     * Adding a value already present leaves the set unchanged.
     */
    void addPortFilter(String value) {
        portFilterList.add(value);
    }

    /**
     * Replaces the whole set, as the other filter setters do.
     */
    void setPortFilter(String[] values) {
        portFilterList.clear();
        portFilterList.addAll(Arrays.asList(values));
    }

    public String[] getPortFilters() {
        // Returns a new array in ascending string order, so changing the array does not affect the
        // set.
        return portFilterList.toArray(new String[portFilterList.size()]);
    }

    void addVLANFilter(Integer value) {
        // Filters are stored as text, so sorting is lexicographic. Adding 20 and then 100 makes
        // getVLANFilters return "100" before "20".
        vlanFilterList.add(value.toString());
    }

    void setVLANFilter(String[] values) {
        // values must be non-null. A null array throws from Arrays.asList only after the set has
        // already been cleared, and the other set methods behave the same way.
        vlanFilterList.clear();
        vlanFilterList.addAll(Arrays.asList(values));
    }

    void addMacFilter(String value) {
        macFilterList.add(value);
    }

    void setMacFilter(String[] values) {
        macFilterList.clear();
        macFilterList.addAll(Arrays.asList(values));
    }

    void addIPFilter(String value) {
        ipFilterList.add(value);
    }

    void setIPFilter(String[] values) {
        ipFilterList.clear();
        ipFilterList.addAll(Arrays.asList(values));
    }

    public String[] getMACFilters() {
        return macFilterList.toArray(new String[macFilterList.size()]);
    }

    public String[] getIPFilters() {
        return ipFilterList.toArray(new String[ipFilterList.size()]);
    }

    public String[] getVLANFilters() {
        return vlanFilterList.toArray(new String[vlanFilterList.size()]);
    }

    public boolean isFilterOwnMac() {
        return filterOwnMac;
    }

    public void setFilterOwnMac(boolean filterOwnMac) {
        this.filterOwnMac = filterOwnMac;
    }

    /**
     * Declared after the constructor, but like every field initializer it is created before the
     * constructor body runs. Setters can therefore fire as soon as the object exists.
     */
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        // Listeners hear only the setters that call pcs; setters that assign fields directly stay
        // silent.
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    public boolean isBusSpecChannel() {
        // 0xFFFFFFFFL is compared as a long. Because -1 as a long is a different value,
        // setContainerID(-1) still counts as a bus-spec channel.
        return containerID != 0xFFFFFFFFL;
    }

    @Override
    public int getTslOffset() {
        return tslOffset;
    }

    public void setTslOffset(int offset) {
        int oldValue = tslOffset;
        tslOffset = offset;
        // Changes both getNodeIndex and the number shown in names.
        pcs.firePropertyChange("tslOffset", oldValue, tslOffset);
    }

    @Override
    public int getMappingChannelID() {
        return mappingChannelID;
    }

    public void setMappingChannelID(int id) {
        int oldValue = mappingChannelID;
        mappingChannelID = id;
        // The new id appears in names only while mapping is active.
        pcs.firePropertyChange("mappingChannelID", oldValue, mappingChannelID);
    }

    public boolean isMappingActive() {
        return mappingActive;
    }

    public void setMappingActive(boolean active) {
        // Always notifies listeners.
        setMappingActive(active, true);
    }

    @Override
    public void setMappingActive(boolean active, boolean firePC) {
        boolean oldValue = mappingActive;
        mappingActive = active;
        // With firePC false the field still changes, but listeners are not told.
        if (firePC) {
            pcs.firePropertyChange("mappingActive", oldValue, mappingActive);
        }
    }

    public String getMappingString() {
        // Example: channelID 2, offset 1, mappingChannelID 4, mapping active and name "Ethernet
        // #3" gives "Ethernet #3 => #5". The flag is written directly, so no mapping event fires
        // during the switch.
        StringBuilder sb = new StringBuilder();
        if (mappingActive) {
            this.mappingActive = false; // emulate inactive mapping to share createName()
            sb.append(this.toString());
            this.mappingActive = true; // comeback to active mapping
            sb.append(" => #" + (mappingChannelID + 1));
        } else {
            sb.append(this.toString()); // simply create name
        }
        return sb.toString();
    }

    private String createName() {
        // Returns null unless this object is also a Channel.
        if (this instanceof Channel) {
            Channel channel = (Channel) this;
            StringBuilder result = new StringBuilder();
            result.append(getChannelTypeName())
                    .append(" #")
                    .append(isMappingActive() ? channel.getMappingChannelID() + 1 : channel.getChannelID() + tslOffset);
            // The name is appended only when it differs from the generated text. For example,
            // channelID 0, offset 1 and name "Front" give "Ethernet #1 (Front)". A null name never
            // matches and is appended as "(null)".
            if (!result.toString().equals(channel.getName())) {
                result.append(" (").append(channel.getName()).append(")");
            }
            return result.toString();
        }
        return null;
    }
}
