/*
 * Groups Ethernet port channels and builds default logic on getPortChannels. A group counts as
 * active if any member is active, and a member's peers are all the other members. Implementations
 * supply the channel list, socket and package data, and the port-forwarding and link-management
 * settings named by the constants.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.app.util.PropertyChangeable;

import java.util.ArrayList;
import java.util.List;

/**
 * The EthernetPortSettingGroup is a generic group of ethernet port settings that shares the behavior for all groups.
 */
public interface EthernetPortSettingGroup<T extends PortChannel> extends PropertyChangeable, NameItem {

    public final static String PROP_PORT_FORWARDING = "portForwarding";
    public final static String PROP_LINKMANAGEMENT_MODE = "linkManagement";
    public final static String PROP_LINKMANAGEMENT_MODE_ACTIVATED = "linkManagementActivated";
    
    /**
     * @return if any of the contained PortChannels are active
     */
    default boolean isActive() {
        // Stops at the first active channel. An empty group is inactive.
        for (PortChannel channel : getPortChannels()) {
            if (channel.isActive()) {
                return true;
            }
        }
        return false;
    }
    
    List<T> getPortChannels();
    
    default List<T> getPeerChannels(T channelOfGroup) {
        // The capacity is the expected peer count, size minus one. For an empty group this is -1,
        // and the ArrayList constructor throws IllegalArgumentException.
        List<T> result = new ArrayList<>(getPortChannels().size() - 1);
        getPortChannels().stream().filter(channel -> !channel.equals(channelOfGroup)).forEach(channel -> result.add(channel));
        // Membership is detected by size. If nothing was filtered out, the argument is not a
        // member; for example 3 ports and 3 results throws. A channel equal to several members
        // removes all of them.
        if (getPortChannels().size() == result.size()) {
            throw new IllegalArgumentException("Channel " + channelOfGroup.toString() + " is not a member of this port channel group");
        }
        
        return result;
    }

    default T getPeerChannel(T channelOfGroup) {
    	// Returns the first peer. In a two-port group that is the only other port. In a one-port
    	// group the list is empty and next() throws NoSuchElementException.
    	return getPeerChannels(channelOfGroup).iterator().next();
    }
    
    int getMaxChannelId();
    
    String getSocketTypePrefix();
    
    boolean isMini();
    
    boolean is5E();
    
    int getPackageId();
    
    boolean isSimplePortForwardingSystem();
    
    boolean isPortForwarding();

    void setPortForwarding(boolean portForwarding);
    
    boolean isLinkManagementEnabled();
    
    void setLinkManagementEnabled(boolean linkManagement);
    
    boolean isSwitchModeAvailable();
    
}
