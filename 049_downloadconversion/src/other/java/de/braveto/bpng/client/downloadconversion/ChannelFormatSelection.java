package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.client.app.util.SpyGroupInfo;
import de.braveto.bpng.client.app.util.loggerchannel.JAXBLoggerChannelAdapter;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;

import java.util.Objects;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

public class ChannelFormatSelection {

    private LoggerChannel channel;
    private SpyGroupInfo spyGroup;
    private String formatId;
    private int fileId;
    private boolean selectionForAllChannelsOfOneType;

    public ChannelFormatSelection() {
        channel = null;
        spyGroup = null;
        formatId = "";
        // A file id of -1 marks "no file yet"; equals rejects any comparison against such an
        // object other than itself.
        fileId = -1;
        selectionForAllChannelsOfOneType = false;
    }

    public ChannelFormatSelection(LoggerChannel channel, String formatid, int fileId, boolean selectionForAllChannelsOfOneType) {
        this.channel = channel;
        this.spyGroup = null;
        this.formatId = formatid;
        this.fileId = fileId;
        this.selectionForAllChannelsOfOneType = selectionForAllChannelsOfOneType;
    }

    public ChannelFormatSelection(LoggerChannel channel, String formatid, int fileId, boolean selectionForAllChannelsOfOneType, SpyGroupInfo group) {
        this.channel = channel;
        this.spyGroup = group;
        this.formatId = formatid;
        this.fileId = fileId;
        this.selectionForAllChannelsOfOneType = selectionForAllChannelsOfOneType;
    }

    /**
     * A group selection with no channel; it is never marked as applying to all channels of one
     * type.
     */
    public ChannelFormatSelection(SpyGroupInfo group, String formatid, int fileId) {
        this.channel = null;
        this.spyGroup = group;
        this.formatId = formatid;
        this.fileId = fileId;
        this.selectionForAllChannelsOfOneType = false;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ChannelFormatSelection)) {
            return false;
        }
        ChannelFormatSelection cfs = (ChannelFormatSelection) obj;
        // A null channel or group on the other side only rules out equality if this side has one
        // set. When both spy groups are null, the channel branch below compares the channels
        // null-safely.
        if (cfs.channel == null && this.channel != null) {
            return false;
        }
        if (cfs.spyGroup == null && this.spyGroup != null) {
            return false;
        }
        if (this.spyGroup != null) {
            // When this has a spy group, equality is decided by group, file id and format id; the
            // channel is ignored. A selection whose file id is still -1 never equals another, even
            // one with the same fields.
            return cfs.spyGroup.equals(this.spyGroup) && cfs.fileId != -1 && cfs.fileId == this.fileId && cfs.formatId.equals(this.formatId);
        } else {
            return Objects.equals(cfs.channel, this.channel) && cfs.fileId != -1 && cfs.fileId == this.fileId && cfs.formatId.equals(this.formatId);
        }
    }

    /**
     * The hash mixes group, format and file id, and the channel only when no group is set,
     * since equality ignores the channel when a group is set.
     */
    @Override
    public int hashCode() {
        int hash = 3;
        hash = 53 * hash + Objects.hashCode(this.spyGroup);
        hash = 53 * hash + (this.spyGroup == null ? Objects.hashCode(this.channel) : 0);
        hash = 53 * hash + Objects.hashCode(this.formatId);
        hash = 53 * hash + this.fileId;
        return hash;
    }

    /**
     * @return the channel
     */
    @XmlJavaTypeAdapter(JAXBLoggerChannelAdapter.class)
    public LoggerChannel getChannel() {
        return channel;
    }

    /**
     * @param channel the channel to set
     */
    public void setChannel(LoggerChannel channel) {
        this.channel = channel;
    }

    /**
     * @return the spyGroup
     */
    public SpyGroupInfo getSpyGroup() {
        return spyGroup;
    }

    /**
     * @param spyGroup the spyGroup to set
     */
    public void setSpyGroup(SpyGroupInfo spyGroup) {
        this.spyGroup = spyGroup;
    }

    /**
     * @return the formatId
     */
    @XmlElement(name = "formatid")
    public String getFormatId() {
        return formatId;
    }

    /**
     * @param formatid the formatId to set
     */
    public void setFormatId(String formatid) {
        this.formatId = formatid;
    }

    /**
     * @return the fileId
     */
    public int getFileId() {
        return fileId;
    }

    /**
     * @param fileId the fileId to set
     */
    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    /**
     * @return the selectionForAllChannelsOfOneType
     */
    public boolean isSelectionForAllChannelsOfOneType() {
        return selectionForAllChannelsOfOneType;
    }

    /**
     * @param selectionForAllChannelsOfOneType the
     * selectionForAllChannelsOfOneType to set
     */
    public void setSelectionForAllChannelsOfOneType(boolean selectionForAllChannelsOfOneType) {
        this.selectionForAllChannelsOfOneType = selectionForAllChannelsOfOneType;
    }


}
