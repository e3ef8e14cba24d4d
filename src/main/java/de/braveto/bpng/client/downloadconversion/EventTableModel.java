/*
 * Builds the event list of one data block from reference-database events and turns the user's
 * selected rows into data spans and an overall time range. createEventList filters and converts
 * RdbEvent rows into EventListEntry objects, and addMaxDataEvent appends a closing MAX_DATA entry.
 * calcEventDataSpans reads the table rows and the marker selection properties to build spans. Type
 * 0 spans hold unique entry IDs and type 1 spans hold timestamps. getSelectionRange reduces those
 * spans to start and end times and time zones, taken either from the events themselves or from
 * trace blocks in the database.
 */
package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.ReferenceDatabase.EventListEntry;
import de.braveto.bpng.ReferenceDatabase.EventListEntryBase;
import de.braveto.bpng.ReferenceDatabase.RdbEvent;
import de.braveto.bpng.ReferenceDatabase.RdbEventTbl;
import de.braveto.bpng.ReferenceDatabase.RdbTraceBlockTbl;
import de.braveto.bpng.ReferenceDatabase.RdbWrapper;
import de.braveto.bpng.client.app.util.DataSpan;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;
import de.braveto.bpng.client.downloadconversion.gui.BPNGClientGUIProperties;

import java.util.ArrayList;
import java.util.List;

import javax.xml.ws.Holder;

import org.openide.util.Lookup;

public class EventTableModel extends DataSelectionTableModel {

    /**
     * Read by the base model through isExcludeTSLEvents. The first constructor sets it to true,
     * while the second leaves it false until displayTSLEvents is called.
     */
    private boolean excludeTSLEvents;

    public EventTableModel(final int blockNo_in, final RdbWrapper rdbWrapper_in, Lookup lookup) {
        super(blockNo_in, rdbWrapper_in, lookup, false);
        excludeTSLEvents = true;
    }

    protected EventTableModel(final List<EventListEntry> eventListAll_in, final RdbWrapper rdbWrapper_in, final List<LoggerChannel> channelsFromDLL_in, final int blockNo_in, Lookup lookup) {
        super(eventListAll_in, rdbWrapper_in, channelsFromDLL_in, blockNo_in, lookup, false);
    }

    @Override
    protected boolean isExcludeTSLEvents() {
        return excludeTSLEvents;
    }

    /**
     * Flips the flag and rebuilds at once through updateList, so the displayed rows follow the new
     * setting.
     */
    public void displayTSLEvents(boolean display) {
        excludeTSLEvents = !display;
        updateList();
    }

    @Override
    protected void setEventSelectable(EventListEntryBase event, boolean selectable) {
        if ((event.getType() == EventListEntryBase.EventType.INFO || event.getType() == EventListEntryBase.EventType.MARKER) && !event.isFake()) {
            event.setSelectable(selectable);
        }
    }

    @Override
    protected List<EventListEntryBase> createEventList(RdbEventTbl events, boolean isTSL) {
        List<EventListEntryBase> list = new ArrayList<EventListEntryBase>();
        String comment;

        for (RdbEvent event : events) {
            switch (event.getType()) {
                case EVID_START_TESTDRIVE:
                case EVID_STOP_TESTDRIVE:
                case EVID_TESTDRIVE_INFO:
                    //test drive events are not listed
                    continue;
                default:
                    break;
            }
            EventListEntry entry = new EventListEntry(getLookup());
            entry.setType(event.getType());
            entry.setUniqueId(event.getUniqueId());
            entry.setIndex(event.getIndex());
            entry.setTimestamp(event.getTimeStamp());
            entry.setTimeZone(event.getTimeZone());
            entry.setComment(event.getComment());
            // Decide, if this event is from TSL Database
            entry.setEventFromTSLDb(isTSL);

            // Entries for TSL Database
            if (null != entry.getType()) {
                switch (entry.getType()) {
                    case TSL_SLAVE_OFFSET:

                        if (!isTSL) {
                            // continue skips list.add, so a TSL-only event from a non-TSL table is
                            // dropped entirely.
                            continue;
                        }
                        entry.setTSLOffsetFromTSLComment(event.getComment());
                        break;
                    case TSL_SLAVE_TO_MASTER:
                        if (!isTSL) {
                            continue;
                        }

                        entry.setSlaveOffsetLostFromTSLComment(event.getComment());
                        break;
                    case MARKER:
                        comment = event.getComment();
                        // Only marker comments beginning with "0x" are stored as a unique marker
                        // ID; other marker comments stay plain comments.
                        if (comment.startsWith("0x")) {
                            entry.setUniqueMarkerID(comment);
                        }
                        break;
                    default:
                        break;
                }
            }
            list.add(entry);

        }
        return list;
    }

    @Override
    protected void addMaxDataEvent(Holder<String> tz, Holder<String> previousTZ, Holder<String> previousDay, EventListEntryBase lastEvent) {
        if (lastEvent != null && !(lastEvent.getType() == EventListEntryBase.EventType.SHUTDOWN || lastEvent.getType() == EventListEntryBase.EventType.SUDDEN_DEATH)) {
            EventListEntry maxDataEvent = new EventListEntry(EventListEntryBase.EventType.MAX_DATA, maxDataBaseEntryId + 1, maxRdbTimeStamp, getLookup());
            maxDataEvent.setTimeZone(tz.value);
            checkAndAddNewHeadline(maxDataEvent, previousTZ, previousDay);
            eventListAll.add(maxDataEvent);
        }
    }

    public boolean hasEvents() {
        return !eventListAll.isEmpty();
    }

    /**
     * Builds one span per selected event. A section-start event always yields a type 0 span that
     * runs to the next section end, or to the maximum entry ID. Any other event yields a type 0
     * span only when both bounds are events; otherwise it yields a type 1 span.
     */
    public List<DataSpan> calcEventDataSpans() {
        List<DataSpan> spans = new ArrayList<DataSpan>();
        EventListEntry e2;
        DataSpan span;
        final MarkerSelectionProperties prop = getMarkerSelectionProperties();
        final MarkerSelectionProperties.UpperBoundType upper = prop.getUpperBound();
        final MarkerSelectionProperties.LowerBoundType lower = prop.getLowerBound();
        final boolean lowerBoundIsEvent = lower == MarkerSelectionProperties.LowerBoundType.LAST_STARTUP;
        final boolean upperBoundIsEvent = (upper == MarkerSelectionProperties.UpperBoundType.NEXT_SHUTDOWN || upper == MarkerSelectionProperties.UpperBoundType.NEXT_MARKER || upper == MarkerSelectionProperties.UpperBoundType.NEXT_TEXT_MARKER);
        List<EventListEntry> selectedEvents = new ArrayList<EventListEntry>();
        List<EventListEntry> allEvents = new ArrayList<EventListEntry>();
        int index;
        //get only event boxes that are selected by the user for file creation
        for (int i = 0; i < getRowCount(); ++i) {
            EventListEntry event = (EventListEntry) getValueAt(i, 0, true);
            allEvents.add(event);
            if (event.isSelected() && event.getType() != EventListEntryBase.EventType.HEADLINE && !event.isDisabled()) {
                selectedEvents.add(event);
            }
        }
        for (EventListEntry e : selectedEvents) {
            if (e.isSectionStartType()) {
                span = new DataSpan();
                span.type = 0;
                span.start = e.getUniqueId();
                span.end = e.getUniqueId();
                //end is the next section ending event following e
                //otherwise it is the last baseEntryID in the data
                index = allEvents.indexOf(e);
                for (int i = index + 1; i < allEvents.size(); ++i) {
                    e2 = allEvents.get(i);
                    if (e2.isSectionEndType()) {
                        span.end = e2.getUniqueId();
                        break;
                    }
                }
                // When no section end follows, end still equals start, which triggers the
                // fallback.
                if (span.end == span.start) {
                    //not end marker found, so use maxDataBaseEntryId
                    span.end = getMaxDataBaseEntryId();
                }
                spans.add(span);
            } else {
                span = new DataSpan();
                if (lowerBoundIsEvent && upperBoundIsEvent) {
                    span.type = 0;
                } else {
                    span.type = 1;
                }
                span.id = e.getIndex();
                // For LAST_STARTUP, the nearest preceding section start becomes the start. If none
                // exists, start stays 0.
                if (lowerBoundIsEvent) {
                    span.start = 0;
                    span.end = e.getUniqueId();
                    index = allEvents.indexOf(e);
                    for (int i = index - 1; i >= 0; --i) {
                        e2 = allEvents.get(i);
                        if (e2.isSectionStartType()) {
                            if (span.type == 0) {
                                span.start = e2.getUniqueId();
                            } else {
                                span.start = e2.getTimestamp();
                            }
                            break;
                        }
                    }
                } else {
                    //pre- and postseconds
                    span.start = e.getTimestamp() - (prop.getPreSeconds() * 1000000L);
                }
                if (upperBoundIsEvent) {
                    index = allEvents.indexOf(e);
                    // Default when no bounding event follows; the last entry ID, or the last
                    // timestamp for a type 1 span.
                    span.end = span.type == 0 ? getMaxDataBaseEntryId() : maxRdbTimeStamp;
                    // Takes the first following section end for every event-type bound.
                    // NEXT_MARKER also stops at the first selectable entry, and NEXT_TEXT_MARKER
                    // stops only at a selectable entry whose comment equals the configured marker
                    // text.
                    for (int i = index + 1; i < allEvents.size(); ++i) {
                        e2 = allEvents.get(i);
                        if (e2.isSectionEndType()) {
                            if (span.type == 0) {
                                span.end = e2.getUniqueId();
                            } else {
                                span.end = e2.getTimestamp();
                            }
                            break;
                        }
                        if (upper == MarkerSelectionProperties.UpperBoundType.NEXT_MARKER && e2.isSelectable()) {
                            if (span.type == 0) {
                                span.end = e2.getUniqueId();
                            } else {
                                span.end = e2.getTimestamp();
                            }
                            break;
                        }
                        if (upper == MarkerSelectionProperties.UpperBoundType.NEXT_TEXT_MARKER && e2.isSelectable() && e2.getComment().equals(prop.getMarkerText())) {
                            if (span.type == 0) {
                                span.end = e2.getUniqueId();
                            } else {
                                span.end = e2.getTimestamp();
                            }
                            break;
                        }
                    }
                } else {
                    //post-seconds
                    span.end = e.getTimestamp() + (prop.getPostSeconds() * 1000000L);

                }
                spans.add(span);
            }
        }
        return spans;
    }

    /**
     * Holds the lock on eventListDisplayed while computing. If there are no spans, the holders are
     * left unchanged.
     */
    public void getSelectionRange(Holder<Long> startTime, Holder<Long> endTime, Holder<String> startTZ, Holder<String> endTZ) {
        synchronized (eventListDisplayed) {
            List<DataSpan> eventDataSpans = calcEventDataSpans();
            if (eventDataSpans.isEmpty()) {
                return;
            }
            // For an ID span, when the event right after the start in the displayed list is
            // DATA_DELETED, the range starts at that event instead.
            if (eventDataSpans.get(0).type == 0) {
                int index = eventListDisplayed.indexOf(getEventWithUniqueId(eventDataSpans.get(0).start));
                EventListEntryBase secondEvent = eventListDisplayed.get(index + 1);
                if (secondEvent != null) {
                    if (secondEvent.getType().equals(EventListEntryBase.EventType.DATA_DELETED)) {
                        // start at the event following DATA_DELETED
                        eventDataSpans.get(0).start = secondEvent.getUniqueId();
                    }
                }
            }

            DataSpan firstSpan = eventDataSpans.get(0);
            DataSpan lastSpan = eventDataSpans.get(eventDataSpans.size() - 1);

            if (BPNGClientGUIProperties.getDefault().clientGUIProperties.offlineDataNameLikeSelection) {
                //range is taken from the selected events or spans,
                //not from the trace blocks in the database
                EventListEntryBase event = getEventWithUniqueId(firstSpan.start);
                // Type 0 spans look up the event's own timestamp and zone. Type 1 spans already
                // hold a timestamp, so the zone is looked up for that time.
                startTime.value = firstSpan.type == 0 ? event.getTimestamp() : firstSpan.start;
                startTZ.value = firstSpan.type == 0 ? event.getTimeZone() : rdbWrapper.getTimeZoneOfTimeStamp(startTime.value);
                event = getEventWithUniqueId(lastSpan.end);
                endTime.value = lastSpan.type == 0 ? event.getTimestamp() : lastSpan.end;
                endTZ.value = lastSpan.type == 0 ? event.getTimeZone() : rdbWrapper.getTimeZoneOfTimeStamp(endTime.value);
            } else {
                // Only the first and last spans are queried, and their trace blocks are merged.
                // Lowest and highest timestamps then set the range, with the time-zone holders
                // passed along. If no blocks are found, all holders stay unchanged.
                RdbTraceBlockTbl blocks = firstSpan.type == 0 ? rdbWrapper.getTraceBlockTblByIdSpan(firstSpan.start, firstSpan.end) : rdbWrapper.getTraceBlockTblByTimeSpan(firstSpan.start, firstSpan.end);
                if (eventDataSpans.size() > 1) {
                    RdbTraceBlockTbl blocks2 = lastSpan.type == 0 ? rdbWrapper.getTraceBlockTblByIdSpan(lastSpan.start, lastSpan.end) : rdbWrapper.getTraceBlockTblByTimeSpan(lastSpan.start, lastSpan.end);
                    blocks.addAll(blocks2);
                }
                if (!blocks.isEmpty()) {
                    startTime.value = blocks.getLowestTimeStamp(startTZ);
                    endTime.value = blocks.getHighestTimeStamp(endTZ);
                }
            }
        }
    }
}
