/*
 * Channel list plus baudrate for one cluster variant. Channels are appended in order, and the list
 * is returned live.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.parser.xml.internal.ParserXmlAdd;
import de.braveto.bpng.client.parser.xml.model.Validateable;

import java.util.ArrayList;
import java.util.List;

public class CanClusterConditional implements Validateable {
    private final List<CanChannel> canChannelList = new ArrayList<>();
    private long baudrate;

    public long getBaudrate() {
        return this.baudrate;
    }

    public void setBaudrate(long baudrate) {
        this.baudrate = baudrate;
    }

    /**
     * Depends only on the baudrate. The default 0 or any negative value fails, so an empty block
     * created by CanCluster stays invalid until a positive baudrate is set.
     */
    @Override
    public boolean isValid() {
        return baudrate > 0;
    }

    public List<CanChannel> getCanChannelList() {
        return this.canChannelList;
    }

    @ParserXmlAdd
    public void addChannel(CanChannel canChannel) {
        this.canChannelList.add(canChannel);
    }
}
