/*
 * Builds the test-drive rows of the download panel's event table from reference database events,
 * turning start, marker and stop events into TestDriveEntry objects. createEventList walks the
 * events in order and uses lastStart to track the drive that is currently open. It closes a drive
 * left without a stop by adding a synthetic stop 1 ms before the next start, and returns the
 * entries sorted by timestamp. addMaxDataEvent reads the lastStart left by that walk to flag a
 * trailing open drive and append a closing stop at the maximum database timestamp. Only non-fake
 * markers and starts take the selectable flag.
 */
package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.ReferenceDatabase.EventListEntryBase;
import de.braveto.bpng.ReferenceDatabase.RdbEvent;
import de.braveto.bpng.ReferenceDatabase.RdbEventTbl;
import de.braveto.bpng.ReferenceDatabase.RdbWrapper;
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

/**
 * Testdrive Table Model of the Data Download Panel.
 */
public class TestDriveTableModel extends DataSelectionTableModel {
    
    /**
     * Numbers start entries across the model's lifetime; createEventList never resets it, so a
     * second build keeps counting where the first stopped.
     */
    private int testDriveIndex = 1;
    /**
     * Per-drive counter written into each marker's m_iTypeIndex; every start event resets it to 1,
     * so the markers of each drive count 1, 2, 3 and so on.
     */
    private int currentDefectIndex = 1;
    /**
     * Start entry of the drive open during the walk, or null when none is open. After
     * createEventList it still holds any start that had no stop, which addMaxDataEvent relies on.
     */
    private TestDriveEntry lastStart = null;
        
    public TestDriveTableModel(int id, RdbWrapper rdbWrapper, Lookup lookup) {
        super(id, rdbWrapper, lookup, true);
    }
    
    @Override
    protected boolean isExcludeTSLEvents() {
        return true;
    }

    @Override
    protected List<EventListEntryBase> createEventList(RdbEventTbl events, boolean isTSL) {
        // Reset so a drive left open by an earlier build cannot claim this build's markers and
        // stops.
        lastStart = null;
        // Keyed by test drive id, so a later entry with an equal id replaces the earlier one.
        Map<String, EventListEntryBase> defects = new HashMap<>();
                
        for (RdbEvent event : events) {
            switch (event.getType()) {
                case EVID_TESTDRIVE_INFO:
                    TestDriveInfo info = TestDriveInfoParser.getTestDriveInfoFromCommentString(event.getComment());
                    
                    if(info == null) {
                        continue;
                    }
                    
                    // Info is attached only to an entry already in the map; info that arrives
                    // before its entry, or names an unknown id, is dropped.
                    TestDriveEntry entry = (TestDriveEntry) defects.get(info.getId().getId());
                                        
                    if(entry != null) {
                        entry.addTestDriveInfo(info);    
                    }
                    
                    break;
                    
                case EVID_START_TESTDRIVE:
                    // Two starts with no stop between them close the open drive with a synthetic
                    // stop, e.g. a start at 5000 ms yields a stop at 4999 ms, which sorts just
                    // before the new start.
                    if(lastStart != null) {
                        TestDriveEntry virtualStopEntry = createVirtualStopTestDriveEntry(event); //create virtual stop event if different start events are received without a stop in between.
                        defects.put(virtualStopEntry.getTestDriveId(), virtualStopEntry); 
                    }
                                            
                    lastStart = createTestDriveEntry(event);
                    lastStart.setIndex(testDriveIndex++);
                    // Treated as empty until a marker of this drive is seen.
                    lastStart.setEmpty(true);
                    currentDefectIndex = 1;
                    
                    defects.put(lastStart.getTestDriveId(), lastStart);
                    
                    break;
                    
                case EVID_MARKER:
                    // The marker is numbered within its drive and then handled like a stop below.
                    event.m_iTypeIndex = currentDefectIndex++;
                    
                    // Fall through
                case EVID_STOP_TESTDRIVE:
                    if(event.getType().equals(RdbEvent.EventId.EVID_MARKER)) {
                        // A marker is available, so the test drive contains events!
                        if(lastStart != null) {
                            lastStart.setEmpty(false);
                        }
                    }
                    
                    TestDriveEntry testDriveEntry = createTestDriveEntry(event);
                    
                    if(testDriveEntry.getType().equals(EventListEntryBase.EventType.MARKER) && event.getComment().startsWith("0x")) {
                        testDriveEntry.setUniqueMarkerID(event.getComment());
                    }
                    
                    // Markers and stops that arrive while no drive is open are not added to the
                    // list.
                    if(lastStart != null) {
                        defects.put(testDriveEntry.getTestDriveId(), testDriveEntry);
                        
                        if(event.getType().equals(RdbEvent.EventId.EVID_STOP_TESTDRIVE)) {
                            // The stop inherits whether its drive had markers, and the drive is
                            // then closed.
                            testDriveEntry.setEmpty(lastStart.isEmpty());
                            lastStart = null; // Invalidate last start event (wait for next start event)
                        }
                    }
                                                            
                    break;
            }
        }
                
        List<EventListEntryBase> entries = new ArrayList<>(defects.values());
        
        // HashMap order is arbitrary, so sorting by timestamp restores chronological order; the
        // sort is stable, so equal timestamps keep the map's order.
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
        // Other entry types, and fake entries, are left unchanged whatever selectable says.
        if((event.getType() == EventListEntryBase.EventType.MARKER || event.getType() == EventListEntryBase.EventType.START_TESTDRIVE) && ! event.isFake()) {
            // Markers & start tests are selectable, as long as they are no fake events!
            event.setSelectable(selectable);
        }
    }
    
    @Override
    protected void addMaxDataEvent(Holder<String> tz, Holder<String> previousTZ, Holder<String> previousDay, EventListEntryBase lastEvent) {
        // When no drive is open, nothing is appended.
        if(lastStart != null) {
            // We have to add a virtual "Stop Testdrive event" if a start event is still open
            // ..but first, we have to set "openTestDrive = true" for this and all following elements (back to the last "stop testdrive" event)!
            lastStart.setOpenTestDrive(true);

            // Walks back from the end, flagging the entries of the open drive, and stops at the
            // first STOP_TESTDRIVE entry because it belongs to an already closed drive.
            for(int i = eventListAll.size() - 1; i >= 0; --i) // Iterate from end to start
            {
                if(!eventListAll.get(i).getType().equals(EventListEntryBase.EventType.STOP_TESTDRIVE)) {
                    if(eventListAll.get(i) instanceof TestDriveEntry) {
                        ((TestDriveEntry) eventListAll.get(i)).setOpenTestDrive(true);
                    }
                }
                else {
                    break;
                }
            }
            
            // Synthetic stop that closes the open drive at maxRdbTimeStamp; it shares the drive's
            // index and comment and takes maxDataBaseEntryId + 1 as its id.
            TestDriveEntry maxTestDriveEvent = new TestDriveEntry(getLookup());
            maxTestDriveEvent.setType(RdbEvent.EventId.EVID_STOP_TESTDRIVE);
            maxTestDriveEvent.setUniqueId(maxDataBaseEntryId + 1);
            maxTestDriveEvent.setIndex(lastStart.getIndex());
            maxTestDriveEvent.setTimestamp(maxRdbTimeStamp);
            maxTestDriveEvent.setTimeZone(tz.value);
            maxTestDriveEvent.setComment(lastStart.getComment());
            maxTestDriveEvent.setOpenTestDrive(true);
            
            checkAndAddNewHeadline(maxTestDriveEvent, previousTZ, previousDay);
            
            eventListAll.add(maxTestDriveEvent);
        }
        
        // Else: The maximum data event must NOT be added!!
    }

    /**
     * Copies type, unique id, index, time, time zone and comment from a database event; callers
     * set drive-specific flags afterwards.
     */
    private TestDriveEntry createTestDriveEntry(RdbEvent event) {
        TestDriveEntry entry = new TestDriveEntry(getLookup());
        entry.setType(event.getType());
        entry.setUniqueId(event.getUniqueId());
        entry.setIndex(event.getIndex());
        entry.setTimestamp(event.getTimeStamp());
        entry.setTimeZone(event.getTimeZone());
        entry.setComment(event.getComment());
        
        return entry;
    }
    
    /**
     * Requires lastStart to be non-null. Index, time zone and comment come from the open start,
     * while the unique id and timestamp come from the start event that interrupts it.
     */
    private TestDriveEntry createVirtualStopTestDriveEntry(RdbEvent currentEvent) {
        TestDriveEntry entry = new TestDriveEntry(getLookup());
        entry.setType(EventListEntryBase.EventType.STOP_TESTDRIVE);
        entry.setUniqueId(currentEvent.getUniqueId());
        entry.setIndex(lastStart.getIndex());
        entry.setTimestamp(currentEvent.getTimeStamp() - 1); //set timestamp to the time of the received start event -1ms
        entry.setTimeZone(lastStart.getTimeZone());
        entry.setComment(lastStart.getComment());
        
        return entry;
    }
}
