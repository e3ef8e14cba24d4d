/*
 * Models one FPGA Ethernet socket that can serve as an RJ45, 1000BaseT1, BroadR-Reach (100BaseT1)
 * or mini port, because each port getter returns this same object. Each mode setter (port mode,
 * switch, tap, socket type) updates its flags and recomputes the channel string. It fires a
 * property change event and, when needed, calls refreshAvailableSpeedList, which rebuilds the
 * observable speed list from the socket type, the switch state, the FPGA variant and the tap
 * partner's list. The constructor subscribes to mapping changes on the context's first Ethernet
 * channel. setTapPartner subscribes to the partner's speed list, so this socket's choices follow
 * the partner's.
 */
package de.braveto.bpng.client.log.ethernet.ports.fpgae.model;

import de.braveto.bpng.client.configmanager.api.PortMode;
import de.braveto.bpng.client.configmanager.api.interfaces.BroadRReachEthernetPort;
import de.braveto.bpng.client.configmanager.api.interfaces.EthSocketChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.MiniPort;
import de.braveto.bpng.client.configmanager.api.interfaces.Socket1000BaseT1Port;
import de.braveto.bpng.client.configmanager.api.interfaces.SpeedAdjustableEthernetPort;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;
import de.braveto.bpng.client.log.ethernet.ports.common.model.AbstractPortChannel;
import de.braveto.bpng.client.log.global.BroadRReachMode;
import de.braveto.bpng.client.log.global.EthernetSpeed;
import de.braveto.bpng.client.log.global.SocketType;
import de.braveto.bpng.client.log.global.filter.EthernetFilter;
import de.braveto.bpng.client.log.global.filter.FilterMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;
import org.jdesktop.observablecollections.ObservableListListener;
import org.jibx.runtime.IUnmarshallingContext;

/**
 * Configuration of the RJ45, 1000BaseT1 and 100BaseT1 sockets.
 */
public class EthSocketConfig extends AbstractPortChannel implements EthSocketChannel, MiniPort {

    // <editor-fold defaultstate="collapsed" desc="property names definitions">
    public static final String PROP_SWITCH_MODE = "switchMode";
    /**
     * Property names passed to firePropertyChange by setFilterMode and setTapMode;
     * PROP_SWITCH_MODE is fired by setSwitchMode.
     */
    public static final String PROP_FILTER_MODE = "filterMode";
    public static final String PROP_TAP_MODE = "tapMode";
    // </editor-fold>

    private final Set<EthernetSpeed> allowedSwitchSpeedList;
    /**
     * Only adjustAvailableSpeeds changes the contents, and it keeps them sorted. Because the list
     * is observable, UI bindings and a tap partner's listener see each change.
     */
    private final ObservableList<EthernetSpeed> availableSpeedList;
    /**
     * Fixed at construction from the constraints; while it is false, setSocketType replaces a
     * BroadR-Reach request with RJ45.
     */
    private final boolean broadRReachFeatureActive;

    private String portLabel;
    private String portLabelShort;

    private String socketNameRJ45;
    private SocketType socketType;
    private BroadRReachMode broadRReachMode;
    /**
     * Set to 100 + channelId by the constructor; the byte cast keeps the value positive only for
     * channel ids up to 27.
     */
    private byte ethernetChannel;
    private boolean tapMode;
    private EthernetSpeed speed;
    /**
     * Socket whose available speeds cap this socket's list while tap mode is on.
     */
    private EthSocketConfig tapPartner;
    private PortMode mode;

    private int filterMaxLength;
    private EthernetFilter vlanFilter;
    private FilterMode filterMode;

    private final FPGAEContext context;

    /**
     * Pipe-separated names of the JiBX binding factories, one per binding version, that can build
     * this class.
     */
    public static final String JiBX_bindingList
            = "|de.braveto.bpng.client.log.ethernet.ports.fpgae.model.JiBX_bindingFactory"
            + "|de.braveto.bpng.client.log.ethernet.ports.fpgae.model.JiBX_binding_v2Factory"
            + "|de.braveto.bpng.client.log.ethernet.ports.fpgae.model.JiBX_binding_v3Factory"
            + "|de.braveto.bpng.client.log.ethernet.ports.fpgae.model.JiBX_binding_v4Factory"
            + "|de.braveto.bpng.client.log.ethernet.ports.fpgae.model.JiBX_binding_v5Factory"
            + "|de.braveto.bpng.client.log.ethernet.ports.fpgae.model.JiBX_binding_v6Factory"
            + "|de.braveto.bpng.client.log.ethernet.ports.fpgae.model.JiBX_binding_v7Factory"
            + "|";

    /**
     * Factory used while unmarshalling. The user context must be an FPGAEContext and the object
     * one level up the unmarshalling stack must be the enclosing FPGAEConfig; otherwise the casts
     * throw ClassCastException.
     */
    public static EthSocketConfig create(final IUnmarshallingContext unmarshalContext) {
        return new EthSocketConfig((FPGAEContext) unmarshalContext.getUserContext(),
                (FPGAEConfig) unmarshalContext.getStackObject(1));
    }

    /**
     * Unmarshalled sockets start with channel id 0; the real id is set afterwards through
     * setChannelID.
     */
    EthSocketConfig(FPGAEContext context, FPGAEConfig constraints) {
        this(0, context, constraints);
    }

    EthSocketConfig(final int channelId, final FPGAEContext context, final FPGAEConfig constraints) {
        // Takes the package id from the context's first Ethernet channel, so that list must not be
        // empty when a socket is built.
        super(channelId, context.getEthernetChannelList().iterator().next().getPackageId(), constraints.getFPGAEVariant());
        // The TreeSet copy keeps the allowed switch speeds in enum order and detached from later
        // changes to the constraints.
        this.allowedSwitchSpeedList = new TreeSet<>(constraints.getAllowedSwitchSpeedList());
        this.availableSpeedList = ObservableCollections.observableList(new ArrayList<>());
        this.broadRReachFeatureActive = constraints.isBroadRReachFeatureActive();
        this.portLabelShort = "";
        this.socketType = SocketType.RJ45;
        this.broadRReachMode = BroadRReachMode.MASTER;
        this.mode = PortMode.TAP;
        this.filterMode = FilterMode.WHITE_LIST;
        this.context = context;

        ethernetChannel = (byte) (100 + channelId);
        tapMode = false;
        speed = EthernetSpeed.AUTO;

        // The name counts from ethernetChannel + 1, e.g. channelId 0 gives ethernetChannel 100 and
        // the name "Ethernet-101".
        setName("Ethernet-" + (ethernetChannel + 1));
        // Must run after socketType is set, because the label text depends on it.
        updatePortLabel();

        // wire code to react on mapping changes
        if (!context.getEthernetChannelList().isEmpty()) {
            // Only the first channel is observed; any change to mapping state, mapping id or TSL
            // offset alters the string computed by getEthernetChannelId.
            context.getEthernetChannelList().get(0).addPropertyChangeListener(pce -> {
                switch (pce.getPropertyName()) {
                    case "mappingActive":
                    case "mappingChannelID":
                    case "tslOffset":
                        setEthernetChannelStr(computeEthernetChannelStr());
                        break;
                    default:
                        // other properties have no impact on mapping
                }
            });
        }
        // Fills the speed list for the initial RJ45 socket type before the object is handed out.
        refreshAvailableSpeedList();
    }

    /**
     * One object plays every socket role, so settings made through any port view are shared.
     */
    public SpeedAdjustableEthernetPort getRJ45Port() {
        return this;
    }

    @Override
    public BroadRReachEthernetPort get100BaseT1Port() {
        return this;
    }

    @Override
    public Socket1000BaseT1Port get1000BaseT1Port() {
        return this;
    }

    @Override
    public MiniPort getMini() {
        return this;
    }

    @Override
    public String getPortLabelShort() {
        return portLabelShort;
    }

    /**
     * Get tap partner, to which this socket forwards its data.
     *
     * @return tap partner (or null if none is assigned)
     */
    public EthSocketConfig getTapPartner() {
        return tapPartner;
    }

    public List<String> getChannels() {
        // Always exactly one entry: the channel name built from this socket.
        return Collections.singletonList(ConfigPropertiesBase.createNameForChannel(this, false, false));
    }

    /**
     * IP-based protocols are logged only when the socket is both in switch mode and active.
     */
    public boolean canLogIPBasedProtocols() {
        return isSwitchMode() && isActive();
    }

    @Override
    public boolean isWakeable() {
        return false;
    }

    @Override
    public boolean isSendEnabled() {
        // Send enabled and switch mode are the same flag; setSendEnabled simply forwards to
        // setSwitchMode.
        return isSwitchMode();
    }

    @Override
    public void setSendEnabled(final boolean sendEnabled) {
        setSwitchMode(sendEnabled);
    }

    /**
     * Ignored; isWakeUp always reports false.
     */
    public void setWakeUp(boolean wakeUp) {
    }

    public boolean isWakeUp() {
        return false;
    }

    /**
     * Stores the partner, which may be null, and adds a listener to its speed list. Additions,
     * removals and element property changes then re-run refreshAvailableSpeedList. Replacements,
     * such as those from reordering, are ignored. Each call adds a new listener and none is
     * removed.
     */
    void setTapPartner(final EthSocketConfig tapPartner) {
        this.tapPartner = tapPartner;

        if (tapPartner != null) {
            tapPartner.getAvailableSpeeds().addObservableListListener(new ObservableListListener() {
                @Override
                public void listElementPropertyChanged(final ObservableList list, final int index) {
                    refreshAvailableSpeedList();
                }

                @Override
                public void listElementReplaced(final ObservableList list, final int index, final Object oldElement) {
                    // nothing to do here
                }

                @Override
                public void listElementsAdded(final ObservableList list, final int index, final int length) {
                    refreshAvailableSpeedList();
                }

                @Override
                public void listElementsRemoved(final ObservableList list, final int index, final List oldElements) {
                    refreshAvailableSpeedList();
                }
            });
        }
    }

    private void setPortLabelShort(final String portLabelShort) {
        this.portLabelShort = portLabelShort;
    }

    /* fill the list of values with the available Ethernet speeds */
    private void refreshAvailableSpeedList() {
        // BroadR-Reach supports only 100 Mbit/s, so the list shrinks to that single speed and the
        // speed is forced to it.
        if (socketType == SocketType.BROADR_REACH) {
            adjustAvailableSpeeds(Collections.singleton(EthernetSpeed._100_M));
            setSpeed(EthernetSpeed._100_M);
        } else {
            // Switch mode on variants that are not simple port forwarding systems offers only the
            // allowed switch speeds; every other case offers all display values.
            if (sendEnabled && !getFPGAEVariant().isSimplePortForwardingSystem()) {
                adjustAvailableSpeeds(allowedSwitchSpeedList);
            } else {
                adjustAvailableSpeeds(EthernetSpeed.displayValues());
            }
        }

        // receiver can only support speeds that are also supported by the sender in tap mode
        if (tapMode && tapPartner != null && tapPartner.getAvailableSpeeds().size() < getAvailableSpeeds().size()) {
            // Takes over the partner's list only when it is shorter. For example, if this socket
            // offers four speeds and a BroadR-Reach partner offers only 100 Mbit/s, this list
            // becomes just 100 Mbit/s. The selected speed is not changed here.
            adjustAvailableSpeeds(tapPartner.getAvailableSpeeds());
        }
    }

    /**
     * Updates the list in place rather than clearing it: missing values are added, values absent
     * from newValues are removed, then the list is sorted into enum order. Observers therefore get
     * events only for real changes. The contains check stops duplicates.
     */
    private void adjustAvailableSpeeds(final Collection<EthernetSpeed> newValues) {
        for (final EthernetSpeed currentSpeed : newValues) {
            if (!availableSpeedList.contains(currentSpeed)) {
                availableSpeedList.add(currentSpeed);
            }
        }

        for (final Iterator<EthernetSpeed> iterator = availableSpeedList.iterator(); iterator.hasNext();) {
            final EthernetSpeed currentSpeed = iterator.next();
            if (!newValues.contains(currentSpeed)) {
                iterator.remove();
            }
        }
        Collections.sort(availableSpeedList);
    }

    public PortMode getPortMode() {
        return mode;
    }

    public void setPortMode(final PortMode mode) {
        // A null mode is rejected before any state changes.
        if (mode == null) {
            throw new IllegalArgumentException("Port mode may not be null");
        }

        final PortMode oldMode = this.mode;
        this.mode = mode;
        // On simple port forwarding variants, switch state is independent of the port mode and is
        // kept; otherwise it follows the mode. Switch mode is set before tap mode, and each call
        // refreshes the speeds.
        setSwitchMode(getFPGAEVariant().isSimplePortForwardingSystem() ? isSwitchMode() : mode.isSwitch());
        setTapMode(mode.isTap());
        // For example, SPY on a non-simple variant cannot disable MII logging, so logging is
        // switched on.
        if (!canDisableMiiLogging(mode)) {
            // MII logging is mandatory in this mode
            setMiiLogging(true);
        }
        // leaving switch mode for spy or tap resets the speed to auto
        if (oldMode == PortMode.SWITCH && (mode == PortMode.SPY || mode == PortMode.TAP)) {
            // Only applies if AUTO is still in the available list after the refreshes above.
            updateSpeedToAuto();
        }
        // Recomputed once more after both flags are final.
        setEthernetChannelStr(computeEthernetChannelStr());
        // The portMode event is fired last, so listeners see the complete new state.
        getPcs().firePropertyChange("portMode", oldMode, this.mode);
    }

    private void updateSpeedToAuto() {
        if (availableSpeedList.contains(EthernetSpeed.AUTO)) {
            setSpeed(EthernetSpeed.AUTO);
        }
    }

    public boolean isMode(final PortMode mode) {
        // Judged from the current switch and tap flags, not from the stored mode field.
        return mode.isMode(sendEnabled, tapMode);
    }

    public String getModeName() {
        return getFPGAEVariant().getModeDisplayName(mode);
    }

    public String getModeName(final PortMode portMode) {
        return getFPGAEVariant().getModeDisplayName(portMode);
    }

    @Override
    public boolean canDisableMiiLogging() {
        return canDisableMiiLogging(mode);
    }

    public boolean canDisableMiiLogging(final PortMode mode) {
        // Simple port forwarding variants can always disable MII logging; others only in SWITCH or
        // TAP mode.
        return getFPGAEVariant().isSimplePortForwardingSystem() ? true
                : (PortMode.SWITCH.equals(mode) || PortMode.TAP.equals(mode));
    }

    public String getSocketNameRJ45() {
        // Built lazily and cached, e.g. channel 2 with a port offset of 1 gives "ETH #3". Later
        // channel id changes keep the cached text unless it is set to null again.
        if (socketNameRJ45 == null) {
            socketNameRJ45 = "ETH #" + (getChannelID() + getFPGAEVariant().getDefaultPortNumberOffset());
        }
        return socketNameRJ45;
    }

    public void setSocketNameRJ45(final String socketName) {
        this.socketNameRJ45 = socketName;
    }

    @Override
    public SocketType getSocketType() {
        return socketType;
    }

    public final void setSocketType(final SocketType socketType) {
        final SocketType oldValue = this.socketType;

        // A BroadR-Reach request without the feature falls back to RJ45.
        if (SocketType.BROADR_REACH.equals(socketType) && !broadRReachFeatureActive) {
            this.socketType = SocketType.RJ45;
        } else {
            this.socketType = socketType;
        }
        // The event is fired before the label and speed updates, so both of their own events
        // follow it.
        getPcs().firePropertyChange("socketType", oldValue, this.socketType);
        updatePortLabel();
        refreshAvailableSpeedList();
        // refreshAvailableSpeedList forced 100 Mbit/s while the socket was BroadR-Reach; returning
        // to RJ45 restores AUTO if it is offered.
        if (oldValue == SocketType.BROADR_REACH && this.socketType == SocketType.RJ45) {
            updateSpeedToAuto();
        }
    }

    @Override
    public BroadRReachMode getBroadRReachMode() {
        return broadRReachMode;
    }

    @Override
    public void setBroadRReachMode(final BroadRReachMode broadRReachMode) {
        final BroadRReachMode oldValue = this.broadRReachMode;
        this.broadRReachMode = broadRReachMode;
        getPcs().firePropertyChange("broadRReachMode", oldValue, this.broadRReachMode);
    }

    public byte getEthernetChannel() {
        return ethernetChannel;
    }

    public String getChannelTypeName() {
        return "Ethernet";
    }

    /**
     * Fires no event and updates neither the name nor the channel string.
     */
    public void setEthernetChannel(final byte ethernetChannel) {
        this.ethernetChannel = ethernetChannel;
    }

    public boolean isTapMode() {
        return tapMode;
    }

    public void setTapMode(final boolean tapMode) {
        final boolean oldValue = this.tapMode;
        this.tapMode = tapMode;
        setEthernetChannelStr(computeEthernetChannelStr());
        // Turning tap mode off also turns link management off; turning it on leaves link
        // management unchanged.
        if (!tapMode) {
            setLinkManagementMode(tapMode);
        }
        getPcs().firePropertyChange(PROP_TAP_MODE, oldValue, this.tapMode);
        // The speed list depends on tap mode, so it is rebuilt only on a real change.
        if (oldValue != this.tapMode) {
            refreshAvailableSpeedList();
        }
    }

    public boolean isLinkManagementMode() {
        return linkManagement;
    }

    public void setLinkManagementMode(final boolean linkManagementMode) {
        final boolean oldValue = linkManagement;
        this.linkManagement = linkManagementMode;
        getPcs().firePropertyChange("linkManagement", oldValue, linkManagement);
    }

    public boolean isSwitchMode() {
        return sendEnabled;
    }

    public void setSwitchMode(final boolean switchMode) {
        boolean oldValue = sendEnabled;
        this.sendEnabled = switchMode;
        setEthernetChannelStr(computeEthernetChannelStr());
        getPcs().firePropertyChange(PROP_SWITCH_MODE, oldValue, sendEnabled);

        // Every call with true on a non-simple variant forces 100 Mbit/s, even if switch mode was
        // already on. The speed is set before the list is refreshed.
        if (switchMode && !getFPGAEVariant().isSimplePortForwardingSystem()) {
            setSpeed(EthernetSpeed._100_M);
        }
        if (oldValue != sendEnabled) {
            refreshAvailableSpeedList();
        }
    }

    @Override
    public EthernetSpeed getSpeed() {
        return speed;
    }

    @Override
    public ObservableList<EthernetSpeed> getAvailableSpeeds() {
        return this.availableSpeedList;
    }

    @Override
    public void setSpeed(final EthernetSpeed speed) {
        final EthernetSpeed oldValue = this.speed;
        this.speed = speed;
        getPcs().firePropertyChange("speed", oldValue, this.speed);
    }

    @Override
    public boolean isAutoNegEnabled() {
        // Auto-negotiation is derived from the speed: true only for AUTO or 1 Gbit/s. The speed
        // must not be null.
        return speed.equals(EthernetSpeed.AUTO) || speed.equals(EthernetSpeed._1_G);
    }

    /**
     * Ignored; the value always follows getSpeed.
     */
    public void setAutoNegEnabled(final boolean autoNegEnabled) {
        // not supported, cannot be changed
    }

    private void updatePortLabel() {
        if (SocketType.BROADR_REACH.equals(getSocketType())) {
            // BroadR-Reach labels count from 1, e.g. channel 0 gives "BroadR-Reach #1" and "BRR
            // #1". RJ45 labels reuse the socket name.
            setPortLabel("BroadR-Reach #" + (getChannelID() + 1));
            setPortLabelShort("BRR #" + (getChannelID() + 1));
        } else {
            setPortLabel("RJ-45 " + getSocketNameRJ45());
            setPortLabelShort(getSocketNameRJ45());
        }
    }

    public void setPortLabel(final String portLabel) {
        final String oldValue = this.portLabel;
        this.portLabel = portLabel;
        getPcs().firePropertyChange("portLabel", oldValue, this.portLabel);
    }

    @Override
    public String getPortLabel() {
        return portLabel;
    }

    @Override
    public void setChannelID(int channelID) {
        // Keeps the labels in step with the new channel id; a cached RJ45 socket name is kept.
        super.setChannelID(channelID);
        updatePortLabel();
    }

    @Override
    protected String getSpyChannelLabel() {
        return "Ethernet #";
    }

    @Override
    public int hashCode() {
        // Combines exactly the fields that equals compares, with multiplier 79. The port mode
        // field, labels, name, tap partner and speed list are left out, so sockets differing only
        // in those are equal.
        int hash = 7;
        hash = 79 * hash + (isActive() ? 1 : 0);
        hash = 79 * hash + Objects.hashCode(getIpFilterDest());
        hash = 79 * hash + Objects.hashCode(getIpFilterSource());
        hash = 79 * hash + Objects.hashCode(getPortFilterDest());
        hash = 79 * hash + Objects.hashCode(getPortFilterSource());
        hash = 79 * hash + (isKeepAwake() ? 1 : 0);
        hash = 79 * hash + Objects.hashCode(getMacFilterDest());
        hash = 79 * hash + Objects.hashCode(getMacFilterSource());
        hash = 79 * hash + Objects.hashCode(this.socketNameRJ45);
        hash = 79 * hash + Objects.hashCode(this.socketType);
        hash = 79 * hash + Objects.hashCode(this.broadRReachMode);
        hash = 79 * hash + this.ethernetChannel;
        hash = 79 * hash + (isMiiLogging() ? 1 : 0);
        hash = 79 * hash + (this.tapMode ? 1 : 0);
        hash = 79 * hash + (this.sendEnabled ? 1 : 0);
        hash = 79 * hash + (this.linkManagement ? 1 : 0);
        hash = 79 * hash + Objects.hashCode(this.speed);
        hash = 79 * hash + this.filterMaxLength;
        hash = 79 * hash + Objects.hashCode(this.vlanFilter);
        hash = 79 * hash + Objects.hashCode(this.filterMode);
        hash = 79 * hash + Objects.hashCode(getPackageId());
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        // getClass comparison means a subclass instance never equals an EthSocketConfig.
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }

        final EthSocketConfig other = (EthSocketConfig) obj;

        if (isActive() != other.isActive()) {
            return false;
        }
        if (!Objects.equals(getIpFilterDest(), other.getIpFilterDest())) {
            return false;
        }
        if (!Objects.equals(getIpFilterSource(), other.getIpFilterSource())) {
            return false;
        }
        if (!Objects.equals(getPortFilterDest(), other.getPortFilterDest())) {
            return false;
        }
        if (!Objects.equals(getPortFilterSource(), other.getPortFilterSource())) {
            return false;
        }
        if (isKeepAwake() != other.isKeepAwake()) {
            return false;
        }
        if (!Objects.equals(getMacFilterDest(), other.getMacFilterDest())) {
            return false;
        }
        if (!Objects.equals(getMacFilterSource(), other.getMacFilterSource())) {
            return false;
        }
        if (!Objects.equals(socketNameRJ45, other.socketNameRJ45)) {
            return false;
        }
        if (socketType != other.socketType) {
            return false;
        }
        if (broadRReachMode != other.broadRReachMode) {
            return false;
        }
        if (ethernetChannel != other.ethernetChannel) {
            return false;
        }
        if (isMiiLogging() != other.isMiiLogging()) {
            return false;
        }
        if (tapMode != other.tapMode) {
            return false;
        }
        if (sendEnabled != other.sendEnabled) {
            return false;
        }
        if (linkManagement != other.linkManagement) {
            return false;
        }
        if (speed != other.speed) {
            return false;
        }
        if (filterMaxLength != other.filterMaxLength) {
            return false;
        }
        if (filterMode != other.filterMode) {
            return false;
        }
        if (getPackageId() != other.getPackageId()) {
            return false;
        }
        if (!Objects.equals(vlanFilter, other.vlanFilter)) {
            return false;
        }
        return true;
    }

    public List<EthernetFilter> getFilters() {
        // Fixed-size list in the order MAC source, MAC destination, IP source, IP destination,
        // VLAN; the port filters are not included.
        return Arrays.asList(new EthernetFilter[]{getMacFilterSource(), getMacFilterDest(),
                getIpFilterSource(), getIpFilterDest(), getVlanFilter()});
    }

    public FilterMode getFilterMode() {
        return filterMode;
    }

    /**
     * Pushes the mode down to each filter from getFilters before firing the event.
     */
    public void setFilterMode(final FilterMode filterMode) {
        final FilterMode oldValue = this.filterMode;
        this.filterMode = filterMode;
        for (final EthernetFilter filter : getFilters()) {
            filter.setFilterMode(filterMode);
        }
        getPcs().firePropertyChange(PROP_FILTER_MODE, oldValue, this.filterMode);
    }

    @Override
    public BusSpec getBusSpec() {
        return context.getBusSpec();
    }

    public List<EthernetChannel> getEthernetChannelList() {
        return context.getEthernetChannelList();
    }

    @Override
    public String getEthernetChannelId() {
        // With mapping active, reports the mapping id + 1; otherwise ethernetChannel plus the TSL
        // offset. For example, ethernetChannel 100 and offset 0 give "100".
        return Integer.toString(isMappingActive() ? getMappingChannelID() + 1 : ethernetChannel + getTslOffset());
    }

    @Override
    public boolean isBroadRReachFeatureActive() {
        return broadRReachFeatureActive;
    }

    public boolean isNoMessageLostMode() {
        return false;
    }

    /**
     * Ignored; isNoMessageLostMode and isNoMessageLostModeSupported always report false.
     */
    public void setNoMessageLostMode(boolean noMessageLostMode) {
        // No Message Lost Mode for EthernetSocket Channels is not supported
    }

    public boolean isNoMessageLostModeSupported() {
        return false;
    }

}
