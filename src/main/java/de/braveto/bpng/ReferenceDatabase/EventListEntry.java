package de.braveto.bpng.ReferenceDatabase;

import de.braveto.bpng.client.app.util.CurrentTslLoggerListInterface;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.openide.util.Lookup;

/**
 * This class represents an Event in the Event List.
 *
 * Extends the general {@code EventListEntryBase} by TSL offset and comment handling.
 *
 */
public class EventListEntry extends EventListEntryBase {

    /**
     * TSL offset parsed from the event comment
     */
    private long tslOffset;

    public EventListEntry(Lookup l) {
        super(l);
    }

    // Copy constructor.
    public EventListEntry(EventListEntry e) {
        // Copies the base fields first; the channel rebinding below relies on the copied
        // includedChannels.
        super(e);
        tslOffset = e.tslOffset;

        // ConversionChannels haben nicht den gleichen Lookup wie der EventListEntry.
        if (includedChannels != null) {
            Iterator<LoggerChannel> it = includedChannels.iterator();
            while (it.hasNext()) {
                // Rebinds each copied channel to this entry's own lookup.
                it.next().setLookup(getLookup());
            }
        }
    }

    public EventListEntry(EventType type, long uniqueId, long timestamp, Lookup l) {
        this(l);
        this.type = type;
        this.uniqueId = uniqueId;
        this.timestamp = timestamp;
        // Selectability is fixed from the event type when the entry is built.
        this.selectable = SELECTABLE_EVENTS.contains(type);
    }

    // Compare method.
    public boolean compare(EventListEntry e) {
        // Compares field by field. Channel collections match regardless of order. A collection is
        // only checked when both sides are non-null.
        if (this.type != e.type) {
            return false;
        }
        if (this.uniqueId != e.uniqueId) {
            return false;
        }
        if (this.timestamp != e.timestamp) {
            return false;
        }
        if (this.index != e.index) {
            return false;
        }
        if (this.comment == null ? e.comment != null : !this.comment.equals(e.comment)) {
            return false;
        }
        if (this.timeZone == null ? e.timeZone != null : !this.timeZone.equals(e.timeZone)) {
            return false;
        }
        if (this.selected != e.selected) {
            return false;
        }
        if (this.included != e.included) {
            return false;
        }
        if (this.disabled != e.disabled) {
            return false;
        }
        if (this.selectable != e.selectable) {
            return false;
        }
        if (this.eventDataSizeUncompressed != e.eventDataSizeUncompressed) {
            return false;
        }
        if (this.eventDataSizeCompressed != e.eventDataSizeCompressed) {
            return false;
        }
        if (this.includedChannelsSet != e.includedChannelsSet) {
            return false;
        }
        if (this.includedChannels != null && e.includedChannels != null) {
            if (this.includedChannels.size() != e.includedChannels.size()) {
                return false;
            }
            // Each channel here must match at least one channel in e, using
            // ConversionChannel.compare.
            Iterator<LoggerChannel> it1 = this.includedChannels.iterator();
            while (it1.hasNext()) {
                LoggerChannel ch1 = it1.next();
                Iterator<LoggerChannel> it2 = e.includedChannels.iterator();
                boolean s = false;
                while (it2.hasNext()) {
                    if (ch1.equals(it2.next())) {
                        s = true;
                        break;
                    }
                }
                if (!s) {
                    return false;
                }
            }
        }
        if (this.channelMap != null && e.channelMap != null) {
            if (this.channelMap.size() != e.channelMap.size()) {
                return false;
            }
            Iterator<Map.Entry<String, Set<String>>> it1 = this.channelMap.entrySet().iterator();
            while (it1.hasNext()) {
                Map.Entry<String, Set<String>> next1 = it1.next();
                Iterator<Map.Entry<String, Set<String>>> it2 = e.channelMap.entrySet().iterator();
                boolean s = false;
                while (it2.hasNext()) {
                    Map.Entry<String, Set<String>> next2 = it2.next();
                    // Entries with other keys are passed over. An entry with the same key must
                    // have a set of equal size containing every value of this set.
                    if (next1.getKey() == null ? next2.getKey() != null : !next1.getKey().equals(next2.getKey())) {
                        continue;
                    }

                    if (next1.getValue().size() != next2.getValue().size()) {
                        return false;
                    }

                    Iterator<String> sit1 = next1.getValue().iterator();
                    while (sit1.hasNext()) {
                        String nn1 = sit1.next();
                        if (!next2.getValue().contains(nn1)) {
                            return false;
                        }
                    }
                    s = true;
                }
                if (!s) {
                    return false;
                }
            }
        }

        // Voice notes are only compared when both entries have one.
        if (this.voiceNote != null && e.voiceNote != null) {
            if (e.voiceNote == null && this.voiceNote != null) {
                return false;
            }
            if (this.voiceNote.markerIndex != e.voiceNote.markerIndex) {
                return false;
            }
            if (this.voiceNote.path == null ? e.voiceNote.path != null : !this.voiceNote.path.equals(e.voiceNote.path)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Stores the RdbEvent comment and parses the MBNR and the TSL offset from it when the slave
     * offset was received.
     *
     * @param comment Comment String of the RdbEvent (TSL Slave Offset String coming here).
     */
    public void setTSLOffsetFromTSLComment(String comment) {
        this.comment = comment;
        // A comment without "|" is still stored, but it resets the offset to 0 and mbnr to -1.
        int tslDelimiterIndex = comment.indexOf("|");
        if (tslDelimiterIndex == -1) {
            tslOffset = 0;
            mbnr = -1;
            return;
        }

        StringTokenizer tokenizer = new StringTokenizer(comment, "|");
        if (!tokenizer.hasMoreTokens()) {
            tslOffset = 0;
            mbnr = -1;
            return;
        }
        try {
            // Example: "3|1500" gives mbnr 3 and offset 1500. A bare "3|" sets only mbnr and
            // leaves the previous offset. A bad offset also resets mbnr to -1.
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
     * Parses the MBNR, the TSL offset and the comment description from the RdbEvent comment field
     * when the slave offset message was lost.
     *
     * @param comment Comment String of the RdbEvent (TSL Slave Offset String coming here).
     */
    public void setSlaveOffsetLostFromTSLComment(String comment) {
        // Each field is parsed on its own, and a missing token keeps the previous value. Example:
        // "3|1500|2" gives mbnr 3, offset 1500 and the description for ID 2. StringTokenizer skips
        // empty tokens, so in "3||2" the 2 is read as the offset.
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
                // An unparsable ID falls back to TSL_OK. What fromID does with an unknown numeric
                // ID is decided there.
                tSLCommentDesciription = RdbEvent.TSLCommentDesciription.fromID(Integer.parseInt(tokenizer.nextToken()));
            } catch (NumberFormatException nEx) {
                tSLCommentDesciription = RdbEvent.TSLCommentDesciription.TSL_OK;
            }
        }
    }

    public long getTslOffset() {
        return tslOffset;
    }

    /**
     * Queries the {@code CurrentTslLoggerListInterface} from the {@code Lookup}. <br>
     * This interface provides the display name.<br> When the list is not found an empty String is
     * returned.
     *
     * @param mbnr Mainboard number to get the name from
     *
     * @return Display name in list or empty String
     */
    protected String getDisplayName(int mbnr) {
        // Resolved on every call through this entry's lookup. If no list is registered, the result
        // is an empty string.
        CurrentTslLoggerListInterface list = getLookup().lookup(CurrentTslLoggerListInterface.class);
        if (list != null) {
            return list.getDisplayNameForMbnr(mbnr);
        }
        return "";
    }

    /**
     * Needed to implement the abstract method from the base class.<br> Inheriting classes will return
     * an object of their own class.
     *
     * @return This object as {@code EventListEntryBase}
     */
    @Override
    public EventListEntryBase getCopy() {
        // Goes through the copy constructor, so the copied channels are bound to the new entry's
        // lookup.
        return new EventListEntry(this);
    }
}
