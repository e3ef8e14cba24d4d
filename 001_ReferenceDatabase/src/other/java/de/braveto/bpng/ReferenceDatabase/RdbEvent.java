/*
 * Holds one event entry as public mutable fields (event type, two ids, UTC time, time zone text,
 * GPS position, index and comment) with getters over them. The nested EventId enum gives each
 * event type a numeric code and a short text name, and its fromString turns those names back into
 * constants. The nested TSLCommentDesciription enum maps a small integer to one of four TSL states
 * and renders it as localized text. Events sort by database entry id.
 */
package de.braveto.bpng.ReferenceDatabase;

import org.openide.util.NbBundle;

public class RdbEvent implements Comparable<RdbEvent> {

    /**
     * Four TSL states whose ids equal their declaration positions 0 to 3; fromID depends on that
     * match.
     */
    public static enum TSLCommentDesciription {
        TSL_OK(0),
        TSL_TIMEOUT(1),
        TSL_OFFSET_ERR(2),
        TSL_SYSTEM_ERR(3);

        /**
         * Not read by fromID, which indexes values() by position, so a new constant needs an id
         * equal to its position.
         */
        final int id;

        TSLCommentDesciription(final int id) {
            this.id = id;
        }

        public static TSLCommentDesciription fromID(final int id) {
            // The bounds check avoids ArrayIndexOutOfBoundsException: any id outside 0..3, such as
            // 4 or -1, falls back to TSL_OK.
            if (TSLCommentDesciription.values().length > id && id >= 0) {
                return TSLCommentDesciription.values()[id];
            } else {
                return TSL_OK;
            }
        }

        @Override
        public String toString() {
            // Text is read through NbBundle from RdbEvent's package bundle under keys
            // TSLCommentDesciription.<constant>.text, so each constant needs an entry there.
            switch (this) {
                case TSL_OK:
                    return NbBundle.getMessage(RdbEvent.class, "TSLCommentDesciription.TSL_OK.text");
                case TSL_TIMEOUT:
                    return NbBundle.getMessage(RdbEvent.class, "TSLCommentDesciription.TSL_TIMEOUT.text");
                case TSL_OFFSET_ERR:
                    return NbBundle.getMessage(RdbEvent.class, "TSLCommentDesciription.TSL_OFFSET_ERR.text");
                case TSL_SYSTEM_ERR:
                    return NbBundle.getMessage(RdbEvent.class, "TSLCommentDesciription.TSL_SYSTEM_ERR.text");
                // Not reached by the four current constants; only a constant added without its own
                // case would get an empty string.
                default:
                    return "";
            }
        }
    }

    @Override
    public String toString() {
        // Debug text spread over four lines; Type prints via EventId.toString, so it shows the
        // short name, e.g. Type=MARKER.
        return "EventEntryId=" + m_iEventEntryId + ", DataBaseEntryId=" + m_iDataBaseEntryId + ",\n Type=" + m_pRdbEventType + ",\n EventTimeUTC=" + m_iEventTimeUTC + ", EventTimeZone=" + m_sEventTimeZone + ", GPSPos=" + m_sGPSPos + ", Index=" + m_iTypeIndex + ",\n Comment=" + m_sComment;
    }

    /* =============== */
    /* public types    */
    /* =============== */
    public enum EventId {

        /**
         * Codes run 0 to 15 in declaration order, with EVID_INVALID set to -1; the enum offers no
         * lookup from code back to constant.
         */
        EVID_NOT_SET(0),
        EVID_STARTUP(1),
        EVID_SHUTDOWN(2),
        EVID_MARKER(3),
        EVID_MARKER_CLEAR(4),
        EVID_INFO(5),
        EVID_SLAVE_OFFSET(6),
        EVID_SLAVE_TO_MASTER(7),
        EVID_DATA_DELETED(8),
        EVID_TIME_SET(9),
        EVID_NEW_TIME(10),
        EVID_SUDDEN_DEATH(11),
        EVID_TSL_SLAVE_OFFSET(12),
        EVID_TSL_SLAVE_TO_MASTER(13),
        EVID_TSL_SESSION_START(14),
        EVID_TSL_SESSION_END(15),
        EVID_INVALID(-1);
        public final int m_iId;

        EventId(int iId) {
            m_iId = iId;
        }

        /**
         * Matches the short names produced by toString, not the enum constant names, so "STARTUP"
         * parses but "EVID_STARTUP" does not. NOT_SET and INVALID have no branch
         * here and, like any unknown text, come back as EVID_NOT_SET. A null argument throws
         * NullPointerException.
         */
        public static EventId fromString(String sEvent) {
            if (sEvent.equals(EventId.EVID_STARTUP.toString())) {
                return EventId.EVID_STARTUP;
            } else if (sEvent.equals(EventId.EVID_SHUTDOWN.toString())) {
                return EventId.EVID_SHUTDOWN;
            } else if (sEvent.equals(EventId.EVID_MARKER.toString())) {
                return EventId.EVID_MARKER;
            } else if (sEvent.equals(EventId.EVID_MARKER_CLEAR.toString())) {
                return EventId.EVID_MARKER_CLEAR;
            } else if (sEvent.equals(EventId.EVID_INFO.toString())) {
                return EventId.EVID_INFO;
            } else if (sEvent.equals(EventId.EVID_SLAVE_OFFSET.toString())) {
                return EventId.EVID_SLAVE_OFFSET;
            } else if (sEvent.equals(EventId.EVID_SLAVE_TO_MASTER.toString())) {
                return EventId.EVID_SLAVE_TO_MASTER;
            } else if (sEvent.equals(EventId.EVID_DATA_DELETED.toString())) {
                return EventId.EVID_DATA_DELETED;
            } else if (sEvent.equals(EventId.EVID_TIME_SET.toString())) {
                return EventId.EVID_TIME_SET;
            } else if (sEvent.equals(EventId.EVID_NEW_TIME.toString())) {
                return EventId.EVID_NEW_TIME;
            } else if (sEvent.equals(EventId.EVID_SUDDEN_DEATH.toString())) {
                return EventId.EVID_SUDDEN_DEATH;
            } else if (sEvent.equals(EventId.EVID_TSL_SLAVE_OFFSET.toString())) {
                return EventId.EVID_TSL_SLAVE_OFFSET;
            } else if (sEvent.equals(EventId.EVID_TSL_SLAVE_TO_MASTER.toString())) {
                return EventId.EVID_TSL_SLAVE_TO_MASTER;
            } else if (sEvent.equals(EventId.EVID_TSL_SESSION_START.toString())) {
                return EventId.EVID_TSL_SESSION_START;
            } else if (sEvent.equals(EventId.EVID_TSL_SESSION_END.toString())) {
                return EventId.EVID_TSL_SESSION_END;
            } else {
                return EventId.EVID_NOT_SET;
            }
        }

        @Override
        public String toString() {
            // Each result is the constant name without the EVID_ prefix; fromString compares
            // against these strings, so editing one here changes what fromString accepts.
            switch (this) {
                case EVID_NOT_SET:
                    return "NOT_SET";
                case EVID_STARTUP:
                    return "STARTUP";
                case EVID_SHUTDOWN:
                    return "SHUTDOWN";
                case EVID_MARKER:
                    return "MARKER";
                case EVID_MARKER_CLEAR:
                    return "MARKER_CLEAR";
                case EVID_INFO:
                    return "INFO";
                case EVID_SLAVE_OFFSET:
                    return "SLAVE_OFFSET";
                case EVID_SLAVE_TO_MASTER:
                    return "SLAVE_TO_MASTER";
                case EVID_DATA_DELETED:
                    return "DATA_DELETED";
                case EVID_TIME_SET:
                    return "TIME_SET";
                case EVID_NEW_TIME:
                    return "NEW_TIME";
                case EVID_SUDDEN_DEATH:
                    return "SUDDEN_DEATH";
                case EVID_TSL_SLAVE_TO_MASTER:
                    return "TSL_SLAVE_TO_MASTER";
                case EVID_TSL_SLAVE_OFFSET:
                    return "TSL_SLAVE_OFFSET";
                case EVID_TSL_SESSION_START:
                    return "TSL_SESSION_START";
                case EVID_TSL_SESSION_END:
                    return "TSL_SESSION_END";
                case EVID_INVALID:
                default:
                    return "INVALID";
            }
        }
    }

    /**
     * Defaults are non-null, so a new event reads as type NOT_SET, ids and time 0 and empty
     * strings until its fields are assigned.
     */
    public EventId m_pRdbEventType = EventId.EVID_NOT_SET;
    public long m_iEventEntryId = 0;      // Event.Id in RefDataBase
    public long m_iDataBaseEntryId = 0;   // Unique Number in RefDataBase
    public long m_iEventTimeUTC = 0;      // time UTC
    public String m_sEventTimeZone = "";  // time zone offset
    public String m_sGPSPos = "";         // GPS position
    public long m_iTypeIndex = 0;         // first index
    public String m_sComment = "";        // Comment

    public EventId getType() {
        return m_pRdbEventType;
    }

    /**
     * Returns the database entry id, not m_iEventEntryId; compareTo sorts on this same value.
     */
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

    // orders events by their database entry id
    @Override
    public int compareTo(RdbEvent e) {
        // Compares the boxed ids in ascending order: ids 5 and 9 give a negative result. Equal ids
        // give 0 even when other fields differ, so a sorted set keeps only one of them. A null
        // argument throws NullPointerException.
        return new Long(this.m_iDataBaseEntryId).compareTo(new Long(e.m_iDataBaseEntryId));
    }
}
