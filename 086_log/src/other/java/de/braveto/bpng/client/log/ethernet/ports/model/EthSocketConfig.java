/*
 * Holds the settings of one Ethernet socket as a bean that fires property change events to its
 * listeners, and is created by JiBX through create. Setting the port mode derives the switch and
 * tap flags, and these decide the allowed speeds and whether MII logging is forced on. The socket
 * type and channel ID decide the port labels. The mapping fields, the TSL offset and the MII flag
 * recompute the channel display string, which also follows changes on the first shared Ethernet
 * channel. A tap partner's speed list can narrow this socket's own list.
 */
package de.braveto.bpng.client.log.ethernet.ports.model;

import de.braveto.bpng.client.configmanager.api.model.EthSocketChannel;
import de.braveto.bpng.client.configmanager.api.model.EthernetChannel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Arrays;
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

    /**
     * Listeners receive these names on events, but active, name, portMode, tslOffset,
     * mappingChannelID and mappingActive are fired under literal strings instead.
     */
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
     * Takes the Ethernet channel list from the FPGAEContext user context, and the constraints from
     * the object one level down the JiBX unmarshalling stack. Both must be present, because the
     * constructor reads them straight away.
     */
    public static EthSocketConfig create(IUnmarshallingContext unmarshalContext) {
        FPGAEContext context = (FPGAEContext) unmarshalContext.getUserContext();
        return new EthSocketConfig(context.getEthernetChannelList(), (FPGAEConfigConstraints) unmarshalContext.getStackObject(1));
    }

    /**
     * Returns an empty observable list for EthernetChannel objects; the list is raw-typed to the
     * caller.
     */
    public static ObservableList createObservableList() {
        return ObservableCollections.observableList(new ArrayList<EthernetChannel>());
    }

    private String name = "";
    private String portLabel; // eg. "BroadR-Reach #3"
    /**
     * Starts empty and is filled only by updatePortLabel.
     */
    private String portLabelShort = "";
    private boolean tapMode;
    private boolean switchMode;
    private BroadRReachMode broadRReachMode = BroadRReachMode.MASTER;
    private IPFilter ipFilterSource;
    private boolean keepAwake;
    private MACFilter macFilterSource;
    private MACFilter macFilterDest;
    private IPFilter ipFilterDest;
    /**
     * Shown plus tslOffset as the MII channel number when no mapping is active.
     */
    private byte ethernetChannel;
    private boolean miiLogging;
    private SocketType socketType = SocketType.RJ45;
    // recomputed on changes of mappingChannelID, mappingActive, tslOffset
    private String ethernetChannelStr;
    /**
     * Shared with the caller and never copied. Only its first element is listened to, and its size
     * sets the upper end of the displayed channel range.
     */
    private final List<EthernetChannel> ethernetChannels;
    private int packageId;
    private int filterMaxLength;
    private VLANFilter vlanFilter;
    private EthernetSpeed speed;
    /**
     * Changed only in place by adjustAvailableSpeeds, so anyone watching it, such as a tap
     * partner, sees element add and remove events.
     */
    private final ObservableList<EthernetSpeed> availableSpeedList;
    /**
     * A TreeSet copy of the constraint's allowed switch speeds, so it is sorted and free of
     * duplicates.
     */
    private final Set<EthernetSpeed> allowedSwitchSpeedList;
    private String socketNameRJ45;
    /**
     * Starts at 1 in the constructor. It turns the stored ethernetChannel and channelID into the
     * numbers shown to the user.
     */
    private int tslOffset;
    private EthSocketConfig tapPartner;
    private FilterMode filterMode = FilterMode.WHITE_LIST;
    private boolean active;
    private PortMode mode = PortMode.UNKNOWN;
    /**
     * While this value is kept, isBusSpecChannel returns false.
     */
    private long containerID = 0xFFFFFFFFL; // -1
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private final FPGAEVariant fpgaeVariant;
    private final boolean broadRReachFeatureActive;
    private int channelID;
    /**
     * Starts at -1 and is shown as mappingChannelID + 1.
     */
    private int mappingChannelID;
    private boolean mappingActive;

    /**
     * Invoked by JiBX through {@link #create(IUnmarshallingContext)}.
     *
     * @param ethernetChannels the list of available logging channels
     */
    EthSocketConfig(List<EthernetChannel> ethernetChannels, FPGAEConfigConstraints constraints) {
        // The list must be non-null because isEmpty is called on it. The constraints must also be
        // non-null.
        this.ethernetChannels = ethernetChannels;
        tslOffset = 1;
        mappingChannelID = -1;
        mappingActive = false;
        allowedSwitchSpeedList = new TreeSet<>(constraints.getAllowedSwitchSpeedList());
        fpgaeVariant = constraints.getFPGAEVariant();
        broadRReachFeatureActive = constraints.isBroadRReachFeatureActive();
        availableSpeedList = ObservableCollections.observableList(new ArrayList<EthernetSpeed>());
        // An empty list gets no listener. Otherwise only the first channel is observed, and the
        // listener is never removed.
        if (!ethernetChannels.isEmpty()) {
            ethernetChannels.get(0).addPropertyChangeListener(new PropertyChangeListener() {
                @Override
                public void propertyChange(PropertyChangeEvent event) {
                    switch (event.getPropertyName()) {
                        case "mappingActive":
                        case "mappingChannelID":
                        case "tslOffset":
                            // Rebuilds the string from this socket's own fields and ignores the
                            // values carried by the event.
                            setEthernetChannelStr(computeEthernetChannelStr());
                            break;
                    }
                }
            });
        }
        // At this point socketType is RJ45 and the switch and tap flags are false, so the list
        // becomes EthernetSpeed.displayValues(). The speed stays null until something sets it.
        refreshAvailableSpeedList();
    }

    @Override
    public String getPortLabelShort() {
        return portLabelShort;
    }

    /**
     * @return maybe null
     */
    public EthSocketConfig getTapPartner() {
        return tapPartner;
    }

    /**
     * True in switch mode or on a simple port forwarding variant. It decides whether the channel
     * range appears in the display string.
     */
    boolean canLogIPBasedProtocols() {
        return isSwitchMode() || fpgaeVariant.isSimplePortForwardingSystem();
    }

    /**
     * Each non-null partner gets a new listener on its speed list. Partner additions, removals and
     * element property changes trigger a refresh here, while replaced elements are ignored.
     */
    void setTapPartner(EthSocketConfig tapPartner) {
        this.tapPartner = tapPartner;
        // this is not unsubscribed, but that's ok, because "this" != tapPartner
        if (tapPartner != null) {
            tapPartner.getAvailableSpeeds().addObservableListListener(new ObservableListListener() {

                @Override
                public void listElementPropertyChanged(ObservableList list, int index) {
                    refreshAvailableSpeedList();
                }

                @Override
                public void listElementReplaced(ObservableList list, int index, Object oldElement) {
                }

                @Override
                public void listElementsAdded(ObservableList list, int index, int length) {
                    refreshAvailableSpeedList();
                }

                @Override
                public void listElementsRemoved(ObservableList list, int index, List oldElements) {
                    refreshAvailableSpeedList();
                }
            });
        }
    }

    private void setPortLabelShort(String portLabelShort) {
        this.portLabelShort = portLabelShort;
    }

    /**
     * Picks the base speed set from the socket type first and then from switch mode. BroadR-Reach
     * allows only _100_M and also forces the speed to it. Switch mode on a non-forwarding variant
     * uses the allowed switch speeds. Every other case uses EthernetSpeed.displayValues().
     */
    private void refreshAvailableSpeedList() {
        if (socketType == SocketType.BROADR_REACH) {
            adjustAvailableSpeeds(Collections.singleton(EthernetSpeed._100_M));
            setSpeed(EthernetSpeed._100_M);
        } else if (switchMode && !fpgaeVariant.isSimplePortForwardingSystem()) {
            adjustAvailableSpeeds(allowedSwitchSpeedList);
        } else {
            adjustAvailableSpeeds(EthernetSpeed.displayValues());
        }
        // if spy port is tap partner, minimize the available speed list to the one of the spy
        // TODO implement leaving spy mode (reset available speeds to all)
        if (tapMode && tapPartner != null && tapPartner.getAvailableSpeeds().size() < getAvailableSpeeds().size()) {
            // The test compares only counts: a partner with 2 speeds against 4 here replaces this
            // list with the partner's 2.
            adjustAvailableSpeeds(tapPartner.getAvailableSpeeds());
        }
    }

    /**
     * Brings the observable list to the same elements as newValues without replacing the list:
     * missing values are added, duplicates are added only once, and extra values are removed. The
     * result is then sorted by EthernetSpeed's natural order. For example, a list of [AUTO,
     * _100_M] with newValues {_100_M} ends as [_100_M]. Each add or remove fires a list event.
     */
    private void adjustAvailableSpeeds(Collection<EthernetSpeed> newValues) {
        for (EthernetSpeed currentSpeed : newValues) {
            if (!availableSpeedList.contains(currentSpeed)) {
                availableSpeedList.add(currentSpeed);
            }
        }
        // Removes through the iterator, because removing from the list itself during the loop
        // would throw ConcurrentModificationException.
        for (Iterator<EthernetSpeed> it = availableSpeedList.iterator(); it.hasNext();) {
            EthernetSpeed currentSpeed = it.next();
            if (!newValues.contains(currentSpeed)) {
                it.remove();
            }
        }
        Collections.sort(availableSpeedList);
    }

    /**
     * Looks up the localized message for the key in this class's NetBeans bundle and formats it
     * with args.
     */
    private static String bundle(String bundleKey, Object... args) {
        return NbBundle.getMessage(EthSocketConfig.class, bundleKey, args);
    }

    public PortMode getPortMode() {
        return mode;
    }

    /**
     * PropertyChangeSupport skips the event when the old and new strings are equal and non-null.
     */
    public void setEthernetChannelStr(String ethernetChannelStr) {
        String oldValue = this.ethernetChannelStr;
        this.ethernetChannelStr = ethernetChannelStr;
        pcs.firePropertyChange(PROP_ETHERNET_CHANNEL_STR, oldValue, ethernetChannelStr);
    }

    @Override
    public String getEthernetChannelStr() {
        return ethernetChannelStr;
    }

    /**
     * The order matters. Switch mode is set before tap mode, so a tap refresh can still narrow the
     * list the switch refresh produced. The AUTO reset then runs against the final list. The
     * portMode event fires last, after all derived events.
     */
    public void setPortMode(PortMode mode) {
        if (mode == null) {
            throw new IllegalArgumentException("Port mode may not be null");
        }
        PortMode oldMode = this.mode;

        this.mode = mode;

        // On a simple port forwarding variant, switch mode is always on, whatever the mode.
        setSwitchMode(fpgaeVariant.isSimplePortForwardingSystem() ? true : mode.isSwitch());
        setTapMode(mode.isTap());
        // disabling MII logging is only allowed for switch ports
        if (!canDisableMiiLogging(mode)) {
            setMiiLogging(true);
        }

        // Only a move from SWITCH to SPY or TAP resets the speed.
        if (oldMode == PortMode.SWITCH && (mode == PortMode.SPY || mode == PortMode.TAP)) {
            updateSpeedToAuto();
        }

        pcs.firePropertyChange("portMode", oldMode, this.mode);
    }

    /**
     * Leaves the speed unchanged when AUTO is not in the current available list.
     */
    private void updateSpeedToAuto() {
        if (availableSpeedList.contains(EthernetSpeed.AUTO)) {
            setSpeed(EthernetSpeed.AUTO);
        }
    }

    /**
     * Answers from the current switch and tap flags, not from the stored mode field.
     */
    public boolean isMode(PortMode mode) {
        return mode.isMode(switchMode, tapMode);
    }

    /**
     * The display name depends on the FPGAE variant as well as on the mode.
     */
    public String getModeName() {
        return fpgaeVariant.getModeDisplayName(mode);
    }

    public String getModeName(PortMode portMode) {
        return fpgaeVariant.getModeDisplayName(portMode);
    }

    /**
     * In some cases the check button will be disabled.
     */
    public boolean canDisableMiiLogging() {
        return canDisableMiiLogging(mode);
    }

    /**
     * True for every mode on a simple port forwarding variant. Otherwise it is true only for
     * SWITCH, and a null mode gives false.
     */
    public boolean canDisableMiiLogging(PortMode mode) {
        return fpgaeVariant.isSimplePortForwardingSystem() ? true : PortMode.SWITCH.equals(mode);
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

    public boolean isKeepAwake() {
        return keepAwake;
    }

    public void setKeepAwake(boolean keepAwake) {
        boolean oldValue = this.keepAwake;
        this.keepAwake = keepAwake;
        pcs.firePropertyChange(PROP_KEEP_AWAKE, oldValue, this.keepAwake);
    }

    /**
     * Built lazily once and then kept: channelID 2 gives "Port #3", and later channelID changes
     * leave it as it is.
     */
    public String getSocketNameRJ45() {
        // starts counting at 1
        if (socketNameRJ45 == null) {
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
     * BroadR-Reach falls back to RJ45 while the feature is inactive, and the event carries the
     * stored value. The AUTO reset runs after the refresh, so AUTO is back in the list by then. A
     * null type is stored and takes the RJ45 paths.
     */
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

    @Override
    public byte getEthernetChannel() {
        return ethernetChannel;
    }

    /**
     * Starts with "Ethernet ". It then adds the channel range when IP-based protocols can be
     * logged, and the MII channel when MII logging is on. With neither, the result is just
     * "Ethernet ".
     */
    private String computeEthernetChannelStr() {
        StringBuilder result = new StringBuilder("Ethernet ");
        if (canLogIPBasedProtocols()) {
            if (ethernetChannels == null || ethernetChannels.isEmpty()) {
                LOG.log(Level.WARNING, "Ethernet channels not initialized");
            } else {
                EthernetChannel firstChannel = ethernetChannels.get(0);
                // regular channels
                int firstID = firstChannel.getChannelID() + firstChannel.getTslOffset();
                // Example: first channel ID 0 with offset 1 and 4 channels gives firstID 1 and
                // lastID 4. The range uses the first channel's offset, not this socket's own
                // offset.
                final int lastID = firstID + ethernetChannels.size() - 1;
                result.append(bundle("EthSocketConfig.switch.channelRange", firstID, lastID));
            }
        }
        if (isMiiLogging()) {
            if (canLogIPBasedProtocols()) {
                result.append(", ");
            }
            result.append("#");
            // With a mapping active and mappingChannelID 5, this shows "#6". Otherwise
            // ethernetChannel 2 with tslOffset 1 shows "#3".
            int dispChannel = isMappingActive() ? mappingChannelID + 1 : ethernetChannel + tslOffset;
            result.append(dispChannel);
        }
        return result.toString();
    }

    @Override
    public String getChannelTypeName() {
        return "Ethernet";
    }

    /**
     * Neither fires an event nor recomputes the display string; a later trigger has to do that.
     */
    @Override
    public void setEthernetChannel(byte ethernetChannel) {
        this.ethernetChannel = ethernetChannel;
    }

    @Override
    public boolean isMiiLogging() {
        return miiLogging;
    }

    /**
     * The display string is recomputed before the miiLogging event fires, so listeners for that
     * event already see the updated string.
     */
    @Override
    public void setMiiLogging(boolean miiLogging) {
        boolean oldValue = this.miiLogging;
        this.miiLogging = miiLogging;

        // computeEthernetChannelStr depends on miiLogging
        setEthernetChannelStr(computeEthernetChannelStr());
        pcs.firePropertyChange(PROP_MII_LOGGING, oldValue, this.miiLogging);
    }

    public boolean isTapMode() {
        return tapMode;
    }

    /**
     * The refresh runs only on an actual change, because a tap partner's narrowing depends on this
     * flag.
     */
    public void setTapMode(boolean tapMode) {
        boolean oldValue = this.tapMode;
        this.tapMode = tapMode;
        pcs.firePropertyChange(PROP_TAP_MODE, oldValue, this.tapMode);
        if (oldValue != this.tapMode) {
            refreshAvailableSpeedList();
        }
    }

    public boolean isSwitchMode() {
        return switchMode;
    }

    /**
     * Enabling switch mode on a non-forwarding variant sets _100_M every time, even when the flag
     * is unchanged. The speed is set before the list refresh. Refresh and recompute run only on a
     * real change.
     */
    public void setSwitchMode(boolean switchMode) {
        boolean oldValue = this.switchMode;
        this.switchMode = switchMode;
        pcs.firePropertyChange(PROP_SWITCH_MODE, oldValue, this.switchMode);
        if (switchMode && !fpgaeVariant.isSimplePortForwardingSystem()) {
            setSpeed(EthernetSpeed._100_M);
        }

        if (oldValue != this.switchMode) {
            refreshAvailableSpeedList();
            setEthernetChannelStr(computeEthernetChannelStr());
        }
    }

    public EthernetSpeed getSpeed() {
        return speed;
    }

    public ObservableList<EthernetSpeed> getAvailableSpeeds() {
        return availableSpeedList;
    }

    /**
     * Stores any speed without checking it against the available list.
     */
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

    /**
     * @return the user defined name of the socket
     */
    public String getName() {
        return name;
    }

    /**
     * BroadR-Reach labels use channelID + 1 directly. RJ-45 labels reuse the cached socket name.
     */
    private void updatePortLabel() { // e.g. "RJ-45 Port #1" or "BroadR-Reach #4"
        // starts counting at 1
        if (SocketType.BROADR_REACH.equals(getSocketType())) {
            setPortLabel("BroadR-Reach #" + (getChannelID() + 1));
            setPortLabelShort("BRR #" + (getChannelID() + 1));
        } else {
            setPortLabel("RJ-45 " + getSocketNameRJ45());
            setPortLabelShort(getSocketNameRJ45());
        }
    }

    /**
     * Produces the label with the name in parentheses, for example "RJ-45 Port #1 (a)".
     */
    @Override
    public String toString() {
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

    @Override
    public String getPortLabel() {
        return portLabel;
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

    @Override
    public long getContainerID() {
        return containerID;
    }

    @Override
    public void setContainerID(long containerID) {
        this.containerID = containerID;
    }

    @Override
    public int getChannelID() {
        return channelID;
    }

    /**
     * Relabels the socket, but a socket name built earlier keeps its old number. No channelID
     * event is fired.
     */
    @Override
    public void setChannelID(int channelID) {
        this.channelID = channelID;
        updatePortLabel();
    }

    /**
     * True once containerID differs from its initial value.
     */
    public boolean isBusSpecChannel() {
        return 0xFFFFFFFFL != containerID;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public int getTslOffset() {
        return tslOffset;
    }

    /**
     * Fires the tslOffset event first and then the recomputed string.
     */
    public void setTslOffset(int offset) {
        int oldValue = tslOffset;
        tslOffset = offset;
        pcs.firePropertyChange("tslOffset", oldValue, tslOffset);
        setEthernetChannelStr(computeEthernetChannelStr());
    }

    /**
     * Example: channelID 0 with offset 1 gives node 1.
     */
    public int getNodeIndex() {
        return channelID + tslOffset;
    }

    /**
     * Uses exactly the 17 fields that equals compares, so the two stay consistent. It leaves out
     * the name, labels, IDs, offset, mapping, mode, partner and package. All of these fields can
     * change, so the hash changes with them.
     */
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

    /**
     * Requires the exact same class, so a subclass instance never equals this one.
     */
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
        if (!Objects.equals(this.vlanFilter, other.vlanFilter)) {
            return false;
        }
        return true;
    }

    /**
     * Returns a fixed-size list with source MAC, destination MAC, source IP, destination IP and
     * VLAN filters, in that order. Entries may be null.
     */
    @SuppressWarnings("unchecked")
    public List<EthernetFilter<String>> getFilters() {
        return Arrays.asList(new EthernetFilter[]{
                getMacFilterSource(), getMacFilterDest(), getIpFilterSource(), getIpFilterDest(), getVlanFilter()});
    }

    public FilterMode getFilterMode() {
        return filterMode;
    }

    /**
     * Calls each of the five filters, so all of them must be set first. The filters are updated
     * before the event fires.
     */
    public void setFilterMode(FilterMode filterMode) {
        FilterMode oldValue = this.filterMode;
        this.filterMode = filterMode;
        for (EthernetFilter filter : getFilters()) {
            filter.setFilterMode(filterMode);
        }
        pcs.firePropertyChange(PROP_FILTER_MODE, oldValue, this.filterMode);

    }

    public int getMappingChannelID() {
        return mappingChannelID;
    }

    /**
     * Fires its own event and then the recomputed display string.
     */
    public void setMappingChannelID(int id) {
        int oldValue = this.mappingChannelID;
        this.mappingChannelID = id;
        pcs.firePropertyChange("mappingChannelID", oldValue, mappingChannelID);
        setEthernetChannelStr(computeEthernetChannelStr());
    }

    public boolean isMappingActive() {
        return mappingActive;
    }

    /**
     * Switches the display string between the mapped channel number and ethernetChannel +
     * tslOffset.
     */
    public void setMappingActive(boolean active) {
        boolean oldValue = this.mappingActive;
        this.mappingActive = active;
        pcs.firePropertyChange("mappingActive", oldValue, mappingActive);
        setEthernetChannelStr(computeEthernetChannelStr());
    }

    /**
     * Toggles the field directly, so no events fire and the display string is not recomputed. With
     * mappingChannelID 4, it appends " => #5" to toString().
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
