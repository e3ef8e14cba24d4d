/*
 * Holds one conditional setting of a FlexRay cluster: a baud rate, a static slot count and its own
 * channel list. FlexRayCluster asks the first of these conditionals whether a slot is dynamic.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.parser.xml.internal.ParserXmlAdd;
import de.braveto.bpng.client.parser.xml.model.Validateable;

import java.util.ArrayList;
import java.util.List;

public class FlexRayClusterConditional implements Validateable {
    private final List<FlexRayChannel> flexrayChannelList = new ArrayList<>();
    private long baudrate;
    private int numberOfStaticSlots;

    public long getBaudrate() {
        return baudrate;
    }

    public void setBaudrate(long baudrate) {
        this.baudrate = baudrate;
    }

    /**
     * Valid only with a positive baud rate, so the default of 0 fails.
     */
    public boolean isValid() {
        return baudrate > 0L;
    }

    public List<FlexRayChannel> getFlexRayChannelList() {
        return flexrayChannelList;
    }

    @ParserXmlAdd
    public void addChannel(FlexRayChannel flexrayChannel) {
        flexrayChannelList.add(flexrayChannel);
    }

    public int getNumberOfStaticSlots() {
        return numberOfStaticSlots;
    }

    public void setNumberOfStaticSlots(int numberOfStaticSlots) {
        this.numberOfStaticSlots = numberOfStaticSlots;
    }

    /**
     * Slot IDs up to and including the static count are static. For example, with 80 static slots,
     * slot 80 is static and slot 81 is dynamic.
     */
    public boolean isSlotDynamic(int slotId) {
        return slotId > numberOfStaticSlots;
    }
}
