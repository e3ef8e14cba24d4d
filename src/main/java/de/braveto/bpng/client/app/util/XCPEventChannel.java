package de.braveto.bpng.client.app.util;

/**
 * An event channel of an XCP device, as the device analysis of the native library reports it.
 */
public class XCPEventChannel {

    /**
     * Unit of the cycle time, with the ids of the XCP standard.
     */
    public enum TimeUnit {
        /**
         * Ids 0 to 9 run from 1 ns up to 1 s, while 10 to 12 are the picosecond units, so id order
         * is not duration order.
         */
        UNIT_1NS(0),
        UNIT_10NS(1),
        UNIT_100NS(2),
        UNIT_1US(3),
        UNIT_10US(4),
        UNIT_100US(5),
        UNIT_1MS(6),
        UNIT_10MS(7),
        UNIT_100MS(8),
        UNIT_1S(9),
        UNIT_1PS(10),
        UNIT_10PS(11),
        UNIT_100PS(12);

        private final int id;

        private TimeUnit(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        /**
         * @return the unit with the id, null for an unknown id
         */
        public static TimeUnit fromId(int id) {
            for (TimeUnit unit : values()) {
                if (unit.id == id) {
                    return unit;
                }
            }
            // Any id outside 0 to 12 ends here, so callers must handle null.
            return null;
        }
    }

    private int eventChannelNumber;
    private int maxDaqList;
    /**
     * Counted in timeUnit; for example, 10 with UNIT_1MS means 10 ms.
     */
    private int timeCycle;
    /**
     * Null until set.
     */
    private TimeUnit timeUnit;
    private int priority;

    public int getEventChannelNumber() {
        return eventChannelNumber;
    }

    public void setEventChannelNumber(int eventChannelNumber) {
        this.eventChannelNumber = eventChannelNumber;
    }

    public int getMaxDaqList() {
        return maxDaqList;
    }

    public void setMaxDaqList(int maxDaqList) {
        this.maxDaqList = maxDaqList;
    }

    public int getTimeCycle() {
        return timeCycle;
    }

    public void setTimeCycle(int timeCycle) {
        this.timeCycle = timeCycle;
    }

    public TimeUnit getTimeUnit() {
        return timeUnit;
    }

    public void setTimeUnit(TimeUnit timeUnit) {
        this.timeUnit = timeUnit;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
