/*
 * Holds one row of an event list: its event type, timestamp, ids, comment, data sizes, voice note,
 * video screenshots and included logger channels, plus flags for selection, inclusion and
 * disabling. EventType maps database event ids and plain names to enum constants, falling back to
 * INVALID; static lists of types then decide whether an entry is valid, starts or ends a section,
 * or may be selected. setType and setComment keep the selectable flag in step with the type and
 * with a "|FAKE" marker inside the comment. Setting the included channels rebuilds a map from
 * channel type to display labels under a lock. Subclasses supply getCopy, and the copy constructor
 * duplicates the mutable parts of another entry.
 */
package de.braveto.bpng.ReferenceDatabase;

import de.braveto.bpng.client.app.util.MarkerScreenshot;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;

import java.awt.Rectangle;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;

/**
 * Abstract because each subclass must decide how getCopy duplicates it.
 */
public abstract class EventListEntryBase implements Serializable {

    /**
     * Possible event types used internally and for the event table in the GUI
     */
    public enum EventType {
        /**
         * Constants built from an RdbEvent id take that id's toString as their name; the others
         * carry only an explicit name and a null id.
         */
        INVALID(RdbEvent.EventId.EVID_INVALID),
        STARTUP(RdbEvent.EventId.EVID_STARTUP),
        SHUTDOWN(RdbEvent.EventId.EVID_SHUTDOWN),
        MARKER(RdbEvent.EventId.EVID_MARKER),
        MARKER_CLEAR(RdbEvent.EventId.EVID_MARKER_CLEAR),
        INFO(RdbEvent.EventId.EVID_INFO),
        SLAVE_OFFSET(RdbEvent.EventId.EVID_SLAVE_OFFSET),
        SLAVE_TO_MASTER(RdbEvent.EventId.EVID_SLAVE_TO_MASTER),
        DATA_DELETED(RdbEvent.EventId.EVID_DATA_DELETED),
        FILE_DELETED("FILE_DELETED"), // not an official event type but used when generating the incident markers
        TIME_SET(RdbEvent.EventId.EVID_TIME_SET),
        NEW_TIME(RdbEvent.EventId.EVID_NEW_TIME),
        SUDDEN_DEATH(RdbEvent.EventId.EVID_SUDDEN_DEATH),
        HEADLINE("HEADLINE"), // not an official event type but used internally
        MAX_DATA("MAX_DATA"), // not an official event type but used internally
        INIT("INIT"), // not an official event type but used when generating the incident markers
        TSL_SLAVE_OFFSET(RdbEvent.EventId.EVID_TSL_SLAVE_OFFSET),
        TSL_SLAVE_TO_MASTER(RdbEvent.EventId.EVID_TSL_SLAVE_TO_MASTER),
        CONFIGURATION(RdbEvent.EventId.EVID_CONFIGURATION),
        WAKEUP(RdbEvent.EventId.EVID_WAKEUP),
        START_TESTDRIVE(RdbEvent.EventId.EVID_START_TESTDRIVE),
        STOP_TESTDRIVE(RdbEvent.EventId.EVID_STOP_TESTDRIVE),
        TESTDRIVE_INFO(RdbEvent.EventId.EVID_TESTDRIVE_INFO),
        EMPTY("EMPTY"); // not an official event type but used for empty show

        private final RdbEvent.EventId rdbEventId;
        private final String name;
        /**
         * Constants with a null id are left out of this map, so fromRdbEventId can never return
         * FILE_DELETED, HEADLINE, MAX_DATA, INIT or EMPTY, while fromString can return any
         * constant.
         */
        private static final Map<RdbEvent.EventId, EventType> eventTypeMap = new HashMap<>();
        private static final Map<String, EventType> eventNameMap = new HashMap<>();

        static {
            for (EventType e : EventType.values()) {
                if (e.rdbEventId != null) {
                    eventTypeMap.put(e.rdbEventId, e);
                }
                // If two constants had the same name, the one declared later would win here.
                eventNameMap.put(e.name, e);
            }
        }

        EventType(String name) {
            this.rdbEventId = null;
            this.name = name;
        }

        EventType(RdbEvent.EventId rdbEventId) {
            this.rdbEventId = rdbEventId;
            this.name = rdbEventId.toString();
        }

        /**
         * An unknown or null id gives INVALID rather than null, since the map holds no null key.
         */
        public static EventType fromRdbEventId(RdbEvent.EventId id) {
            if (eventTypeMap.containsKey(id)) {
                return eventTypeMap.get(id);
            }
            else {
                return EventType.INVALID;
            }
        }

        /**
         * Exact, case-sensitive match on the stored name; anything else, including null, gives
         * INVALID.
         */
        public static EventType fromString(String name) {
            if (eventNameMap.containsKey(name)) {
                return eventNameMap.get(name);
            }
            else {
                return EventType.INVALID;
            }
        }
    }

    /**
     * A data structure for voice notes
     */
    public class MarkerData implements Serializable {

        public String path;
        public long   markerIndex;
        public Rectangle iconRect;

        /**
         * Defaults to an empty path, index 0 and no icon rectangle until setVoiceNoteIconRect
         * assigns one.
         */
        public MarkerData() {
            this.path = "";
            this.markerIndex = 0;
            this.iconRect = null;
        }
    }


    /**
     * Holds every constant except INVALID and FILE_DELETED.
     */
    private static final List<EventType> VALID_EVENT_TYPES        = initValidEventTypes();
    private static final List<EventType> SECTION_START_EVENT_TYPES = initSectionStartEventTypes();
    private static final List<EventType> SECTION_END_EVENT_TYPES = initSectionEndEventTypes();
    protected static final List<EventType> SELECTABLE_EVENTS = initSelectableEventTypes();
    private static final String TABLE_NAME = "EventTbl";
    /**
     * Stays null until setVideoScreenshots receives a non-null set.
     */
    protected List<MarkerScreenshot> videoScreenshots = null;
    /**
     * True when any screenshot path ends in ".zip"; recomputed on each setVideoScreenshots call.
     */
    private boolean hasLockedScreenShots = false;

    protected EventType type;
    protected MarkerData voiceNote;
    protected Rectangle camIconRect;
    protected long uniqueId;
    /**
     * Divided by 1000 in getTimestampInSeconds.
     */
    protected long timestamp;
    protected long index;
    /**
     * Both sizes, like mbnr, start at -1 until a setter stores a value.
     */
    protected long eventDataSizeUncompressed;
    protected long eventDataSizeCompressed;
    /**
     * Holds only the part before the first "|" of whatever was passed to setUniqueMarkerID.
     */
    protected String uniqueMarkerID;
    protected int mbnr;
    protected boolean eventFromTSLDb;
    /**
     * May carry a "|MBNR" suffix that getComment hides, and a "|FAKE" marker that isFake detects
     * anywhere in the text.
     */
    protected String comment;
    protected String timeZone;
    protected boolean selected;
    protected boolean included;
    protected boolean disabled;
    protected boolean selectable;
    /**
     * Records that setIncludedChannels was called at all, even with null or an empty set.
     */
    protected boolean includedChannelsSet;

    protected Set<LoggerChannel> includedChannels;
    /**
     * Derived from includedChannels: key is the channel type's string, value the set of display
     * labels of that type.
     */
    protected Map<String, Set<String>> channelMap;


    private static List<EventType> initValidEventTypes() {
        List<EventType> list = new ArrayList<>();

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
        list.add(EventType.HEADLINE); // only for handling internal headline entries
        list.add(EventType.MAX_DATA); // only for handling internal maximum entries
        list.add(EventType.INIT); // only for TestDrive
        list.add(EventType.EMPTY); // only used for empty shown

        list.add(EventType.TSL_SLAVE_OFFSET);
        list.add(EventType.TSL_SLAVE_TO_MASTER);
        list.add(EventType.CONFIGURATION);
        list.add(EventType.WAKEUP);
        list.add(EventType.START_TESTDRIVE);
        list.add(EventType.STOP_TESTDRIVE);
        list.add(EventType.TESTDRIVE_INFO);

        return list;
    }

    private static List<EventType> initSectionStartEventTypes() {
        List<EventType> list = new ArrayList<>();

        list.add(EventType.STARTUP);
        list.add(EventType.START_TESTDRIVE);

        return list;
    }

    private static List<EventType> initSectionEndEventTypes() {
        List<EventType> list = new ArrayList<>();

        list.add(EventType.SHUTDOWN);
        list.add(EventType.SUDDEN_DEATH);
        list.add(EventType.MAX_DATA); // only for handling internal maximum entries
        list.add(EventType.STOP_TESTDRIVE);

        return list;
    }


    private static List<EventType> initSelectableEventTypes() {
        List<EventType> list = new ArrayList<>();
        list.add(EventType.STARTUP);
        list.add(EventType.MARKER);
        list.add(EventType.INFO);
        list.add(EventType.START_TESTDRIVE);

        return list;
    }


    public static String getTableName() {
        return TABLE_NAME;
    }


    /**
     * Guards the rebuild of channelMap in updateIncludedChannelsHtmlInfo.
     */
    private final Object channelMapMutex = new Object();
    protected RdbEvent.TSLCommentDesciription tSLCommentDesciription;

    private final Lookup lookup;

    /**
     * Entries start as INVALID, not selectable and without channels, so setType must be called
     * before the selectable flag reflects the type.
     */
    protected EventListEntryBase(Lookup lookup) {
        this.videoScreenshots = null;
        this.hasLockedScreenShots = false;
        this.type = EventType.INVALID;
        this.voiceNote = null;
        this.camIconRect = null;
        this.uniqueId = 0;
        this.timestamp = 0;
        this.index = 0;
        this.eventDataSizeUncompressed = -1;
        this.eventDataSizeCompressed = -1;
        this.uniqueMarkerID = "";
        this.mbnr = -1;
        this.eventFromTSLDb = false;
        this.comment = "";
        this.timeZone = "";
        this.selected = false;
        this.included = false;
        this.disabled = false;
        this.selectable = false;
        this.includedChannelsSet = false;
        this.includedChannels = null;
        this.channelMap = null;
        this.tSLCommentDesciription = RdbEvent.TSLCommentDesciription.TSL_OK;
        this.lookup = lookup;
    }

    /**
     * Collections and the rectangle are copied rather than shared, and each channel is copied
     * through createCopy; strings are shared since they are immutable. The voice note is rebuilt
     * from its path and index only, so its icon rectangle is not carried over. setVoiceNote and
     * updateIncludedChannelsHtmlInfo are final, so calling them here cannot reach a subclass
     * override.
     */
    protected EventListEntryBase(EventListEntryBase other) {
        if (other.videoScreenshots != null) {
            this.videoScreenshots = new ArrayList<>(other.videoScreenshots);
        }
        this.hasLockedScreenShots = other.hasLockedScreenShots;
        this.type = other.type;
        if (other.voiceNote != null) {
            setVoiceNote(other.voiceNote.path, other.voiceNote.markerIndex);
        }
        if (other.camIconRect != null) {
            this.camIconRect = new Rectangle(other.camIconRect);
        }
        this.uniqueId = other.uniqueId;
        this.timestamp = other.timestamp;
        this.index = other.index;
        this.eventDataSizeUncompressed = other.eventDataSizeUncompressed;
        this.eventDataSizeCompressed = other.eventDataSizeCompressed;
        this.uniqueMarkerID = other.uniqueMarkerID;
        this.mbnr = other.mbnr;
        this.eventFromTSLDb = other.eventFromTSLDb;
        this.comment = other.comment;
        this.timeZone = other.timeZone;
        this.selected = other.selected;
        this.included = other.included;
        this.disabled = other.disabled;
        this.selectable = other.selectable;
        this.includedChannelsSet = other.includedChannelsSet;
        this.lookup = other.lookup;

        // The channel map is rebuilt from the copied channels only when the source had channels;
        // otherwise it stays null.
        if (other.includedChannels != null) {
            this.includedChannels = new HashSet<>();
            for (LoggerChannel ch : other.includedChannels) {
                this.includedChannels.add(ch.createCopy());
            }
            updateIncludedChannelsHtmlInfo();
        }
        // Relies on the source's TSL description being non-null, which the other constructor
        // guarantees by starting at TSL_OK.
        tSLCommentDesciription = RdbEvent.TSLCommentDesciription.fromID(other.tSLCommentDesciription.id);
    }


    public boolean isSelected() {
        return selected;
    }


    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    public EventType getType() {
        return this.type;
    }


    /**
     * Fake entries keep whatever selectable value they had; others become selectable only for
     * STARTUP, MARKER, INFO or START_TESTDRIVE. For example, setType(MARKER) on a plain entry sets
     * selectable to true, while setType(SHUTDOWN) sets it to false. Because isFake reads the
     * comment, setting the comment first changes the outcome.
     */
    public void setType(EventType type) {
        this.type = type;
        if (isFake()) {
            return;
        }
        selectable = SELECTABLE_EVENTS.contains(this.type);
    }


    /**
     * An id absent from the enum gives INVALID, which makes a non-fake entry unselectable.
     */
    public void setType(RdbEvent.EventId id) {
        type = EventType.fromRdbEventId(id);
        if (isFake()) {
            return;
        }
        selectable = SELECTABLE_EVENTS.contains(this.type);
    }


    /**
     * An unmatched name gives INVALID, with the same effect on selectable.
     */
    public void setType(String type) {
        this.type = EventType.fromString(type);
        if (isFake()) {
            return;
        }
        selectable = SELECTABLE_EVENTS.contains(this.type);
    }


    public long getTimestamp() {
        return timestamp;
    }


    /**
     * Integer division truncates, so 1999 becomes 1.
     */
    public long getTimestampInSeconds() {
        return timestamp / 1000;
    }


    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }


    public String getTimeZone() {
        return timeZone;
    }


    public void setTimeZone(String posixTz) {
        timeZone = posixTz;
    }


    public boolean isIncluded() {
        return included;
    }


    public void setIncluded(boolean included) {
        this.included = included;
    }


    /**
     * A fake entry always reports false, whatever the stored flag says.
     */
    public boolean isSelectable() {
        if (isFake()) {
            return false;
        }
        else {
            return selectable;
        }
    }


    /**
     * Sets the flag directly, bypassing the type rules in setType.
     */
    public void setSelectable(boolean s) {
        selectable = s;
    }


    public boolean isDisabled() {
        return disabled;
    }


    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }


    public boolean isSectionStartType() {
        return SECTION_START_EVENT_TYPES.contains(type);
    }


    public boolean isSectionEndType() {
        return SECTION_END_EVENT_TYPES.contains(type);
    }


    public boolean isValidEventType() {
        return VALID_EVENT_TYPES.contains(type);
    }


    public long getUniqueId() {
        return uniqueId;
    }


    public void setUniqueId(long uniqueId) {
        this.uniqueId = uniqueId;
    }


    /**
     * Matches the marker anywhere in the comment; the comment must be non-null or this throws.
     */
    public boolean isFake() {
        return comment.contains("|FAKE");
    }


    /**
     * An empty INFO comment is replaced by localized text from the bundle. Otherwise everything
     * from the first "|MBNR" on is cut, e.g. "Brake test|MBNR42" gives "Brake test"; a "|FAKE"
     * marker is not removed.
     */
    public String getComment() {
        if (comment.isEmpty() && type.equals(EventType.INFO)) {
            return NbBundle.getMessage(EventListEntryBase.class, "EventListEntry.emptyInfo.comment.text");
        }

        if (comment.contains("|MBNR")) {
            return comment.substring(0, comment.indexOf("|MBNR"));

        }
        else {
            return comment;
        }
    }


    /**
     * Only INFO entries have their flag cleared here when fake; other types keep theirs, though
     * isSelectable still reports false for any fake entry.
     */
    public void setComment(String comment) {
        this.comment = comment;

        if (type.equals(EventType.INFO) && isFake()) {
            // fake info events are not selectable
            selectable = false;
        }
    }


    public Set<LoggerChannel> getIncludedChannels() {
        return includedChannels;
    }


    /**
     * Keeps the caller's set itself. For null or an empty set, the flag is still set but
     * channelMap is not rebuilt, so it keeps its earlier contents.
     */
    public void setIncludedChannels(Set<LoggerChannel> dataChannels) {
        includedChannelsSet = true;
        this.includedChannels = dataChannels;

        if (dataChannels == null || dataChannels.isEmpty()) {
            return;
        }

        updateIncludedChannelsHtmlInfo();
    }


    public boolean isIncludedChannelsSet() {
        return includedChannelsSet;
    }


    public boolean hasVoiceNote() {
        return (voiceNote != null);
    }


    public MarkerData getVoiceNote() {
        return voiceNote;
    }


    /**
     * Replaces any existing note, so an icon rectangle set on the old one is lost.
     */
    public final void setVoiceNote(String path, long index) {
        this.voiceNote = new MarkerData();
        this.voiceNote.path = path;
        this.voiceNote.markerIndex = index;
    }


    /**
     * Only the first rectangle is taken, and only when a voice note exists. The caller's Rectangle
     * object is stored and changed in place: bounds (20,0,16,16) become (20,5,16,10).
     */
    public void setVoiceNoteIconRect(Rectangle bounds) {
        if (voiceNote == null || voiceNote.iconRect != null) {
            return;
        }

        voiceNote.iconRect = bounds;
        voiceNote.iconRect.y = 5;
        voiceNote.iconRect.height = 10;
    }


    public boolean hasScreenshots() {
        return (videoScreenshots != null) && !videoScreenshots.isEmpty();
    }

    public boolean hasLockedScreenShots() {
        return hasLockedScreenShots;
    }

    public List<MarkerScreenshot> getScreenshots() {
        return videoScreenshots;
    }

    /**
     * A null set clears the locked flag but keeps the previous list; otherwise the list is
     * replaced, in the set's iteration order.
     */
    public void setVideoScreenshots(Set<MarkerScreenshot> screenshots) {
        this.hasLockedScreenShots = false;
        if (screenshots == null) {
            return;
        }
        this.videoScreenshots = new ArrayList<>();
        for (MarkerScreenshot entry : screenshots) {
            if (entry.getPath().endsWith(".zip")) {
                this.hasLockedScreenShots = true;
            }
            this.videoScreenshots.add(entry);
        }
    }

    public Rectangle getScreenshotRect() {
        return this.camIconRect;
    }


    /**
     * Same rule as the voice note icon, but it takes effect only when at least one screenshot is
     * present.
     */
    public void setCamIconRect(Rectangle bounds) {
        if (videoScreenshots == null || videoScreenshots.isEmpty() || camIconRect != null) {
            return;
        }

        camIconRect = bounds;
        camIconRect.y = 5;
        camIconRect.height = 10;
    }


    public long getIndex() {
        return index;
    }


    public void setIndex(long index) {
        this.index = index;
    }


    public Map<String, Set<String>> getChannelMap() {
        return channelMap;
    }


    public RdbEvent.TSLCommentDesciription getTSLDescription() {
        return tSLCommentDesciription;
    }


    public String getUniqueMarkerID() {
        return uniqueMarkerID;
    }


    /**
     * "ABC|123" is stored as "ABC"; a string without "|" is kept whole, and null throws.
     */
    public void setUniqueMarkerID(String uniqueMarkerID) {
        if (uniqueMarkerID.contains("|")) {
            this.uniqueMarkerID = uniqueMarkerID.substring(0, uniqueMarkerID.indexOf("|"));
        }
        else {
            this.uniqueMarkerID = uniqueMarkerID;
        }
    }


    public void setEventDataSizeCompressed(long eventDataSize) {
        this.eventDataSizeCompressed = eventDataSize;
    }


    public long getEventDataSizeCompressed() {
        return this.eventDataSizeCompressed;
    }


    public void setEventDataSizeUncompressed(long eventDataSize) {
        this.eventDataSizeUncompressed = eventDataSize;
    }


    public long getEventDataSizeUncompressed() {
        return this.eventDataSizeUncompressed;
    }


    public int getMbnr() {
        return mbnr;
    }

    public void setMbnr(int mbnr) {
        this.mbnr = mbnr;
    }


    public boolean isEventFromTSLDb() {
        return eventFromTSLDb;
    }


    public void setEventFromTSLDb(boolean eventFromTSLDb) {
        this.eventFromTSLDb = eventFromTSLDb;
    }


    /**
     * Builds a new map rather than clearing the old one, and needs includedChannels to be
     * non-null. Null channels are skipped, and equal labels of one type collapse into one set
     * entry.
     */
    protected final void updateIncludedChannelsHtmlInfo() {
        synchronized (channelMapMutex) {
            channelMap = new HashMap<>();
            for (final LoggerChannel includedChannel : includedChannels) {
                if (includedChannel == null) {
                    continue;
                }

                final String key = includedChannel.getChannelType().toString();
                if (channelMap.get(key) == null) {
                    channelMap.put(key, new HashSet<String>());
                }

                channelMap.get(key).add(includedChannel.getDisplayLabel(false, false));
            }
        }
    }


    /**
     * Subclasses may build on the protected copy constructor.
     */
    public abstract EventListEntryBase getCopy();


    protected final Lookup getLookup() {
        return lookup;
    }

    /**
     * The base class reports false; subclasses may return something else.
     */
    public boolean subSelect() {
        return false;
    }
}
