/*
 * Holds the FPGAE part of a config package: the Ethernet socket configs plus the version, package
 * id, allowed switch speeds and device flags. JiBX reads and writes it through the registered
 * unmarshaller and marshaller. Capability flags are copied once from an FPGAEContext at
 * construction, and most feature questions are delegated to the FPGAEVariant. Setting the socket
 * list derives the current LoggingMode from how many sockets are in spy or tap mode, and pairs
 * each socket with its neighbouring channel. Mode changes enable the chosen LoggingMode and are
 * published to PropertyChangeListeners.
 */
package de.braveto.bpng.client.log.ethernet.ports.fpgae.model;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.products.BluePiraTRapidAEth1000Plus;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.configmanager.api.ConfigRoot;
import de.braveto.bpng.client.configmanager.api.FPGAEVariant;
import de.braveto.bpng.client.configmanager.api.PortMode;
import de.braveto.bpng.client.configmanager.api.interfaces.EthSocketChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetPortSettingGroup;
import de.braveto.bpng.client.configmanager.api.interfaces.FPGAEConfigConstraints;
import de.braveto.bpng.client.configmanager.api.interfaces.NodeItem;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;
import de.braveto.bpng.client.log.global.EthernetSpeed;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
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

public class FPGAEConfig implements ConfigRoot, EthSocketChannelProvider, NodeItem, FPGAEConfigConstraints,
        EthernetPortSettingGroup<EthSocketConfig>, IUnmarshallable, IMarshallable {

    /**
     * Property name fired by setCurrentPortMode, which keeps these events apart from the separate
     * portForwarding event.
     */
    public static final String PROP_CURRENT_PORT_MODE = "currentPortMode";

    private final FPGAEVariant fpgaeVariant;
    /**
     * getMaxChannelId reads the last element, so the list is expected to end with the socket that
     * has the highest final channel id.
     */
    private List<EthSocketConfig> socketList = new ArrayList<EthSocketConfig>();
    /**
     * Null until set; getAllowedSwitchSpeedList replaces a null or empty set with one holding only
     * 100M.
     */
    private Set<EthernetSpeed> allowedSwitchSpeedList = null;
    private String backupArchive;

    /**
     * All currently available logging modes depending on the socket list. Lazy initialized
     */
    private List<LoggingMode> loggingModeList;
    /**
     * Currently active logging mode
     */
    private LoggingMode currentPortMode;
    /**
     * property change support
     */
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    /**
     * Copied into every current socket by setPackageId and folded into getNodeIndex.
     */
    private int packageId;
    private FPGAEVersion version = FPGAEVersion.V_1_0;
    private boolean broadRReachSupported = false;
    private boolean instantReconf = true;
    /**
     * The five capability flags are fixed at construction from the FPGAEContext and cannot change
     * afterwards.
     */
    private final boolean macFilterSupported;
    private final boolean ipFilterSupported;
    private final boolean portFilterSupported;
    private final boolean vlanFilterSupported;
    private final boolean maxPacketLengthSupported;
    private int tslOffset;

    private BusSpec busSpec;

    /**
     * Factory used by JiBX: the unmarshalling user context must be an FPGAEContext, otherwise the
     * cast throws ClassCastException.
     */
    public static FPGAEConfig create(IUnmarshallingContext unmarshalContext) {
        return new FPGAEConfig((FPGAEContext) unmarshalContext.getUserContext());
    }

    /**
     * Only the variant and the capability flags come from the context; sockets, version, package
     * id and the other fields keep their defaults until set.
     */
    public FPGAEConfig(FPGAEContext context) {
        this.fpgaeVariant = new FPGAEVariant(context.getConfigVariant());
        this.macFilterSupported = context.isMacFilterSupported();
        this.ipFilterSupported = context.isIpFilterSupported();
        this.portFilterSupported = context.isPortFilterSupported();
        this.vlanFilterSupported = context.isVlanFilterSupported();
        this.maxPacketLengthSupported = context.isMaxPacketLengthSuported();
    }

    /**
     * Returns the available modes as {@link LoggingMode}s
     */
    public List<LoggingMode> getLoggingModes() {
        // The first call builds the mode list from the current variant and sockets; later calls
        // reuse the cached list, which only retrieveLoggingModes(true) rebuilds.
        retrieveLoggingModes(false);
        return loggingModeList;
    }

    public boolean isLinkManagementEnabled() {
        // Requires a 5E variant, since isMini is the negation of is5E, plus the stored
        // Broad-R-Reach flag; unlike isBroadRReachFeatureActive, it does not check the license.
        return !isMini() && isBroadRReachSupported();
    }

    @Override
    public void setLinkManagementEnabled(boolean linkManagementForwarding) {
        // Always throws; the enabled state is computed by isLinkManagementEnabled, not stored.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public boolean isLinkManagementActive() {

        // False only when the variant's product is an instance of the imported product class or
        // one of its subclasses, judged by the runtime class.
        return !BluePiraTRapidAEth1000Plus.class
                .isAssignableFrom(fpgaeVariant.getConfigVariant().getProduct().getClass());
    }

    public boolean isPhyModeActive() {

        return fpgaeVariant.isIeeeCompliantAvailable();
    }

    protected void retrieveLoggingModes(boolean force) {
        // With force false the list is built once and cached; with force true it is rebuilt from
        // the current variant and socket list.
        if (force || loggingModeList == null) {
            loggingModeList = LoggingMode.createLoggingModes(fpgaeVariant, socketList);
        }
    }

    public boolean isCombinedFilterModeFeatureActive() {
        return fpgaeVariant.supportsCombinedFilters();
    }

    public boolean isGigabitSupported() {
        return fpgaeVariant.isGigabitSupported();
    }

    public boolean isKeepAwakeEnabled() {
        return fpgaeVariant.supportsKeepAwake();
    }

    @Override
    public FPGAEVariant getFPGAEVariant() {
        return this.fpgaeVariant;
    }

    public FPGAEVersion getVersion() {
        return version;
    }

    public void setVersion(FPGAEVersion version) {
        this.version = version;
    }

    /**
     * @return true if Broad-R-Reach (link management) mode shall be enabled
     */
    public boolean isBroadRReachFeatureActive() {
        // Needs both the stored support flag and an active license on the variant.
        return isBroadRReachSupported() && fpgaeVariant.isBroadRReachLicenseActive();
    }

    public boolean isNameEditable() {
        return fpgaeVariant.isSocketNameEditable();
    }

    @Override
    public boolean isSimplePortForwardingSystem() {
        return fpgaeVariant.isSimplePortForwardingSystem();
    }

    @Override
    public boolean isPortForwarding() {
        // getCurrentPortMode may be null when no current mode was detected.
        return Objects.equals(getCurrentPortMode(), LoggingMode.createForForwardingSystem(socketList, fpgaeVariant, true));
    }

    @Override
    public void setPortForwarding(boolean portForwarding) {
        // The old value is read before the mode changes so the event carries the previous state;
        // setCurrentPortMode fires its own currentPortMode event before this one.
        boolean oldValue = isPortForwarding();
        setCurrentPortMode(LoggingMode.createForForwardingSystem(socketList, fpgaeVariant, portForwarding));
        // PropertyChangeSupport sends nothing when old and new values are equal, for example when
        // forwarding was already on.
        pcs.firePropertyChange("portForwarding", oldValue, portForwarding);
    }

    // ======= internal access methods ========
    boolean isBroadRReachSupported() {
        return broadRReachSupported;
    }

    void setBroadRReachSupported(boolean broadRReachSupported) {
        this.broadRReachSupported = broadRReachSupported;
    }

    /**
     * Switchable sockets will always be set to only allow a switch up to 100M
     *
     * @return list with possible speeds a socket can handle
     */
    @Override
    public Set<EthernetSpeed> getAllowedSwitchSpeedList() {
        // An unset or empty set becomes a fresh sorted set holding only 100M, so callers never get
        // null or an empty set.
        if (allowedSwitchSpeedList == null || allowedSwitchSpeedList.isEmpty()) {
            allowedSwitchSpeedList = new TreeSet<EthernetSpeed>();
            allowedSwitchSpeedList.add(EthernetSpeed._100_M);
        }
        // make sure _1_G is never inside
        allowedSwitchSpeedList.remove(EthernetSpeed._1_G);
        // The stored set itself is returned after the 1G removal, so a set passed to the setter is
        // changed in place.
        return allowedSwitchSpeedList;
    }

    public void setAllowedSwitchSpeedList(Set<EthernetSpeed> allowedSwitchSpeedList) {
        this.allowedSwitchSpeedList = allowedSwitchSpeedList;
    }

    /**
     * Convenience getter
     */
    public List<EthSocketConfig> getEthernetSocketList() {
        return socketList;
    }

    public int getNodeIndex() {
        // Places node indices at the bottom of the int range: package id 5 gives Integer.MIN_VALUE
        // + 5, that is -2147483643. For Integer.MIN_VALUE, Math.abs stays negative and the sum
        // wraps to 0.
        return Integer.MIN_VALUE + Math.abs(this.getPackageId());
    }

    public int getTslOffset() {
        return tslOffset;
    }

    public void setTslOffset(int offset) {
        tslOffset = offset;
    }

    /**
     * Convenience setter. Also detects the current logging mode and connects the tap partners.
     */
    void setEthernetSocketList(List<EthSocketConfig> list) {
        // The list must be stored first, because both mode detection and tap pairing read
        // socketList.
        socketList = list;
        setCurrentPortMode(findCurrentLoggingMode());
        connectTapPartner();
    }

    void connectTapPartner() {
        for (EthSocketConfig socket : socketList) {
            // A socket's partner is null when no socket has the neighbouring channel id.
            socket.setTapPartner(getTapPartner(socket));
        }
    }

    public boolean hasActiveProtocolLoggingPort() {
        if (fpgaeVariant.isSimplePortForwardingSystem()) { //Forwarding systems may always contain protocol logger
            return true;
        }

        for (EthSocketConfig socket : getEthernetSocketList()) {
            // Otherwise at least one socket must be both active and able to log IP-based
            // protocols; an empty list gives false.
            if (socket.isActive() && socket.canLogIPBasedProtocols()) {
                return true;
            }
        }
        return false;
    }

    private PortMode detectPortForwardingMode(EthSocketConfig socket) {
        // On forwarding systems a socket counts as TAP when it is in tap mode and as SPY
        // otherwise, never UNKNOWN.
        return socket.isTapMode() ? PortMode.TAP : PortMode.SPY;
    }

    private PortMode detectSwitchSpyTapMode(EthSocketConfig socket) {
        // Returns the first mode the socket reports, in the order of PortMode.validModes();
        // UNKNOWN when none matches, and findCurrentLoggingMode counts that as neither spy nor
        // tap.
        for (PortMode currentMode : PortMode.validModes()) {
            if (socket.isMode(currentMode)) {
                return currentMode;
            }
        }
        return PortMode.UNKNOWN;
    }

    /**
     * Detects current logging mode based on the channel modes
     *
     * @return detected logging mode
     */
    private LoggingMode findCurrentLoggingMode() {
        int spys = 0;
        int taps = 0;
        for (EthSocketConfig socket : socketList) {
            // The detection rule depends on the variant: forwarding systems only tell tap from
            // spy, while other systems check every valid mode.
            PortMode portMode = fpgaeVariant.isSimplePortForwardingSystem() ? detectPortForwardingMode(socket) : detectSwitchSpyTapMode(socket);
            if (portMode == PortMode.SPY) {
                spys++;
            } else if (portMode == PortMode.TAP) {
                taps++;
            }
        }
        //divide evenly
        taps = taps / 2;
        // Null when no available mode has exactly these counts, for example 1 spy with 1 tap when
        // no such mode exists.
        return findLoggingMode(spys, taps);
    }

    private LoggingMode findLoggingMode(int spys, int taps) {
        // Uses the cached mode list, building it from the current sockets on first use.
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

    private EthSocketConfig getTapPartner(EthSocketConfig socket) {
        int myId = socket.getChannelID();
        int partnerId;
        // Channels pair an even id with the next odd id: 4 pairs with 5, and 5 pairs with 4.
        if (myId % 2 == 0) {
            partnerId = myId + 1;
        } else {
            partnerId = myId - 1;
        }
        // Null when no socket has the partner id, for example the last channel of an odd-sized
        // list.
        return findSocketByChannelId(partnerId);
    }

    public String getBackupArchive() {
        return backupArchive;
    }

    public void setBackupArchive(String backupArchive) {
        this.backupArchive = backupArchive;
    }

    /**
     * When false, the restart validator requires a device restart if this config does not equal
     * the one on the target.
     */
    public boolean isInstantReconf() {
        return instantReconf;
    }

    public void setInstantReconf(boolean instantReconf) {
        this.instantReconf = instantReconf;
    }

    /**
     * Returns <code>true</code> if the currently active FPGAE supports MAC address filtering.
     *
     * @return <code>true</code> if MAC address filters are supported by the FPGAE
     */
    public boolean isMacFilterSupported() {
        return macFilterSupported;
    }

    /**
     * Returns <code>true</code> if the currently active FPGAE supports IPv4 address and port range filtering.
     *
     * @return <code>true</code> if IPv4 address and port range filtering is supported by the FPGAE
     */
    public boolean isIpFilterSupported() {
        return ipFilterSupported;
    }

    /**
     * Returns <code>true</code> if the currently active FPGAE supports filtering of L4 ports
     *
     * @return <code>true</code> if L4 port filtering is supported by the FPGAE
     */
    public boolean isPortFilterSupported() {
        return portFilterSupported;
    }

    /**
     * Returns <code>true</code> if the currently active FPGAE supports VLAN filtering
     *
     * @return <code>true</code> if VLAN filtering is supported by the FPGAE
     */
    public boolean isVlanFilterSupported() {
        return vlanFilterSupported;
    }

    /**
     * Returns <code>true</code> if the currently active FPGAE supports max packet length filter
     *
     * @return <code>true</code> if the max packet length filter is supported by the FPGAE
     */
    public boolean isMaxPacketLengthSupported() {
        return maxPacketLengthSupported;
    }

    /**
     * Set the mode to enable on the FPGA config
     */
    public void setCurrentPortMode(LoggingMode currentPortMode) {
        // Steps run as store, enable, then notify, so listeners already see the new mode enabled;
        // a null mode is stored without enabling anything.
        LoggingMode oldValue = this.currentPortMode;
        this.currentPortMode = currentPortMode;
        if (currentPortMode != null) {
            currentPortMode.enable();
        }
        // Nothing is fired when the old and new modes are equal or both null.
        pcs.firePropertyChange(PROP_CURRENT_PORT_MODE, oldValue, this.currentPortMode);
    }

    public LoggingMode getCurrentPortMode() {
        return currentPortMode;
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
        // Only the sockets currently in the list receive the id; sockets assigned later keep their
        // own.
        for (EthSocketConfig socket : getEthernetSocketList()) {
            socket.setPackageId(packageId);
        }
    }

    @Override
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
        // Uses the same six fields as equals, so equal configs hash alike; the variant, capability
        // flags, modes, TSL offset, backup archive and bus spec take no part in either.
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
        // Enum constants are compared by identity.
        if (this.version != other.version) {
            return false;
        }
        if (this.broadRReachSupported != other.broadRReachSupported) {
            return false;
        }
        if (this.packageId != other.packageId) {
            return false;
        }
        return this.instantReconf == other.instantReconf;
    }

    /**
     * Mapping is not supported here: the id is fixed at -1, mapping is inactive, the string is
     * empty, and the setters ignore their input.
     */
    public int getMappingChannelID() {
        return -1;
    }

    public void setMappingChannelID(int id) {
    }

    public boolean isMappingActive() {
        return false;
    }

    public void setMappingActive(boolean active, boolean firePC) {
    }

    public String getMappingString() {
        return "";
    }

    @Override
    public int getMaxChannelId() {
        // An empty list gives 0; otherwise the last socket's final channel id, which relies on the
        // list order.
        if (socketList.isEmpty()) {
            return 0;
        } else {
            return socketList.get(socketList.size() - 1).getFinalChannelID();
        }
    }

    @Override
    public String getSocketTypePrefix() {
        // The prefix follows the licensed Broad-R-Reach feature, not just the support flag.
        return isBroadRReachFeatureActive() ? "Switchable" : "RJ-45";
    }

    @Override
    public boolean isMini() {
        return !is5E();
    }

    @Override
    public boolean is5E() {
        return fpgaeVariant.is5E();
    }

    @Override
    public List<EthSocketConfig> getPortChannels() {
        return socketList;
    }

    @Override
    public boolean isSwitchModeAvailable() {
        return fpgaeVariant.isSwitchModeAvailable();
    }

    public void setName(String name) {
        // never touched
    }

    @Override
    public String getName() {
        return "";
    }

    public void setConfigVariant(ConfigVariant variant) {
        // never touched
    }

    public ConfigVariant getConfigVariant() {
        // The variant is fixed at construction, so setConfigVariant has no effect on what is
        // returned here.
        return fpgaeVariant.getConfigVariant();
    }

    public String getSchemaLocation() {
        return getDefaultSchemaLocation();
    }

    public void setSchemaLocation(String schemaLocation) {
        // not touched
    }

    /**
     * Jibx stuff
     */
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.ethernet.ports.fpgae.model.JiBX_bindingFactory|de.braveto.bpng.client.log.ethernet.ports.fpgae.model.JiBX_binding_v2Factory|de.braveto.bpng.client.log.ethernet.ports.fpgae.model.JiBX_binding_v3Factory|de.braveto.bpng.client.log.ethernet.ports.fpgae.model.JiBX_binding_v4Factory|de.braveto.bpng.client.log.ethernet.ports.fpgae.model.JiBX_binding_v5Factory|";

    /**
     * Delegates to the unmarshaller registered under this class name in the JiBX binding; marshal
     * does the same for output.
     */
    public void unmarshal(IUnmarshallingContext arg1) throws JiBXException {
        arg1.getUnmarshaller("de.braveto.bpng.client.log.ethernet.ports.fpgae.model.FPGAEConfig").unmarshal(this, arg1);
    }

    public String JiBX_getName() {
        return "de.braveto.bpng.client.log.ethernet.ports.fpgae.model.FPGAEConfig";
    }

    @Override
    public String JiBX_className() {
        return "de.braveto.bpng.client.log.ethernet.ports.fpgae.model.FPGAEConfig";
    }

    public void marshal(IMarshallingContext arg1) throws JiBXException {
        arg1.getMarshaller("de.braveto.bpng.client.log.ethernet.ports.fpgae.model.FPGAEConfig").marshal(this, arg1);
    }
}
