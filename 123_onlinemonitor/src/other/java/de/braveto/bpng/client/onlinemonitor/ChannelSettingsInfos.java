package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.StreamingFilter;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

/**
 * Per-channel settings entry holding the channel's type, index, active flag and its message
 * filters; one is stored per channel in OnlineMonitorSettings.
 */
public class ChannelSettingsInfos {

    private int channelIndex;
    private ChannelType channelTyp;
    private boolean channelActive;
    /**
     * Final and created in both constructors, so the list is never null; callers add through
     * addMgsToFilterList or mutate the returned list directly.
     */
    private final List<MessageFilter> mgsFilterList;

    public ChannelSettingsInfos() {
        mgsFilterList = new ArrayList<MessageFilter>();
    }

    public ChannelSettingsInfos(ChannelType typ, int index, boolean active) {
        // Chaining to the no-arg constructor ensures the filter list exists before any filter is
        // added.
        this();
        channelTyp = typ;
        channelIndex = index;
        channelActive = active;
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

    /**
     * The live list is returned rather than a copy, so JAXB and callers both read and fill this
     * same instance.
     */
    @XmlElement
    public List<MessageFilter> getMgsFilterList() {
        return mgsFilterList;
    }

    /**
     * Appends without checking the id, so duplicate filter ids are kept as separate entries in
     * insertion order.
     */
    public void addMgsToFilterList(int id, String name, StreamingFilter.FilterType typ, String filterText, boolean filterActive) {
        mgsFilterList.add(new MessageFilter(id, name, typ, filterText, filterActive));
    }
}
