/*
 * Immutable time span with a time zone and a marker index, whose origin is derived from that
 * index; equality and hashing consider only start, end and marker index.
 */
package de.braveto.bpng.client.downloadconversion;

public class TimeSpan {

    private final long startTime;
    private final long endTime;
    private final String tz;
    private final long markerIndex;
    private final TimeSpanOrigin origin;

    public static enum TimeSpanOrigin {

        TSO_MARKER,
        TSO_USER_DEFINED;
    }

    public TimeSpan(long startTime, long endTime, String tz, long index) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.tz = tz;
        this.markerIndex = index;
        // A positive index marks a span taken from a marker, while 0 or a negative index marks a
        // user-defined span.
        this.origin = index > 0 ? TimeSpanOrigin.TSO_MARKER : TimeSpanOrigin.TSO_USER_DEFINED;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public String getTimeZone() {
        return this.tz;
    }

    public long getMarkerIndex() {
        return this.markerIndex;
    }

    public TimeSpanOrigin getOrigin() {
        return this.origin;
    }

    /**
     * Time zone and origin are left out, matching equals; origin follows from markerIndex, so two
     * spans that differ only in time zone are equal and hash alike.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 17 * hash + (int) (this.startTime ^ (this.startTime >>> 32));
        hash = 17 * hash + (int) (this.endTime ^ (this.endTime >>> 32));
        hash = 17 * hash + (int) (this.markerIndex ^ (this.markerIndex >>> 32));
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        final TimeSpan other = (TimeSpan) obj;
        if (this.startTime != other.startTime) {
            return false;
        }
        if (this.endTime != other.endTime) {
            return false;
        }
        if (this.markerIndex != other.markerIndex) {
            return false;
        }
        return true;
    }
}
