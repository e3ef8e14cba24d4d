package de.braveto.bpng.ReferenceDatabase;

import java.util.HashMap;
import java.util.Map;

import org.openide.util.NbBundle;

public class RdbEvent implements Comparable<RdbEvent> {

    public enum TSLCommentDesciription {

        TSL_OK(0),
        TSL_TIMEOUT(1),
        TSL_OFFSET_ERR(2),
        TSL_SYSTEM_ERR(3);
        final int id;

        TSLCommentDesciription(int ID) {
            this.id = ID;
        }


        /**
         * Any id outside 0 to 3, negative or too large, falls back to TSL_OK rather than throwing,
         * so an unknown status reads as OK. The lookup uses ordinal position, so the declaration
         * order must match the id values.
         */
        public static TSLCommentDesciription fromID(int id) {
            if ((values().length <= id) || (id < 0)) {
                return TSL_OK;
            } else {
                return values()[id];
            }
        }


        /**
         * Display text comes from the resource bundle next to RdbEvent; each key must exist there
         * or NbBundle.getMessage fails at runtime.
         */
        @Override
        public String toString() {
            switch (this) {
                case TSL_OK:
                    return NbBundle.getMessage(RdbEvent.class, "TSLCommentDesciription.TSL_OK.text");
                case TSL_TIMEOUT:
                    return NbBundle.getMessage(RdbEvent.class, "TSLCommentDesciription.TSL_TIMEOUT.text");
                case TSL_OFFSET_ERR:
                    return NbBundle.getMessage(RdbEvent.class, "TSLCommentDesciription.TSL_OFFSET_ERR.text");
                case TSL_SYSTEM_ERR:
                    return NbBundle.getMessage(RdbEvent.class, "TSLCommentDesciription.TSL_SYSTEM_ERR.text");
                default:
                    return "";
            }
        }
    }


    /**
     * The trailing numbers are the ordinal of each constant; inserting or reordering constants
     * shifts them.
     */
    public static enum EventId {

        EVID_NOT_SET("NOT_SET"),                            // 0
        EVID_STARTUP("STARTUP"),                            // 1     /* local tool: logging started */
        EVID_SHUTDOWN("SHUTDOWN"),                          // 2     /* local tool: logging ended*/
        EVID_MARKER("MARKER"),                              // 3     /* local tool: user set a marker*/
        EVID_MARKER_CLEAR("MARKER_CLEAR"),                  // 4     /* local tool: marker was cleared*/
        EVID_INFO("INFO"),                                  // 5     /* local tool: some text*/
        EVID_SLAVE_OFFSET("SLAVE_OFFSET"),                  // 6     /* Slave mode: detected offset*/
        EVID_SLAVE_TO_MASTER("SLAVE_TO_MASTER"),            // 7
        EVID_DATA_DELETED("DATA_DELETED"),                  // 8     /* Slave mode: all data loggs deleted*/
        EVID_TIME_SET("TIME_SET"),                          // 9     /* Slave mode: server time was synchronized*/
        EVID_NEW_TIME("NEW_TIME"),                          // 10     /* Master mode: Master time was changed*/
        EVID_SUDDEN_DEATH("SUDDEN_DEATH"),                  // 11    /* local tool: connection lost at writing due to sudden death*/
        EVID_TSL_SLAVE_OFFSET("TSL_SLAVE_OFFSET"),          // 12    /* local TSL,   measured offset on TSL - DTS104 structure for this event in dts-file*/
        EVID_TSL_SLAVE_TO_MASTER("TSL_SLAVE_TO_MASTER"),    // 13    /* local TSLSlave Mode, no timestamps from Master*/
        EVID_TSL_SESSION_START("TSL_SESSION_START"),        // 14  /* local TSL - Session start */
        EVID_TSL_SESSION_END("TSL_SESSION_END"),            // 15 /* local TSL - Session stopped */
        EVID_CONFIGURATION("CONFIGURATION"),                // 16 /* local TSL - Configuration text */
        EVID_WAKEUP("WAKE-UP"),                             // 17 /* LocalTSL - only if Session in sleep mode */
        EVID_START_TESTDRIVE("START_TESTDRIVE"),            // 18 /* test drive started */
        EVID_STOP_TESTDRIVE("STOP_TESTDRIVE"),              // 19 /* test drive stopped */
        EVID_TESTDRIVE_INFO("TESTDRIVE_INFO"),              // 20 /* test drive or failure info, see TestDriveInfoParser */
        EVID_INVALID("");                                   // 21

        public final String name;
        /**
         * Keyed by the display name, which must stay unique per constant or a later one overwrites
         * an earlier one in this map.
         */
        private static final Map<String, EventId> eventNameMap = new HashMap<>();


        static {
            for (EventId e : EventId.values()) {
                eventNameMap.put(e.name, e);
            }

        }


        EventId(String name) {
            this.name = name;
        }


        /**
         * Unknown names, including null, give EVID_NOT_SET. The empty string maps to EVID_INVALID,
         * since that is its name.
         */
        public static EventId fromString(String sEvent) {

            if (eventNameMap.containsKey(sEvent)) {
                return eventNameMap.get(sEvent);
            } else {
                return EVID_NOT_SET;
            }
        }


        @Override
        public String toString() {
            return name;
        }
    }

    /* attributes: */
    public EventId m_pRdbEventType = EventId.EVID_NOT_SET;

    /**
     * Position of this event in its containing list, distinct from the database id below.
     */
    public long m_iEventEntryId = 0;           // index in vector

    public long m_iDataBaseEntryId = 0;         // UID inside database

    public long m_iEventTimeUTC = 0;            // timestamp coming from local Time service

    public String m_sEventTimeZone = "";

    public String m_sGPSPos = "";

    public long m_iTypeIndex = 0; // the bytes are not important for display, better to have some convenience methods

    public String m_sComment = "";


    @Override
    public String toString() {
        return "EventEntryId=" + m_iEventEntryId
                + ", DataBaseEntryId=" + m_iDataBaseEntryId
                + ",\n Type=" + m_pRdbEventType
                + ",\n EventTimeUTC=" + m_iEventTimeUTC
                + ", EventTimeZone=" + m_sEventTimeZone
                + ", GPSPos=" + m_sGPSPos
                + ", Index=" + m_iTypeIndex
                + ",\n Comment=" + m_sComment;
    }


    public EventId getType() {
        return m_pRdbEventType;
    }


    public long getUniqueId() {
        return m_iDataBaseEntryId;
    }


    public long getTimeStamp() {
        return m_iEventTimeUTC;
    }


    public String getTimeZone() {
        return m_sEventTimeZone;
    }


    public long getIndex() {
        return m_iTypeIndex;
    }


    public String getComment() {
        return m_sComment;
    }


    /**
     * Orders events only by database id, so two events with equal ids compare as equal even when
     * all other fields differ.
     */
    @Override
    public int compareTo(RdbEvent event) {
        return new Long(m_iDataBaseEntryId).compareTo(new Long(event.m_iDataBaseEntryId));
    }
}
