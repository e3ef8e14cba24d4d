/*
 * Builds the event list for the test drive selection table by turning raw reference database
 * events into TestDriveEntry objects grouped by test drive. createEventList and addMaxDataEvent
 * share lastStart: createEventList leaves it pointing at a start that never got a stop, and
 * addMaxDataEvent then appends a closing stop at the newest database timestamp. Only markers and
 * real test drive starts can have their selectability changed.
 */
package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.ReferenceDatabase.EventListEntryBase;
import de.braveto.bpng.ReferenceDatabase.RdbEvent;
import de.braveto.bpng.ReferenceDatabase.RdbEventTbl;
import de.braveto.bpng.ReferenceDatabase.testdrive.TestDriveEntry;
import de.braveto.bpng.ReferenceDatabase.testdrive.TestDriveInfo;
import de.braveto.bpng.ReferenceDatabase.testdrive.TestDriveInfoParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.ws.Holder;

import org.openide.util.Lookup;

public class TestDriveTableModel extends DataSelectionTableModel {

    /**
     * Running number given to each test drive start; createEventList never resets it, so numbering
     * continues across calls on the same model.
     */
    private int testDriveIndex = 1;
    /**
     * Marker counter within one test drive, reset to 1 at every start, so the first marker after a
     * start gets type index 1.
     */
    private int currentFailureIndex = 1;
    /**
     * Start entry of the test drive that is still open, or null when none is open; written by
     * createEventList and read by addMaxDataEvent.
     */
    private TestDriveEntry lastStart = null;

    /**
     * Test drive table model
     *
     * @param id the model id
     * @param lookup the lookup passed to the base model
     */
    public TestDriveTableModel(int id, Lookup lookup) {
        super(id, lookup, true);
    }

    /** TSL events are excluded from the test drive selection. */
    @Override
    protected boolean isExcludeTSLEvents() {
        return true;
    }

    /**
     * Entries are collected in a map keyed by test drive id, so a later entry with the same id
     * replaces an earlier one, and the result is sorted by ascending timestamp; event types
     * outside the four cases below are ignored.
     */
    @Override
    protected List<EventListEntryBase> createEventList(RdbEventTbl events, boolean isTSL) {
        // generate TestDriveEntry list
        // lastStart:     The last start of a test drive.
        lastStart = null;
        Map<String, EventListEntryBase> failures = new HashMap<>();
        for (RdbEvent event : events) {
            switch (event.getType()) {
                case EVID_START_TESTDRIVE:
                case EVID_STOP_TESTDRIVE:
                case EVID_MARKER:
                case EVID_TESTDRIVE_INFO:
                    // Info events create no entry of their own: the parsed info is attached to the
                    // entry already stored under its id, and it is dropped when the comment does
                    // not parse or no such entry exists yet.
                    if (event.getType().equals(RdbEvent.EventId.EVID_TESTDRIVE_INFO)) {
                        TestDriveInfo info = TestDriveInfoParser.getTestDriveInfoFromCommentString(event.getComment());
                        if (info == null) {
                            // not a valid testinfo comment
                            break;
                        }
                        TestDriveEntry entry = (TestDriveEntry) failures.get(info.getId().getId());
                        if (entry == null) {
                            break;
                        }
                        entry.addTestDriveInfo(info);
                        break;
                    } else if (event.getType().equals(RdbEvent.EventId.EVID_START_TESTDRIVE)) {
                        // A new start while one is still open closes the old test drive with a
                        // virtual stop, e.g. a start at 5000 following an open start yields a stop
                        // at 4999.
                        if (lastStart != null) {
                            TestDriveEntry virtualStopEntry = this.createVirtualStopTestDriveEntry(event);
                            failures.put(virtualStopEntry.getTestDriveId(), virtualStopEntry);
                        }
                        lastStart = this.createTestDriveEntry(event);
                        lastStart.setIndex(this.testDriveIndex++);
                        this.currentFailureIndex = 1;
                        failures.put(lastStart.getTestDriveId(), lastStart);
                        break;
                    } else if (event.getType().equals(RdbEvent.EventId.EVID_MARKER)) {
                        // Markers are numbered within their test drive as 1, 2, 3 and so on after
                        // each start.
                        event.m_iTypeIndex = this.currentFailureIndex++;
                    }
                    TestDriveEntry entry = this.createTestDriveEntry(event);
                    // Markers whose comment begins with 0x use the comment itself as their unique
                    // marker id.
                    if (entry.getType().equals(EventListEntryBase.EventType.MARKER) && event.getComment().startsWith("0x")) {
                        entry.setUniqueMarkerID(event.getComment());
                    }
                    // Stops and markers outside an open test drive are dropped, and a stop closes
                    // the drive, so later markers are dropped until the next start.
                    if (lastStart != null) {
                        failures.put(entry.getTestDriveId(), entry);
                    }
            if (event.getType().equals(RdbEvent.EventId.EVID_STOP_TESTDRIVE)){
                            lastStart = null;
            } 
                    break;          
            }
        }

        List<EventListEntryBase> entries = new ArrayList<>(failures.values());
        Collections.sort(entries, new Comparator<EventListEntryBase>() {
            @Override
            public int compare(EventListEntryBase o1, EventListEntryBase o2) {
                return Long.compare(o1.getTimestamp(), o2.getTimestamp());
            }          
        });
        return entries;
    }

    @Override
    protected void setEventSelectable(EventListEntryBase event, boolean selectable) {
        // Only non-fake markers and starts follow the requested selectability; all other entries
        // keep theirs.
        if ((event.getType() == EventListEntryBase.EventType.MARKER || event.getType() == EventListEntryBase.EventType.START_TESTDRIVE) && !event.isFake()) {
            event.setSelectable(selectable);
        }
    }

    /**
     * testdrive is different than other event lists -> add max data event is overwritten to add a stop testdrive
     * event 
     */
    @Override
    protected void addMaxDataEvent(Holder<String> tz, Holder<String> previousTZ, Holder<String> previousDay, EventListEntryBase lastEvent) {
        // Runs only when the last test drive in the list had no stop; the added stop takes the
        // start's index and comment, the newest database timestamp, and an id one past the largest
        // stored entry id.
        if (this.lastStart != null) {
            TestDriveEntry maxTestDriveEvent = new TestDriveEntry();
            maxTestDriveEvent.setType(RdbEvent.EventId.EVID_STOP_TESTDRIVE);
            maxTestDriveEvent.setUniqueId(this.maxDataBaseEntryId + 1);
            maxTestDriveEvent.setIndex(this.lastStart.getIndex());
            maxTestDriveEvent.setTimestamp(this.maxRdbTimeStamp);
            maxTestDriveEvent.setTimeZone(tz.value);
            maxTestDriveEvent.setComment(this.lastStart.getComment());
            this.checkAndAddNewHeadline(maxTestDriveEvent, previousTZ, previousDay);
            this.eventListAll.add(maxTestDriveEvent);
        }
    }

    private TestDriveEntry createTestDriveEntry(RdbEvent event) {
        TestDriveEntry entry = new TestDriveEntry();
        entry.setType(event.getType());
        entry.setUniqueId(event.getUniqueId());
        entry.setIndex(event.getIndex());
        entry.setTimestamp(event.getTimeStamp());
        entry.setTimeZone(event.getTimeZone());
        entry.setComment(event.getComment());
        return entry;
    }

    /**
     * Built from the start event that forces the close: the stop borrows that event's unique id
     * and sits one time unit before it, while index, time zone and comment come from the start
     * being closed, so lastStart must be non-null.
     */
    private TestDriveEntry createVirtualStopTestDriveEntry(RdbEvent currentEvent) {
        TestDriveEntry entry = new TestDriveEntry();
        entry.setType(EventListEntryBase.EventType.STOP_TESTDRIVE);
        entry.setUniqueId(currentEvent.getUniqueId());
        entry.setIndex(this.lastStart.getIndex());
        entry.setTimestamp(currentEvent.getTimeStamp() - 1); // ends just before the next test drive starts
        entry.setTimeZone(this.lastStart.getTimeZone());
        entry.setComment(this.lastStart.getComment());
        return entry;
    }
}
