package de.braveto.bpng.ReferenceDatabase;

import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.MarkerScreenshot;

import java.awt.Rectangle;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;

/**
 * Base class for entries in a measurement's event list.
 */
public abstract class EventListEntryBase implements Serializable
{

    //------------------------------------------------------------------------------
    //----                           INTERNAL CLASSES                           ----
    //------------------------------------------------------------------------------
    /**
     * Enum class for event types. A type is either based on a database
     * {@link RdbEvent.EventId} or, if it has no database equivalent, identified by
     * its name only.
     */
    public static enum EventType
    {

        //------------------------------------------------------------------------------
        //----                     INVALID EVENT FOR INTERNAL USAGE                 ----
        //------------------------------------------------------------------------------
        INVALID(RdbEvent.EventId.EVID_INVALID),
        //------------------------------------------------------------------------------
        //----                          RdbEvent.EventId based types                ----
        //------------------------------------------------------------------------------
        STARTUP(RdbEvent.EventId.EVID_STARTUP),
        SHUTDOWN(RdbEvent.EventId.EVID_SHUTDOWN),
        MARKER(RdbEvent.EventId.EVID_MARKER),
        MARKER_CLEAR(RdbEvent.EventId.EVID_MARKER_CLEAR),
        INFO(RdbEvent.EventId.EVID_INFO),
        SLAVE_OFFSET(RdbEvent.EventId.EVID_SLAVE_OFFSET),
        SLAVE_TO_MASTER(RdbEvent.EventId.EVID_SLAVE_TO_MASTER),
        DATA_DELETED(RdbEvent.EventId.EVID_DATA_DELETED),
        FILE_DELETED("FILE_DELETED"),
        TIME_SET(RdbEvent.EventId.EVID_TIME_SET),
        NEW_TIME(RdbEvent.EventId.EVID_NEW_TIME),
        SUDDEN_DEATH(RdbEvent.EventId.EVID_SUDDEN_DEATH),
        //------------------------------------------------------------------------------
        //----                              Extra types                             ----
        //------------------------------------------------------------------------------
        HEADLINE("HEADLINE"),
        MAX_DATA("MAX_DATA"),
        INIT("INIT"),
        TSL_SLAVE_OFFSET(RdbEvent.EventId.EVID_TSL_SLAVE_OFFSET),
        TSL_SLAVE_TO_MASTER(RdbEvent.EventId.EVID_TSL_SLAVE_TO_MASTER),
        CONFIGURATION(RdbEvent.EventId.EVID_CONFIGURATION),
        WAKEUP(RdbEvent.EventId.EVID_WAKEUP),
        START_TESTDRIVE(RdbEvent.EventId.EVID_START_TESTDRIVE),
        STOP_TESTDRIVE(RdbEvent.EventId.EVID_STOP_TESTDRIVE),
        TESTDRIVE_INFO(RdbEvent.EventId.EVID_TESTDRIVE_INFO),
        EMPTY("EMPTY");

        private final RdbEvent.EventId rdbEventId;
        private final String name;

        private EventType(String name)
        {
            rdbEventId = null;
            this.name = name;
        }

        private EventType(RdbEvent.EventId rdbEventId)
        {
            this.rdbEventId = rdbEventId;
            // The name comes from the database id, so fromString matches database names for these
            // types rather than the enum constant names.
            this.name = rdbEventId.name;
        }

        private static final Map<RdbEvent.EventId, EventType> eventTypeMap;
        private static final Map<String, EventType> eventNameMap;

        /**
         * Types built from a name only are left out of the id map. A later constant with the same
         * name or id replaces an earlier one in these maps.
         */
        static
        {
            eventTypeMap = new HashMap<RdbEvent.EventId, EventType>();
            eventNameMap = new HashMap<String, EventType>();
            for (EventType e : EventType.values())
            {
                if (e.rdbEventId != null)
                {
                    eventTypeMap.put(e.rdbEventId, e);
                }
                eventNameMap.put(e.name, e);
            }
        }

        /**
         * Returns the {@link EventType} for a database {@link EventId}.
         *
         * @param id The {@link EventId} from database that should be converted.
         * @return Returns the corresponding {@link EventType} (or {@link #INVALID} if the
         * {@link EventId} was not found in the list of known {@link EventType}s).
         */
        public static EventType fromRdbEventId(RdbEvent.EventId id)
        {
            // A null id or an id not in the map returns INVALID instead of null.
            if (eventTypeMap.containsKey(id))
            {
                return eventTypeMap.get(id);
            }
            return INVALID;
        }

        /**
         * Returns the {@link EventType} for a string or {@link #INVALID} if the string
         * was not found in the list of known {@link EventType}s.
         *
         * @param name The name of the {@link EventType}.
         * @return Returns the corresponding {@link EventType} or {@link #INVALID} if no
         * type for the given name was found.
         */
        public static EventType fromString(String name)
        {
            // An unknown or null name returns INVALID.
            if (eventNameMap.containsKey(name))
            {
                return eventNameMap.get(name);
            }
            return INVALID;
        }
    }//enum EventType

    /**
     * This class is used to hold the filename and the index in video.ts file
     * (needed for the timestamp) {@link #path}.
     */
    public class MarkerData implements Serializable
    {

        /**
         * The filename of the file that is associated to this marker.
         * {@link #markerIndex} is the index in this file to the timestamp.
         */
        public String path = "";
        /**
         * The index into the file specified by {@link #path} that marks the timestamp
         * of this marker.
         */
        public long markerIndex = 0;
        /**
         * Holds the rectangle of camera or voice note icon.
         */
        public Rectangle iconRect = null;
    }//MarkerData
    //------------------------------------------------------------------------------
    //----                              CONSTANTS                               ----
    //------------------------------------------------------------------------------
    private static final List<EventType> VALID_EVENT_TYPES = initValidEventTypes();
    /**
     * VALID_EVENT_TYPES leaves out INVALID and FILE_DELETED, so isValidEventType is false for
     * both.
     */
    private static final List<EventType> SECTION_START_EVENT_TYPES = initSectionStartEventTypes();
    private static final List<EventType> SECTION_END_EVENT_TYPES = initSectionEndEventTypes();
    /**
     * Only these five types become selectable through setType.
     */
    protected static final List<EventType> SELECTABLE_EVENTS = initSelectableEventTypes();
    private static final String TABLE_NAME = "EventTbl";
    //------------------------------------------------------------------------------
    //----                         INSTANCE ATTRIBUTES                          ----
    //------------------------------------------------------------------------------
    /**
     * This attribute is used to store all screenshots that are associated to this event.
     * The attribute is initialized during construction of each instance of this class.
     * The attribute is filled with the corresponding values upon calling
     * {@link #setVideoScreenshots}.
     */
    protected List<MarkerScreenshot> videoScreenshots = null;
    private boolean hasLockedScreenShots = false;
    /**
     * The event type. This is initialized during construction of each instance of this
     * class. The value is set upon calling {@link #setType}.
     */
    protected EventType type = EventType.INVALID;
    /**
     * Holds the filename and the index in videoxyz.ts file (needed for the timestamp).
     * <p>
     * The value is set upon calling {@link #setVoiceNote}.
     */
    protected MarkerData voiceNote = null;
    /**
     * Holds the rectangle of camera icon.
     * <p>
     * The attribute is initialized during construction of each instance of this class.
     * It is only set if there is at least one screenshot associated to the event.
     */
    protected Rectangle camIconRect = null;
    /**
     * An unique id. If the id was not set during instantiation of this class, it is
     * initialized with zero.
     */
    protected long uniqueId = 0;
    /**
     * An unique timestamp. If the timestamp was not set during instantiation of this
     * class, it is initialized with zero.
     */
    protected long timestamp = 0;
    /**
     * Index of this event.
     */
    protected long index = 0;
    /**
     * Slave offset value for all channels except MOST<br>
     * time_sync packets.
     */
    protected long slaveOffset = 0;
    /**
     * Uncompressed size of the additional data or -1 if unknown.
     */
    protected long eventDataSizeUncompressed = -1;
    /**
     * Compressed size of the additional data or -1 if unknown.
     */
    protected long eventDataSizeCompressed = -1;
    /**
     * Holds the unique marker ID to calculate the marker offset.
     */
    protected String uniqueMarkerID = "";
    /**
     * The mainboard number or -1 if it could not be extracted from {@link #comment}.
     */
    protected int mbnr = -1;
    /**
     * The comment associated to this event.
     */
    protected String comment = "";
    /**
     * Time zone, some events like marker also know the exact time in this time zone. {@code null}
     * if no timezone was calculated during the configuration readout
     */
    protected String timeZone = "";
    /**
     * Signals if this event is selected. This can be used to specify a global selection
     * of an event for e.g. export and possibly join with
     * {@link #includedChannels} if it is set and if there are
     * any included channels.
     */
    protected boolean selected = false;
    /**
     * Signals if this event is included or not. This is relevant e.g. while exporting.
     */
    protected boolean included = false;
    /**
     * Signals if an event should be disabled or not. This is relevant for filter events at the
     * filter view
     */
    protected boolean disabled = false;
    /**
     * Signals if this event can be selected for export. It is updated when the event
     * type is set and can also be set explicitly via {@link #setSelectable}.
     */
    protected boolean selectable = false;
    /**
	 * Value set to true if the {@link #setIncludedChannels(java.util.Set)}
	 * method was executed on this instance
	 */
    protected boolean includedChannelsSet = false;
    /**
     * A set containing information about all included channels or {@code null}, if it
     * has not been set. This is relevant when an event shall be included in export (in
     * conjunction with {@link #selected}).
     */
    protected Set<ConversionChannel> includedChannels = null;
    protected Map<String, Set<String>> channelMap = null;
    /**
     * The time stamp status of the current corresponding log file block
     */
    protected RdbEvent.TSLCommentDesciription tSLCommentDesciription = RdbEvent.TSLCommentDesciription.TSL_OK;
    /**
     * The global {@link Lookup} instance for communication with external (UI) components.
     */
    private Lookup lookup;

    /**
     * Creates and initializes the list of valid event types.
     */
    private static List<EventType> initValidEventTypes()
    {
        List<EventType> list = new ArrayList<EventType>();

        //------------------------------------------------------------------------------
        //----                           RdbEvent.EventId types                    ----
        //------------------------------------------------------------------------------
        list.add(EventType.STARTUP);
        list.add(EventType.SHUTDOWN);
        list.add(EventType.MARKER);
        list.add(EventType.MARKER_CLEAR);
        list.add(EventType.INFO);
        list.add(EventType.SLAVE_OFFSET);
        list.add(EventType.SLAVE_TO_MASTER);
        list.add(EventType.DATA_DELETED);
        list.add(EventType.TIME_SET);
        list.add(EventType.NEW_TIME);
        list.add(EventType.SUDDEN_DEATH);
        //------------------------------------------------------------------------------
        //----                              Extra types                             ----
        //------------------------------------------------------------------------------
        list.add(EventType.HEADLINE);
        list.add(EventType.MAX_DATA);
        list.add(EventType.INIT);
        list.add(EventType.EMPTY);
        list.add(EventType.TSL_SLAVE_OFFSET);
        list.add(EventType.TSL_SLAVE_TO_MASTER);
        list.add(EventType.CONFIGURATION);
        list.add(EventType.WAKEUP);
        list.add(EventType.START_TESTDRIVE);
        list.add(EventType.STOP_TESTDRIVE);
        list.add(EventType.TESTDRIVE_INFO);

        return list;
    }//initValidEventTypes

    /**
     * Creates and initializes the list of all section start type events.
     */
    private static List<EventType> initSectionStartEventTypes()
    {
        List<EventType> list = new ArrayList<EventType>();
        list.add(EventType.STARTUP);
        list.add(EventType.START_TESTDRIVE);

        return list;
    }//initSectionStartEventTypes

    /**
     * Creates and initializes the list of all section end type events.
     */
    private static List<EventType> initSectionEndEventTypes()
    {
        List<EventType> list = new ArrayList<EventType>();
        list.add(EventType.SHUTDOWN);
        list.add(EventType.SUDDEN_DEATH);
        // MAX_DATA ends a section just as SHUTDOWN does.
        list.add(EventType.MAX_DATA);
        list.add(EventType.STOP_TESTDRIVE);

        return list;
    }//initSectionEndEventTypes

    /**
     * Creates and initializes the list of all selectable event types.
     */
    private static List<EventType> initSelectableEventTypes()
    {
        List<EventType> list = new ArrayList<EventType>();
        list.add(EventType.STARTUP);
        list.add(EventType.MARKER);
        list.add(EventType.INFO);
        list.add(EventType.HEADLINE);
        list.add(EventType.START_TESTDRIVE);

        return list;
    }//initSelectableEventTypes

    //------------------------------------------------------------------------------
    //----                           PUBLIC INTERFACE                           ----
    //------------------------------------------------------------------------------
    /**
     * Returns the database table name for this class.
     *
     * @return Returns the database table name for this class.
     */
    public static String getTableName()
    {
        return TABLE_NAME;
    }//getTableName

    /**
     * Constructor.
     * <p>
     * Initializes all (non-static, non-transient) attributes needed to maintain an event
     * list entry. These are the following:
     * <ul>
     * <li>{@link #includedChannels} to null</li>
     * <li>{@link #channelMap} to null</li>
     * <li>{@link #type} to {@link #INVALID}</li>
     * <li>{@link #uniqueId} to zero</li>
     * <li>{@link #timestamp} to zero</li>
     * <li>{@link #index} to zero</li>
     * <li>{@link #mbnr} to -1</li>
     * <li>{@link #uniqueMarkerID} to the empty String</li>
     * <li>{@link #eventDataSizeCompressed} and {@link #eventDataSizeUncompressed} to -1</li>
     * <li>{@link #comment} to the empty String</li>
     * <li>{@link #selected} and {@link #selectable} to false</li>
     * <li>{@link #disabled} to false</li>
     * <li>{@link #includedChannelsSet} to false</li>
     * <li>{@link #tSLCommentDesciription} to {@link RdbEvent.TSLCommentDesciription#TSL_OK }</li>
     * <li>{@link #videoScreenshots}, {@link #hasLockedScreenShots} and {@link #voiceNote} to null and false</li>
     * </ul>
     *
     * @param lookup The {@link Lookup} instance of the provided {@link Dataset} object.
     * This will be set to a private field.
     */
    protected EventListEntryBase(Lookup lookup)
    {
        this.lookup = lookup;
        this.includedChannels = null;
        this.channelMap = null;
        this.type = EventType.INVALID;
        this.uniqueId = 0;
        this.timestamp = 0;
        this.index = 0;
        this.mbnr = -1;
        this.uniqueMarkerID = "";
        this.eventDataSizeCompressed = -1;
        this.eventDataSizeUncompressed = -1;
        this.comment = "";
        this.selected = false; //true means selected
        this.selectable = false;
        this.disabled = false;
        this.includedChannelsSet = false;
        this.tSLCommentDesciription = RdbEvent.TSLCommentDesciription.TSL_OK;
        this.videoScreenshots = null;
        this.hasLockedScreenShots = false;
        this.voiceNote = null;
    }//EventListEntryBase

    /**
     * Copy constructor.
     * <p>
     * Copies all (non-static, non-transient) attributes of the given object.
     * The {@link #voiceNote} is copied without its icon rectangle, the list of
     * {@link #videoScreenshots} is copied shallowly.
     *
     * @param other Another <code>EventListEntryBase</code> object to be copied.
     */
    protected EventListEntryBase(EventListEntryBase other)
    {
        // Only the list is copied; the MarkerScreenshot objects are shared with the source.
        if (other.videoScreenshots != null)
        {
            this.videoScreenshots = new ArrayList<MarkerScreenshot>(other.videoScreenshots);
        }
        this.hasLockedScreenShots = other.hasLockedScreenShots;
        this.type = other.type;
        if (other.voiceNote != null)
        {
            // setVoiceNote makes a new MarkerData, so the copy has no icon rectangle until
            // setVoiceNoteIconRect is called again.
            this.setVoiceNote(other.voiceNote.path, other.voiceNote.markerIndex);
        }
        if (other.camIconRect != null)
        {
            this.camIconRect = new Rectangle(other.camIconRect);
        }
        this.uniqueId = other.uniqueId;
        this.timestamp = other.timestamp;
        this.index = other.index;
        this.slaveOffset = other.slaveOffset;
        this.eventDataSizeUncompressed = other.eventDataSizeUncompressed;
        this.eventDataSizeCompressed = other.eventDataSizeCompressed;
        this.uniqueMarkerID = other.uniqueMarkerID;
        this.mbnr = other.mbnr;
        // setTimeZone and setComment accept null, so a null comment or timeZone is copied as is.
        this.comment = (other.comment == null) ? null : new String(other.comment);
        this.timeZone = (other.timeZone == null) ? null : new String(other.timeZone);
        this.selected = other.selected;
        this.included = other.included;
        this.disabled = other.disabled;
        this.selectable = other.selectable;
        this.includedChannelsSet = other.includedChannelsSet;
        this.lookup = other.lookup;
        if (other.includedChannels != null)
        {
            // Each channel is copied individually so that changes to the copy do not affect the
            // source. The channel map is rebuilt from those copies instead of being shared.
            this.includedChannels = new HashSet<ConversionChannel>();
            ConversionChannel newCh;
            for (ConversionChannel ch : other.includedChannels)
            {
                newCh = new ConversionChannel(ch);
                this.includedChannels.add(newCh);
            }
            updateIncludedChannelsHtmlInfo();
        }
        // The description is looked up again by its id rather than the reference being copied.
        this.tSLCommentDesciription = RdbEvent.TSLCommentDesciription.fromID(other.tSLCommentDesciription.id);
    }//EventListEntryBase

    /**
     * Returns whether this event is selected or not.
     *
     * @return Returns whether this event is selected or not.
     */
    public boolean isSelected()
    {
        return selected;
    }//isSelected

    /**
     * Signals that this event has been selected or unselected.
     *
     * @param selected Set this to true if this event is selected or false otherwise.
     */
    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }//setSelected

    /**
     * Returns the event type.
     *
     * @return Returns the event type.
     */
    public EventType getType()
    {
        return type;
    }//getType

    /**
     * Sets the event type and updates the selectable flag of this entry.
     *
     * @param type The event type.
     */
    public void setType(EventType type)
    {
        this.type = type;
        // For a fake event the selectable flag keeps its previous value. isSelectable already
        // returns false for fake events whatever this flag holds.
        if (isFake())
        {
            return;
        }
        selectable = SELECTABLE_EVENTS.contains(this.type);
    }//setType

    /**
     * Sets the event type of the event (converts the given event ID into the internal
     * event type enumeration) and updates the selectable flag of this entry.
     *
     * @param id The event type as {@link RdbEvent.EventId}.
     */
    public void setType(RdbEvent.EventId id)
    {
        this.type = EventType.fromRdbEventId(id);
        if (isFake())
        {
            return;
        }
        selectable = SELECTABLE_EVENTS.contains(this.type);
    }//setType

    /**
     * Sets the event type of the event (converts the given event ID into the internal
     * event type enumeration) and updates the selectable flag of this entry.
     *
     * @param type The event type as {@link String}.
     */
    public void setType(String type)
    {
        this.type = EventType.fromString(type);
        if (isFake())
        {
            return;
        }
        selectable = SELECTABLE_EVENTS.contains(this.type);
    }//setType

    /**
     * Returns the unique timestamp of this event.
     *
     * @return Returns the unique timestamp of this event.
     */
    public long getTimestamp()
    {
        return timestamp;
    }//getTimestamp

    /**
     * Sets the unique timestamp of this event.
     *
     * @param timestamp The unique timestamp of this event.
     */
    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }//setTimestamp

    /**
     * Returns the POSIX timezone. {@code null} if no timezone was calculated during the configuration readout
     *
     * @return Returns the POSIX timezone
     */
    public String getTimeZone()
    {
        return timeZone;
    }//getTimeZone

    /**
     * Sets the POSIX timezone for this event. {@code null} if no timezone was calculated during the configuration readout
     *
     */
    public void setTimeZone(String posixTz)
    {
        timeZone = posixTz;
    }

    /**
     * Returns the included state of the event. This is relevant if an event shall be
     * included in export (in conjunction with {@link #selected} and
     * {@link #includedChannels}).
     *
     * @return Returns whether this event will be included in export or not.
     */
    public boolean isIncluded()
    {
        return included;
    }//isIncluded

    /**
     * Signals that this event will be included or not in export.
     *
     * @param included {@code true} if this event will be included in export or
     * {@code false} otherwise.
     */
    public void setIncluded(boolean included)
    {
        this.included = included;
    }//setIncluded

    /**
     * Returns whether this event can be selected for export. Fake events are never
     * selectable.
     *
     * @return Returns whether this event can be selected for export.
     */
    public boolean isSelectable()
    {
        if (isFake())
        {
            return false;
        }
        return selectable;
    }//isSelectable

    /**
     * Signals that this event can be selected for export.
     *
     * @param s Set this to true if this event can be selected.
     */
    public void setSelectable(boolean s)
    {
        selectable = s;
    }//setSelectable

    /**
     * Returns whether this event is disabled or not.
     *
     * @return Returns whether this event is disabled or not.
     */
    public boolean isDisabled()
    {
        return disabled;
    }//isDisabled

    /**
     * Signals that this event has been disabled or enabled.
     *
     * @param disabled Set this to true if this event shall be disabled.
     */
    public void setDisabled(boolean disabled)
    {
        this.disabled = disabled;
    }//setDisabled

    /**
     * Signals if this event is a section start event.
     *
     * @return Returns {@code true} if the current event type is a section start
     * event. Returns {@code false} otherwise.
     */
    public boolean isSectionStartType()
    {
        return SECTION_START_EVENT_TYPES.contains(type);
    }//isSectionStartType

    /**
     * Signals if this event is a section end event.
     *
     * @return Returns {@code true} if the current event type is a section end
     * event. Returns {@code false} otherwise.
     */
    public boolean isSectionEndType()
    {
        return SECTION_END_EVENT_TYPES.contains(type);
    }//isSectionEndType

    /**
     * Signals if this event has a valid event type.
     *
     * @return {@code True} if the current event type is considered valid. Returns
     * {@code false} otherwise.
     */
    public boolean isValidEventType()
    {
        return VALID_EVENT_TYPES.contains(type);
    }//isValidEventType

    /**
     * Returns the unique event id.
     *
     * @return Returns the unique event id.
     */
    public long getUniqueId()
    {
        return uniqueId;
    }//getUniqueId

    /**
     * Sets the unique event id.
     *
     * @param uniqueId The unique event id.
     */
    public void setUniqueId(long uniqueId)
    {
        this.uniqueId = uniqueId;
    }//setUniqueId

    /**
     * Signals whether this event is buffered in DB<br>
     * or written directly into DB when received (fake event).
     *
     * @return Returns whether this event is buffered in DB
     * or written directly into DB when received (fake event).
     */
    public boolean isFake()
    {
        // An event counts as fake when its raw comment contains "|FAKE"; getComment can still
        // return that marker to callers.
        return comment.contains("|FAKE");
    }//isFake

    /**
     * Returns the user visible comment. For internal comments (like |MBNR|), the
     * user visible part is returned.
     * <p>
     * If the event type is {@link #INFO} and the comment is empty, a custom string is
     * returned.
     * <p>
     * NOTE: this method returns the internal part of the comment for fake events.
     *
     * @return Returns the user visible part of the comment.
     */
    public String getComment()
    {
        // The localized placeholder is used only for an INFO event with an empty comment; other
        // types get the empty string back.
        if (comment.isEmpty() && type.equals(EventType.INFO))
        {
            return NbBundle.getMessage(
                    EventListEntryBase.class, "EventListEntry.emptyInfo.comment.text");
        }
        else if (comment.contains("|MBNR"))
        {
            // Everything from the first "|MBNR" onward is internal, so "text|MBNR|2" is shown as
            // "text".
            return comment.substring(0, comment.indexOf("|MBNR"));
        }
        else
        {
            return comment;
        }
    }//getComment

    /**
     * Sets the comment. The mainboard number will be extracted automatically, if the
     * event type is {@link #MARKER} or {@link #MARKER_CLEAR}.
     * <p>
     * NOTE: A fake {@link #INFO} event is made unselectable.
     *
     * @param comment The comment as {@link String}.
     */
    public void setComment(String comment)
    {
        this.comment = comment;

        // This only runs if the type was set before the comment. If setType is called later, mbnr
        // is not extracted here and getMainboardNumber parses the comment lazily instead.
        if ((type.equals(EventType.MARKER) || type.equals(EventType.MARKER_CLEAR)) && comment.contains("|"))
        {
            try
            {
                // The number is read from between the first and second '|'. For example
                // "abc|2|FAKE" gives 2 and "abc|7" gives 7; non-numeric text gives -1.
                int firstIndex = comment.indexOf("|") + 1;

                if (comment.indexOf("|", firstIndex) != -1)
                {
                    mbnr = Integer.parseInt(comment.substring(firstIndex, comment.indexOf("|", firstIndex)));
                }
                else
                {
                    mbnr = Integer.parseInt(comment.substring(firstIndex));
                }
            }
            catch (NumberFormatException nEx)
            {
                mbnr = -1;
            }

        }
        else if (type.equals(EventType.INFO) && isFake())
        {
            selectable = false;
        }

    }//setComment

    /**
     * Returns the set of included channels.
     *
     * @return Returns the set of included channels or {@code null} if it has not been set.
     */
    public Set<ConversionChannel> getIncludedChannels()
    {
        return includedChannels;
    }//getIncludedChannels

    /**
     * Signals which channels will be included in export.
     *
     * @param dataChannels The channels as {@link Set} of {@link ConversionChannel}s.
     */
    public void setIncludedChannels(Set<ConversionChannel> dataChannels)
    {
        // The flag becomes true even when null is passed. The channel map is rebuilt only for a
        // non-empty set, so an empty or null set leaves the old channelMap unchanged.
        includedChannelsSet = true;
        includedChannels = dataChannels;

        if (dataChannels != null && !dataChannels.isEmpty())
        {
            updateIncludedChannelsHtmlInfo();
        }

    }//setIncludedChannels

    /**
	 * Returns whether the {@link #setIncludedChannels(java.util.Set)} method was
	 * called on this instance or not
	 *
	 * @return true if the included channels were set on this instance previously
	 */
    public boolean isIncludedChannelsSet()
    {
        return includedChannelsSet;
    }//isIncludedChannelsSet

    /**
     * Returns whether this event has a voice note (marker specific)
     */
    public boolean hasVoiceNote()
    {
        return (voiceNote != null) ? true : false;
    }//hasVoiceNote()

    /**
     * Returns the filename of the file that is associated to this marker and the index
     * in this file to the timestamp
     */
    public MarkerData getVoiceNote()
    {
        return voiceNote;
    }//getVoiceNote()

    /**
     * Sets the path and index for the beep info
     *
     * @param path The filename of the file that is associated to this marker
     * @param index The index into the file to the timestamp
     */
    public final void setVoiceNote(String path, long index)
    {
        voiceNote = new MarkerData();
        voiceNote.path = path;
        voiceNote.markerIndex = index;
    }//setVoiceNote(String path, long index)

    /**
     * Sets the bounding box of the beep icon for this marker
     *
     * @param bounds The bounding box of the beep icon
     */
    public void setVoiceNoteIconRect(Rectangle bounds)
    {
        if (voiceNote == null)
        {
            return;
        }

        // Only the first rectangle given is kept; later calls are ignored. The caller's Rectangle
        // is stored and changed directly, with y forced to 5 and height to 10.
        if (voiceNote.iconRect == null)
        {
            voiceNote.iconRect = bounds;
            voiceNote.iconRect.y = 5;
            voiceNote.iconRect.height = 10;
        }
    }//setVoiceNoteIconRect

    /**
     * Returns if there are already screenshots associated with this marker
     */
    public boolean hasScreenshots()
    {
        return (videoScreenshots == null || videoScreenshots.isEmpty()) ? false : true;
    }//hasScreenshots

    public boolean hasLockedScreenShots()
    {
        return hasLockedScreenShots;
    }

    /**
     * Returns the screenshots that are associated to this marker
     */
    public List<MarkerScreenshot> getScreenshots()
    {
        return videoScreenshots;
    }//getScreenshots

    /**
     * Sets the screenshots that are associated with this marker. Screenshots stored
     * in a zip file are noted as locked.
     */
    public void setVideoScreenshots(Set<MarkerScreenshot> screenshots)
    {
        // The locked flag is reset before the null check, so a null set clears the flag but leaves
        // the previous screenshot list in place.
        hasLockedScreenShots = false;

        if (screenshots == null)
        {
            return;
        }

        videoScreenshots = new ArrayList<MarkerScreenshot>();

        for (MarkerScreenshot entry : screenshots)
        {
            // Any screenshot whose path ends in ".zip" marks the whole entry as locked.
            if (entry.getPath().endsWith(".zip"))
            {
                hasLockedScreenShots = true;
            }
            videoScreenshots.add(entry);
        }
    }//setVideoScreenshots

    /**
     * Returns the bounding box of the camera icon for this event
     */
    public Rectangle getScreenshotRect()
    {
        return camIconRect;
    }//getScreenshotRect

    /**
     * Sets the bounding box of the camera icon for this event
     */
    public void setCamIconRect(Rectangle bounds)
    {
        // The camera icon rectangle is set only after at least one screenshot exists. As with the
        // voice note, the first bounds passed are kept and changed directly.
        if (videoScreenshots == null || videoScreenshots.isEmpty())
        {
            return;
        }
        if (camIconRect == null)
        {
            camIconRect = bounds;
            camIconRect.y = 5;
            camIconRect.height = 10;
        }
    }//setCamIconRect

    /**
     * Returns the index of the event in the corresponding table.
     *
     * @return The index of the event in the corresponding table.
     */
    public long getIndex()
    {
        return index;
    }//getIndex

    /**
     * Sets the index of the event in the corresponding table.
     *
     * @param index The index of the event in the corresponding table.
     */
    public void setIndex(long index)
    {
        this.index = index;
    }//setIndex

    /**
     * Returns a map that contains a list of the included channels specified by key
     *
     * @return Returns a map containing a list of channels as values specified by key
     */
    public Map<String, Set<String>> getChannelMap()
    {
        return channelMap;
    }//getChannelMap()

    /**
     * Returns the mainboard number of this event. If it is not known yet, it is
     * extracted from the comment. Otherwise -1 will be returned.
     *
     * @return The extracted mainboard number or -1 if it could not be extracted.
     */
    public int getMainboardNumber()
    {
        // The result is cached in mbnr, so once a number has been parsed the comment is not read
        // again here. A parse that fails leaves -1, so the next call parses again.
        if (mbnr == -1 && !comment.isEmpty())
        {
            if (comment.contains("|MBNR|"))
            {
                try
                {
                    // The offset 6 is the length of "|MBNR|". For example "note|MBNR|3|x" gives
                    // "3|x", which is cut to "3" below.
                    String substr = comment.substring(comment.indexOf("|MBNR|") + 6);
                    if (substr.contains("|"))
                    {
                        substr = substr.substring(0, substr.indexOf("|"));
                    }
                    mbnr = Integer.parseInt(substr);
                }
                catch (NumberFormatException nEx)
                {
                    mbnr = -1;
                }
            }
            else
            {
                // StringTokenizer skips empty tokens, so "|5" gives "5" as its first token and
                // that first token is discarded; a comment with no '|' at all yields one token and
                // leaves mbnr at -1. A comment made only of '|' characters yields no token, and
                // nextToken() then throws NoSuchElementException, which the catch blocks here do
                // not handle.
                StringTokenizer tokenizer = new StringTokenizer(comment, "|");
                tokenizer.nextToken();
                if (tokenizer.hasMoreTokens())
                {
                    try
                    {
                        mbnr = Integer.parseInt(tokenizer.nextToken());
                    }
                    catch (NumberFormatException nEx)
                    {
                        mbnr = -1;
                    }
                }
            }
        }

        return mbnr;
    }//getMainboardNumber

    /**
     * Returns the timestamp status for the current log file block.
     *
     * @return The timestamp status
     */
    public RdbEvent.TSLCommentDesciription getTSLDescription()
    {
        return tSLCommentDesciription;
    }//getTSLDescription

    /**
     * Returns the Slave offset value for all channels except MOST<br>
     * time_sync packets.
     *
     * @return Returns the Slave offset value for all channels except MOST<br>
     * time_sync packets.
     */
    public long getSlaveOffset()
    {
        return slaveOffset;
    }//getSlaveOffset

    /**
     * Sets the Slave offset value for all channels except MOST<br>
     * time_sync packets.
     *
     * @param slaveOffset The Slave offset value for all channels except MOST<br>
     * time_sync packets.
     */
    public void setSlaveOffset(long slaveOffset)
    {
        this.slaveOffset = slaveOffset;
    }//setSlaveOffset

    /**
     * Returns the unique marker ID of this event. This is only relevant for
     * marker events.
     *
     * @return The unique marker ID (which may be null if it has not been set yet).
     */
    public String getUniqueMarkerID()
    {
        return uniqueMarkerID;
    }//getUniqueMarkerID

    /**
     * Sets the unique marker ID of this event. The given marker ID string is cut at the
     * first occurrence of character '|'.
     *
     * @param uniqueMarkerID The unique marker ID string.
     */
    public void setUniqueMarkerID(String uniqueMarkerID)
    {
        // Only the part before the first '|' is kept, so "ab12|3" becomes "ab12". A null argument
        // throws NullPointerException.
        if (uniqueMarkerID.contains("|"))
        {
            this.uniqueMarkerID = uniqueMarkerID.substring(0, uniqueMarkerID.indexOf("|"));
        }
        else
        {
            this.uniqueMarkerID = uniqueMarkerID;
        }
    }//setUniqueMarkerID

    /**
     * Sets the size of the compressed additional event data.
     * A negative value is interpreted as unknown size.
     *
     * @param eventDataSize The size of the compressed additional event data.
     */
    public void setEventDataSizeCompressed(long eventDataSize)
    {
        this.eventDataSizeCompressed = eventDataSize;
    }//setEventDataSizeCompressed

    /**
     * Gets the size of the compressed additional event data or a negative number if
     * the size is unknown.
     *
     * @return Gets the size of the compressed additional event data.
     */
    public long getEventDataSizeCompressed()
    {
        return eventDataSizeCompressed;
    }//getEventDataSizeCompressed

    /**
     * Sets the size of the uncompressed additional event data.
     * A negative value is interpreted as unknown size.
     *
     * @param eventDataSize The size of the uncompressed additional event data.
     */
    public void setEventDataSizeUncompressed(long eventDataSize)
    {
        this.eventDataSizeUncompressed = eventDataSize;
    }//setEventDataSizeUncompressed

    /**
     * Gets the size of the uncompressed additional event data or a negative number if
     * the size is unknown.
     *
     * @return Gets the size of the uncompressed additional event data.
     */
    public long getEventDataSizeUncompressed()
    {
        return eventDataSizeUncompressed;
    }//getEventDataSizeUncompressed

    /**
     * Rebuilds {@link #channelMap} from the included channels, grouping the channel
     * names by channel type.
     */
    protected final void updateIncludedChannelsHtmlInfo()
    {
        // MOST channel types are all grouped under the key "MOST". ECL and GPS channels with
        // mainboard number -1 or 0 get "_STANDALONE" appended, keeping them apart from the same
        // types on a mainboard. This method throws if includedChannels is null.
        this.channelMap = new HashMap<String, Set<String>>();

        for (ConversionChannel c : this.includedChannels)
        {
            String key = c.getType().toString();
            if (key.contains("MOST"))
            {
                key = "MOST";
            }

            if ((c.getMainboardnumber() == -1 || c.getMainboardnumber() == 0)
                    && (c.getType().equals(ChannelType.CH_ECL) || c.getType().equals(ChannelType.CH_GPS)))
            {
                key += "_STANDALONE";
            }

            if (this.channelMap.get(key) == null)
            {
                this.channelMap.put(key, new HashSet<String>());
            }

            this.channelMap.get(key).add(calculateChannelName(c));
        }
    }//updateIncludedChannelsHtmlInfo

    /**
     * Returns the channel name string, if the specified mainboard number is neither
     * -1 nor zero. Otherwise the type description is returned that is intended to
     * display a stand alone channel without a mainboard.
     *
     * @param c The {@link ConversionChannel} for which the string shall be composed.
     */
    private String calculateChannelName(ConversionChannel c)
    {
        StringBuilder retVal = new StringBuilder();

        // A mainboard number of -1 or 0 marks a standalone channel, so its label is given without
        // the "(mainboard)" suffix.
        if (c.getMainboardnumber() == -1 || c.getMainboardnumber() == 0)
        {
            if (c.getType().toString().contains("MOST"))
            {
                //extract last type description after space
                String typeString = c.getType().toString();
                return typeString.substring(typeString.indexOf(' ') + 1);
            }
            else if (c.getType().toString().equals(ChannelType.CH_COMPLEXFILTER.toString()))
            {
                return retVal.append("Filter #").append(c.getIndex() + 1).toString();
            }
            else if (c.getType().equals(ChannelType.CH_FLEXRAY))
            {
                // The label argument is index - 1 + offset; the mapped branch below passes the
                // mapped id without the one-based shift.
                return retVal.append(Channel.getFlexRayLabel(c.getIndex() - 1 + c.getOffset())).toString();
            }
            else if (c.getType().equals(ChannelType.CH_TTY))
            {
                return retVal.append(c.getName()).toString();
            }
            else
            {
                // Numbers are padded to two digits: an index of 3 with offset 0 gives "03", and 12
                // gives "12". A mapped channel uses its mapped id plus one, so mapped id 0 shows
                // as "01".
                if (((c.isMappingActive())
                        ? (c.getMappedChannelId() + 1) : (c.getIndex() + c.getOffset())) < 10)
                {
                    retVal.append("0");
                }
                return retVal.append(Integer.toString((c.isMappingActive())
                        ? (c.getMappedChannelId() + 1) : (c.getIndex() + c.getOffset()))).toString();
            }
        }

        // Channel types not listed here produce an empty name.
        switch (c.getType())
        {
            case CH_CAN:
            case CH_LIN:
            case CH_SERIAL:
            case CH_ETHERNET:
            case CH_CAMERA:
            case CH_ANALOG_IN:
            case CH_DIGITAL_IN:
            case CH_CCPXCP:

                /*
                 so CH01 can be a mapped MDF Channel (getMappedChannelId) or
                 a CANSPAM running as virtual CAN-Channel (have a look at Channel.java, getIndex()) or
                 a real CAN Channel
                 */
                if (((c.isMappingActive())
                        ? (c.getMappedChannelId() + 1) : (c.getIndex() + c.getOffset())) < 10)
                {
                    retVal.append("0");
                }
                retVal.append(Integer.toString((c.isMappingActive())
                        ? (c.getMappedChannelId() + 1) : (c.getIndex() + c.getOffset())));
                break;
            case CH_FLEXRAY:
                retVal.append(Channel.getFlexRayLabel((c.isMappingActive())
                        ? (c.getMappedChannelId()) : (c.getIndex() - 1 + c.getOffset())));
                break;
            case CH_MOST150_MEP:
            case CH_MOST150_CTRL:
            case CH_MOST150_STREAM:
            case CH_MOST150_MDP:
            case CH_MOST25_SYNC:
            case CH_MOST25_MDP:
            case CH_MOST25_CTRL:
                {
                    //extract last type description after space
                    String typeString = c.getType().toString();
                    retVal.append(typeString.substring(typeString.indexOf(' ') + 1));
                    retVal.append(" (").append(getDisplayName(c.getMainboardnumber())).append(")");
                    break;
                }
            case CH_GPS:
                retVal.append("GPS (").append(getDisplayName(c.getMainboardnumber())).append(")");
                break;
            case CH_ECL:
                retVal.append("ECL (").append(getDisplayName(c.getMainboardnumber())).append(")");
                break;
            case CH_COMPLEXFILTER:
                retVal.append("Filter #").append(c.getIndex() + 1)
                        .append(" (").append(getDisplayName(c.getMainboardnumber())).append(")");
                break;
            case CH_TTY:
                retVal.append(c.getName()).append(" (").append(getDisplayName(c.getMainboardnumber())).append(")");
                break;
        }

        return retVal.toString();
    }//calculateChannelName

    /**
     * Returns the dataset-based display name (if any) or a generic mainboard
     * name string for the specified (absolute) mainboard number.
     *
     * @param mbnr The absolute mainboard number.
     * @return The requested mainboard name.
     */
    protected abstract String getDisplayName(int mbnr);

    /**
     * Returns a copy of this element.
     *
     * @return Returns a copy of this element.
     */
    public abstract EventListEntryBase getCopy();

    /**
     * Removes this entry's lookup.
     */
    public final void removeLookup()
    {
        lookup = null;
    }//removeLookup

    /**
     * Sets this entry's lookup.
     *
     * @param lookup The global {@link Lookup} for communication with external
     * (UI) components.
     */
    public final void setLookup(Lookup lookup)
    {
        this.lookup = lookup;
    }//setLookup

    /**
     * Returns this entry's lookup.
     *
     * @return The global {@link Lookup} for communication with external
     * (UI) components.
     */
    public final Lookup getLookup()
    {
        return lookup;
    }//getLookup
}//EventListEntryBase
