/*
 * Holds the Ethernet port configuration of one FPGAE device: its sockets, version, allowed switch
 * speeds, filter capabilities and the logging mode, which counts how many sockets act as spy ports
 * and how many socket pairs act as taps. A FPGAEContext supplies the config variant and the filter
 * support flags once, at construction, and the other fields arrive through setters or JiBX
 * unmarshalling. Setting the socket list works out the current logging mode from each socket's
 * port mode and links every socket to its tap partner. Listeners learn of logging mode changes
 * through property change events, and equals decides whether two configurations differ enough for
 * FPGAEConfigChangedValidator to ask for a logger restart.
 */
package de.braveto.bpng.client.log.ethernet.ports.model;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ConfigVariantProvider;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.ConfigRoot;
import de.braveto.bpng.client.configmanager.api.model.EthSocketChannelProvider;
import de.braveto.bpng.client.configmanager.api.model.NodeItem;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

public class FPGAEConfig implements ConfigRoot, EthSocketChannelProvider, NodeItem, FPGAEConfigConstraints, IUnmarshallable, IMarshallable {

    /**
     * Property name used in the change events fired by setCurrentPortMode.
     */
    public static final String PROP_CURRENT_PORT_MODE = "currentPortMode";

    private final ConfigVariantProvider configVariant;

    private List<EthSocketConfig> socketList = new ArrayList<EthSocketConfig>();

    /**
     * Stays null until set; getAllowedSwitchSpeedList replaces a null or empty set with a default.
     */
    private Set<EthernetSpeed> allowedSwitchSpeedList = null;

    private String backupArchive;

    /**
     * Built on the first call to getLoggingModes and then reused.
     */
    private List<LoggingMode> loggingModeList;

    /**
     * Can be null when the sockets' port modes match none of the logging modes.
     */
    private LoggingMode currentPortMode;

    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    private int packageId;

    private FPGAEVersion version = FPGAEVersion.V_1_0;

    private boolean broadRReachSupported = false;

    /**
     * While true, FPGAEConfigChangedValidator never reports a restart for this configuration.
     */
    private boolean instantReconf = true;

    /**
     * These four flags are copied from the FPGAEContext in the constructor and cannot change
     * afterwards.
     */
    private final boolean macFilterSupported;
    private final boolean ipFilterSupported;
    private final boolean vlanFilterSupported;
    private final boolean maxPacketLengthSupported;

    /**
     * Each filter type is capped at a fixed four entries.
     */
    private final int maxMacFilters = 4;
    private final int maxIpFilters = 4;
    private final int maxVlanFilters = 4;

    private int tslOffset;

    private BusSpec busSpec;

    /**
     * Factory for JiBX unmarshalling; the user context must be a FPGAEContext, or the cast throws
     * ClassCastException.
     */
    public static FPGAEConfig create(IUnmarshallingContext unmarshalContext) {
        return new FPGAEConfig((FPGAEContext) unmarshalContext.getUserContext());
    }

    public FPGAEConfig(FPGAEContext context) {
        this.configVariant = context.getConfigVariant();
        this.macFilterSupported = context.isMacFilterSupported();
        this.ipFilterSupported = context.isIpFilterSupported();
        this.vlanFilterSupported = context.isVlanFilterSupported();
        this.maxPacketLengthSupported = context.isMaxPacketLengthSuported();
    }

    public List<LoggingMode> getLoggingModes() {
        // The list is built once, from the version and socket list present at this first call;
        // later changes to either do not rebuild it, so both should be set before anything asks
        // for the modes.
        if (loggingModeList == null) {
            loggingModeList = new ArrayList<LoggingMode>();

            // Version 1.0 offers exactly two modes: no spy and no tap, or one spy and no tap.
            if (FPGAEVersion.V_1_0 == version) {
                loggingModeList.add(new LoggingMode(socketList, 0, 0));
                loggingModeList.add(new LoggingMode(socketList, 1, 0));

            } else if (FPGAEVersion.V_2_0 == version) {
                // every combination of spy ports and tap pairs that fits into the available sockets
                for (int tap = 0; tap <= (socketList.size() / 2); tap++) {
                    // Example with 4 sockets: tap 0 allows spy 0 to 4, tap 1 allows spy 0 to 2,
                    // tap 2 allows spy 0 only, giving 9 modes.
                    for (int spy = 0; spy <= socketList.size(); spy++) {
                        if (spy + (tap * 2) <= socketList.size()) {
                            loggingModeList.add(new LoggingMode(socketList, spy, tap));
                        }
                    }
                }
            } else {
                // Reached for any other value, including null passed to setVersion.
                throw new IllegalArgumentException(MessageFormat.format("Unknown FPGAE version: {0}", version));
            }
        }
        return loggingModeList;
    }

    @Override
    public boolean isCombinedFilterModeFeatureActive() {
        TMVersionNumber configVersion = configVariant.getConfigVersion();
        // The combined filter feature is on from CLIENT_CONFIG_VERSION_8_0_2 up to, but not
        // including, ACT_DEV_MASTER, and never on a V_1_0 device;
        // isIndividualFilterModeFeatureActive covers ACT_DEV_MASTER and above, so the two ranges
        // do not overlap.
        return configVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_0_2)
                && version != FPGAEVersion.V_1_0
                && configVersion.isLess(CommonFunctions.ACT_DEV_MASTER);
    }

    public boolean isIndividualFilterModeFeatureActive() {
        return configVariant.getConfigVersion().isEqualOrHigher(CommonFunctions.ACT_DEV_MASTER);
    }

    public boolean isKeepAwakeEnabled() {
        return version != FPGAEVersion.V_1_0;
    }

    public TMVersionNumber getConfigVersion() {
        return configVariant.getConfigVersion();
    }

    @Override
    public FPGAEVersion getVersion() {
        return version;
    }

    public void setVersion(FPGAEVersion version) {
        this.version = version;
    }

    @Override
    public boolean isBroadRReachFeatureActive() {
        // Both the device flag and an active BroadRReach license are needed.
        return isBroadRReachSupported() && configVariant.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_BroadRReach);
    }

    boolean isBroadRReachSupported() {
        return broadRReachSupported;
    }

    void setBroadRReachSupported(boolean broadRReachSupported) {
        this.broadRReachSupported = broadRReachSupported;
    }

    @Override
    public Set<EthernetSpeed> getAllowedSwitchSpeedList() {
        // A missing or empty set becomes a TreeSet holding only _100_M.
        if (allowedSwitchSpeedList == null || allowedSwitchSpeedList.isEmpty()) {
            allowedSwitchSpeedList = new TreeSet<EthernetSpeed>();
            allowedSwitchSpeedList.add(EthernetSpeed._100_M);
        }
        // Removes _1_G from the stored set itself, so a set handed to the setter loses that entry
        // too.
        allowedSwitchSpeedList.remove(EthernetSpeed._1_G);
        return allowedSwitchSpeedList;
    }

    public void setAllowedSwitchSpeedList(Set<EthernetSpeed> allowedSwitchSpeedList) {
        this.allowedSwitchSpeedList = allowedSwitchSpeedList;
    }

    public List<EthSocketConfig> getEthernetSocketList() {
        return socketList;
    }

    public int getNodeIndex() {
        // Example: packageId 5 gives Integer.MIN_VALUE + 5, and packageId -5 gives the same value.
        return Integer.MIN_VALUE + Math.abs(getPackageId());
    }

    public int getTslOffset() {
        return tslOffset;
    }

    public void setTslOffset(int offset) {
        this.tslOffset = offset;
    }

    void setEthernetSocketList(List<EthSocketConfig> list) {
        // The list must be stored first, because the mode search and the partner lookups below
        // both read socketList.
        this.socketList = list;

        setCurrentPortMode(findCurrentLoggingMode());

        for (EthSocketConfig socket : socketList) {
            socket.setTapPartner(getTapPartner(socket));
        }
    }

    public boolean hasActiveSwitchPort() {
        for (EthSocketConfig port : getEthernetSocketList()) {
            if (port.isActive() && port.isSwitchMode()) {
                return true;
            }
        }
        return false;
    }

    private PortMode detectMode(EthSocketConfig portSocket) {
        // The first mode in validModes order that the socket matches wins; a socket matching none
        // counts as UNKNOWN.
        for (PortMode currentMode : PortMode.validModes()) {
            if (portSocket.isMode(currentMode)) {
                return currentMode;
            }
        }
        return PortMode.UNKNOWN;
    }

    private LoggingMode findCurrentLoggingMode() {
        int spys = 0;
        int taps = 0;
        for (EthSocketConfig portSocket : socketList) {

            PortMode portMode = detectMode(portSocket);
            if (portMode == PortMode.SPY) {
                spys++;
            } else if (portMode == PortMode.TAP) {
                taps++;
            }
        }
        // a tap always spans two sockets
        taps = taps / 2;
        // Example: 2 SPY sockets and 3 TAP sockets give spys 2 and taps 1, because the integer
        // division drops the unpaired TAP socket.
        return findLoggingMode(spys, taps);
    }

    /**
     * Returns null when no mode has this exact pair, such as one tap on a V_1_0 device.
     */
    private LoggingMode findLoggingMode(int spys, int taps) {
        for (LoggingMode mode : getLoggingModes()) {
            if (mode.getSpys() == spys && mode.getTaps() == taps) {
                return mode;
            }
        }
        return null;
    }

    private EthSocketConfig findSocketByChannelId(int channelId) {
        for (EthSocketConfig socket : getEthernetSocketList()) {
            if (socket.getChannelID() == channelId) {
                return socket;
            }
        }
        return null;
    }

    private EthSocketConfig getTapPartner(EthSocketConfig portSocket) {

        int myId = portSocket.getChannelID();
        // Channels pair as even and odd: 4 pairs with 5 and 5 with 4; the result is null if the
        // partner channel is not in the list.
        return findSocketByChannelId(myId % 2 == 0 ? myId + 1 : myId - 1);
    }

    public String getBackupArchive() {
        return backupArchive;
    }

    public void setBackupArchive(String backupArchive) {
        this.backupArchive = backupArchive;
    }

    public boolean isInstantReconf() {
        return instantReconf;
    }

    public void setInstantReconf(boolean instantReconf) {
        this.instantReconf = instantReconf;
    }

    /**
     * @return true if Mac filter supported by this FPGAE version
     */
    public boolean isMacFilterSupported() {
        return macFilterSupported;
    }

    /**
     * @return true if Ip filter supported by this FPGAE version
     */
    public boolean isIpFilterSupported() {
        return ipFilterSupported;
    }

    /**
     * @return true if Vlan filter supported by this FPGAE version
     */
    public boolean isVlanFilterSupported() {
        return vlanFilterSupported;
    }

    /**
     * @return true if max packet length is supported
     */
    public boolean isMaxPacketLengthSupported() {
        return maxPacketLengthSupported;
    }

    public int getMaxMacFilters() {
        return maxMacFilters;
    }

    public int getMaxIpFilters() {
        return maxIpFilters;
    }

    public int getMaxVlanFilters() {
        return maxVlanFilters;
    }

    /**
     * A null mode is stored without calling enable, and the event is still fired;
     * PropertyChangeSupport sends nothing when old and new are the same non-null value.
     */
    public void setCurrentPortMode(LoggingMode currentPortMode) {
        LoggingMode oldValue = this.currentPortMode;
        this.currentPortMode = currentPortMode;
        if (currentPortMode != null) {
            this.currentPortMode.enable();
        }
        pcs.firePropertyChange(PROP_CURRENT_PORT_MODE, oldValue, this.currentPortMode);
    }

    public LoggingMode getCurrentPortMode() {
        return currentPortMode;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
        // Only sockets in the list at this moment receive the id, so the socket list should be set
        // before the package id.
        for (EthSocketConfig socketConfig : getEthernetSocketList()) {
            socketConfig.setPackageId(packageId);
        }
    }

    public int getPackageId() {
        return packageId;
    }

    public ConfigFileType getConfigClass() {
        return ConfigFileType.CFT_ETHERNET_FPGA;
    }

    public BusSpec getBusSpec() {
        return busSpec;
    }

    public void setBusSpec(BusSpec busSpec) {
        this.busSpec = busSpec;
    }

    @Override
    public int hashCode() {
        int hash = 3;
        hash = 97 * hash + Objects.hashCode(this.socketList);
        hash = 97 * hash + Objects.hashCode(this.allowedSwitchSpeedList);
        hash = 97 * hash + Objects.hashCode(this.version);
        hash = 97 * hash + (this.broadRReachSupported ? 1 : 0);
        hash = 97 * hash + (this.instantReconf ? 1 : 0);
        hash = 97 * hash + this.packageId;
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final FPGAEConfig other = (FPGAEConfig) obj;
        if (!Objects.equals(this.socketList, other.socketList)) {
            return false;
        }
        if (!Objects.equals(this.allowedSwitchSpeedList, other.allowedSwitchSpeedList)) {
            return false;
        }
        if (this.version != other.version) {
            return false;
        }
        if (this.broadRReachSupported != other.broadRReachSupported) {
            return false;
        }
        return this.instantReconf == other.instantReconf;
    }

    /**
     * Channel mapping does not apply here: the getters return fixed values (-1, false, an empty
     * string) and the setters ignore their input.
     */
    public int getMappingChannelID() {
        return -1;
    }

    public void setMappingChannelID(int channelID) {
    }

    public boolean isMappingActive() {
        return false;
    }

    public void setMappingActive(boolean isMappingActive) {
    }

    public String getMappingString() {
        return "";
    }

    /**
     * Pipe-separated names of the JiBX binding factories that cover this class.
     */
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.ethernet.ports.model.JiBX_bindingFactory"
            + "|de.braveto.bpng.client.log.ethernet.ports.model.JiBX_binding_v2Factory"
            + "|de.braveto.bpng.client.log.ethernet.ports.model.JiBX_binding_v3Factory"
            + "|de.braveto.bpng.client.log.ethernet.ports.model.JiBX_binding_v4Factory"
            + "|de.braveto.bpng.client.log.ethernet.ports.model.JiBX_binding_v5Factory"
            + "|";

    public void unmarshal(IUnmarshallingContext unmarshalContext)     throws JiBXException
    {
        // Delegates to the JiBX unmarshaller registered under this class's name, which fills in
        // this existing instance.
        unmarshalContext.getUnmarshaller("de.braveto.bpng.client.log.ethernet.ports.model.FPGAEConfig").unmarshal(this, unmarshalContext);
    }
    public String JiBX_getName() {
        return "de.braveto.bpng.client.log.ethernet.ports.model.FPGAEConfig";
    }
    public void marshal(IMarshallingContext marshalContext)     throws JiBXException
    {
        marshalContext.getMarshaller("de.braveto.bpng.client.log.ethernet.ports.model.FPGAEConfig").marshal(this, marshalContext);
    }
}
