/*
 * JAXB-mapped record of one channel's index, its active flag and the streaming filters attached to
 * it. The no-arg constructor is the one JAXB needs, and it also creates the filter list. The
 * two-argument constructor reaches it through this(). With no setter for the list, JAXB fills it
 * on unmarshal through the getter.
 */
package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.app.util.StreamingFilter;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ChannelItem {

    private int channelIndex;
    private boolean channelActive;
    
    private final List<StreamingFilter> streamFilterList;

    public ChannelItem() {
        streamFilterList = new ArrayList<>();
    }

    public ChannelItem(int channelIndex, boolean channelActive) {

        this ();
        this.channelIndex = channelIndex;
        this.channelActive = channelActive;
    }

    public int getChannelIndex() {
        return channelIndex;
    }

    public void setChannelIndex(int channelIndex) {
        this.channelIndex = channelIndex;
    }

    public boolean isChannelActive() {
        return channelActive;
    }

    public void setChannelActive(boolean channelActive) {
        this.channelActive = channelActive;
    }

    @XmlElement
    public List<StreamingFilter> getStreamFilterList() {
        // Returns the live list, so callers' changes alter this item directly.
        return streamFilterList;
    }

    /**
     * Adds a streaming filter to the list
     *
     * @param strFilter the filter to add
     */
    public void addStreamingFilter(StreamingFilter strFilter) {
        streamFilterList.add(strFilter);
    }
}
