/*
 * Holds the wake groups of one bus, each a list of channel ids, and finds which group a channel
 * belongs to. setWakeGroupList replaces all the groups, and getWakeGroupList hands them back as
 * plain lists.
 */
package de.braveto.bpng.client.log.fpga.model;

import java.util.ArrayList;
import java.util.List;

public class FPGAWakeGroupList {
    private final List<FPGAWakeGroup> wakeGroupList;

    public FPGAWakeGroupList() {
        this.wakeGroupList = new ArrayList<>();
    }

    /**
     * Returns one list of channel ids per wake group.
     *
     * @return the wakeGroupList
     */
    public List<List<Integer>> getWakeGroupList() {
        // The outer list is new on each call, but the inner lists are the groups' own lists, so
        // editing one changes that group.
        List<List<Integer>> retVal = new ArrayList<>();
        for (FPGAWakeGroup group : wakeGroupList) {
            retVal.add(group.getChannels());
        }
        return retVal;
    }

    /**
     * @param list the wakeGroupList to set, with the same structure as in the
     *             description of the getter.
     */
    public void setWakeGroupList(List<List<Integer>> list) {
        // Null keeps the existing groups; an empty list removes them all.
        if (list != null) {
            wakeGroupList.clear();
            for (List<Integer> group : list) {
                wakeGroupList.add(new FPGAWakeGroup(group));
            }
        }
    }

    public boolean containsChannelId(final int channelId) {
        if (wakeGroupList == null || wakeGroupList.isEmpty()) {
            return false;
        }
        for (FPGAWakeGroup list : wakeGroupList) {
            if (list.contains(channelId)) {
                return true;
            }
        }
        return false;
    }

    public FPGAWakeGroup getWakeGroupForChannelId(final int channelId) {
        if (wakeGroupList == null || wakeGroupList.isEmpty()) {
            return null;
        }
        for (FPGAWakeGroup group : wakeGroupList) {
            // If a channel id is in more than one group, the first group in list order is
            // returned.
            if (group.contains(channelId)) {
                return group;
            }
        }
        return null;
    }

}
