package de.braveto.bpng.client.log.ethernet.ports.spy.model;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.FPGAEVariant;
import de.braveto.bpng.client.configmanager.api.interfaces.BroadRReachEthernetPort;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetSpyChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.MiniPort;
import de.braveto.bpng.client.configmanager.api.interfaces.Socket1000BaseT1Port;
import de.braveto.bpng.client.configmanager.api.interfaces.SpeedAdjustableEthernetPort;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;
import de.braveto.bpng.client.log.ethernet.ports.common.model.AbstractPortChannel;

import java.util.Collections;
import java.util.List;

import org.jibx.runtime.IUnmarshallingContext;

/**
 * This class represents the logical channel of a single port. It was designed for B-PORTS and V-PORTS. On B-PORTS each channel is linked with a RJ-45
 * jack. On V-PORTS the channels are not linked with a RJ-45 jack due to space limitations. (only BroadR-Reach 100BASE-T1 jacks only are used for
 * V-PORTS)
 */
public class EthernetSpyChannelProperties extends AbstractPortChannel implements EthernetSpyChannel {

    /**
     * Creates an EthernetSpyChannelProperties object within jibx unmarshal process.
     *
     * @param uctx jibx unmarshal context.
     */
    public static EthernetSpyChannelProperties create(IUnmarshallingContext uctx) {
        // The JiBX user context must be an EthernetSpyContext; any other object makes this cast
        // throw ClassCastException during unmarshalling.
        return new EthernetSpyChannelProperties((EthernetSpyContext) uctx.getUserContext());
    }

    /**
     * Creates a new EthernetSpyChannelProperties object with given channelId and its default name.
     *
     * @param channelID channel id.
     * @return a new EthernetSpyChannelProperties object.
     */
    public static EthernetSpyChannelProperties createNew(EthernetSpyContext context, int channelID) {
        EthernetSpyChannelProperties result = new EthernetSpyChannelProperties(context);
        result.setChannelID(channelID);
        // The name is set after the ID so that the default name matches it, e.g. ID 0 gives
        // "EthernetSpy-1".
        result.setName(EthernetSpyChannelProperties.createDefaultName(channelID));
        return result;
    }

    /**
     * Creates default Ethernet-Spy channel name for channelID (first channel has ID 0).
     *
     * @param channelID channel id / index
     * @return default name for given channel id.
     */
    private static String createDefaultName(final int channelID) {
        // IDs are zero-based but names are one-based, so ID 2 becomes "EthernetSpy-3".
        return "EthernetSpy-" + (channelID + 1); // first channel has ID 0!
    }

    // WakeUp
    private boolean wakeUp = false;

    // is ip port filter supported 
    private boolean ipPortFilterSupported;
    
    /**
     * Starts off; it is switched on only through setNoMessageLostMode, which fires a property
     * change.
     */
    private boolean noMessageLostMode = false;
    
    

    // spy context with some utility collections (for RJ45, 100Base-T1, ...)
    private final EthernetSpyContext spyContext;

    /**
     * JiBX binding list for marshalling and unmarshalling.
     */
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.ethernet.ports.spy.model.JiBX_spy_v1Factory|de.braveto.bpng.client.log.ethernet.ports.spy.model.JiBX_spy_v2Factory|de.braveto.bpng.client.log.ethernet.ports.spy.model.JiBX_spy_v3Factory|de.braveto.bpng.client.log.ethernet.ports.spy.model.JiBX_spy_v4Factory|de.braveto.bpng.client.log.ethernet.ports.spy.model.JiBX_spy_v5Factory|de.braveto.bpng.client.log.ethernet.ports.spy.model.JiBX_spy_v6Factory|de.braveto.bpng.client.log.ethernet.ports.spy.model.JiBX_spy_v7Factory|de.braveto.bpng.client.log.ethernet.ports.spy.model.JiBX_spy_v8Factory|";

    /**
     * Constructor with spy context
     *
     * @param spyContext spy context providing package id, config variant and sockets.
     */
    public EthernetSpyChannelProperties(EthernetSpyContext spyContext) {
        // The channel ID passed to the superclass starts at 0; createNew or unmarshalling set the
        // real ID afterwards.
        super(0, spyContext.getPackageId(), new FPGAEVariant(spyContext.getConfigVariant()));
        this.spyContext = spyContext;
        // Only the first Ethernet channel is observed, and only when the list is non-empty; with
        // an empty list the channel string is computed once and never refreshed.
        if (!spyContext.getEthernetChannelList().isEmpty()) {
            spyContext.getEthernetChannelList().get(0).addPropertyChangeListener((pce) -> {
                switch (pce.getPropertyName()) {
                    case "mappingActive":
                    case "mappingChannelID":
                    case "tslOffset":
                        // Only mapping and offset changes alter the displayed channel string; all
                        // other property names are ignored.
                        setEthernetChannelStr(computeEthernetChannelStr());
                        break;
                    default:
                        break;
                }
            });
        }
        // Computed once here as well, since the listener only reacts to later changes.
        setEthernetChannelStr(computeEthernetChannelStr());
        setIpPortFilterSupported(spyContext.isIpPortFilterSupported());                             

    }

    @Override
    public BusSpec getBusSpec() {
        return spyContext.getBusSpec();
    }

    /**
     * Returns the config version of the related logger configuration.
     *
     * @return the config version.
     */
    public TMVersionNumber getConfigVersion() {
        return spyContext.getConfigVersion();
    }

    @Override
    public String getChannelTypeName() {
        // Any port that is not RJ-45 is reported as BroadR-Reach, including Mini-Jack and
        // 1000BASE-T1 ports.
        return isRJ45() ? "RJ-45 ETH" : "BroadR-Reach";
    }

    /**
     * Return true if port should be wakeable.
     *
     * @return the wake-up flag.
     */
    public boolean isWakeUp() {
        return wakeUp;
    }

    /**
     * Sets the wake-up flag. If it is set and the underlying port supports it (100BASE-T1 or OABR), keep-awake is enabled as well.
     *
     * @param wakeUp
     */
    public void setWakeUp(boolean wakeUp) {
        boolean oldValue = this.wakeUp;
        this.wakeUp = wakeUp;
        getPcs().firePropertyChange("wakeUp", oldValue, this.wakeUp);
        // Keep-awake is only ever switched on here; clearing wakeUp leaves keep-awake unchanged.
        if (this.wakeUp && isWakeable()) {
            setKeepAwake(true);
        }
    }

    /**
     * returns true if this port could be set in "wake up" mode. (100BASE-T1 or OABR).
     *
     * @return true if neither a RJ-45 nor a Mini-Jack port.
     */
    @Override
    public boolean isWakeable() {
        // 1000BASE-T1 counts as wakeable, because only RJ-45 and Mini-Jack ports are excluded.
        return !isRJ45() && !isMini();
    }

    /**
     * Gets the associated BroadR-Reach 100BASE-T1 jack.
     *
     * @return null if this port is not a BroadR-Reach port.
     */
    @Override
    public BroadRReachEthernetPort get100BaseT1Port() {
        // The port kind is decided entirely by which socket lookup in the context returns non-null
        // for this channel ID.
        return spyContext.getSocket100BaseT1(getChannelID());
    }

    /**
     * Gets the associated RJ-45 jack.
     *
     * @return null if this port is not a RJ-45 port.
     */
    public SpeedAdjustableEthernetPort getRJ45Port() {
        return spyContext.getSocketRJ45(getChannelID());
    }

    /**
     * Gets the associated 1000BASE-T1 jack.
     *
     * @return null if this port is not a 1000BASE-T1 port.
     */
    @Override
    public Socket1000BaseT1Port get1000BaseT1Port() {
        return spyContext.getSocket1000BaseT1(getChannelID());
    }

    /**
     * Gets the associated Mini-Jack socket.
     *
     * @return null if this port is not a Mini-Jack port.
     */
    @Override
    public MiniPort getMini() {
        return spyContext.getSocketMini(getChannelID());
    }

    /**
     * @return true if this is a RJ-45 port.
     */
    public boolean isRJ45() {
        return getRJ45Port() != null;
    }

    /**
     * @return true if this is a BroadR-Reach 100BASE-T1 port.
     */
    public boolean is100BaseT1() {
        return get100BaseT1Port() != null;
    }

    /**
     * @return true if this is a 1000BASE-T1 port.
     */
    public boolean is1000BaseT1() {
        return get1000BaseT1Port() != null;
    }

    /**
     * @return true if this is a Mini-Jack port.
     */
    public boolean isMini() {
        return getMini() != null;
    }

    public boolean isSpeedAdjustable() {
        // 100BASE-T1 is the only port kind that is not speed adjustable.
        return isRJ45() || is1000BaseT1() || isMini();
    }

    @Override
    public SpeedAdjustableEthernetPort getSpeedAdjustableEthernetPort() {
        // Mini-Jack is checked first, so it wins if the context reports more than one socket for
        // the same ID.
        if (isMini()) {
            return getMini();
        } else if (isRJ45()) {
            return getRJ45Port();
        } else if (is1000BaseT1()) {
            return get1000BaseT1Port();
        }
        return null;
    }

    /**
     * @return true if this is a switchable  BroadR-Reach (non) mpde Mini-Jack port.
     */
    public boolean isBroadRReachSwitchable() {
        // isMini is checked first so that getMini never returns null before the feature call.
        return isMini() && getMini().isBroadRReachFeatureActive();
    }
    
    /**
     * @return true if this is a BroadR-Reach 100BASE-T1, 1000BASE-T1 or switchable Mini-Jack port.
     */
    public boolean isBroadRReach() {
        // For Mini-Jack ports this depends on the feature being available, not on BroadR-Reach
        // mode being switched on; see isBroadRReachActive.
        return is100BaseT1() || is1000BaseT1() || (isMini() && getMini().isBroadRReachFeatureActive());
                                                              
    }
    /**
     * @return true if this is a BroadR-Reach active port. This is 100BASE-T1, 1000BASE-T1 or activated Mini-Jack port.
     */
    public boolean isBroadRReachActive() {
        // This differs from isBroadRReach in that a Mini-Jack port counts only while BroadR-Reach
        // mode is active.
        return is100BaseT1() || is1000BaseT1() || (isMini() && getMini().isBroadRReachActive());
    }

    public BroadRReachEthernetPort getBroadRReachEthernetPort() {
        // Mini-Jack comes first, matching the order in getSpeedAdjustableEthernetPort; a Mini-Jack
        // port is returned even when BroadR-Reach is not active.
        if (isMini()) {
            return getMini();
        } else if (is100BaseT1()) {
            return get100BaseT1Port();
        } else if (is1000BaseT1()) {            
            return get1000BaseT1Port();            
        }
        return null;
    }

    @Override
    public List<String> getChannels() {
        // Each spy port exposes exactly one channel name.
        return Collections.singletonList(createName(false, false));
    }

    @Override
    public boolean canLogIPBasedProtocols() {
        // IP-based protocols can be logged only while the channel is both active and allowed to
        // send.
        return this.isActive() && this.isSendEnabled();
    }

    @Override
    public List<EthernetChannel> getEthernetChannelList() {
        return spyContext.getEthernetChannelList();
    }
    
    /**
     * The label is derived from the port type and ID in getPortLabel, so setting it has no effect.
     */
    @Override
    public void setPortLabel(String portLabel) {
    
    }

    @Override
    protected String getSpyChannelLabel() {
        return "Ethernet-Spy #";
    }

    @Override
    public String getPortLabel() {
        // Active BroadR-Reach ports are numbered from 1. Others use the Ethernet offset, e.g. a
        // Mini-Jack with ID 0 becomes "RJ-45 ETH #3", while an RJ-45 port with ID 0 becomes "RJ-45
        // ETH #1".
        if (isBroadRReachActive()) {
            return "BroadR-Reach #" + (getChannelID() + 1);
        }
        return "RJ-45 ETH #" + (getChannelID() + getEthPortLabelOffset());
    }

    @Override
    public String getPortLabelShort() {
        if (isBroadRReachActive()) {
            return "BRR #" + (getChannelID() + 1);
        }
        return "ETH #" + (getChannelID() + getEthPortLabelOffset());
    }

    /**
     * On V- and M-Articles the MiniEthernetPorts are labeled as ETH#1-..., so the Label offset has to be 1. Otherwise the MiniEthernetPorts are
     * labeled as ETH #3-# 5 on B-Ports and 2. For Ethernet anyway are the MiniEthernetPorts on B-Ports labeled as ETH#1-.., the 2 offset is not
     * respected in the LoggerConnection, so that the MiniEthernetPort SpeedController can be receive the correct labelOffset.
     *
     * @return 3 for Mini-Jack ports, otherwise 1.
     */
    private int getEthPortLabelOffset() {
        // For example, channel ID 2 on a Mini-Jack gives label number 5, while on an RJ-45 port it
        // gives 3.
        return isMini() ? 3 : 1;
    }

    /**
     * Is the spy configuration with name feature supported?
     */
    public boolean isLinkNameSupported() {
        return spyContext.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_1_0);
    }

    /**
     * Is the link management feature supported?
     */
    public boolean isLinkManagementSupported() {
        // Mini-Jack ports never support link management, whatever the config version.
        return !isMini() && spyContext.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_1);
    }

    /**
     * Is the 1000BASE-T1 physical layer mode selection supported?
     */
    public boolean isPhyModeSupported() {
        return is1000BaseT1() && spyContext.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_3);
    }

    @Override
    public boolean isNoMessageLostMode() {
        return noMessageLostMode;
    }

    @Override
    public void setNoMessageLostMode(boolean noMessageLostMode) {
        boolean oldValue = this.noMessageLostMode;
        this.noMessageLostMode = noMessageLostMode;
        getPcs().firePropertyChange("noMessageLostMode", oldValue, this.noMessageLostMode);
    }

    @Override
    public boolean isNoMessageLostModeSupported() {
        // This needs all three conditions: the channel is 100BASE-T1, the context lists the
        // current channel ID, and the config version is 9.2.4 or higher.
        return is100BaseT1() && spyContext.getNoMessageLostChannels().contains(getChannelID()) && spyContext.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_4);
    }

    /**
     * Is feature IP Port / IP Port Ranges Filter supported
     * @return true if supported by the context and the config version.
     */
    public boolean isIpPortFilterSupported() {
        // The context flag alone is not enough, because the config must also be version 9.2.6 or
        // higher.
        return ipPortFilterSupported && spyContext.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_6);
    }

    public void setIpPortFilterSupported(boolean ipPortFilterSupported) {
        this.ipPortFilterSupported = ipPortFilterSupported;
    }   
        
}
