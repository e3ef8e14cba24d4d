package de.braveto.bpng.ReferenceDatabase;

import java.util.ArrayList;
import java.util.Collections;

import javax.xml.ws.Holder;

/**
 * Datenbankschema für TraceBlock-Tabelle<br>
 * erweitert ArrayList um die Möglichkeit, einzelne TraceBlockEntries in einem Vektor zu verarbeiten<br>
 * Hilfsklasse mit Konstanten für die Ansteuerung der TraceBlock-Tabelle<br>
 * Eine Zuweisung mit der "="-Operation, erzeugt keine neue
 * Instanz, sondern weist nur einen neuen Pointer zu; z.b. alle Felder in der Liste
 *
 */
@SuppressWarnings("serial")
public class RdbTraceBlockTbl extends ArrayList<RdbTraceBlockEntry> {

	/**
	 * Name of the database table that holds one row per trace block.
	 */
	private static final String TABLE_NAME = "TraceBlockTbl";

	public static String getTableName() {
		return TABLE_NAME;
	}

	/**
	 * Both bounds are in microseconds and fixed when the list is created. The lower bound is 10
	 * years of 365 days before then (315360000000000 us), and the upper bound is one such year
	 * after (31536000000000 us).
	 */
	private final long plausibilityCheckMinTime = System.currentTimeMillis() * 1000L - 315360000000000L;     // in us
	private final long plausibilityCheckMaxTime = System.currentTimeMillis() * 1000L + 31536000000000L;

	/**
	 * Remote storage is the default until setRemoteStorage changes it.
	 */
	private boolean m_bRemoteStorage = true; 

	/**
	 * The order comes from compareTo, which sorts by database entry id rather than by time.
	 */
	public void sortTraceBlocksById() {
		Collections.sort(this);
	}

	public void setRemoteStorage(boolean bRemote) {
		m_bRemoteStorage = bRemote;
	}

	public boolean isRemoteStorage() {
		return m_bRemoteStorage;
	}

	/**
	 * Returns the earliest start time above the plausibility floor and puts that entry's timezone
	 * into the holder. If no entry qualifies, it returns Long.MAX_VALUE and leaves the holder
	 * untouched.
	 */
	public long getLowestTimeStamp(Holder<String> timezone) {
		long min = Long.MAX_VALUE;
		for (RdbTraceBlockEntry entry : this) {
			if (entry.getStartTime() > plausibilityCheckMinTime && entry.getStartTime() < min) {
				min = entry.getStartTime();
				timezone.value = entry.getTimezone();
			}
		}

		return min;
	}

	/**
	 * Returns the latest end time below the plausibility ceiling. If no entry qualifies, it
	 * returns 0 and the holder keeps its previous value.
	 */
	public long getHighestTimeStamp(Holder<String> timezone) {
		long max = 0;
		for (RdbTraceBlockEntry entry : this) {
			if (entry.getEndTime() < plausibilityCheckMaxTime && entry.getEndTime() > max) {
				max = entry.getEndTime();
				timezone.value = entry.getTimezone();
			}
		}

		return max;
	}

	/**
	 * Uses the same floor and tie rule as getLowestTimeStamp, where the first of several equal
	 * start times wins. It returns 0 if no entry qualifies.
	 */
	public long getBlockIdOfLowestTimeStamp() {

		long uniqueId = 0;
		long min = Long.MAX_VALUE;
		for (RdbTraceBlockEntry entry : this) {
			if (entry.getStartTime() > plausibilityCheckMinTime && 
					entry.getStartTime() < min) {
				uniqueId = entry.getDataBaseEntryId();
				min = entry.getStartTime();
			}
		}
		return uniqueId;
	}
}
