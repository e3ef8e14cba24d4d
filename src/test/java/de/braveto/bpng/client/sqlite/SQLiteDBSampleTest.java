/*
 * Runs SQLiteDBSample's main and its SQLiteRdb reader on a path expected not to exist and on an
 * empty path, checking the codes read returns. It then builds a small rdb.sqlite through JDBC in a
 * temporary folder and reads it with a filter that admits only the event table.
 */
package de.braveto.bpng.client.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The sample reads the events of a hard-coded local rdb.sqlite. */
public class SQLiteDBSampleTest {

    /**
     * A Windows drive path expected to be absent where the test runs, so read gives the not-found
     * code.
     */
    private static final String SAMPLE_PATH = "E:\\traces\\## BPNG\\##Bugs\\10874\\Fehlerreport_bP2_25M24C8LFRFW-03.01.00.90_SN-1000841 - ORIGINAL\\rdb\\rdb.sqlite";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void mainRunsAndTheReaderReportsTheMissingWindowsFileWhileReadingARealRdb() throws Exception {
        // As written: on Linux the Windows path names no file, read returns its not-found code and
        // main ends normally with no events.
        SQLiteDBSample.main(new String[0]);

        SQLiteDBSample.SQLiteRdb sample = new SQLiteDBSample.SQLiteRdb();
        // With only the event table admitted, the trace block table written below is not read.
        sample.setTableFilter(Collections.singleton(SQLiteDBSample.SQLiteRdb.TABLE_NAME_EVENTS));
        assertEquals(SQLiteDB.SQL_ERR_FILE_NOT_FOUND, sample.read(SAMPLE_PATH));
        assertTrue(sample.getAllEvents().isEmpty());
        // An empty path gets its own code, distinct from the not-found one.
        assertEquals(SQLiteDB.SQL_ERR_EMPTY_PATH, sample.read(""));

        // The same reader on an existing rdb.sqlite takes only the event table rows.
        File rdb = tmp.newFile("rdb.sqlite");
        // The try block closes the connection before read opens the file.
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + rdb.getPath()); Statement st = c.createStatement()) {
            st.executeUpdate("CREATE TABLE EventTbl (EventEntryId INTEGER, DataBaseEntryId INTEGER, Type VARCHAR, EventTimeUTC INTEGER,"
                    + " EventTimeZone VARCHAR, GPSPos VARCHAR, TypeIndex INTEGER, Comment VARCHAR)");
            st.executeUpdate("CREATE TABLE TraceBlockTbl (TraceEntryId INTEGER, DataBaseEntryId INTEGER)");
            st.executeUpdate("INSERT INTO EventTbl VALUES (1, 11, 'STARTUP', 1000, 'UTC', '', 0, '')");
            st.executeUpdate("INSERT INTO EventTbl VALUES (2, 12, 'MARKER', 2000, 'UTC', '', 1, '0x01')");
            st.executeUpdate("INSERT INTO TraceBlockTbl VALUES (1, 13)");
        }
        assertEquals(SQLiteDB.SQL_OK, sample.read(rdb.getPath()));
        // Both inserted event rows come back.
        assertEquals(2, sample.getAllEvents().size());
        // TraceBlockTbl exists and holds a row, yet the filter keeps it out, so no table is
        // returned.
        assertNull(sample.getTable(SQLiteDBSample.SQLiteRdb.TABLE_NAME_TRACE_BLOCKS));
    }
}
