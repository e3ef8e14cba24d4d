package de.braveto.bpng.client.app.util;

import java.util.Objects;

/**
 * The Ethernet spy group a spy channel belongs to, as the logger reports it. Channels of one group
 * share its name; equality and the string form follow the name and the forwarding state.
 */
public class SpyGroupInfo {

    private final boolean portForwardingActive;
    private final String groupName;
    /**
     * The index only orders groups; equals and hashCode ignore it, so two groups differing only in
     * index are equal.
     */
    private final int index;

    /**
     * @param portForwardingActive true if the group forwards the traffic between its ports
     * @param groupName name of the group
     * @param index position of the group, used to sort the groups
     */
    public SpyGroupInfo(boolean portForwardingActive, String groupName, int index) {
        this.portForwardingActive = portForwardingActive;
        this.groupName = groupName;
        this.index = index;
    }

    public boolean isPortForwardingActive() {
        return portForwardingActive;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SpyGroupInfo other = (SpyGroupInfo) obj;
        return portForwardingActive == other.portForwardingActive && Objects.equals(groupName, other.groupName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(portForwardingActive, groupName);
    }

    @Override
    public String toString() {
        // Only the name is shown, so groups that differ in forwarding state print alike, and a
        // null name gives null.
        return groupName;
    }
}
