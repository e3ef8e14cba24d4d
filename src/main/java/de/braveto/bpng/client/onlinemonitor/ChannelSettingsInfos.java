/*
 * Holds one channel's settings (type, index, active flag) and an ordered list of streaming
 * filters, with the list exposed to JAXB through its getter as an XML element.
 */
package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.StreamingFilter;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class ChannelSettingsInfos {

    private ChannelType channelTyp;
    private int channelIndex;
    private boolean channelActive;
    /**
     * Created by every constructor, so it is never null; since it is final, callers change it only
     * through the getter or addStreamingFilter.
     */
    private final List<StreamingFilter> streamFilterList;

    public ChannelSettingsInfos() {
        this.streamFilterList = new ArrayList<>();
    }

    public ChannelSettingsInfos(ChannelType channelTyp, int channelIndex, boolean channelActive) {
        // Chains to the no-argument constructor so the final filter list is created on this path
        // too.
        this();
        this.channelTyp = channelTyp;
        this.channelIndex = channelIndex;
        this.channelActive = channelActive;
    }

    public int getChannelIndex() {
        return channelIndex;
    }

    public void setChannelIndex(int channelIndex) {
        this.channelIndex = channelIndex;
    }

    public ChannelType getChannelTyp() {
        return channelTyp;
    }

    public void setChannelTyp(ChannelType channelTyp) {
        this.channelTyp = channelTyp;
    }

    public boolean isChannelActive() {
        return channelActive;
    }

    public void setChannelActive(boolean channelActive) {
        this.channelActive = channelActive;
    }

    @XmlElement
    public List<StreamingFilter> getStreamFilterList() {
        // Returns the live list rather than a copy, so changes made by callers alter this object's
        // state.
        return streamFilterList;
    }

    public void addStreamingFilter(StreamingFilter strFilter) {
        // Appends in call order with no duplicate or null check.
        this.streamFilterList.add(strFilter);
    }
}
