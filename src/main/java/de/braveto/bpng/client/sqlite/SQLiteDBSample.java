/*
 * Example subclass that keeps only rows of the events table, turning each into an RdbEvent. main
 * shows the call order: set the whitelist, read the file, then fetch the collected events.
 */
package de.braveto.bpng.client.sqlite;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SQLiteDBSample {
	public static class SQLiteRdb extends SQLiteDB {

		public class RdbEvent {

			private long eventEntryId;
			private long dataBaseEntryId;
			private String type;
			private long eventTime;

			/**
			 * Every field is parsed from the entry's text, so an empty or null cell in
			 * EventEntryId, DataBaseEntryId or EventTimeUTC makes Long.parseLong throw.
			 */
			private RdbEvent(SQLiteTable.Entry e) {
				eventEntryId = Long.parseLong(e.getString("EventEntryId"));
				dataBaseEntryId = Long.parseLong(e.getString("DataBaseEntryId"));
				type = e.getString("Type");
				eventTime = Long.parseLong(e.getString("EventTimeUTC"));
			}
		}

		public static final String TABLE_NAME_EVENTS = "EventTbl";
		public static final String TABLE_NAME_TRACE_BLOCKS = "TraceBlockTbl";

		private List<RdbEvent> events = new ArrayList<>();

		public List<RdbEvent> getAllEvents() {
			return events;
		}

		@Override
		protected void addTableEntry(SQLiteTable table, SQLiteTable.Entry rdbEntry) {
			// Rows from any other table match no case and are dropped.
			switch (table.getName()) {
			case TABLE_NAME_EVENTS:
				events.add(new RdbEvent(rdbEntry));
				break;
			}
		}
	}

	public static void main(String[] args) {
		SQLiteRdb testDb = new SQLiteRdb();
		// tell the parser which tables you are fine with
		Set<String> whiteList = new HashSet<>();
		whiteList.add(SQLiteRdb.TABLE_NAME_EVENTS);
		// The filter is set before read because it is applied while the table list is built.
		testDb.setTableFilter(whiteList);

		testDb.read("E:\\traces\\## BPNG\\##Bugs\\10874\\Fehlerreport_bP2_25M24C8LFRFW-03.01.00.90_SN-1000841 - ORIGINAL\\rdb\\rdb.sqlite");
		List<SQLiteRdb.RdbEvent> allEvents = testDb.getAllEvents();
		allEvents.clear();
	}
}
