/*
 * Holds one entry of an event list read from the reference database: its EventType, identifiers,
 * timestamps, comment and display flags, plus an optional voice note, video screenshots and the
 * set of channels included for conversion. Much of the state is derived from the pipe-delimited
 * comment string: setComment, the TSL comment setters and getMainboardNumber parse it for a
 * mainboard number, a TSL offset, a status description, a fake marker or TSL session data.
 * Selectability follows from the type unless the comment marks the entry as fake. Channel and
 * participant display names come from a CurrentTslLoggerListInterface found through the Lookup, so
 * the lookup must be present on those paths. Because setComment branches on the current type, the
 * type has to be set before the comment.
 */
package de.braveto.bpng.ReferenceDatabase;

import de.braveto.bpng.ReferenceDatabase.RdbEvent.EventId;
import de.braveto.bpng.ReferenceDatabase.RdbEvent.TSLCommentDesciription;
import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.CurrentTslLoggerListInterface;
import de.braveto.bpng.client.app.util.MarkerScreenshot;
import de.braveto.bpng.client.app.util.TslLoggerInfoInterface;

import java.awt.Rectangle;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class EventListEntry implements Serializable {
    /**
     * Every type except INVALID and FILE_DELETED; isValidEventType tests membership here. These
     * static lists are filled once at class load and only read afterwards.
     */
    private static ArrayList<EventType> validEventTypes = initValidEventTypes(); // valid event types

    /**
     * Types that open or close a section of the list; isSectionStartType and isSectionEndType test
     * membership.
     */
    private static ArrayList<EventType> sectionStartEventTypes = initSectionStartEventTypes();
    private static ArrayList<EventType> sectionEndEventTypes = initSectionEndEventTypes();
    /**
     * Types whose entries become selectable when the type is assigned through the constructor or a
     * setType overload, unless the entry is fake.
     */
    private static ArrayList<EventType> selectableEvents = initSelectableEventTypes();

    private static String TABLE_NAME = "EventTbl";

    /**
     * Stays null until setVideoScreenshots receives a non-null set; hasScreenshots treats null and
     * empty alike.
     */
    private List<MarkerScreenshot> videoScreenshots = null;
    /**
     * Source of the CurrentTslLoggerListInterface used for channel names and TSL participants; it
     * can be cleared with removeLookup and must be set again before those paths run.
     */
    private Lookup lookup;
    
    /**
     * Maps database event ids and plain names to list types. Constants built from an EventId take
     * that id's name as their name; constants built from a string have no id, so fromRdbEventId
     * can never return them.
     */
    public enum EventType {

        INVALID(EventId.EVID_INVALID),
        STARTUP(EventId.EVID_STARTUP),
        SHUTDOWN(EventId.EVID_SHUTDOWN),
        MARKER(EventId.EVID_MARKER),
        MARKER_CLEAR(EventId.EVID_MARKER_CLEAR),
        INFO(EventId.EVID_INFO),
        SLAVE_OFFSET(EventId.EVID_SLAVE_OFFSET),
        SLAVE_TO_MASTER(EventId.EVID_SLAVE_TO_MASTER),
        DATA_DELETED(EventId.EVID_DATA_DELETED),
        FILE_DELETED("FILE_DELETED"),
        TIME_SET(EventId.EVID_TIME_SET),
        NEW_TIME(EventId.EVID_NEW_TIME),
        SUDDEN_DEATH(EventId.EVID_SUDDEN_DEATH),
        HEADLINE("HEADLINE"),
        MAX_DATA("MAX_DATA"),
        INIT("INIT"),
        TSL_SLAVE_OFFSET(EventId.EVID_TSL_SLAVE_OFFSET),
        TSL_SLAVE_TO_MASTER(EventId.EVID_TSL_SLAVE_TO_MASTER),
        TSL_SESSION_START(EventId.EVID_TSL_SESSION_START),
        TSL_SESSION_END(EventId.EVID_TSL_SESSION_END),
        CONFIGURATION(EventId.EVID_CONFIGURATION),
        WAKEUP(EventId.EVID_WAKEUP),
        EMPTY("EMPTY");
        private final EventId rdbEventId;
        private final String name;
        /**
         * Reverse indexes built once in the static block below, after all constants exist. Only
         * constants with a non-null id enter the id map, while every constant enters the name map.
         */
        private final static Map<EventId, EventType> eventTypeMap = new HashMap<EventId, EventType>();
        private final static Map<String, EventType> eventNameMap = new HashMap<String, EventType>();

        static {
            for (EventType e : EventType.values()) {
                if (e.rdbEventId != null) {
                    eventTypeMap.put(e.rdbEventId, e);
                }
                eventNameMap.put(e.name, e);
            }
        }

        /**
         * Used for list-only types that have no database event id.
         */
        private EventType(String name) {
            this.rdbEventId = null;
            this.name = name;
        }

        private EventType(EventId rdbEventId) {
            this.rdbEventId = rdbEventId;
            this.name = rdbEventId.name;
        }

        /**
         * Any id that no constant carries, null included, falls back to INVALID rather than
         * failing.
         */
        public static EventType fromRdbEventId(EventId id) {
            if (eventTypeMap.containsKey(id)) {
                return eventTypeMap.get(id);
            }
            return INVALID;
        }

        /**
         * A name that matches no constant, such as one with different letter case, yields INVALID.
         */
        public static EventType fromString(String name) {
            if (eventNameMap.containsKey(name)) {
                return eventNameMap.get(name);
            }
            return INVALID;
        }
    }

    /**
     * Inner, non-static class, so each instance belongs to an enclosing entry. iconRect is filled
     * in later by setVoiceNoteIconRect.
     */
    public class MarkerData implements Serializable {

        public String path = ""; // path of the voice note sound file(s)
        public long markerIndex = 0;

        public Rectangle iconRect = null;
    }
    private MarkerData voiceNote = null;

    /**
     * A fake entry is never selectable, whatever the stored flag says, so setSelectable(true) has
     * no effect while the comment contains "|FAKE".
     */
    public boolean isSelectable() {
        if(isFake()){
            return false;
        }
        return selectable;
    }

    public void setSelectable(boolean s) {
        selectable = s;
    }
    /**
     * Bounds of the camera icon; setCamIconRect only stores it when screenshots exist.
     */
    private Rectangle camIconRect = null;
    private EventType type = EventType.INVALID;
    private long uniqueId = 0;
    private long timestamp = 0;
    private long index = 0;
    private long tslOffset = 0;
    private long slaveOffset = 0;
    /**
     * The value -1 marks a size that was never set.
     */
    private long eventDataSizeUncompressed = -1L;
    private long eventDataSizeCompressed = -1L;
    private String uniqueMarkerID = "";
    /**
     * Mainboard number parsed from the comment; -1 means unknown and makes getMainboardNumber try
     * to parse again on each call.
     */
    private int mbnr = -1;
    private String comment = "";
    private String timeZone = "";
    private boolean selected = false;
    private boolean included = false;
    private boolean disabled = false;
    private boolean selectable = false;
    
    /**
     * Records that setIncludedChannels was called at all, even with null, so an empty choice can
     * be told apart from no choice.
     */
    private boolean includedChannelsSet = false;
    private HashSet<ConversionChannel> includedChannels = null;
    /**
     * Category key to channel display names, rebuilt by updateIncludedChannelsHtmlInfo from
     * includedChannels.
     */
    private HashMap<String, HashSet<String>> channelMap = null;
    
    /**
     * Built lazily by parseTSLSessionInfos for TSL session start and end entries; it stays null
     * for other types.
     */
    private TSLSessionInfo tslSessionInfo = null;
    //members for TSL communication
    private TSLCommentDesciription tSLCommentDesciription = TSLCommentDesciription.TSL_OK;
    /**
     * Cached mainboard numbers of the loggers known when first needed; later changes to the logger
     * list are not picked up by this entry.
     */
    private Set<Integer> currentTSLParticipants = null;

    public EventListEntry(Lookup lookup) {
        this.lookup = lookup;
    }

    /**
     * Copy constructor. The screenshot list is a new list holding the same screenshot objects, the
     * voice note keeps path and index but not its icon bounds, and each included channel is copied
     * and given the source lookup. The session info and the participant cache are not copied; they
     * are rebuilt lazily on demand.
     */
    public EventListEntry(EventListEntry other) {
        if (other.videoScreenshots != null) {
            this.videoScreenshots = new ArrayList<>(other.videoScreenshots);
        }
        this.lookup = other.lookup;
        this.type = other.type;
        if (other.voiceNote != null) {
            this.setVoiceNote(other.voiceNote.path, other.voiceNote.markerIndex);
        }
        if (other.camIconRect != null) {
            this.camIconRect = new Rectangle(other.camIconRect);
        }
        this.uniqueId = other.uniqueId;
        this.timestamp = other.timestamp;
        this.index = other.index;
        this.tslOffset = other.tslOffset;
        this.slaveOffset = other.slaveOffset;
        this.eventDataSizeUncompressed = other.eventDataSizeUncompressed;
        this.eventDataSizeCompressed = other.eventDataSizeCompressed;
        this.uniqueMarkerID = other.uniqueMarkerID;
        this.mbnr = other.mbnr;
        this.comment = (other.comment == null) ? null : new String(other.comment);
        this.timeZone = (other.timeZone == null) ? null : new String(other.timeZone);
        this.selected = other.selected;
        this.included = other.included;
        this.disabled = other.disabled;
        this.selectable = other.selectable;

        this.includedChannelsSet = other.includedChannelsSet;
        if (other.includedChannels != null) {
            this.includedChannels = new HashSet<ConversionChannel>();
            for (ConversionChannel ch : other.includedChannels) {
                ConversionChannel newCh = new ConversionChannel(ch);
                newCh.setLookup(other.lookup);
                includedChannels.add(newCh);
            }
            // Rebuilds the channel-name map from the copied channels instead of sharing the source
            // map.
            updateIncludedChannelsHtmlInfo();
        }
        // Resolves the description again from its numeric id instead of reusing the reference.
        this.tSLCommentDesciription = TSLCommentDesciription.fromID(other.tSLCommentDesciription.id);
    }

    /**
     * Selectability is taken from selectableEvents here; the comment is still empty, so the fake
     * check cannot apply yet.
     */
    public EventListEntry(EventType type, long unique, long time, Lookup lookup) {
        this.type = type;
        this.uniqueId = unique;
        this.timestamp = time;
        selectable = selectableEvents.contains(type);
        this.lookup = lookup;
    }

    public boolean isIncludedChannelsSet() {
        return includedChannelsSet;
    }

    public Rectangle getScreenshotRect() {
        return camIconRect;
    }

    public List<MarkerScreenshot> getScreenshots() {
        return videoScreenshots;
    }

    public boolean isIncluded() {
        return included;
    }

    public void setIncluded(boolean included) {
        this.included = included;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * An empty INFO comment is replaced by a localized default text. Otherwise any text from
     * "|MBNR" onwards is cut off, so "Note|MBNR|3" returns "Note".
     */
    public String getComment() {
        if (comment.isEmpty() && type.equals(EventType.INFO)) {
            return NbBundle.getMessage(EventListEntry.class, "EventListEntry.emptyInfo.comment.text");
        }
        if (comment.contains("|MBNR")) { // return only text without mbnr
            return comment.substring(0, comment.indexOf("|MBNR"));

        }
        return comment;
    }

    /**
     * The side effects depend on the type already stored, so call setType first. MARKER and
     * MARKER_CLEAR parse a mainboard number, a fake INFO entry loses selectability, and TSL
     * session types rebuild the session info, which needs the lookup.
     */
    public void setComment(String comment) {
        this.comment = comment;
        // The mainboard number is the text after the first pipe. "text|5|x" gives 5, "text|7"
        // gives 7 and "text|abc" falls back to -1.
        if ((type.equals(EventType.MARKER) || type.equals(EventType.MARKER_CLEAR)) && comment.contains("|")) { // there exists a mainboardnumber
            try {
                int firstIndex = comment.indexOf("|") + 1;
                // When a second pipe follows, only the part between the two pipes is parsed.
                if (comment.indexOf("|", firstIndex) != -1) { // only the part up to the next delimiter is the mainboardnumber
                    mbnr = Integer.parseInt(comment.substring(firstIndex, comment.indexOf("|", firstIndex)));
                } else {
                    mbnr = Integer.parseInt(comment.substring(firstIndex));
                }

            } catch (NumberFormatException nEx) {
                mbnr = -1;
            }
        } else if (type.equals(EventType.INFO) && isFake()) {
            selectable = false;
        } else if (type.equals(EventType.TSL_SESSION_START) || type.equals(EventType.TSL_SESSION_END)) {
            parseTSLSessionInfos();
        }

    }

    public long getIndex() {
        return index;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public EventType getType() {
        return type;
    }

    /**
     * For a fake entry the selectable flag is left as it was instead of being recomputed from the
     * new type.
     */
    public void setType(EventType type) {
        this.type = type;
        if (isFake()) {
            return;
        }
        selectable = selectableEvents.contains(this.type);
    }

    /**
     * Unknown ids become INVALID, which is not selectable.
     */
    public void setType(EventId id) {
        this.type = EventType.fromRdbEventId(id);
        if (isFake()) {
            return;
        }
        selectable = selectableEvents.contains(this.type);
    }

    /**
     * Name lookup is exact; an unknown name becomes INVALID.
     */
    public void setType(String type) {
        this.type = EventType.fromString(type);
        if (isFake()) {
            return;
        }
        selectable = selectableEvents.contains(this.type);
    }

    public long getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(long uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setTimeZone(String posixTz) {
        this.timeZone = posixTz;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public boolean isSectionStartType() {
        return sectionStartEventTypes.contains(type);
    }

    public boolean isSectionEndType() {
        return sectionEndEventTypes.contains(type);
    }

    /**
     * False for INVALID and FILE_DELETED, the only types missing from validEventTypes.
     */
    public boolean isValidEventType() {
        return validEventTypes.contains(type);
    }

    public long getEventDataSizeUncompressed() {
        return eventDataSizeUncompressed;
    }

    public void setEventDataSizeUncompressed(long eventDataSize) {
        this.eventDataSizeUncompressed = eventDataSize;
    }

    public long getEventDataSizeCompressed() {
        return eventDataSizeCompressed;
    }

    public void setEventDataSizeCompressed(long eventDataSize) {
        this.eventDataSizeCompressed = eventDataSize;
    }

    public long getSlaveOffset() {
        return slaveOffset;
    }

    public void setSlaveOffset(long slaveOffset) {
        this.slaveOffset = slaveOffset;
    }

    public String getUniqueMarkerID() {
        return uniqueMarkerID;
    }

    /**
     * Keeps only the part before the first pipe, so "abc|12" is stored as "abc".
     */
    public void setUniqueMarkerID(String uniqueMarkerID) {
        if (uniqueMarkerID.contains("|")) {
            this.uniqueMarkerID = uniqueMarkerID.substring(0, uniqueMarkerID.indexOf("|"));
        } else {
            this.uniqueMarkerID = uniqueMarkerID;
        }
    }

    /**
     * Replaces any previous voice note, so bounds set earlier through setVoiceNoteIconRect are
     * lost and must be set again.
     */
    public final void setVoiceNote(String path, long index) {
        this.voiceNote = new MarkerData();
        this.voiceNote.path = path;
        this.voiceNote.markerIndex = index;
    }

    /**
     * A null set is ignored and leaves the previous list in place; otherwise the list is replaced
     * by the set's elements.
     */
    public void setVideoScreenshots(Set<MarkerScreenshot> screenshots) {
        if (screenshots == null) {
            return;
        }
        
        this.videoScreenshots = new ArrayList<MarkerScreenshot>();
        
        for (MarkerScreenshot entry : screenshots) {
            this.videoScreenshots.add(entry);
        }
        // Sorts ascending by camera index, because the set's own iteration order is not that
        // order.
        Collections.sort(this.videoScreenshots, new Comparator<MarkerScreenshot>() { //sort images after cam index

            @Override
            public int compare(MarkerScreenshot o1, MarkerScreenshot o2) {
                return Integer.compare(o1.getCamIndex(), o2.getCamIndex());
            }
        });
    }

    public boolean hasVoiceNote() {
        return voiceNote != null;
    }

    public boolean hasScreenshots() {
        return videoScreenshots != null && !videoScreenshots.isEmpty();
    }

    public MarkerData getVoiceNote() {
        return voiceNote;
    }

    /**
     * Has no effect before setVoiceNote has been called.
     */
    public void setVoiceNoteIconRect(Rectangle bounds) {
        if (voiceNote != null) {
            voiceNote.iconRect = bounds;
        }
    }

    /**
     * Ignored while there are no screenshots, so this must follow setVideoScreenshots.
     */
    public void setCamIconRect(Rectangle bounds) {
        if (videoScreenshots == null || videoScreenshots.isEmpty()) {
            return;
        }

        camIconRect = bounds;
    }

    /**
     * Stores the given set itself rather than a copy. A null or empty set marks the channels as
     * set but leaves any earlier channelMap untouched.
     */
    public synchronized void setIncludedChannels(HashSet<ConversionChannel> dataChannels) {
        includedChannelsSet = true;
        this.includedChannels = dataChannels;
        if (dataChannels != null && !dataChannels.isEmpty()) {
            updateIncludedChannelsHtmlInfo();
        }
    }

    public HashSet<ConversionChannel> getIncludedChannels() {
        return includedChannels;
    }

    /**
     * Groups the display names of the included channels by category. The key is the channel type's
     * text; every MOST type shares one "MOST" key, and ECL or GPS channels without a mainboard
     * number go under a "_STANDALONE" key. The sets drop duplicate names.
     */
    private void updateIncludedChannelsHtmlInfo(){
        
        channelMap = new HashMap<String, HashSet<String>>();
        String key;
        for (ConversionChannel c : includedChannels) {

            key = c.getType().toString();
            if (key.indexOf("MOST") != -1) { //all MOST channels in one category
                key = "MOST";
            }
            // ECL and GPS channels without mainboardnumber are stored in their own standalone category
            if ((c.getMainboardnumber() == -1 || c.getMainboardnumber() == 0) && (c.getType().equals(ChannelType.CH_ECL) || c.getType().equals(ChannelType.CH_GPS))) {
                key += "_STANDALONE";
            }
            // Creates each category's set on first use.
            if (channelMap.get(key) == null) {
                channelMap.put(key, new HashSet<String>());
            }
            channelMap.get(key).add(calculateChannelName(c));
        }
    }

    /**
     * Builds the label shown for one channel. Channels without a mainboard number (-1 or 0) get
     * short labels, while channels with one get a number or type name, with the logger's display
     * name in brackets for MOST, TTY, GPS, ECL and filter channels.
     */
    private String calculateChannelName(ConversionChannel c) {
        StringBuilder retVal = new StringBuilder();
        if (c.getMainboardnumber() == -1 || c.getMainboardnumber() == 0) {
            // Keeps the part of the type text after its first space; with no space indexOf gives
            // -1, so the whole text is kept.
            if (c.getType().toString().contains("MOST")) { //MOST channel name without type prefix
                String typeString = c.getType().toString();
                return typeString.substring(typeString.indexOf(' ') + 1);
            } else if (c.getType().toString().equals(ChannelType.CH_COMPLEXFILTER.toString())) {
                return retVal.append("Filter #").append(c.getIndex() + 1).toString();
            } else if (c.getType().equals(ChannelType.CH_FLEXRAY)) {
                // Standalone FlexRay labels use index minus one plus offset and ignore any
                // mapping.
                return retVal.append(Channel.getFlexRayLabel(c.getIndex() - 1 + c.getOffset())).toString();
            } else if (c.getType().equals(ChannelType.CH_TTY)) {
                return retVal.append(c.getName()).toString();
            } else {
                // Number is the mapped id plus one when mapping is active, else index plus offset,
                // padded to two digits: index 3 with offset 0 gives "03", mapped id 11 gives "12".
                if ((c.isMappingActive() ? (c.getMappedChannelId() + 1) : (c.getIndex() + c.getOffset())) < 10) {
                    retVal.append("0");
                }
                return retVal.append(Integer.toString(c.isMappingActive() ? (c.getMappedChannelId() + 1) : (c.getIndex() + c.getOffset()))).toString();
            }
        } else { //we have a mainboardnumber
            switch (c.getType()) {
                case CH_ANALOG_IN:
                case CH_CAN:
                case CH_DIGITAL_IN:
                case CH_LIN:
                case CH_SERIAL:
                case CH_ETHERNET:
                case CH_CAMERA:
                case CH_CCPXCP:
                    if ((c.isMappingActive() ? (c.getMappedChannelId() + 1) : (c.getIndex() + c.getOffset())) < 10) {
                        retVal.append("0");
                    }
                    retVal.append(Integer.toString(c.isMappingActive() ? (c.getMappedChannelId() + 1) : (c.getIndex() + c.getOffset())));
                    break;
                case CH_FLEXRAY:
                    // With a mainboard number, FlexRay uses the mapped id itself, without the plus
                    // one used for the numeric types.
                    retVal.append(Channel.getFlexRayLabel(c.isMappingActive() ? c.getMappedChannelId() : c.getIndex() + c.getOffset()));
                    break;
                case CH_MOST25_CTRL:
                case CH_MOST25_MDP:
                case CH_MOST25_SYNC:
                case CH_MOST150_CTRL:
                case CH_MOST150_MDP:
                case CH_MOST150_MEP:
                case CH_MOST150_STREAM:
                    String typeString = c.getType().toString();
                    retVal.append(typeString.substring(typeString.indexOf(' ') + 1));
                    retVal.append(" (");
                    // The bracketed display name comes from the logger list in the lookup, so a
                    // lookup must be present for these types.
                    retVal.append(((CurrentTslLoggerListInterface) lookup.lookup(CurrentTslLoggerListInterface.class)).getDisplayNameForMbnr(c.getMainboardnumber()));
                    retVal.append(")");
                    break;
                case CH_TTY:
                    retVal.append(c.getName()).append(" (").append(((CurrentTslLoggerListInterface) lookup.lookup(CurrentTslLoggerListInterface.class)).getDisplayNameForMbnr(c.getMainboardnumber())).append(")");
                    break;
                case CH_GPS:
                    retVal.append("GPS (");
                    retVal.append(((CurrentTslLoggerListInterface) lookup.lookup(CurrentTslLoggerListInterface.class)).getDisplayNameForMbnr(c.getMainboardnumber()));
                    retVal.append(")");
                    break;
                case CH_ECL:
                    retVal.append("ECL (");
                    retVal.append(((CurrentTslLoggerListInterface) lookup.lookup(CurrentTslLoggerListInterface.class)).getDisplayNameForMbnr(c.getMainboardnumber()));
                    retVal.append(")");
                    break;
                case CH_COMPLEXFILTER:
                    retVal.append("Filter #");
                    retVal.append(c.getIndex() + 1);
                    retVal.append(" (");
                    retVal.append(((CurrentTslLoggerListInterface) lookup.lookup(CurrentTslLoggerListInterface.class)).getDisplayNameForMbnr(c.getMainboardnumber()));
                    retVal.append(")");
                    break;
                // Types not listed produce an empty label.
                default:
                    break;
            }
            return retVal.toString();
        }
    }
    
    public HashMap<String, HashSet<String>> getChannelMap(){
        return channelMap;
    }

    /**
     * Field-by-field equality without overriding equals. tslOffset, mbnr, uniqueMarkerID,
     * screenshots and icon bounds are not compared. Included channels, channel maps and voice
     * notes are compared only when both entries have them, so null on one side only is not treated
     * as a difference.
     */
    public boolean compare(EventListEntry e) {
        if (type != e.type) {
            return false;
        }

        if (uniqueId != e.uniqueId) {
            return false;
        }
        if (timestamp != e.timestamp) {
            return false;
        }

        if (index != e.index) {
            return false;
        }

        if (comment == null ? e.comment != null : !comment.equals(e.comment)) {
            return false;
        }
        if (timeZone == null ? e.timeZone != null : !timeZone.equals(e.timeZone)) {
            return false;
        }

        if (selected != e.selected) {
            return false;
        }
        
        if (included != e.included) {
            return false;
        }
        
        if (disabled != e.disabled) {
            return false;
        }
        
        if (selectable != e.selectable) {
            return false;
        }
        
        if (eventDataSizeUncompressed != e.eventDataSizeUncompressed) {
            return false;
        }
        
        if (eventDataSizeCompressed != e.eventDataSizeCompressed) {
            return false;
        }
        
        if (slaveOffset != e.slaveOffset) {
            return false;
        }
        
        if (includedChannelsSet != e.includedChannelsSet) {
            return false;
        }
        
        // Same size plus a match via ConversionChannel.compare for each of this entry's channels.
        if (includedChannels != null && e.includedChannels != null) {
            if (includedChannels.size() != e.includedChannels.size()) {
                return false;
            }
            boolean sameFound;

            for (Iterator<ConversionChannel> it1 = includedChannels.iterator(); it1.hasNext();) {
                ConversionChannel ch1 = it1.next();
                sameFound = false;
                for (Iterator<ConversionChannel> it2 = e.includedChannels.iterator(); it2.hasNext();) {

                    if(ch1.compare(it2.next())){
                        sameFound = true;
                        break;
                    }
                }
                if (!sameFound) {
                    return false;
                }
            }
        }
        
        // Keys are matched one by one, and each matched pair of name sets must have equal size and
        // the same contents.
        if (channelMap != null && e.channelMap != null) {
            if (channelMap.size() != e.channelMap.size()) {
                return false;
            }
            boolean found;
            for (Iterator<Map.Entry<String, HashSet<String>>> it1 = channelMap.entrySet().iterator(); it1.hasNext();) {
                Map.Entry<String, HashSet<String>> next1 = it1.next();
                found = false;
                for (Iterator<Map.Entry<String, HashSet<String>>> it2 = e.channelMap.entrySet().iterator(); it2.hasNext();) {
                    Map.Entry<String, HashSet<String>> next2 = it2.next();
                    if ((next1.getKey() == null) ? (next2.getKey() == null) : next1.getKey().equals(next2.getKey())) {
                        if (next1.getValue().size() != next2.getValue().size()) {
                            return false;
                        }
                        for (String s : next1.getValue()) {
                            if (!next2.getValue().contains(s)) {
                                return false;
                            }
                        }
                        found = true;
                        continue;
                    }
                }
                if (!found) {
                    return false;
                }
            }
        }
        
        // Voice notes are equal when marker index and path match; icon bounds are ignored.
        if (voiceNote != null && e.voiceNote != null) {
            
            if (e.voiceNote == null && voiceNote != null) {
                return false;
            }
            
            if (voiceNote.markerIndex != e.voiceNote.markerIndex) {
                return false;
            }
            
            if (voiceNote.path == null ? e.voiceNote.path != null : !voiceNote.path.equals(e.voiceNote.path)) {
                return false;
            }
        }
        
        return true;
    }
    /**
     * Parses "mbnr|offset" from a TSL comment and stores the comment. StringTokenizer skips empty
     * tokens, so "3|1500" gives mbnr 3 and offset 1500, while "|" has no tokens and resets both to
     * their defaults.
     */
    public void setSlaveOffsetFromTSLComment(String comment) {
        this.comment = comment;
        int tslDelimiterIndex = comment.indexOf("|");
        if (tslDelimiterIndex == -1) {
            tslOffset = 0;
            mbnr = -1;
        }
        StringTokenizer tokenizer = new StringTokenizer(comment, "|");
        if (!tokenizer.hasMoreTokens()) {
            tslOffset = 0;
            mbnr = -1;
            return;
        }
        try {
            // A bad number in either token resets both values; a missing offset token leaves the
            // earlier offset.
            mbnr = Integer.parseInt(tokenizer.nextToken());
            if (tokenizer.hasMoreTokens()) {
                tslOffset = Long.parseLong(tokenizer.nextToken());
            }

        } catch (NumberFormatException nEx) {
            tslOffset = 0;
            mbnr = -1;
        }
    }

    /**
     * Parses "mbnr|offset|status" and, unlike the method above, leaves the comment unchanged. Each
     * token is handled on its own: "3|1500|2" sets all three, and a bad token resets only its own
     * value, while missing tokens keep the earlier values.
     */
    public void setSlaveOffsetLostFromTSLComment(String comment) {

        StringTokenizer tokenizer = new StringTokenizer(comment, "|");
        if (tokenizer.hasMoreTokens()) {
            try {
                mbnr = Integer.parseInt(tokenizer.nextToken());
            } catch (NumberFormatException nEx) {
                mbnr = -1;
            }
        }

        if (tokenizer.hasMoreTokens()) {
            try {
                tslOffset = Long.parseLong(tokenizer.nextToken());
            } catch (NumberFormatException nEx) {
                tslOffset = 0;
            }
        }
        if (tokenizer.hasMoreTokens()) {
            try {
                tSLCommentDesciription = TSLCommentDesciription.fromID(Integer.parseInt(tokenizer.nextToken()));

            } catch (NumberFormatException nEx) {
                tSLCommentDesciription = TSLCommentDesciription.TSL_OK;
            }
        }
    }

    public long getTslOffset() {
        return tslOffset;
    }

    /**
     * Parses lazily and caches any result other than -1 in mbnr, so later calls return at once. A
     * "|MBNR|" field takes precedence; otherwise the second pipe token is used.
     */
    public int getMainboardNumber() {
        if (mbnr == -1 && !comment.isEmpty()) {
            if (comment.contains("|MBNR|")) { //comment contains an explicit MBNR field
                try {
                    // The offset of 6 is the length of "|MBNR|"; "Note|MBNR|4|FAKE" leaves
                    // "4|FAKE", which is cut to "4".
                    String substr = comment.substring(comment.indexOf("|MBNR|") + 6);
                    if (substr.contains("|")) {
                        substr = substr.substring(0, substr.indexOf("|"));
                    }
                    mbnr = Integer.parseInt(substr);
                } catch (NumberFormatException nEx) {
                    mbnr = -1;
                }

            } else { //mainboardnumber is the second token
                // The first token is skipped as text, so "A|9" yields 9; with a single token mbnr
                // stays -1.
                StringTokenizer tokenizer = new StringTokenizer(comment, "|");
                tokenizer.nextToken();
                if (tokenizer.hasMoreTokens()) {
                    try {
                        mbnr = Integer.parseInt(tokenizer.nextToken());
                    } catch (NumberFormatException nEx) {
                        mbnr = -1;
                    }
                }
            }
        }
        return mbnr;
    }
    /**
     * @return the TSLCommentDesciription
     */
    public TSLCommentDesciription getTSLDescription() {
        return this.tSLCommentDesciription;
    }

    /**
     * The marker is searched anywhere in the comment, so getComment's cut at "|MBNR" can hide it
     * from display without changing this result.
     */
    public boolean isFake() {
        return comment.contains("|FAKE");

    }
    
    /**
     * Always false for this class.
     */
    public boolean isLocal() {
        return false;
    }
    
    /**
     * Afterwards the paths that read the logger list need a new lookup from setLookup before they
     * run.
     */
    public void removeLookup() {
        this.lookup = null;
    }
    
    public void setLookup(Lookup lookup) {
        this.lookup = lookup;
    }
    
    public Lookup getLookup() {
        return lookup;
    }

    /**
     * Parses on first request; the result stays null when the type is not a TSL session or the
     * comment has no tokens, so each call then tries again.
     */
    public TSLSessionInfo getSessionInfo() {

        if (tslSessionInfo == null) {
            parseTSLSessionInfos();
        }
        return tslSessionInfo;
    }

    public static String getTableName() {
        return TABLE_NAME;
    }

    private static ArrayList<EventType> initValidEventTypes() {
        ArrayList<EventType> list = new ArrayList<>();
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
        list.add(EventType.HEADLINE);
        list.add(EventType.MAX_DATA);
        list.add(EventType.INIT);
        list.add(EventType.EMPTY);
        list.add(EventType.TSL_SLAVE_OFFSET);
        list.add(EventType.TSL_SLAVE_TO_MASTER);
        list.add(EventType.TSL_SESSION_END);
        list.add(EventType.TSL_SESSION_START);
        list.add(EventType.CONFIGURATION);
        list.add(EventType.WAKEUP);
        return list;
    }

    private static ArrayList<EventType> initSectionStartEventTypes() {
        ArrayList<EventType> list = new ArrayList<>();
        list.add(EventType.STARTUP);
        list.add(EventType.TSL_SESSION_START);
        return list;
    }

    private static ArrayList<EventType> initSectionEndEventTypes() {
        ArrayList<EventType> list = new ArrayList<>();
        list.add(EventType.SHUTDOWN);
        list.add(EventType.SUDDEN_DEATH);
        list.add(EventType.MAX_DATA);
        list.add(EventType.TSL_SESSION_END);
        return list;
    }
    
    private static ArrayList<EventType> initSelectableEventTypes() {
        ArrayList<EventType> list = new ArrayList<>();
        list.add(EventType.STARTUP);
        list.add(EventType.MARKER);
        list.add(EventType.INFO);
        list.add(EventType.HEADLINE);
        list.add(EventType.TSL_SESSION_START);
        return list;
    }

    /**
     * The first token is the session id, each further token the mainboard number of a participant.
     * For "17|1|2" with known loggers 1, 2 and 3, participants 1 and 2 are named and 3 remains, so
     * the session is marked incomplete.
     */
    private void parseTSLSessionInfos() {
        if (type.equals(EventType.TSL_SESSION_START) || type.equals(EventType.TSL_SESSION_END)) {
            StringTokenizer tokenizer = new StringTokenizer(comment, "|");
            if (tokenizer.countTokens() > 0) {
                tslSessionInfo = new TSLSessionInfo(tokenizer.nextToken());

                // Works on a copy so that removing participants does not shrink the cached set.
                Set<Integer> currentList = new HashSet<>(getCurrentParticipantSet());
                int curMbnr;
                while (tokenizer.hasMoreTokens()) {
                    curMbnr = Integer.valueOf(tokenizer.nextToken());
                    tslSessionInfo.addParticipant(getDisplayName(curMbnr));
                    currentList.remove(curMbnr);
                }
                // Complete only when every logger known from the logger list took part; extra
                // participants do not matter.
                tslSessionInfo.setComplete(currentList.isEmpty());
            }
        }
    }

    /**
     * Filled on first call from the keys of the logger list in the lookup and reused afterwards.
     */
    private Set<Integer> getCurrentParticipantSet() {
        if (currentTSLParticipants != null) {
            return currentTSLParticipants;
        }
        Iterator<Map.Entry<Integer, TslLoggerInfoInterface>> iter = ((CurrentTslLoggerListInterface) lookup.lookup(CurrentTslLoggerListInterface.class)).iterator();
        currentTSLParticipants = new HashSet<>();
        Map.Entry<Integer, TslLoggerInfoInterface> current;
        while (iter.hasNext()) {
            current = iter.next();
            currentTSLParticipants.add(current.getKey());

        }
        return currentTSLParticipants;
    }

    /**
     * Returns an empty name when the lookup holds no logger list, instead of failing.
     */
    private String getDisplayName(int mbnr) {
        CurrentTslLoggerListInterface list = (CurrentTslLoggerListInterface) lookup.lookup(CurrentTslLoggerListInterface.class);
        if (list != null) {
            return list.getDisplayNameForMbnr(mbnr);
        } else {
            return "";
        }
    }

    /**
     * Session id, participant display names in comment order, and whether all known loggers took
     * part.
     */
    public static class TSLSessionInfo {

        private final String sessionId;
        private final List<String> participants;
        private boolean complete;

        public TSLSessionInfo(String id) {
            this.sessionId = id;
            participants = new ArrayList<>();
            complete = false;
        }

        public void addParticipant(String deviceName) {
            participants.add(deviceName);
        }

        public List<String> getParticipants() {
            return participants;
        }

        public String getSessionId() {
            return sessionId;
        }

        /**
         * Appends the incompleteness note only when the session is incomplete and start is true,
         * so end entries never show it.
         */
        public String toTextString(boolean start) {
            StringBuilder builder = new StringBuilder("TSL Session #");
            builder.append(sessionId);
            if (!complete && start) {
                builder.append(" - Unvollständig");
            }
            return builder.toString();
        }

        /**
         * Lists participants separated by ", ", with no separator after the last name; with no
         * participants only the prefix remains.
         */
        public String toTooltipString() {
            StringBuilder builder = new StringBuilder("Teilnehmer: ");
            Iterator<String> iter = participants.iterator();
            while (iter.hasNext()) {
                builder.append(iter.next());
                if (iter.hasNext()) {
                    builder.append(", ");
                }
            }
            return builder.toString();
        }

        public boolean isComplete() {
            return complete;
        }

        public void setComplete(boolean complete) {
            this.complete = complete;
        }
    }
}
