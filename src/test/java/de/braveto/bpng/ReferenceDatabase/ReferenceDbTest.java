/*
 * Builds a reference database as an SQLite file under a temporary offline/rdb folder and checks
 * what the download side (ReferenceDb) and the conversion side (RdbWrapper) read back from it.
 * Events are written through ReferenceDb's own insert API. Trace block rows go in through a
 * separate JDBC connection, so a test closes its ReferenceDb, adds the blocks, and then reopens it
 * before querying. Each test gets a fresh temporary folder, so no state carries over between
 * tests, and the expected values come from the event ids, times and comments set up in that test.
 */
package de.braveto.bpng.ReferenceDatabase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.braveto.bpng.ReferenceDatabase.EventListEntryBase.EventType;
import de.braveto.bpng.ReferenceDatabase.testdrive.TestDriveIdentificator;
import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.TimeZoneUtilities;
import de.braveto.bpng.ReferenceDatabase.testdrive.TestDriveInfo;
import de.braveto.bpng.ReferenceDatabase.testdrive.TestDriveInfoKey;
import de.braveto.bpng.ReferenceDatabase.testdrive.TestDriveInfoParser;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.openide.util.Lookup;

/**
 * The reference database (rdb/rdb.sqlite of an offline data set) as download and conversion
 * read it.
 */
public class ReferenceDbTest {

    /**
     * Each test gets a new root, so the path offline/rdb/rdb.sqlite that a test rebuilds from
     * tmp.getRoot() is the file that createRdb made for that test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Creates rdb/rdb.sqlite in a new offline data set folder through the code's own API. */
    private ReferenceDb createRdb() throws Exception {
        // newFolder creates only the offline folder, so the assertion on mkdirs also confirms that
        // rdb did not exist yet.
        File rdbDir = new File(tmp.newFolder("offline"), "rdb");
        assertTrue(rdbDir.mkdirs());
        ReferenceDb rdb = ReferenceDb.getReferenceDbForPath(Lookup.getDefault(), new File(rdbDir, "rdb.sqlite").getPath());
        // Passing true lets open create the file; openNeverCreatesAFileUnlessAskedTo shows that a
        // plain open() on a missing path returns false.
        assertTrue(rdb.open(true));
        return rdb;
    }

    /**
     * Every event gets the zone CET-1CEST, which getTimeZoneOfEntry later returns for ids that
     * have an event row.
     */
    private static RdbEvent event(long id, RdbEvent.EventId type, long time, String comment) {
        RdbEvent e = new RdbEvent();
        e.m_iDataBaseEntryId = id;
        e.m_pRdbEventType = type;
        e.m_iEventTimeUTC = time;
        e.m_sEventTimeZone = "CET-1CEST";
        e.m_sComment = comment;
        return e;
    }

    private static void writeEvents(ReferenceDb rdb, RdbEvent... events) {
        RdbEventTbl tbl = new RdbEventTbl();
        tbl.addAll(Arrays.asList(events));
        // The insert must report success, or the test stops here rather than failing later on
        // missing rows.
        assertTrue(rdb.insert(tbl, false));
    }

    /** Trace block rows are written by the logger library during the download, not by the client. */
    private static void writeBlock(String rdbPath, long id, long start, long end, String timeZone) throws Exception {
        // Callers close their ReferenceDb before this so that the two connections do not overlap.
        // The block id fills TraceEntryId, DataBaseEntryId and BlockNumber alike. CAN_CANextData
        // '01,02' is read back as the CAN list [1, 2] and as CAN channels 1 and 2.
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + rdbPath);
                PreparedStatement ps = c.prepareStatement("INSERT INTO " + RdbTraceBlockTbl.getTableName()
                        + " (TraceEntryId, DataBaseEntryId, LoggerModuleName, FilePath, FileName, DataFileSize, DataSize,"
                        + " DataStartTimeUTC, DataEndTimeUTC, BlockNumber, TimeZone, CAN_CANextData, AudioData)"
                        + " VALUES (?, ?, 'client', 'data/', ?, 4096, 3000, ?, ?, ?, ?, '01,02', 'n/a')")) {
            ps.setLong(1, id);
            ps.setLong(2, id);
            ps.setString(3, "block" + id + ".dat");
            ps.setLong(4, start);
            ps.setLong(5, end);
            ps.setLong(6, id);
            ps.setString(7, timeZone);
            ps.executeUpdate();
        }
    }

    private static long[] ids(List<EventListEntry> events) {
        // Keeps list order, so assertArrayEquals also checks that events come back sorted by id.
        return events.stream().mapToLong(EventListEntry::getUniqueId).toArray();
    }

    @Test
    public void offlineDataSetRdbIsCreatedWrittenAndReadBackAsDownloadAndConversionUseIt() throws Exception {
        ReferenceDb writer = createRdb();
        String path = new File(tmp.getRoot(), "offline/rdb/rdb.sqlite").getPath();
        // Id 6 is inserted first and id 2 is left for a trace block, so the read at 440 shows that
        // getEvents sorts by id.
        writeEvents(writer,
                event(6, RdbEvent.EventId.EVID_SHUTDOWN, 2_000_000, ""),
                event(1, RdbEvent.EventId.EVID_STARTUP, 1_000_000, ""),
                event(3, RdbEvent.EventId.EVID_MARKER, 1_500_000, "0x00A1"),
                event(4, RdbEvent.EventId.EVID_INFO, 1_600_000, "door open"),
                event(5, RdbEvent.EventId.EVID_MARKER, 1_700_000, "0x00A2"));
        writer.close();
        // Block 2 starts after STARTUP at 1,000,000 and ends before SHUTDOWN at 2,000,000.
        writeBlock(path, 2, 1_100_000, 1_900_000, "UTC0");

        ReferenceDb rdb = ReferenceDb.getReferenceDbForPath(Lookup.getDefault(), path);
        assertTrue(rdb.open());
        assertFalse(rdb.isTSLReferenceDb());

        List<EventListEntry> events = rdb.getEvents();
        assertArrayEquals(new long[]{1, 3, 4, 5, 6}, ids(events));
        assertEquals(EventType.STARTUP, events.get(0).getType());
        assertTrue(events.get(0).isSectionStartType());
        assertEquals(EventType.MARKER, events.get(1).getType());
        assertEquals("0x00A1", events.get(1).getUniqueMarkerID());
        assertEquals("door open", events.get(2).getComment());
        assertTrue(events.get(4).isSectionEndType());

        // the download task's section and marker arithmetic
        assertEquals(3, rdb.getNextMarkerId(1));
        // Searching from id 3 for "0x00A2" passes over the INFO row 4, whose text differs, and
        // finds the marker at id 5.
        assertEquals(5, rdb.getNextMarkerWithTextId(3, "0x00A2"));
        // Id 2 has only a trace block, so with false the block start 1,100,000 is returned.
        assertEquals(1_100_000, rdb.getTimeStampOfID(2, false));
        // The expected value is the block end 1,900,000, not the SHUTDOWN time 2,000,000 at id 6,
        // so only trace block times count for this maximum.
        assertEquals(1_900_000, rdb.getHighestTimeStampInIDRange(1, 6));
        assertEquals("UTC0", rdb.getTimeZoneOfEntry(2));
        assertEquals("CET-1CEST", rdb.getTimeZoneOfEntry(3));
        // Ids come from both tables: the events 1, 3, 4, 5 and 6 plus block 2.
        assertEquals(new HashSet<>(Arrays.asList(1L, 2L, 3L, 4L, 5L, 6L)), rdb.getAllDataBaseEntryIDs());

        List<RdbTraceBlockEntry> blocks = rdb.getTraceBlocks();
        assertEquals(1, blocks.size());
        assertEquals(4096, blocks.get(0).getFileSize());
        assertEquals(3000, blocks.get(0).getDataSize());
        assertEquals(Arrays.asList(1, 2), blocks.get(0).getCANData());
        rdb.close();
        assertFalse(rdb.isOpen());

        // the conversion side reads the whole file once through the wrapper
        RdbWrapper wrapper = new RdbWrapper(Lookup.getDefault());
        assertTrue(wrapper.initialiseFromRdbFile(path, true));
        assertTrue(wrapper.isInitialized());
        assertEquals(5, wrapper.getEvents().getSize());
        assertEquals(1, wrapper.getNumTraceBlocks());
        // Only UTC0 is listed and the events' CET-1CEST is not, so the wrapper's zone list comes
        // from trace blocks.
        assertEquals(Arrays.asList("UTC0"), wrapper.getTimeZones());
        assertEquals(1_500_000, wrapper.getTimeStampOfID(3, false));
        // From STARTUP 1, the next section end is SHUTDOWN 6 rather than any of the markers in
        // between.
        assertEquals(6, wrapper.getNextSectionEndId(1, false));
        Set<Integer> canIndexes = new HashSet<>();
        for (ConversionChannel c : wrapper.getChannelsWithDataAvailable()) {
            if (c.getType() == ChannelType.CH_CAN) {
                canIndexes.add(c.getIndex());
            }
        }
        assertEquals(new HashSet<>(Arrays.asList(1, 2)), canIndexes);
    }

    @Test
    public void openNeverCreatesAFileUnlessAskedTo() throws Exception {
        File missing = new File(tmp.getRoot(), "rdb/rdb.sqlite");
        // A missing file makes open() return false, and the next line checks that no file was left
        // behind.
        assertFalse(ReferenceDb.getReferenceDbForPath(Lookup.getDefault(), missing.getPath()).open());
        assertFalse(missing.exists());
        // An empty path fails even when creation is allowed.
        assertFalse(ReferenceDb.getReferenceDbForPath(Lookup.getDefault(), "").open(true));

        ReferenceDb rdb = createRdb();
        // a second createDataBase keeps the existing file unless overwriting is asked for
        assertFalse(rdb.createDataBase(false));
    }

    @Test
    public void markerSearchesSeeOnlyMarkerAndInfoRowsAndMatchTheTextAsPrefix() throws Exception {
        ReferenceDb rdb = createRdb();
        writeEvents(rdb,
                event(1, RdbEvent.EventId.EVID_STARTUP, 100, ""),
                event(2, RdbEvent.EventId.EVID_TIME_SET, 110, "brake"),
                event(3, RdbEvent.EventId.EVID_MARKER, 120, "left brake"),
                event(4, RdbEvent.EventId.EVID_INFO, 130, "brake left"),
                event(5, RdbEvent.EventId.EVID_SHUTDOWN, 140, ""));

        assertEquals(3, rdb.getNextMarkerId(1));
        assertEquals(4, rdb.getNextMarkerId(3));
        // Nothing after INFO row 4 qualifies, because SHUTDOWN 5 is neither a marker nor an info
        // row, so the result is -1.
        assertEquals(-1, rdb.getNextMarkerId(4));
        // "left brake" at id 3 only contains "brake", and the TIME_SET at id 2 is not searched, so
        // the first match as a prefix is INFO row 4.
        assertEquals(4, rdb.getNextMarkerWithTextId(1, "brake"));
        // No comment starts with this whole text, quote included, so the search finds nothing.
        assertEquals(-1, rdb.getNextMarkerWithTextId(1, "brake' OR 1=1 --"));
        assertEquals(5, rdb.getNextSectionEndId(1));
    }

    @Test
    public void timeAndZoneOfAnIdComeFromTheEventFirstThenFromTheTraceBlock() throws Exception {
        ReferenceDb rdb = createRdb();
        writeEvents(rdb, event(7, RdbEvent.EventId.EVID_MARKER, 5_000, "0x01"));
        rdb.close();
        String path = new File(tmp.getRoot(), "offline/rdb/rdb.sqlite").getPath();
        writeBlock(path, 7, 1_000, 9_000, "UTC");
        writeBlock(path, 8, 2_000, 8_000, "EST");
        assertTrue(rdb.open());

        // Id 7 has both an event and a block; the event time 5,000 wins over the block end 9,000.
        assertEquals(5_000, rdb.getTimeStampOfID(7, true));
        assertEquals("CET-1CEST", rdb.getTimeZoneOfEntry(7));
        // Id 8 has only a block: false gives its start 2,000, and true gives its end 8,000.
        assertEquals(2_000, rdb.getTimeStampOfID(8, false));
        assertEquals(8_000, rdb.getTimeStampOfID(8, true));
        assertEquals("EST", rdb.getTimeZoneOfEntry(8));
        // An id in neither table gives -1 as its time and an empty zone.
        assertEquals(-1, rdb.getTimeStampOfID(9, false));
        assertEquals("", rdb.getTimeZoneOfEntry(9));
    }

    @Test
    public void timeZonesInThePosixShortFormAreReadWithOneHourOfDaylightSaving() throws Exception {
        ReferenceDb rdb = createRdb();
        rdb.close();
        String path = new File(tmp.getRoot(), "offline/rdb/rdb.sqlite").getPath();
        // no daylight offset given, and transition times as hours only or not at all
        writeBlock(path, 1, 1_000, 2_000, "CET-1CEST,M3.5.0,M10.5.0/3");
        writeBlock(path, 2, 2_000, 3_000, "EST5EDT,M3.2.0/2,M11.1.0");
        assertTrue(rdb.open());

        // Compared as sets, because only the two distinct strings matter and not the order in
        // which they are read.
        List<String> zones = rdb.readTimeZones();
        assertEquals(new HashSet<>(Arrays.asList("CET-1CEST,M3.5.0,M10.5.0/3", "EST5EDT,M3.2.0/2,M11.1.0")), new HashSet<>(zones));
        for (String zone : zones) {
            // One hour of daylight saving is 3,600,000 ms, expected for both strings even though
            // neither states its offset.
            assertEquals(zone, 3_600_000, TimeZoneUtilities.convertFromPosixTZ(zone).getDSTSavings());
        }
    }

    @Test
    public void markerWindowBoundsStayInsideTheMarkersSection() throws Exception {
        ReferenceDb rdb = createRdb();
        writeEvents(rdb,
                event(10, RdbEvent.EventId.EVID_STARTUP, 0, ""),
                event(20, RdbEvent.EventId.EVID_MARKER, 10_000, "0x02"),
                event(23, RdbEvent.EventId.EVID_TIME_SET, 12_500, ""),
                // the clock went back: the section ends at the TIME_SET before it
                event(27, RdbEvent.EventId.EVID_NEW_TIME, 12_000, ""),
                event(30, RdbEvent.EventId.EVID_SHUTDOWN, 20_000, ""),
                event(40, RdbEvent.EventId.EVID_STARTUP, 21_000, ""),
                event(50, RdbEvent.EventId.EVID_MARKER, 30_000, "0x03"));
        rdb.close();
        String path = new File(tmp.getRoot(), "offline/rdb/rdb.sqlite").getPath();
        writeBlock(path, 5, 6_000, 9_000, "UTC");   // before the section's STARTUP
        writeBlock(path, 12, 6_500, 8_000, "UTC");
        writeBlock(path, 15, 8_000, 11_000, "UTC"); // spans the marker
        writeBlock(path, 22, 11_000, 13_000, "UTC");
        writeBlock(path, 24, 12_600, 13_000, "UTC"); // after the clock jump
        writeBlock(path, 35, 12_000, 13_000, "UTC"); // after SHUTDOWN
        assertTrue(rdb.open());

        // The window starts at 10,000 − 3,000 = 7,000. Block 12 (6,500 to 8,000) reaches into it.
        // Block 5 reaches it too but lies before the section's STARTUP at id 10, so 12 is the
        // lower bound.
        assertEquals(12, rdb.getLowerIDBoundOfMarkerEvent(3_000, 20, 10_000));
        // The window ends at 10,000 + 4,000 = 14,000. Blocks 24 and 35 start before that, but both
        // lie past the end of the marker's section, so block 22 is the upper bound.
        assertEquals(22, rdb.getUpperIDBoundOfMarkerEvent(4_000, 20, 10_000));
        // no block around the second marker: both bounds are the marker itself
        assertEquals(50, rdb.getLowerIDBoundOfMarkerEvent(1_000, 50, 30_000));
        assertEquals(50, rdb.getUpperIDBoundOfMarkerEvent(1_000, 50, 30_000));
    }

    @Test
    public void tslOffsetAndTestDriveEventsAreParsedFromTheirComments() throws Exception {
        ReferenceDb rdb = createRdb();
        // "3|1500" is read as mainboard number 3 and offset 1500; "garbage" and "|" fall back to
        // -1 and 0.
        writeEvents(rdb,
                event(1, RdbEvent.EventId.EVID_TSL_SLAVE_OFFSET, 100, "3|1500"),
                event(2, RdbEvent.EventId.EVID_TSL_SLAVE_OFFSET, 110, "garbage"),
                event(3, RdbEvent.EventId.EVID_START_TESTDRIVE, 120, "T|0x0B"),
                event(4, RdbEvent.EventId.EVID_TESTDRIVE_INFO, 130, "T|0x0B|5|12345"),
                event(5, RdbEvent.EventId.EVID_TESTDRIVE_INFO, 140, "M|0x0C|6|brake squeals"),
                event(6, RdbEvent.EventId.EVID_STOP_TESTDRIVE, 150, "T|0x0B"),
                event(7, RdbEvent.EventId.EVID_TSL_SLAVE_OFFSET, 160, "|"));

        List<EventListEntry> events = rdb.getEvents();
        assertEquals(3, events.get(0).getMbnr());
        assertEquals(1500, events.get(0).getTslOffset());
        assertEquals(-1, events.get(1).getMbnr());
        assertEquals(0, events.get(1).getTslOffset());
        assertEquals(-1, events.get(6).getMbnr());
        assertEquals(0, events.get(6).getTslOffset());
        assertEquals(EventType.START_TESTDRIVE, events.get(2).getType());
        assertTrue(events.get(2).isSectionStartType() && events.get(2).isSelectable());
        assertEquals(EventType.TESTDRIVE_INFO, events.get(3).getType());
        assertTrue(events.get(5).isSectionEndType());

        RdbEventTbl stored = rdb.getEventTbl();
        // Sorting by id makes index 3 the row with id 4 and index 4 the row with id 5.
        stored.sortEventsById();
        assertEquals(RdbEvent.EventId.EVID_TESTDRIVE_INFO, stored.get(3).getType());
        // The comment "T|0x0B|5|12345" is expected to parse as kilometers 12345 for test drive
        // 0x0B. The "M" form gives a MARKER identificator instead.
        TestDriveInfo<?> km = TestDriveInfoParser.getTestDriveInfoFromCommentString(stored.get(3).getComment());
        assertEquals(TestDriveInfoKey.KILOMETERS, km.getKey());
        assertEquals(12345, km.getValue());
        assertEquals("0x0B", km.getId().getId());
        assertEquals(TestDriveIdentificator.TestDriveIdentificatorType.TESTDRIVE, km.getId().getType());
        TestDriveInfo<?> failure = TestDriveInfoParser.getTestDriveInfoFromCommentString(stored.get(4).getComment());
        assertEquals(TestDriveInfoKey.FAILURE_TEXT, failure.getKey());
        assertEquals("brake squeals", failure.getValue());
        assertEquals(TestDriveIdentificator.TestDriveIdentificatorType.MARKER, failure.getId().getType());
    }

    @Test
    public void aTslScreenshotOfAMainboardWithoutTslRowKeepsItsCameraIndex() throws Exception {
        ReferenceDb rdb = createRdb();
        writeEvents(rdb, event(1, RdbEvent.EventId.EVID_MARKER, 1_000, "0x01"));
        rdb.close();
        String path = new File(tmp.getRoot(), "offline/rdb/rdb.sqlite").getPath();
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + path); Statement s = c.createStatement()) {
            // The TSL table holds only the mainboard column and gets no rows.
            s.executeUpdate("CREATE TABLE " + RdbTSLTbl.getTableName() + " (" + RdbTSLTbl.getMAINBOARDNUMBER_COLUMN_NAME() + " INTEGER)");
            // The image block shares the marker's time of 1,000 and carries camera index '2'.
            s.executeUpdate("INSERT INTO " + RdbTraceBlockTbl.getTableName()
                    + " (TraceEntryId, DataBaseEntryId, LoggerModuleName, FilePath, FileName, DataStartTimeUTC, DataEndTimeUTC, TimeZone, CameraData)"
                    + " VALUES (2, 2, 'client', 'data/', 'shot.jpeg', 1000, 1000, 'UTC', '2')");
        }
        RdbWrapper wrapper = new RdbWrapper(Lookup.getDefault());
        assertTrue(wrapper.initialiseFromRdbFile(path, false));
        // Screenshots are keyed by the marker time 1,000, and the camera index from CameraData
        // survives without a matching TSL row.
        assertEquals(2, wrapper.getMarkerScreenshots().get(1_000L).iterator().next().getCamIndex());
    }
}
