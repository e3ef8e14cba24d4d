/*
 * Holds one entry of an event list: its type, ids, timestamps, offsets, comment text, UI flags, an
 * optional voice note, camera screenshots and the set of included channels. Much of the state
 * comes from the comment string, which is split on "|" to derive the board number in mbnr, the TSL
 * offset, the TSL description and session participants; a "|FAKE" marker in it turns selection
 * off. Set the type before the comment, because setComment chooses how to parse by type. The
 * Lookup must hold a CurrentTslLoggerListInterface before channel names or session participants
 * are built, since both ask it for display names. Static type lists classify entries for validity,
 * section boundaries and default selectability.
 */
package de.braveto.bpng.ReferenceDatabase;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.CurrentTslLoggerListInterface;

import java.awt.Rectangle;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class EventListEntry implements Serializable
{

    /**
     * Built once at class load; isValidEventType, isSectionStartType, isSectionEndType and the
     * default of selectable are all plain membership checks against these lists.
     */
    private static ArrayList<EventType> validEventTypes = initValidEventTypes();
    private static ArrayList<EventType> sectionStartEventTypes = initSectionStartEventTypes();
    private static ArrayList<EventType> sectionEndEventTypes = initSectionEndEventTypes();
    private static ArrayList<EventType> selectableEvents = initSelectableEventTypes();
    private static String TABLE_NAME = "EventTbl";
    /**
     * Screenshot paths placed by camera index; stays null until setVideoScreenshots gets a
     * non-null map, and gaps between indexes hold null.
     */
    private ArrayList<String> videoScreenshots = null;
    /**
     * Source of the CurrentTslLoggerListInterface used for display names; after removeLookup it
     * must be restored with setLookup before any name is resolved.
     */
    private Lookup lookup;

    public boolean isIncludedChannelsSet()
    {
        // True once setIncludedChannels has been called at all, even with a null or empty set.
        return includedChannelsSet;
    }

    public Rectangle getScreenshotRect()
    {
        // Only non-null if setCamIconRect ran while screenshots were present.
        return camIconRect;
    }

    public ArrayList<String> getScreenshots()
    {
        // Returns the stored list itself, possibly null, so changes by the caller affect this
        // entry.
        return videoScreenshots;
    }

    public enum EventType
    {

        INVALID,
        STARTUP,
        SHUTDOWN,
        MARKER,
        MARKER_CLEAR,
        INFO,
        SLAVE_OFFSET,
        SLAVE_TO_MASTER,
        DATA_DELETED,
        FILE_DELETED,
        TIME_SET,
        NEW_TIME,
        SUDDEN_DEATH,
        HEADLINE,
        MAX_DATA,
        INIT,
        TSL_SLAVE_OFFSET,
        TSL_SLAVE_TO_MASTER,
        TSL_SESSION_START,
        TSL_SESSION_END,
        EMPTY
    }

    /**
     * Inner (non-static) class, so each instance keeps a reference to its enclosing entry;
     * iconRect stays null until setVoiceNoteIconRect supplies bounds.
     */
    public class MarkerData implements Serializable
    {

        public String path = "";
        public long markerIndex = 0;
        public Rectangle iconRect = null;
    }

    private EventType type = EventType.INVALID;
    private MarkerData voiceNote = null;
    private Rectangle camIconRect = null;
    private long uniqueId = 0;
    private long timestamp = 0;
    private long index = 0;
    private long tslOffset = 0;
    private long slaveOffset = 0;
    /**
     * -1 is the value until a setter supplies a size; compare treats it like any other number.
     */
    private long eventDataSizeUncompressed = -1;
    private long eventDataSizeCompressed = -1;
    /**
     * -1 means not yet parsed or parse failed; getMainboardNumber retries parsing from the comment
     * for as long as it stays -1.
     */
    private int mbnr = -1;
    private String comment = "";
    private String timeZone = "";
    private boolean selected = false;
    private boolean included = false;
    private boolean disabled = false;
    private boolean selectable = false;
    private boolean includedChannelsSet = false;
    private HashSet<ConversionChannel> includedChannels = null;
    /**
     * Channel group key mapped to the display names of channels in that group; rebuilt only by
     * updateIncludedChannelsHtmlInfo.
     */
    private HashMap<String, HashSet<String>> channelMap = null;
    /**
     * Filled lazily by getSessionInfo, or eagerly by setComment for session start and end types.
     */
    private TSLSessionInfo tslSessionInfo = null;
    /**
     * Defaults to TSL_OK, which is also the fallback when the description token in a comment is
     * not a number.
     */
    private RdbEvent.TSLCommentDesciription tSLCommentDesciription = RdbEvent.TSLCommentDesciription.TSL_OK;

    /**
     * Leaves the type INVALID, the comment empty and selectable false, so callers set those
     * afterwards.
     */
    public EventListEntry(Lookup lookup)
    {
        this.lookup = lookup;
    }

    /**
     * Copies every list, rectangle and channel into new objects so the two entries share no
     * mutable state; the voice note keeps path and index but not its icon rectangle, and the
     * session info is not copied, so getSessionInfo parses it again on demand.
     */
    public EventListEntry(EventListEntry other)
    {
        if (other.videoScreenshots != null)
        {
            this.videoScreenshots = new ArrayList<>(other.videoScreenshots);
        }
        this.lookup = other.lookup;
        this.type = other.type;
        if (other.voiceNote != null)
        {
            // setVoiceNote builds a fresh MarkerData, so the copy's voice note starts with no
            // iconRect.
            setVoiceNote(other.voiceNote.path, other.voiceNote.markerIndex);
        }
        if (other.camIconRect != null)
        {
            this.camIconRect = new Rectangle(other.camIconRect);
        }
        this.uniqueId = other.uniqueId;
        this.timestamp = other.timestamp;
        this.index = other.index;
        this.tslOffset = other.tslOffset;
        this.slaveOffset = other.slaveOffset;
        this.eventDataSizeUncompressed = other.eventDataSizeUncompressed;
        this.eventDataSizeCompressed = other.eventDataSizeCompressed;
        this.mbnr = other.mbnr;
        this.comment = (other.comment == null) ? null : new String(other.comment);
        this.timeZone = (other.timeZone == null) ? null : new String(other.timeZone);
        this.selected = other.selected;
        this.included = other.included;
        this.disabled = other.disabled;
        this.selectable = other.selectable;
        this.includedChannelsSet = other.includedChannelsSet;
        if (other.includedChannels != null)
        {
            this.includedChannels = new HashSet<>();
            for (ConversionChannel ch : other.includedChannels)
            {
                // Each channel is rebuilt through the ConversionChannel copy constructor with the
                // source entry's lookup.
                this.includedChannels.add(new ConversionChannel(ch, other.lookup));
            }
            // The channel map is rebuilt rather than copied; lookup was already assigned above,
            // which matters because naming board-bound channels queries it.
            updateIncludedChannelsHtmlInfo();
        }
        // Resolving by id gives the same constant as the source entry.
        this.tSLCommentDesciription = RdbEvent.TSLCommentDesciription.fromID(other.tSLCommentDesciription.id);
    }

    public EventListEntry(EventType type, long unique, long time, Lookup lookup)
    {
        this.type = type;
        this.uniqueId = unique;
        this.timestamp = time;
        // A new entry has an empty comment and so cannot be fake, so the selectable default comes
        // straight from the type.
        this.selectable = selectableEvents.contains(type);
        this.lookup = lookup;
    }

    public boolean isSelectable()
    {
        // A fake entry is never selectable, whatever the stored flag says.
        if (isFake())
        {
            return false;
        }
        return selectable;
    }

    public void setSelectable(boolean s)
    {
        this.selectable = s;
    }

    public boolean isIncluded()
    {
        return included;
    }

    public void setIncluded(boolean included)
    {
        this.included = included;
    }

    public boolean isDisabled()
    {
        return disabled;
    }

    public void setDisabled(boolean disabled)
    {
        this.disabled = disabled;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    public String getComment()
    {
        // An INFO event with no text shows a localized placeholder from the class's resource
        // bundle instead.
        if (comment.isEmpty() && type.equals(EventType.INFO))
        {
            return NbBundle.getMessage(EventListEntry.class, "EventListEntry.emptyInfo.comment.text");
        }
        // Everything from the first "|MBNR" on is cut off, so "Start|MBNR|3" is shown as "Start";
        // the field and compare still use the full text.
        if (comment.contains("|MBNR"))
        {
            return comment.substring(0, comment.indexOf("|MBNR"));
        }
        return comment;
    }

    public void setComment(String comment)
    {
        // The raw text is stored first, because isFake and parseTSLSessionInfos read the field,
        // not the argument.
        this.comment = comment;
        // For markers mbnr is the text between the first "|" and the next one, or the end:
        // "note|12|x" gives firstIndex 5, next "|" at 7, so "12" and mbnr 12; "note|abc" throws
        // and resets mbnr to -1; with no "|" mbnr keeps its value.
        if ((type.equals(EventType.MARKER) || type.equals(EventType.MARKER_CLEAR)) && comment.contains("|"))
        {
            try
            {
                int firstIndex = comment.indexOf("|") + 1;
                if (comment.indexOf("|", firstIndex) != -1)
                {
                    this.mbnr = Integer.parseInt(comment.substring(firstIndex, comment.indexOf("|", firstIndex)));
                }
                else
                {
                    this.mbnr = Integer.parseInt(comment.substring(firstIndex));
                }
            }
            catch (NumberFormatException nEx)
            {
                this.mbnr = -1;
            }
        }
        else if (type.equals(EventType.INFO) && isFake())
        {
            selectable = false;
        }
        else if (type.equals(EventType.TSL_SESSION_START) || type.equals(EventType.TSL_SESSION_END))
        {
            // Needs a lookup holding the logger list, because participant numbers are turned into
            // display names.
            parseTSLSessionInfos();
        }
    }

    public long getIndex()
    {
        return index;
    }

    public void setIndex(long index)
    {
        this.index = index;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

    public EventType getType()
    {
        return type;
    }

    public void setType(EventType type)
    {
        // If the entry is already fake, selectable keeps its previous value; otherwise it is reset
        // to the default for the new type, discarding any earlier setSelectable.
        this.type = type;
        if (isFake())
        {
            return;
        }
        selectable = selectableEvents.contains(this.type);
    }

    public void setType(String type)
    {
        // Enum.valueOf requires the exact constant name and throws IllegalArgumentException for
        // anything else.
        this.type = EventType.valueOf(type);
        if (isFake())
        {
            return;
        }
        selectable = selectableEvents.contains(this.type);
    }

    public long getUniqueId()
    {
        return uniqueId;
    }

    public void setUniqueId(long uniqueId)
    {
        this.uniqueId = uniqueId;
    }

    public void setTimeZone(String posixTz)
    {
        this.timeZone = posixTz;
    }

    public String getTimeZone()
    {
        return this.timeZone;
    }

    public boolean isSectionStartType()
    {
        // STARTUP and TSL_SESSION_START are the only section starts; see the init methods below
        // for the other lists.
        return sectionStartEventTypes.contains(this.type);
    }

    public boolean isSectionEndType()
    {
        return sectionEndEventTypes.contains(this.type);
    }

    public boolean isValidEventType()
    {
        return validEventTypes.contains(this.type);
    }

    public long getEventDataSizeUncompressed()
    {
        return eventDataSizeUncompressed;
    }

    public void setEventDataSizeUncompressed(long eventDataSize)
    {
        this.eventDataSizeUncompressed = eventDataSize;
    }

    public long getEventDataSizeCompressed()
    {
        return eventDataSizeCompressed;
    }

    public void setEventDataSizeCompressed(long eventDataSize)
    {
        this.eventDataSizeCompressed = eventDataSize;
    }

    public long getSlaveOffset()
    {
        return slaveOffset;
    }

    public void setSlaveOffset(long slaveOffset)
    {
        this.slaveOffset = slaveOffset;
    }

    public final void setVoiceNote(String path, long index)
    {
        // Replaces any earlier voice note, including its icon rectangle.
        this.voiceNote = new MarkerData();
        this.voiceNote.path = path;
        this.voiceNote.markerIndex = index;
    }

    public void setVideoScreenshots(HashMap<Integer, String> screenshots)
    {
        // A null map leaves any earlier list unchanged, while an empty map yields an empty list,
        // so hasScreenshots returns false.
        if (screenshots == null)
        {
            return;
        }
        this.videoScreenshots = new ArrayList<String>();
        // Map order does not matter: {0:"a", 2:"c"} pads to [a, null, c] whichever key comes
        // first.
        for (Map.Entry<Integer, String> entry : screenshots.entrySet())
        {
            int camIndex = entry.getKey();
            // pad the list so the camera index can be used as position
            while (camIndex >= this.videoScreenshots.size())
            {
                this.videoScreenshots.add(null);
            }
            this.videoScreenshots.set(camIndex, entry.getValue());
        }
    }

    public boolean hasVoiceNote()
    {
        return voiceNote != null;
    }

    public boolean hasScreenshots()
    {
        return this.videoScreenshots != null && !this.videoScreenshots.isEmpty();
    }

    public MarkerData getVoiceNote()
    {
        return voiceNote;
    }

    public void setVoiceNoteIconRect(Rectangle bounds)
    {
        // Ignored when there is no voice note, so setVoiceNote has to come first.
        if (voiceNote != null)
        {
            voiceNote.iconRect = bounds;
        }
    }

    public void setCamIconRect(Rectangle bounds)
    {
        // Ignored unless screenshots exist, so setVideoScreenshots has to come first.
        if (videoScreenshots != null && !videoScreenshots.isEmpty())
        {
            this.camIconRect = bounds;
        }
    }

    /**
     * Stores the caller's set itself; with a null or empty set the flag is still raised but
     * channelMap keeps whatever it held before.
     */
    public synchronized void setIncludedChannels(HashSet<ConversionChannel> dataChannels)
    {
        includedChannelsSet = true;
        this.includedChannels = dataChannels;
        if (dataChannels == null || dataChannels.isEmpty())
        {
            return;
        }
        updateIncludedChannelsHtmlInfo();
    }

    public HashSet<ConversionChannel> getIncludedChannels()
    {
        return includedChannels;
    }

    /**
     * Groups channels for display: the key is the type's text, any key containing "MOST" collapses
     * to "MOST", and ECL or GPS channels with board number -1 or 0 get "_STANDALONE" appended;
     * names go into sets, so duplicates within a group collapse.
     */
    private void updateIncludedChannelsHtmlInfo()
    {
        this.channelMap = new HashMap<>();
        for (ConversionChannel c : includedChannels)
        {
            String key = c.getType().toString();
            if (key.indexOf("MOST") != -1)
            {
                key = "MOST";
            }
            if ((c.getMainboardnumber() == -1 || c.getMainboardnumber() == 0)
                    && (c.getType().equals(ChannelType.CH_ECL) || c.getType().equals(ChannelType.CH_GPS)))
            {
                key += "_STANDALONE";
            }
            if (channelMap.get(key) == null)
            {
                channelMap.put(key, new HashSet<String>());
            }
            channelMap.get(key).add(calculateChannelName(c));
        }
    }

    /**
     * Channels with board number -1 or 0 get a bare name, the others mostly get the board's
     * display name in parentheses from the lookup; types missing from the switch yield an empty
     * string.
     */
    private String calculateChannelName(ConversionChannel c)
    {
        StringBuilder retVal = new StringBuilder();
        if ((c.getMainboardnumber() == -1) || (c.getMainboardnumber() == 0))
        {
            if (c.getType().toString().contains("MOST"))
            {
                String typeString = c.getType().toString();
                // For MOST types the part after the first space of the type text is used; with no
                // space indexOf gives -1, so the whole text is kept.
                return typeString.substring(typeString.indexOf(' ') + 1);
            }
            else if ((c.getType().toString().equals(ChannelType.CH_COMPLEXFILTER.toString())))
            {
                // Filter indexes are shown one-based: index 0 becomes "Filter #1".
                retVal.append("Filter #").append(c.getIndex() + 1);
            }
            else if (c.getType().equals(ChannelType.CH_FLEXRAY))
            {
                retVal.append(c.getFlexRayLabel(c.getIndex() - 1 + c.getOffset()));
            }
            else
            {
                // Zero-pads to two digits: index 3 with offset 2 gives "05", while 12 stays "12".
                if (((c.getIndex() + c.getOffset()) < 10))
                {
                    retVal.append("0");
                }
                retVal.append(Integer.toString(c.getIndex() + c.getOffset()));
            }
        }
        else
        {
            switch (c.getType())
            {
                case CH_ANALOG_IN:
                case CH_CAN:
                case CH_DIGITAL_IN:
                case CH_LIN:
                case CH_SERIAL:
                case CH_ETHERNET:
                case CH_CAMERA:
                case CH_CCPXCP:
                    if (((c.getIndex() + c.getOffset()) < 10))
                    {
                        retVal.append("0");
                    }
                    retVal.append(Integer.toString(c.getIndex() + c.getOffset()));
                    break;
                case CH_FLEXRAY:
                    retVal.append(c.getFlexRayLabel(c.getIndex() - 1 + c.getOffset()));
                    break;
                case CH_GPS:
                    retVal.append("GPS (");
                    // Requires a non-null lookup that contains CurrentTslLoggerListInterface,
                    // since the result is used without a check.
                    retVal.append(((CurrentTslLoggerListInterface) lookup.lookup(CurrentTslLoggerListInterface.class)).getDisplayNameForMbnr(c.getMainboardnumber()));
                    retVal.append(")");
                    break;
                case CH_ECL:
                    retVal.append("ECL (");
                    retVal.append(((CurrentTslLoggerListInterface) lookup.lookup(CurrentTslLoggerListInterface.class)).getDisplayNameForMbnr(c.getMainboardnumber()));
                    retVal.append(")");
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
            }
        }
        return retVal.toString();
    }

    public HashMap<String, HashSet<String>> getChannelMap()
    {
        return channelMap;
    }

    /**
     * Field-by-field equality on the raw comment and most state; tslOffset, mbnr, camIconRect,
     * screenshots, session info, TSL description and lookup take no part in it.
     */
    public boolean compare(EventListEntry e)
    {
        if (this.type != e.type)
        {
            return false;
        }
        if (this.uniqueId != e.uniqueId)
        {
            return false;
        }
        if (this.timestamp != e.timestamp)
        {
            return false;
        }
        if (this.index != e.index)
        {
            return false;
        }
        if (this.comment == null ? e.comment != null : !this.comment.equals(e.comment))
        {
            return false;
        }
        if (this.timeZone == null ? e.timeZone != null : !this.timeZone.equals(e.timeZone))
        {
            return false;
        }
        if (this.selected != e.selected)
        {
            return false;
        }
        if (this.included != e.included)
        {
            return false;
        }
        if (this.disabled != e.disabled)
        {
            return false;
        }
        if (this.selectable != e.selectable)
        {
            return false;
        }
        if (this.eventDataSizeUncompressed != e.eventDataSizeUncompressed)
        {
            return false;
        }
        if (this.eventDataSizeCompressed != e.eventDataSizeCompressed)
        {
            return false;
        }
        if (this.slaveOffset != e.slaveOffset)
        {
            return false;
        }
        if (this.includedChannelsSet != e.includedChannelsSet)
        {
            return false;
        }
        // The channel sets are only compared when both sides have one; each channel here must then
        // match some channel of the other entry by ConversionChannel.compare, a nested scan.
        if (this.includedChannels == null || e.includedChannels == null)
        {
        }
        else
        {
            if (this.includedChannels.size() != e.includedChannels.size())
            {
                return false;
            }
            Iterator<ConversionChannel> it1 = this.includedChannels.iterator();
            while (it1.hasNext())
            {
                ConversionChannel ch1 = it1.next();
                Iterator<ConversionChannel> it2 = e.includedChannels.iterator();
                boolean sameFound = false;
                while (it2.hasNext())
                {
                    if (ch1.compare(it2.next()))
                    {
                        sameFound = true;
                        break;
                    }
                }
                if (!sameFound)
                {
                    return false;
                }
            }
        }
        // Like the channel sets, the maps are checked only when both exist: same size, and every
        // key must appear on the other side with the same set of names.
        if (this.channelMap == null || e.channelMap == null)
        {
        }
        else
        {
            if (this.channelMap.size() != e.channelMap.size())
            {
                return false;
            }
            Iterator<Map.Entry<String, HashSet<String>>> it1 = this.channelMap.entrySet().iterator();
            while (it1.hasNext())
            {
                Map.Entry<String, HashSet<String>> next1 = it1.next();
                Iterator<Map.Entry<String, HashSet<String>>> it2 = e.channelMap.entrySet().iterator();
                boolean found = false;
                while (it2.hasNext())
                {
                    Map.Entry<String, HashSet<String>> next2 = it2.next();
                    if (next1.getKey() == null ? next2.getKey() == null : next1.getKey().equals(next2.getKey()))
                    {
                        if (next1.getValue().size() != next2.getValue().size())
                        {
                            return false;
                        }
                        for (String s : next1.getValue())
                        {
                            if (!next2.getValue().contains(s))
                            {
                                return false;
                            }
                        }
                        found = true;
                    }
                }
                if (!found)
                {
                    return false;
                }
            }
        }
        // Voice notes are compared on marker index and path only when both entries have one.
        if (this.voiceNote == null || e.voiceNote == null)
        {
        }
        else
        {
            if (e.voiceNote == null && this.voiceNote != null)
            {
                return false;
            }
            if (this.voiceNote.markerIndex != e.voiceNote.markerIndex)
            {
                return false;
            }
            if (this.voiceNote.path == null ? e.voiceNote.path != null : !this.voiceNote.path.equals(e.voiceNote.path))
            {
                return false;
            }
        }
        return true;
    }

    public void setSlaveOffsetFromTSLComment(String comment)
    {
        // Stores the raw text without setComment's type-based parsing; then the first "|" token
        // becomes mbnr and the second tslOffset.
        this.comment = comment;
        int tslDelimiterIndex = comment.indexOf("|");
        // Without a delimiter both values are reset, yet the tokenizer below still reads the whole
        // text as mbnr, so "7" gives mbnr 7 and tslOffset 0.
        if (tslDelimiterIndex == -1)
        {
            this.tslOffset = 0;
            mbnr = -1;
        }
        // StringTokenizer skips empty tokens, so "|3||-1500" reads like "3|-1500": mbnr 3,
        // tslOffset -1500.
        StringTokenizer tokenizer = new StringTokenizer(comment, "|");
        if (!tokenizer.hasMoreTokens())
        {
            this.tslOffset = 0;
            mbnr = -1;
            return;
        }
        try
        {
            // With only one token tslOffset keeps its earlier value; a non-number in either token
            // resets both values.
            mbnr = Integer.parseInt(tokenizer.nextToken());
            if (tokenizer.hasMoreTokens())
            {
                this.tslOffset = Long.parseLong(tokenizer.nextToken());
            }
        }
        catch (NumberFormatException nEx)
        {
            this.tslOffset = 0;
            mbnr = -1;
        }
    }

    public void setSlaveOffsetLostFromTSLComment(String comment)
    {
        // Reads up to three "|" tokens (mbnr, offset, description id) without storing the comment;
        // each one falls back on its own (-1, 0, TSL_OK) and a missing token leaves its field
        // unchanged, so "4|250|2" sets all three.
        StringTokenizer tokenizer = new StringTokenizer(comment, "|");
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
        if (tokenizer.hasMoreTokens())
        {
            try
            {
                this.tslOffset = Long.parseLong(tokenizer.nextToken());
            }
            catch (NumberFormatException nEx)
            {
                this.tslOffset = 0;
            }
        }
        if (tokenizer.hasMoreTokens())
        {
            try
            {
                this.tSLCommentDesciription = RdbEvent.TSLCommentDesciription.fromID(Integer.parseInt(tokenizer.nextToken()));
            }
            catch (NumberFormatException nEx)
            {
                this.tSLCommentDesciription = RdbEvent.TSLCommentDesciription.TSL_OK;
            }
        }
    }

    public long getTslOffset()
    {
        return tslOffset;
    }

    public int getMainboardNumber()
    {
        // Parses lazily and caches: "Boot|MBNR|5" yields 5 from the text after the marker, and
        // otherwise the second "|" token is used, so "note|12" yields 12; a failed parse leaves
        // -1, so it is tried again on every call.
        if (mbnr == -1 && !comment.isEmpty())
        {
            if (comment.contains("|MBNR|"))
            {
                try
                {
                    mbnr = Integer.parseInt(comment.substring(comment.indexOf("|MBNR|") + "|MBNR|".length()));
                }
                catch (NumberFormatException nEx)
                {
                    mbnr = -1;
                }
            }
            else
            {
                StringTokenizer tokenizer = new StringTokenizer(comment, "|");
                // The first token is skipped; only the second one can carry the number in this
                // form.
                tokenizer.nextToken(); // not interesting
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
    }

    public RdbEvent.TSLCommentDesciription getTSLDescription()
    {
        return tSLCommentDesciription;
    }

    public boolean isFake()
    {
        // Any occurrence of "|FAKE" in the raw comment marks the entry as fake.
        return comment.contains("|FAKE");
    }

    public void removeLookup()
    {
        // Name lookups after this need setLookup first.
        this.lookup = null;
    }

    public void setLookup(Lookup lookup)
    {
        this.lookup = lookup;
    }

    public Lookup getLookup()
    {
        return this.lookup;
    }

    public TSLSessionInfo getSessionInfo()
    {
        // Still null for types other than session start and end, or an empty comment; once set it
        // is reused until setComment parses it again.
        if (tslSessionInfo == null)
        {
            parseTSLSessionInfos();
        }
        return tslSessionInfo;
    }

    public static String getTableName()
    {
        return TABLE_NAME;
    }

    private void parseTSLSessionInfos()
    {
        if (type.equals(EventType.TSL_SESSION_START) || type.equals(EventType.TSL_SESSION_END))
        {
            // Session comments read "id|n|n...": the first token is the session id and each
            // further token is a number turned into a participant display name, so "ab12|3|7"
            // lists the names for 3 and 7.
            StringTokenizer tokenizer = new StringTokenizer(comment, "|");
            if (tokenizer.countTokens() > 0)
            {
                this.tslSessionInfo = new TSLSessionInfo(tokenizer.nextToken());
                while (tokenizer.hasMoreTokens())
                {
                    // Integer.valueOf throws NumberFormatException for a non-numeric participant
                    // token, and it is not caught here.
                    tslSessionInfo.addParticipant(getDisplayName(Integer.valueOf(tokenizer.nextToken())));
                }
            }
        }
    }

    private String getDisplayName(int mbnr)
    {

        // The lookup itself must be non-null; only a missing logger list falls back to an empty
        // name.
        CurrentTslLoggerListInterface list = ((CurrentTslLoggerListInterface) lookup.lookup(CurrentTslLoggerListInterface.class));
        if (list != null)
        {
            return list.getDisplayNameForMbnr(mbnr);
        }
        return "";
    }

    /**
     * Holds every constant except INVALID and FILE_DELETED.
     */
    private static ArrayList<EventType> initValidEventTypes()
    {
        ArrayList<EventType> list = new ArrayList<EventType>();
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
        return list;
    }

    private static ArrayList<EventType> initSectionStartEventTypes()
    {
        ArrayList<EventType> list = new ArrayList<EventType>();
        list.add(EventType.STARTUP);
        list.add(EventType.TSL_SESSION_START);
        return list;
    }

    /**
     * Four types close a section, against two that open one, so several end types can match the
     * same start.
     */
    private static ArrayList<EventType> initSectionEndEventTypes()
    {
        ArrayList<EventType> list = new ArrayList<EventType>();
        list.add(EventType.SHUTDOWN);
        list.add(EventType.SUDDEN_DEATH);
        list.add(EventType.MAX_DATA);
        list.add(EventType.TSL_SESSION_END);
        return list;
    }

    /**
     * Default selectability per type; setType reapplies it unless the entry is fake, and
     * setSelectable can override it.
     */
    private static ArrayList<EventType> initSelectableEventTypes()
    {
        ArrayList<EventType> list = new ArrayList<EventType>();
        list.add(EventType.STARTUP);
        list.add(EventType.MARKER);
        list.add(EventType.INFO);
        list.add(EventType.HEADLINE);
        list.add(EventType.TSL_SESSION_START);
        return list;
    }

    /**
     * Session id plus participant display names in insertion order; getParticipants returns the
     * live list.
     */
    public static class TSLSessionInfo
    {

        private final String sessionId;
        private final List<String> participants;

        public TSLSessionInfo(String id)
        {
            sessionId = id;
            participants = new ArrayList<>();
        }

        public void addParticipant(String deviceName)
        {
            participants.add(deviceName);
        }

        public List<String> getParticipants()
        {
            return participants;
        }

        public String getSessionId()
        {
            return sessionId;
        }

        public String toTextString()
        {
            // An id "ab12" gives "TSL Session ID (ab12)".
            StringBuilder builder = new StringBuilder("TSL Session ID (");
            builder.append(sessionId).append(")");
            return builder.toString();
        }

        public String toTooltipString()
        {
            // Names are joined with ", " after the fixed prefix; with no participants only the
            // prefix is returned.
            StringBuilder builder = new StringBuilder("Teilnehmer: ");
            for (Iterator<String> iter = participants.iterator(); iter.hasNext();)
            {
                builder.append(iter.next());
                if (iter.hasNext())
                {
                    builder.append(", ");
                }
            }
            return builder.toString();
        }
    }
}
