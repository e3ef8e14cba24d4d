/*
 * Holds the editable settings of one Ethernet socket and publishes changes to bound properties as
 * PropertyChangeEvents. Port mode drives the switch, tap and MII flags. Socket type, switch mode,
 * tap mode and an optional tap partner decide which speeds the shared observable speed list
 * offers. The MII flag, the mapping fields, the TSL offset and the channel list make up the
 * computed channel text. Instances come from JiBX unmarshalling via create, and setters recompute
 * derived values at once, so later setters see what earlier ones left behind.
 */
package de.braveto.bpng.client.log.ethernet.ports.model;

import de.braveto.bpng.client.configmanager.api.model.EthSocketChannel;
import de.braveto.bpng.client.configmanager.api.model.EthernetChannel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;
import org.jdesktop.observablecollections.ObservableListListener;
import org.jibx.runtime.IUnmarshallingContext;
import org.openide.util.NbBundle;

public class EthSocketConfig implements EthSocketChannel {

    public static final String PROP_SOCKET_TYPE = "socketType";
    public static final String PROP_BROAD_R_REACH_MODE = "broadRReachMode";
    public static final String PROP_FILTER_MAX_LENGTH = "filterMaxLength";
    public static final String PROP_KEEP_AWAKE = "keepAwake";
    public static final String PROP_SWITCH_MODE = "switchMode";
    public static final String PROP_ETHERNET_CHANNEL_STR = "ethernetChannelStr";
    public static final String PROP_SPEED = "speed";
    public static final String PROP_FILTER_MODE = "filterMode";
    public static final String PROP_TAP_MODE = "tapMode";
    public static final String PROP_PORT_LABEL = "portLabel";
    public static final String PROP_MII_LOGGING = "miiLogging";
    private static final Logger LOG = Logger.getLogger(EthSocketConfig.class.getName());

    /**
     * Builds an instance during JiBX unmarshalling: the channel list comes from the user context
     * and the constraints from the unmarshalling stack entry at depth 1; the casts throw
     * ClassCastException if those objects have other types.
     */
    public static EthSocketConfig create(IUnmarshallingContext unmarshalContext) {
        FPGAEContext context = (FPGAEContext) unmarshalContext.getUserContext();
        return new EthSocketConfig(context.getEthernetChannelList(),
                (FPGAEConfigConstraints) unmarshalContext.getStackObject(1));
    }

    /**
     * Returns a new empty observable list backed by an ArrayList, with no element type, for use
     * where observable lists are created during unmarshalling.
     */
    public static ObservableList createObservableList() {
        return ObservableCollections.observableList(new ArrayList<>());
    }

    // We need own attributes to hold selected values
    private boolean active;
    /**
     * Sorted, de-duplicated copy of the constraint speeds; offered as the speed set while switch
     * mode is on.
     */
    private final Set<EthernetSpeed> allowedSwitchSpeedList;
    /**
     * The one list instance that getAvailableSpeeds hands out; it is only ever edited in place, so
     * listeners attached to it, including a tap partner's, stay attached.
     */
    private final ObservableList<EthernetSpeed> availableSpeedList;
    private String ethernetChannelStr;
    private IPFilter ipFilterDest;
    private IPFilter ipFilterSource;
    private final boolean broadRReachFeatureActive;
    private boolean keepAwake;
    private MACFilter macFilterDest;
    private MACFilter macFilterSource;
    private String name = "";
    private String portLabel;
    private String portLabelShort = "";
    /**
     * Null until getSocketNameRJ45 fills it lazily or setSocketNameRJ45 sets it.
     */
    private String socketNameRJ45; // Port # label
    private SocketType socketType = SocketType.RJ45;
    private BroadRReachMode broadRReachMode = BroadRReachMode.MASTER;
    private byte ethernetChannel;
    private boolean miiLogging;
    private int packageId;
    private boolean tapMode;
    private boolean switchMode;
    private EthernetSpeed speed;
    private EthSocketConfig tapPartner;
    /**
     * Defaults to 1 in the constructor; added to ethernetChannel for the MII part of the channel
     * text and to channelID in getNodeIndex.
     */
    private int tslOffset;
    private PortMode mode = PortMode.UNKNOWN;

    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    /**
     * Shared channel list; its size and first element give the range shown in switch mode, and
     * only the first element is listened to.
     */
    private final List<EthernetChannel> ethernetChannels;
    private int filterMaxLength;
    private final FPGAEVersion version;
    private VLANFilter vlanFilter;
    private FilterMode filterMode = FilterMode.WHITE_LIST;

    /**
     * The all-ones 32-bit value stored in a long is the default here; isBusSpecChannel returns
     * true for any other value.
     */
    private long containerID = 0xFFFFFFFFL;
    private int mappingChannelID;
    private boolean mappingActive;
    private int channelID;

    /**
     * Starts with an RJ45 socket, switch and tap mode off and no speed selected, so the initial
     * refresh fills the list with AUTO, _100_M, _1_G in enum order while speed stays null.
     */
    EthSocketConfig(List<EthernetChannel> ethernetChannels, FPGAEConfigConstraints constraints) {
        this.ethernetChannels = ethernetChannels;
        this.tslOffset = 1;
        this.mappingChannelID = -1;
        this.mappingActive = false;
        this.allowedSwitchSpeedList = new TreeSet<>(constraints.getAllowedSwitchSpeedList());
        this.version = constraints.getVersion();
        this.broadRReachFeatureActive = constraints.isBroadRReachFeatureActive();
        this.availableSpeedList = ObservableCollections.observableList(new ArrayList<>());
        // With an empty channel list no listener is attached, and the channel text only changes
        // through this object's own setters.
        if (!ethernetChannels.isEmpty()) {
            ethernetChannels.get(0).addPropertyChangeListener(new PropertyChangeListener() {

                @Override
                public void propertyChange(PropertyChangeEvent pce) {
                    switch (pce.getPropertyName()) {
                        case "mappingActive":
                        case "mappingChannelID":
                        case "tslOffset":
                            // The event's values are not used; the text is rebuilt from this
                            // socket's own fields and the channel list.
                            setEthernetChannelStr(computeEthernetChannelStr());
                            break;
                    }
                }
            });
        }
        refreshAvailableSpeedList();
    }

    public String getPortLabelShort() {
        return portLabelShort;
    }

    public EthSocketConfig getTapPartner() {
        return tapPartner;
    }

    /**
     * Adds a listener to the partner's speed list so that added, removed or changed entries
     * re-derive this list; replacements are ignored, nothing is refreshed right away, and each
     * call adds another listener without removing any earlier one.
     */
    void setTapPartner(EthSocketConfig tapPartner) {
        this.tapPartner = tapPartner;
        if (tapPartner != null) {
            tapPartner.getAvailableSpeeds().addObservableListListener(new ObservableListListener() {

                @Override
                public void listElementPropertyChanged(ObservableList ol, int i) {
                    refreshAvailableSpeedList();
                }

                @Override
                public void listElementReplaced(ObservableList ol, int i, Object o) {
                    // replacements are ignored
                }

                @Override
                public void listElementsAdded(ObservableList ol, int i, int i1) {
                    refreshAvailableSpeedList();
                }

                @Override
                public void listElementsRemoved(ObservableList ol, int i, List list) {
                    refreshAvailableSpeedList();
                }
            });
        }
    }

    private void setPortLabelShort(String portLabelShort) {
        this.portLabelShort = portLabelShort;
    }

    /**
     * Picks the base set: BroadR-Reach allows only 100M and forces that speed, switch mode uses
     * the allowed switch speeds, otherwise all display values. Only the BroadR-Reach case changes
     * the selected speed, so the current speed can drop out of the list.
     */
    private void refreshAvailableSpeedList() {
        if (socketType == SocketType.BROADR_REACH) {
            adjustAvailableSpeeds(Collections.singleton(EthernetSpeed._100_M));
            setSpeed(EthernetSpeed._100_M);
        } else if (switchMode) {
            adjustAvailableSpeeds(allowedSwitchSpeedList);
        } else {
            adjustAvailableSpeeds(EthernetSpeed.displayValues());
        }
        // Compares sizes only and then copies the partner's list as a whole; for example, three
        // local speeds against a partner offering just 100M leaves only 100M here.
        if (tapMode && tapPartner != null && tapPartner.getAvailableSpeeds().size() < this.getAvailableSpeeds().size()) {
            adjustAvailableSpeeds(tapPartner.getAvailableSpeeds());
        }
    }

    /**
     * Adds missing speeds, removes speeds not in newValues, then sorts by enum declaration order;
     * each add or remove fires observable-list events that reach any socket using this one as tap
     * partner.
     */
    private void adjustAvailableSpeeds(Collection<EthernetSpeed> newValues) {
        // Add elements
        for (EthernetSpeed currentSpeed : newValues) {
            if (!availableSpeedList.contains(currentSpeed)) {
                availableSpeedList.add(currentSpeed);
            }
        }
        // Remove elements
        Iterator<EthernetSpeed> it = availableSpeedList.iterator();
        while (it.hasNext()) {
            EthernetSpeed currentSpeed = it.next();
            if (!newValues.contains(currentSpeed)) {
                it.remove();
            }
        }
        Collections.sort(availableSpeedList);
    }

    /**
     * Looks up a localized message for this class through NbBundle and formats it with the given
     * arguments.
     */
    private static String bundle(String bundleKey, Object... args) {
        return NbBundle.getMessage(EthSocketConfig.class, bundleKey, args);
    }

    public PortMode getPortMode() {
        return mode;
    }

    public void setEthernetChannelStr(String ethernetChannelStr) {
        String oldValue = this.ethernetChannelStr;
        this.ethernetChannelStr = ethernetChannelStr;
        pcs.firePropertyChange(PROP_ETHERNET_CHANNEL_STR, oldValue, this.ethernetChannelStr);
    }

    public String getEthernetChannelStr() {
        return ethernetChannelStr;
    }

    /**
     * Rejects null, then derives the switch and tap flags from the mode. MII logging is only
     * forced on here and never cleared. Leaving SWITCH for SPY or TAP resets the speed to AUTO
     * after setSwitchMode(false) has restored the wider list. The portMode event fires last, after
     * the flag events.
     */
    public void setPortMode(PortMode mode) {
        if (mode == null) {
            throw new IllegalArgumentException("Port mode may not be null");
        }
        PortMode oldMode = this.mode;
        this.mode = mode;

        this.setSwitchMode(mode.isSwitch());
        this.setTapMode(mode.isTap());
        if (mode.isMiiAlwaysEnabled()) {
            this.setMiiLogging(true);
        }
        if (oldMode == PortMode.SWITCH && (mode == PortMode.SPY || mode == PortMode.TAP)) { // from switch to spy/tap: set speed to AUTO
            updateSpeedToAuto();
        }
        pcs.firePropertyChange("portMode", oldMode, this.mode);
    }

    /**
     * Leaves the speed unchanged when AUTO is not offered, for example while the list holds only
     * 100M.
     */
    private void updateSpeedToAuto() {
        if (availableSpeedList.contains(EthernetSpeed.AUTO)) {
            this.setSpeed(EthernetSpeed.AUTO);
        }
    }

    public boolean isMode(PortMode mode) {
        // Asks the mode to match the three current flags, so the result follows those flags even
        // when they were set directly rather than through setPortMode.
        return mode.isMode(this.switchMode, this.miiLogging, this.tapMode);
    }

    public String getModeName() {
        // special label for switch mode on FPGAE version 1.0
        if (FPGAEVersion.V_1_0 == version && this.mode == PortMode.SWITCH) {
            return bundle("EthSocketConfig.switchMode.v1.name");
        }
        return mode.getDisplayName();
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void setActive(boolean active) {
        boolean oldValue = this.active;
        this.active = active;
        pcs.firePropertyChange("active", oldValue, this.active);
    }

    public boolean isKeepAwake() {
        return keepAwake;
    }

    public void setKeepAwake(boolean keepAwake) {
        boolean oldValue = this.keepAwake;
        this.keepAwake = keepAwake;
        pcs.firePropertyChange(PROP_KEEP_AWAKE, oldValue, this.keepAwake);
    }

    /**
     * Once filled, the value is cached and does not follow later channel ID changes; for channel
     * ID 0 it becomes "Port #1". Because this field takes part in equals and hashCode, the first
     * call can change both.
     */
    public String getSocketNameRJ45() {
        if (socketNameRJ45 == null) { // lazily default to the Port # label
            socketNameRJ45 = "Port #" + (getChannelID() + 1);
        }
        return socketNameRJ45;
    }

    public void setSocketNameRJ45(String socketName) {
        this.socketNameRJ45 = socketName;
    }

    @Override
    public SocketType getSocketType() {
        return socketType;
    }

    /**
     * A BroadR-Reach request falls back to RJ45 when the feature is inactive. The event fires
     * before the label and speed list are rebuilt. Going back from BroadR-Reach to RJ45 resets the
     * speed from the forced 100M to AUTO.
     */
    @Override
    public void setSocketType(SocketType socketType) {
        SocketType oldValue = this.socketType;
        if (SocketType.BROADR_REACH.equals(socketType) && !broadRReachFeatureActive) {
            this.socketType = SocketType.RJ45;
        } else {
            this.socketType = socketType;
        }
        pcs.firePropertyChange(PROP_SOCKET_TYPE, oldValue, this.socketType);
        updatePortLabel();
        refreshAvailableSpeedList();
        if (oldValue == SocketType.BROADR_REACH && this.socketType == SocketType.RJ45) {
            updateSpeedToAuto();
        }
    }

    public BroadRReachMode getBroadRReachMode() {
        return broadRReachMode;
    }

    public void setBroadRReachMode(BroadRReachMode broadRReachMode) {
        BroadRReachMode oldValue = this.broadRReachMode;
        this.broadRReachMode = broadRReachMode;
        pcs.firePropertyChange(PROP_BROAD_R_REACH_MODE, oldValue, this.broadRReachMode);
    }

    public byte getEthernetChannel() {
        return ethernetChannel;
    }

    /**
     * In switch mode, appends the channel range: a first channel with ID 0 and TSL offset 1 among
     * 4 channels gives 1 to 4. With MII logging it appends "#" plus mappingChannelID + 1 when
     * mapping is active, else ethernetChannel + tslOffset; for example, channel 2 with offset 1
     * gives "#3". With neither flag set only the "Ethernet " prefix remains.
     */
    private String computeEthernetChannelStr() {
        StringBuilder result = new StringBuilder("Ethernet ");
        if (isSwitchMode()) {
            if (ethernetChannels != null && !ethernetChannels.isEmpty()) {
                EthernetChannel firstChannel = ethernetChannels.get(0);
                int firstID = firstChannel.getChannelID() + firstChannel.getTslOffset();
                int lastID = firstID + ethernetChannels.size() - 1;
                result.append(bundle("EthSocketConfig.switch.channelRange", firstID, lastID));
            } else {
                // The range is skipped, so in switch mode only the prefix and any MII part remain.
                LOG.log(Level.WARNING, "Ethernet channels not initialized");
            }
        }
        if (isMiiLogging()) {
            if (isSwitchMode()) {
                result.append(", ");
            }
            result.append("#");
            final int dispChannel
                    = this.isMappingActive()
                            ? this.mappingChannelID + 1
                            : this.ethernetChannel + this.tslOffset;
            result.append(dispChannel);
        }
        return result.toString();
    }

    /**
     * Fires no event and leaves the channel text as it is until another setter recomputes it.
     */
    public void setEthernetChannel(byte ethernetChannel) {
        this.ethernetChannel = ethernetChannel;
    }

    public boolean isMiiLogging() {
        return miiLogging;
    }

    /**
     * Recomputes the channel text, firing its event, before the miiLogging event fires.
     */
    public void setMiiLogging(boolean miiLogging) {
        boolean oldValue = this.miiLogging;
        this.miiLogging = miiLogging;
        this.setEthernetChannelStr(computeEthernetChannelStr());
        pcs.firePropertyChange(PROP_MII_LOGGING, oldValue, this.miiLogging);
    }

    public boolean isTapMode() {
        return tapMode;
    }

    public void setTapMode(boolean tapMode) {
        boolean oldValue = this.tapMode;
        this.tapMode = tapMode;
        pcs.firePropertyChange(PROP_TAP_MODE, oldValue, this.tapMode);
        if (oldValue != this.tapMode) {
            // The speed list is only re-derived when the flag actually changes.
            refreshAvailableSpeedList();
        }
    }

    public boolean isSwitchMode() {
        return switchMode;
    }

    /**
     * Turning switch mode on always forces 100M, even if it was already on, and does this before
     * the list is re-derived; the list and the channel text are updated only when the flag
     * actually changes.
     */
    public void setSwitchMode(boolean switchMode) {
        boolean oldValue = this.switchMode;
        this.switchMode = switchMode;
        pcs.firePropertyChange(PROP_SWITCH_MODE, oldValue, this.switchMode);
        if (switchMode) {
            setSpeed(EthernetSpeed._100_M);
        }
        if (oldValue != this.switchMode) {
            refreshAvailableSpeedList();
            this.setEthernetChannelStr(computeEthernetChannelStr());
        }
    }

    @Override
    public EthernetSpeed getSpeed() {
        return speed;
    }

    @Override
    public ObservableList<EthernetSpeed> getAvailableSpeeds() {
        return availableSpeedList;
    }

    @Override
    public void setSpeed(EthernetSpeed speed) {
        EthernetSpeed oldValue = this.speed;
        this.speed = speed;
        pcs.firePropertyChange(PROP_SPEED, oldValue, this.speed);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    public String getName() {
        return name;
    }

    /**
     * The short label fires no event. With channel ID 2, BroadR-Reach gives "BroadR-Reach #3" and
     * "BRR #3", while RJ45 with no custom socket name gives "RJ-45 Port #3" and "Port #3".
     */
    private void updatePortLabel() {
        if (SocketType.BROADR_REACH.equals(getSocketType())) {
            setPortLabel("BroadR-Reach #" + (getChannelID() + 1));
            setPortLabelShort("BRR #" + (getChannelID() + 1));
        } else {
            setPortLabel("RJ-45 " + getSocketNameRJ45());
            setPortLabelShort(getSocketNameRJ45());
        }
    }

    @Override
    public String toString() {
        // Needs portLabel to be set, which setChannelID or setSocketType does; a null label makes
        // the StringBuilder constructor throw.
        StringBuilder result = new StringBuilder(getPortLabel());
        result.append(" (").append(name).append(')');
        return result.toString();
    }

    public void setName(String name) {
        String oldValue = this.name;
        this.name = name;
        pcs.firePropertyChange("name", oldValue, name);
    }

    public void setPortLabel(String portLabel) {
        String oldValue = this.portLabel;
        this.portLabel = portLabel;
        pcs.firePropertyChange(PROP_PORT_LABEL, oldValue, this.portLabel);
    }

    public String getPortLabel() {
        return this.portLabel;
    }

    public MACFilter getMacFilterSource() {
        return macFilterSource;
    }

    public void setMacFilterSource(MACFilter macFilterSource) {
        this.macFilterSource = macFilterSource;
    }

    public MACFilter getMacFilterDest() {
        return macFilterDest;
    }

    public void setMacFilterDest(MACFilter macFilterDest) {
        this.macFilterDest = macFilterDest;
    }

    public IPFilter getIpFilterSource() {
        return ipFilterSource;
    }

    public void setIpFilterSource(IPFilter ipFilterSource) {
        this.ipFilterSource = ipFilterSource;
    }

    public IPFilter getIpFilterDest() {
        return ipFilterDest;
    }

    public void setIpFilterDest(IPFilter ipFilterDest) {
        this.ipFilterDest = ipFilterDest;
    }

    public VLANFilter getVlanFilter() {
        return vlanFilter;
    }

    public void setVlanFilter(VLANFilter vlanFilter) {
        this.vlanFilter = vlanFilter;
    }

    public int getFilterMaxLength() {
        return filterMaxLength;
    }

    public void setFilterMaxLength(int filterMaxLength) {
        int oldValue = this.filterMaxLength;
        this.filterMaxLength = filterMaxLength;
        pcs.firePropertyChange(PROP_FILTER_MAX_LENGTH, oldValue, this.filterMaxLength);
    }

    public long getContainerID() {
        return containerID;
    }

    /**
     * Fires no event; only isBusSpecChannel depends on this value.
     */
    public void setContainerID(long containerID) {
        this.containerID = containerID;
    }

    @Override
    public int getChannelID() {
        return channelID;
    }

    @Override
    public void setChannelID(int channelID) {
        this.channelID = channelID;
        updatePortLabel();
    }

    public boolean isBusSpecChannel() {
        return 0xFFFFFFFFL != containerID;
    }

    @Override
    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    @Override
    public int getTslOffset() {
        return tslOffset;
    }

    @Override
    public void setTslOffset(int offset) {
        int oldValue = this.tslOffset;
        this.tslOffset = offset;
        pcs.firePropertyChange("tslOffset", oldValue, this.tslOffset);
        this.setEthernetChannelStr(computeEthernetChannelStr());
    }

    /**
     * Returns the node index, i.e. the channel ID plus the TSL offset.
     */
    public int getNodeIndex() {
        return this.channelID + this.tslOffset;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 79 * hash + (this.active ? 1 : 0);
        hash = 79 * hash + Objects.hashCode(this.ipFilterDest);
        hash = 79 * hash + Objects.hashCode(this.ipFilterSource);
        hash = 79 * hash + (this.keepAwake ? 1 : 0);
        hash = 79 * hash + Objects.hashCode(this.macFilterDest);
        hash = 79 * hash + Objects.hashCode(this.macFilterSource);
        hash = 79 * hash + Objects.hashCode(this.socketNameRJ45);
        hash = 79 * hash + Objects.hashCode(this.socketType);
        hash = 79 * hash + Objects.hashCode(this.broadRReachMode);
        hash = 79 * hash + this.ethernetChannel;
        hash = 79 * hash + (this.miiLogging ? 1 : 0);
        hash = 79 * hash + (this.tapMode ? 1 : 0);
        hash = 79 * hash + (this.switchMode ? 1 : 0);
        hash = 79 * hash + Objects.hashCode(this.speed);
        hash = 79 * hash + this.filterMaxLength;
        hash = 79 * hash + Objects.hashCode(this.vlanFilter);
        hash = 79 * hash + Objects.hashCode(this.filterMode);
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
        final EthSocketConfig other = (EthSocketConfig) obj;
        if (this.active != other.active) {
            return false;
        }
        if (!Objects.equals(this.ipFilterDest, other.ipFilterDest)) {
            return false;
        }
        if (!Objects.equals(this.ipFilterSource, other.ipFilterSource)) {
            return false;
        }
        if (this.keepAwake != other.keepAwake) {
            return false;
        }
        if (!Objects.equals(this.macFilterDest, other.macFilterDest)) {
            return false;
        }
        if (!Objects.equals(this.macFilterSource, other.macFilterSource)) {
            return false;
        }
        if (!Objects.equals(this.socketNameRJ45, other.socketNameRJ45)) {
            return false;
        }
        if (this.socketType != other.socketType) {
            return false;
        }
        if (this.broadRReachMode != other.broadRReachMode) {
            return false;
        }
        if (this.ethernetChannel != other.ethernetChannel) {
            return false;
        }
        if (this.miiLogging != other.miiLogging) {
            return false;
        }
        if (this.tapMode != other.tapMode) {
            return false;
        }
        if (this.switchMode != other.switchMode) {
            return false;
        }
        if (this.speed != other.speed) {
            return false;
        }
        if (this.filterMaxLength != other.filterMaxLength) {
            return false;
        }
        if (this.filterMode != other.filterMode) {
            return false;
        }
        return Objects.equals(this.vlanFilter, other.vlanFilter);
    }

    public FilterMode getFilterMode() {
        return filterMode;
    }

    public void setFilterMode(FilterMode filterMode) {
        FilterMode oldValue = this.filterMode;
        this.filterMode = filterMode;
        pcs.firePropertyChange(PROP_FILTER_MODE, oldValue, this.filterMode);
    }

    public int getMappingChannelID() {
        return mappingChannelID;
    }

    public void setMappingChannelID(int id) {
        // Fires the mappingChannelID event, then recomputes the channel text, which uses the new
        // ID only while mapping is active.
        final int oldValue = this.mappingChannelID;
        this.mappingChannelID = id;
        this.pcs.firePropertyChange("mappingChannelID", oldValue, this.mappingChannelID);
        this.setEthernetChannelStr(this.computeEthernetChannelStr());
    }

    public boolean isMappingActive() {
        return this.mappingActive;
    }

    public void setMappingActive(boolean active) {
        // Toggling this switches the MII part of the channel text between mappingChannelID + 1 and
        // ethernetChannel + tslOffset.
        final boolean oldValue = this.mappingActive;
        this.mappingActive = active;
        this.pcs.firePropertyChange("mappingActive", oldValue, this.mappingActive);
        this.setEthernetChannelStr(this.computeEthernetChannelStr());
    }

    /**
     * The field is written directly, so no events fire while it is cleared and restored. With
     * label "RJ-45 Port #1", name "A" and mapping ID 3, an active mapping gives "RJ-45 Port #1 (A)
     * => #4".
     */
    public String getMappingString() {
        StringBuilder builder = new StringBuilder();
        if (this.mappingActive) {
            this.mappingActive = false;
            builder.append(this.toString());
            this.mappingActive = true;
            builder.append(" => #").append(this.mappingChannelID + 1);
        } else {
            builder.append(this.toString());
        }
        return builder.toString();
    }
}
