package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.client.app.util.Channel;

import java.util.Objects;

/**
 * Dieses Bean-Objekt hält das Kanalobjekt für die Konvertierung, die Format-ID
 * sowie die Datei-ID; weiterhin wird dabei auch das Boolean verwaltet ob
 * für einen Typ von Kanal ein gleiches Format verwendet werden soll
 */
public class ChannelFormatSelection {

    private Channel channel;
    private String formatid;
    private int fileId;
    
    private boolean selectionForAllChannelsOfOneType;

    /**
     * The default has fileId -1. equals() rejects any other argument with that fileId, so a
     * default selection never equals another selection.
     */
    public ChannelFormatSelection() {
        channel = new Channel();
        formatid = "";
        fileId = -1;
        selectionForAllChannelsOfOneType = false;
    }
    
    /**
     * No null checks are made here. equals() later calls channel.equals and formatid.equals on
     * these fields.
     */
    public ChannelFormatSelection(Channel channel, String formatid, int fileId, boolean selectionForAllChannelsOfOneType) {
        this.channel = channel;
        this.formatid = formatid;
        this.fileId = fileId;
        this.selectionForAllChannelsOfOneType = selectionForAllChannelsOfOneType;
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
        
        // Only channel, fileId and formatid are compared; the all-channels flag plays no part. The
        // argument's fileId must not be -1.
        if (cfs.channel.equals(this.channel) && cfs.fileId!=-1 && cfs.fileId == this.fileId && cfs.formatid.equals(this.formatid)) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Uses the same three fields as equals(), combined with multiplier 53 starting from 3.
     */
    @Override
    public int hashCode() {
        int hash = 3;
        hash = 53 * hash + Objects.hashCode(this.channel);
        hash = 53 * hash + Objects.hashCode(this.formatid);
        hash = 53 * hash + this.fileId;
        return hash;
    }

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public String getFormatid() {
        return formatid;
    }

    public void setFormatid(String formatid) {
        this.formatid = formatid;
    }

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }
    
    public boolean isSelectionForAllChannelsOfOneType() {
        return selectionForAllChannelsOfOneType;
    }

    public void setSelectionForAllChannelsOfOneType(boolean selectionForAllChannelsOfOneType) {
        this.selectionForAllChannelsOfOneType = selectionForAllChannelsOfOneType;
    }
}
