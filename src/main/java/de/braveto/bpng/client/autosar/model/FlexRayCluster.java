/*
 * Models a FlexRay cluster with its names, its channels, a static slot count and any conditional
 * configurations, and answers whether a slot ID lies in the dynamic segment. isSlotDynamic uses
 * the cluster's own count only while no conditional has been added. Once one exists, the first
 * conditional added decides and the cluster's own count is ignored.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.parser.xml.internal.ParserXmlAdd;
import de.braveto.bpng.client.parser.xml.model.Referrable;

import java.util.ArrayList;
import java.util.List;

public class FlexRayCluster implements Referrable {
    private final List<FlexRayChannel> channelList = new ArrayList<>();
    private String shortName;
    private String shortNamePath;
    /**
     * With the default of 0 and no conditional, every slot ID above 0 counts as dynamic.
     */
    private int numberOfStaticSlots;
    private final List<FlexRayClusterConditional> flexrayClusterConditionalList = new ArrayList<>();

    @Override
    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    @Override
    public String getIdentifier() {
        return shortNamePath;
    }

    public void setIdentifier(String shortNamePath) {
        this.shortNamePath = shortNamePath;
    }

    /**
     * Returns a copy, so new channels can only come in through addChannel, while the channel
     * objects themselves are shared.
     */
    public List<FlexRayChannel> getChannelList() {
        return new ArrayList<>(channelList);
    }

    public int getNumberOfStaticSlots() {
        return numberOfStaticSlots;
    }

    public void setNumberOfStaticSlots(int numberOfStaticSlots) {
        this.numberOfStaticSlots = numberOfStaticSlots;
    }

    /**
     * Example: with 60 static slots and no conditional, slot 60 is static and slot 61 is dynamic.
     */
    public boolean isSlotDynamic(int slotId) {
        /* A FlexRay cycle starts with the static segment, followed by the dynamic segment.
         * Slot IDs beyond the number of static slots therefore belong to the dynamic segment.
         */
        if (flexrayClusterConditionalList.isEmpty()) {
            // Without a conditional configuration we go by the generic value
            return slotId > numberOfStaticSlots;
        } else {
            // Otherwise the first conditional cluster configuration decides
            return flexrayClusterConditionalList.iterator().next().isSlotDynamic(slotId);
        }
    }

    @ParserXmlAdd
    public void addChannel(FlexRayChannel channel) {
        channelList.add(channel);
    }

    /**
     * Needs both the short name and the path to be non-null and non-empty; channels and the slot
     * count are not checked.
     */
    public boolean isValid() {
        return shortName != null && !shortName.isEmpty() && shortNamePath != null && !shortNamePath.isEmpty();
    }

    /**
     * Unlike getChannelList, this returns the live list, so a caller that changes it changes which
     * conditional isSlotDynamic consults.
     */
    public List<FlexRayClusterConditional> getFlexRayClusterConditionalList() {
        return flexrayClusterConditionalList;
    }

    @ParserXmlAdd
    public void addClusterConditional(FlexRayClusterConditional flexrayClusterConditional) {
        flexrayClusterConditionalList.add(flexrayClusterConditional);
    }
}
