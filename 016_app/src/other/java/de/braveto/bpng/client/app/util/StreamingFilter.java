/*
 * Holds one streaming filter rule: a channel, a filter type, include or exclude direction, and the
 * value that type uses, which is an id, a MOST source and destination pair, FlexRay cycle data or
 * a text. The public value constructors all pass through a private one that rejects filter types
 * not fitting the channel type, then set only their own value fields and leave the rest at -1 or
 * "". As a JAXB root element it also has a no-argument constructor and getter/setter pairs, and
 * equals/hashCode let filters be compared and kept in hash collections.
 */
package de.braveto.bpng.client.app.util;

import javax.xml.bind.annotation.XmlRootElement;

import org.openide.util.NbBundle;

@XmlRootElement
public class StreamingFilter {

    private Channel channel;
    private FilterType type;
    private FilterDirection direction;
    private int filterID;
    private int mostSource;
    private int mostDest;
    private int flexBaseCycle;
    private int flexRepetition;
    private String name;
    private String filterText;
    private boolean isActive;

    public static enum FilterType {

        UNDEF,
        CHANNEL,
        CAN_ID,
        LIN_ID,
        FLEXRAY_ID,
        MOST_SRC_DEST,
        ETHERNET_TEXT,
        SERIAL_TEXT,
        ;
    };
    

    public static enum FilterDirection {

        INCLUDE,
        EXCLUDE
    };
    

    /**
     * CAN, LIN, FlexRay, Ethernet and serial types each need their own channel type and
     * MOST_SRC_DEST needs one of four MOST channel types, otherwise a localized
     * IllegalArgumentException is thrown. UNDEF and CHANNEL accept any channel, and because the
     * type test comes first the channel is not dereferenced for them.
     */
    private StreamingFilter(Channel channel, FilterType type, String name, FilterDirection direction) {
        if (type == FilterType.CAN_ID
                && channel.getType() != ChannelType.CH_CAN) {
            throw new IllegalArgumentException(NbBundle.getMessage(StreamingFilter.class, "StreamingFilter.wrongChannnelException.can.text"));
        }
        if (type == FilterType.LIN_ID
                && channel.getType() != ChannelType.CH_LIN) {
            throw new IllegalArgumentException(NbBundle.getMessage(StreamingFilter.class, "StreamingFilter.wrongChannnelException.lin.text"));
        }
        if (type == FilterType.FLEXRAY_ID
                && channel.getType() != ChannelType.CH_FLEXRAY) {
            throw new IllegalArgumentException(NbBundle.getMessage(StreamingFilter.class, "StreamingFilter.wrongChannnelException.flexRay.text"));
        }
        if (type == FilterType.ETHERNET_TEXT
                && channel.getType() != ChannelType.CH_ETHERNET) {
            // Ethernet and serial mismatches share one message key.
            throw new IllegalArgumentException(NbBundle.getMessage(StreamingFilter.class, "StreamingFilter.wrongChannnelException.ethSerial.text"));
        }
        if (type == FilterType.SERIAL_TEXT
                && channel.getType() != ChannelType.CH_SERIAL) {
            throw new IllegalArgumentException(NbBundle.getMessage(StreamingFilter.class, "StreamingFilter.wrongChannnelException.ethSerial.text"));
        }
        if (type == FilterType.MOST_SRC_DEST
                && (channel.getType() != ChannelType.CH_MOST150_CTRL
                && channel.getType() != ChannelType.CH_MOST25_CTRL
                && channel.getType() != ChannelType.CH_MOST150_MDP
                && channel.getType() != ChannelType.CH_MOST25_SYNC)) {
            throw new IllegalArgumentException(NbBundle.getMessage(StreamingFilter.class, "StreamingFilter.wrongChannnelException.most.text"));
        }
        this.channel = channel;
        this.type = type;
        this.direction = direction;
        this.name = name;
        // -1 marks numeric fields the chosen constructor does not set; the no-argument constructor
        // leaves Java defaults instead.
        this.filterID = -1;
        this.mostDest = -1;
        this.mostSource = -1;
        this.flexBaseCycle = -1;
        this.flexRepetition = -1;
        this.filterText = "";
        this.isActive = false;
    }
    
    /**
     * Needed for JAXB marshalling
     */
    public StreamingFilter(){
        
    }

    /**
     * Stores the int value as filterID for whichever type is passed.
     */
    public StreamingFilter(Channel channel, FilterType type, int filterValue, String name, FilterDirection direction) {
        this(channel, type, name, direction);
        this.filterID = filterValue;
    }

    /**
     * Always MOST_SRC_DEST, so the channel must be one of the MOST channel types.
     */
    public StreamingFilter(Channel channel, int mostSrc, int mostDest, String name, FilterDirection direction) {
        this(channel, FilterType.MOST_SRC_DEST, name, direction);
        this.mostSource = mostSrc;
        this.mostDest = mostDest;
    }

    public StreamingFilter(Channel channel, FilterType type, String filterValue, String name, FilterDirection direction) {
        this(channel, type, name, direction);
        this.filterText = filterValue;
    }

    /**
     * FlexRay id plus base cycle and repetition; the channel check still depends on the type
     * passed.
     */
    public StreamingFilter(Channel channel, FilterType type, int filterValue, String name, FilterDirection direction, int baseCycle, int repetition) {
        this(channel, type, filterValue, name, direction);
        this.flexBaseCycle = baseCycle;
        this.flexRepetition = repetition;
    }
    
    public Channel getChannel() {
        return channel;
    }

    /**
     * Setters do not repeat the constructor's channel type check.
     */
    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public FilterType getType() {
        return type;
    }

    public void setType(FilterType type){
        this.type = type;
    }
    
    public FilterDirection getDirection() {
        return direction;
    }

    public void setDirection(FilterDirection direction) {
        this.direction = direction;
    }

    public int getFilterID() {
        return filterID;
    }

    public void setFilterID(int filterID){
        this.filterID = filterID;
    }
    
    public int getMostSource() {
        return mostSource;
    }

    public void setMostSource(int mostSource) {
        this.mostSource = mostSource;
    }

    public int getMostDest() {
        return mostDest;
    }

    public void setMostDest(int mostDest) {
        this.mostDest = mostDest;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFilterText() {
        return this.filterText;
    }

    public void setFilterText(String filterText) {
        this.filterText = filterText;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    public void setFlexBaseCycle(int flexBaseCycle) {
        this.flexBaseCycle = flexBaseCycle;
    }

    public int getFlexBaseCycle() {
        return this.flexBaseCycle;
    }

    public void setFlexRepetition(int flexRepetition){
        this.flexRepetition = flexRepetition;
    }
    
    public int getFlexRepetition(){
        return this.flexRepetition;
    }
    
    @Override
    public int hashCode() {
        // Mixes channel, type, direction and the five int fields with factor 29; name, filterText
        // and isActive are left out, and since equals compares all mixed fields, equal filters get
        // equal hashes.
        int hash = 5;
        hash = 29 * hash + (this.channel != null ? this.channel.hashCode() : 0);
        hash = 29 * hash + (this.type != null ? this.type.hashCode() : 0);
        hash = 29 * hash + (this.direction != null ? this.direction.hashCode() : 0);
        hash = 29 * hash + this.filterID;
        hash = 29 * hash + this.mostSource;
        hash = 29 * hash + this.mostDest;
        hash = 29 * hash + this.flexBaseCycle;
        hash = 29 * hash + this.flexRepetition;
        return hash;
    }

    /**
     * isActive is not compared, so an active and an inactive filter with the same settings are
     * equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final StreamingFilter other = (StreamingFilter) obj;
        // Channels count as equal when they are the same reference or, for a non-null channel,
        // when equals says so.
        if (this.channel != other.channel && (this.channel == null || !this.channel.equals(other.channel))) {
            return false;
        }
        if (!this.name.equals(other.name)) {
            return false;
        }
        if (this.type != other.type) {
            return false;
        }
        if (!this.name.equals(other.name)) {
            return false;
        }
        if (this.direction != other.direction) {
            return false;
        }
        if (this.filterID != other.filterID) {
            return false;
        }
        if (this.mostSource != other.mostSource) {
            return false;
        }
        if (this.mostDest != other.mostDest) {
            return false;
        }
        if (!this.filterText.equals(other.filterText)) {
            return false;
        }
        if (this.flexBaseCycle != other.flexBaseCycle) {
            return false;
        }
        if (this.flexRepetition != other.flexRepetition) {
            return false;
        }
        return true;
    }
}
