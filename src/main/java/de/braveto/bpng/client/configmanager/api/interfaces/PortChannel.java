/*
 * Describes an Ethernet port channel for the GUI. It combines bus-spec, wake-up, no-message-lost
 * and filter settings, listens for property changes, and exposes up to four port variants, any of
 * which may be null. The default methods choose one port by a fixed priority. They also build the
 * channel description from the IP-logging and MII-logging settings, reading the channel list,
 * channel ID and port getters that implementations supply. The PROP_ constants name the properties
 * that these getters and setters cover.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.configmanager.busspec.BusSpec;

import java.beans.PropertyChangeListener;
import java.util.List;

import org.openide.util.NbBundle;

/**
 * Ethernet channel provider interface for enabling GUI elements
 */
public interface PortChannel extends BusSpecChannel, WakeUpAndKeepAwakeItem, NoMessageLostModeItem, FilterChannel, PropertyChangeListener {

    String PROP_ETHERNET_CHANNEL_STR = "ethernetChannelStr";
    String PROP_MII_LOGGING = "miiLogging"; //$NON-NLS-1$
    String PROP_SEND_ENABLED = "sendEnabled"; //$NON-NLS-1$
    String PROP_PORT_LABEL = "portLabel"; //$NON-NLS-1$
    String PROP_PORT_MODE = "portMode"; //$NON-NLS-1$
    String PROP_LINKMANAGEMENT_MODE_ACTIVATED = "linkManagementActivated"; //$NON-NLS-1$
    String PROP_LINKMANAGEMENT_MODE = "linkManagement"; //$NON-NLS-1$
    String PROP_PHY_MODE = "phyMode"; //$NON-NLS-1$

    boolean isFilterActive();

    SpeedAdjustableEthernetPort getRJ45Port();

    BroadRReachEthernetPort get100BaseT1Port();

    Socket1000BaseT1Port get1000BaseT1Port();

    MiniPort getMini();

    /**
     * Returns the first non-null port in the order Mini, 1000BaseT1, 100BaseT1, or null only when
     * all three are null. The RJ45 port is never considered here.
     */
    default BroadRReachEthernetPort getBroadRReachPort() {
        if (getMini() != null) {
            return getMini();
        }
        if (get1000BaseT1Port() != null) {
            return get1000BaseT1Port();
        }

        return get100BaseT1Port();
    }

    /**
     * Uses the same priority as getBroadRReachPort, but the last fallback is the RJ45 port instead
     * of the 100BaseT1 port.
     */
    default SpeedAdjustableEthernetPort getSpeedAdjustableEthernetPort() {
        if (getMini() != null) {
            return getMini();
        }
        if (get1000BaseT1Port() != null) {
            return get1000BaseT1Port();
        }

        return getRJ45Port();
    }

    /**
     * Returns whether the mii logging can be disabled.
     * @return true, if mii logging can be disabled
     */
    default boolean canDisableMiiLogging() {return true; }


    boolean isMiiLogging();

    void setMiiLogging(boolean miiLogging);

    boolean isSendEnabled();

    void setSendEnabled(boolean sendEnabled);

    boolean isLinkManagementEnabled();

    void setLinkManagementEnabled(boolean linkManagementActivated);

    void setLinkManagementActive();

    boolean isLinkManagementActive();

    String getPhyMode();

    void setPhyMode(String phyMode);

    BusSpec getBusSpec();

    boolean canLogIPBasedProtocols();

    String getEthernetChannelStr();

    List<EthernetChannel> getEthernetChannelList();

    /**
     * Sets the user-specific label.
     */
    void setPortLabel(String newLabel);

    /**
     * Gets the user-specific label.
     */
    String getPortLabel();

    /**
     * Returns a short user-specific label.
     */
    String getPortLabelShort();

    /**
     * Decimal text of getFinalChannelID, which computeEthernetChannelStr writes after the # sign.
     */
    default String getEthernetChannelId() {
        return Integer.toString(getFinalChannelID());
    }

    /**
     * Calculates the "Ethernet channel id(s)" description of this port.
     */
    default String computeEthernetChannelStr() {
        final StringBuilder result = new StringBuilder();
        if (canLogIPBasedProtocols()) {
            result.append("Ethernet "); //$NON-NLS-1$
            List<EthernetChannel> ethernetChannels = getEthernetChannelList();
            if (ethernetChannels != null && !ethernetChannels.isEmpty()) {
                EthernetChannel firstChannel = ethernetChannels.get(0);
                // The range reads only the first channel's ID plus its TSL offset and the list
                // size, so it assumes consecutive IDs. Example: three channels whose first has ID
                // 4 and offset 10 give firstID 14 and lastID 16, which the channelRange bundle
                // message formats.
                int firstID = firstChannel.getChannelID() + firstChannel.getTslOffset();
                int lastID = firstID + ethernetChannels.size() - 1;
                result.append(NbBundle.getMessage(PortChannel.class, "PortChannel.switch.channelRange", firstID, lastID)); //$NON-NLS-1$
            }
        }

        // When IP logging is also possible, a comma separates the two parts. The Spy label is
        // added when the 100BaseT1 or the RJ45 port is missing; if nothing has been appended yet,
        // plain Ethernet is used instead. Example: no IP logging, both ports present and channel
        // ID 5 give Ethernet #5.
        if (isMiiLogging()) {
            if (canLogIPBasedProtocols()) {
                result.append(", "); //$NON-NLS-1$
            }
            if (get100BaseT1Port() == null || getRJ45Port() == null) {
                result.append("Ethernet-Spy "); //$NON-NLS-1$
            }
            if (result.length() == 0) {
                result.append("Ethernet "); //$NON-NLS-1$
            }
            result.append("#").append(getEthernetChannelId()); //$NON-NLS-1$
        }
        // The result is empty only when neither IP nor MII logging applies, so the localized
        // no-logging text is returned instead.
        return result.length() != 0 ? result.toString() : NbBundle.getMessage(PortChannel.class, "PortChannel.switch.noProtocolLogging"); //$NON-NLS-1$
    }
}
