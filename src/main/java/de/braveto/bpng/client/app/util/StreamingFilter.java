package de.braveto.bpng.client.app.util;

import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannelDecorator;

import javax.xml.bind.annotation.XmlRootElement;

import org.openide.util.NbBundle;

/**
 * Represents the streaming filter objects of the BUS measurement setup.
 */
@XmlRootElement
public class StreamingFilter implements LoggerChannelDecorator<LoggerChannel>
{
    private LoggerChannel channel;

    /**
     * The type of streaming filter.
     */
    public static enum FilterType
    {
        UNDEF,
        CHANNEL,
        CAN_ID,
        LIN_ID,
        FLEXRAY_ID,
        MOST_SRC_DEST,
        ETHERNET_TEXT,
        SERIAL_TEXT,
        MII_TEXT;
    }

    /**
     * Direction of a filter.
     */
    public static enum FilterDirection
    {
        INCLUDE,
        EXCLUDE;
    }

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

    /**
     * Constructs a new streaming filter.
     */
    private StreamingFilter(LoggerChannel channel, FilterType type,
            String name, FilterDirection direction)
    {
        // A filter type that needs a bus is rejected unless the channel has the matching channel
        // type; UNDEF and CHANNEL pass for any channel. The channel must not be null, because
        // getChannelType is called on it here.
        if (type == FilterType.CAN_ID
                && channel.getChannelType() != ChannelType.CH_CAN)
        {
            throw new IllegalArgumentException(
                    NbBundle.getMessage(StreamingFilter.class,
                    "StreamingFilter.wrongChannnelException.can.text"));
        }

        if (type == FilterType.LIN_ID
                && channel.getChannelType() != ChannelType.CH_LIN)
        {
            throw new IllegalArgumentException(
                    NbBundle.getMessage(StreamingFilter.class,
                    "StreamingFilter.wrongChannnelException.lin.text"));
        }

        if (type == FilterType.FLEXRAY_ID
                && channel.getChannelType() != ChannelType.CH_FLEXRAY)
        {
            throw new IllegalArgumentException(
                    NbBundle.getMessage(StreamingFilter.class,
                    "StreamingFilter.wrongChannnelException.flexRay.text"));
        }
        
        // ETHERNET_TEXT, MII_TEXT and SERIAL_TEXT each need their own channel type but share one
        // message key, so the user sees the same text for all three.
        if (type == FilterType.ETHERNET_TEXT
                && channel.getChannelType() != ChannelType.CH_ETHERNET )
        {
            throw new IllegalArgumentException(
                    NbBundle.getMessage(StreamingFilter.class,
                    "StreamingFilter.wrongChannnelException.ethSerial.text"));
        }

        if (type == FilterType.MII_TEXT
                && channel.getChannelType() != ChannelType.CH_ETH_SPY )
        {
            throw new IllegalArgumentException(
                    NbBundle.getMessage(StreamingFilter.class,
                    "StreamingFilter.wrongChannnelException.ethSerial.text"));
        }
        
        if (type == FilterType.SERIAL_TEXT
                && channel.getChannelType() != ChannelType.CH_SERIAL )
        {
            throw new IllegalArgumentException(
                    NbBundle.getMessage(StreamingFilter.class,
                    "StreamingFilter.wrongChannnelException.ethSerial.text"));
        }
        
        // MOST_SRC_DEST accepts any of the four MOST control, MDP or sync channel types and
        // rejects every other one.
        if (type == FilterType.MOST_SRC_DEST
                && (   channel.getChannelType() != ChannelType.CH_MOST150_CTRL
                    && channel.getChannelType() != ChannelType.CH_MOST25_CTRL
                    && channel.getChannelType() != ChannelType.CH_MOST150_MDP
                    && channel.getChannelType() != ChannelType.CH_MOST25_SYNC 
                   )
           )
        {
            throw new IllegalArgumentException(
                    NbBundle.getMessage(StreamingFilter.class,
                    "StreamingFilter.wrongChannnelException.most.text"));
        }

        this.channel = channel;
        this.type = type;
        this.direction = direction;
        this.name = name;
        // The value -1 means "not set" for every numeric field. Each public constructor then
        // overwrites only the fields that belong to its filter type.
        filterID = -1;
        mostDest = -1;
        mostSource = -1;
        flexBaseCycle = -1;
        flexRepetition = -1;
        filterText = "";
        isActive = false;
    }
    
    
        /**
         * This no-argument constructor is needed for JAXB unmarshalling. It skips the channel
         * check, so type, direction, name and filterText all stay null and every number stays 0
         * rather than -1.
         */
        public StreamingFilter()
        {
        }
    /**
     * Constructs a new streaming filter with the given properties.
     *
     * @param channel the channel where this filter is added
     * @param type type of the filter
     * @param filterValue the filter value
     * @param name the filter name
     * @param direction the filter direction
     */
    public StreamingFilter(LoggerChannel channel, FilterType type, int filterValue, String name,
            FilterDirection direction)
    {
        // The channel and type check runs first, so a wrong combination throws before filterID is
        // stored.
        this(channel, type, name, direction);
        filterID = filterValue;
    }

    /**
     * Constructs a new streaming filter with the given properties.
     *
     * @param channel the channel where this filter is added
     * @param mostSrc the MOST source value
     * @param mostDest the MOST dest value
     * @param name the filter name
     * @param direction the filter direction
     */
    public StreamingFilter(LoggerChannel channel, int mostSrc, int mostDest, String name,
            FilterDirection direction)
    {
        // The type is fixed to MOST_SRC_DEST, so this constructor accepts MOST channels only.
        this(channel, FilterType.MOST_SRC_DEST, name, direction);
        mostSource = mostSrc;
        this.mostDest = mostDest;
    }

    /**
     * Constructs a new streaming filter with the given properties.
     *
     * @param channel the channel where this filter is added
     * @param type type of the filter
     * @param filterValue the filter value
     * @param name the filter name
     * @param direction the filter direction
     */
    public StreamingFilter(LoggerChannel channel, FilterType type, String filterValue, String name,
            FilterDirection direction)
    {
        this(channel, type, name, direction);
        filterText = filterValue;
    }

  /**
     * Constructs a new streaming filter with the given properties.
     * Use this constructor only for FlexRay filter!
     *
     * @param channel the channel where this filter is added (must be FlexRay)
     * @param type type of the filter
     * @param filterValue the filter value
     * @param name the filter name
     * @param direction the filter direction
     * @param baseCycle the FlexRay base cycle
     * @param repetition the FlexRay repetition
     */
    public StreamingFilter(LoggerChannel channel, FilterType type, int filterValue, String name, 
            FilterDirection direction, int baseCycle, int repetition)
    {
        // This delegates to the int-value constructor, which means the channel check applies to
        // the given type. FlexRay only checks the channel when the type is FLEXRAY_ID.
        this(channel, type, filterValue, name, direction);
        flexBaseCycle   = baseCycle;
        flexRepetition  = repetition;
    }
    
    @Override
    public LoggerChannel getLoggerChannel() {

        return channel;
    }

    /**
     * Retrieves the type of this filter.
     *
     * @return the filter type
     */
    public FilterType getType()
    {
        return type;
    }

    /**
     * Sets the type of this filter.
     *
     * @param type the filter type
     */
    public void setType(FilterType type)
    {
        // The channel check from construction is not repeated here, so a new type may not fit the
        // channel.
        this.type = type;
    }

    /**
     * Retrieves the direction of this filter.
     *
     * @return the filter direction
     */
    public FilterDirection getDirection()
    {
        return direction;
    }

    /**
     * Sets the direction of this filter.
     *
     * @param direction the filter direction
     */
    public void setDirection(FilterDirection direction)
    {
        this.direction = direction;
    }

    /**
     * Retrieves the filter ID of this filter.
     *
     * @return the identifier of this filter
     */
    public int getFilterID()
    {
        return filterID;
    }

    /**
     * Sets the filter ID of this filter.
     *
     * @param filterID the identifier of this filter
     */
    public void setFilterID(int filterID)
    {
        this.filterID = filterID;
    }

    /**
     * Retrieves the source address of this filter.
     *
     * @return the source address of this filter
     */
    public int getMostSource()
    {
        return mostSource;
    }

    /**
     * Sets the source address of this filter.
     *
     * @param mostSource the source address of this filter
     */
    public void setMostSource(int mostSource)
    {
        this.mostSource = mostSource;
    }

    /**
     * Retrieves the destination address of this filter.
     *
     * @return the destination address of this filter
     */
    public int getMostDest()
    {
        return mostDest;
    }

    /**
     * Sets the destination address of this filter.
     *
     * @param mostDest the destination address of this filter
     */
    public void setMostDest(int mostDest)
    {
        this.mostDest = mostDest;
    }

    /**
     * Retrieves the name of this filter.
     *
     * @return the filter name
     */
    public String getName()
    {
        return name;
    }

    /**
     * Sets the name of this filter.
     *
     * @param name the filter name
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * Retrieves the filter text.
     *
     * @return filter text
     */
    public String getFilterText()
    {
        return filterText;
    }

    /**
     * Sets the filter text.
     *
     * @param filterText filter text
     */
    public void setFilterText(String filterText)
    {
        this.filterText = filterText;
    }

    /**
     * Retrieves whether the filter is active.
     *
     * @return true if active, else false
     */
    public boolean isActive()
    {
        return isActive;
    }

    /**
     * Sets whether the filter is active.
     *
     * @param isActive true if active, else false
     */
    public void setActive(boolean isActive)
    {
        this.isActive = isActive;
    }

    /**
     * Sets Flexray base cycle.
     * @param flexBaseCycle cycle filter
     */
    public void setFlexBaseCycle(int flexBaseCycle) {

        this.flexBaseCycle = flexBaseCycle;
    }

    /**
     * Retrieves Flexray base cycle.
     * @return Flexray base cycle
     */
    public int getFlexBaseCycle() {

        return flexBaseCycle;
    }

    /**
     * Sets Flexray repetition.
     * @param flexRepetition cycle filter
     */
    public void setFlexRepetition(int flexRepetition) {

        this.flexRepetition = flexRepetition;
    }

    /**
     * Retrieves Flexray repetition.
     * @return Flexray repetition
     */
    public int getFlexRepetition() {

        return flexRepetition;
    }
      
    /**
     * The hash leaves out name and filterText, which equals compares. Equal objects still hash
     * alike because every field hashed here is also compared in equals.
     */
    @Override
    public int hashCode() {

        int hash = 5;
        // Multiplying by 29 at each step spreads the fields over the hash. Overflow simply wraps
        // around, which is harmless for a hash.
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

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final StreamingFilter other = (StreamingFilter) obj;
        // Channels count as equal when they are the same reference or when channel.equals says so,
        // and a null channel on both sides counts as equal.
        if (this.channel != other.channel &&
            (this.channel == null || !this.channel.equals(other.channel))) {
            return false;
        }
        // A null name or filterText, for example after the no-argument constructor, equals only
        // a null value on the other side.
        if(this.name == null ? other.name != null : !this.name.equals(other.name)) {
            return false;
        }
        if (this.type != other.type) {
            return false;
        }
        if(this.name == null ? other.name != null : !this.name.equals(other.name)) {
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
        if(this.filterText == null ? other.filterText != null : !this.filterText.equals(other.filterText)) {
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
