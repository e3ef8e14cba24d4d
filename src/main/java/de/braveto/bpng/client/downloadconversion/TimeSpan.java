package de.braveto.bpng.client.downloadconversion;

/**
 * Time span (start time, end time, time zone) object. 
 */
public class TimeSpan {
    
    private final long startTime;
    private final long endTime;
    private final String tz;
    private final long markerIndex;
    private final long uniqueID;

    /**
     * Creates new time span object.
     * @param startTime Start time in milliseconds.
     * @param endTime End time in milliseconds.
     * @param tz Time zone.
     * @param index Marker index
     * @param uniqueId Unique ID
     */
    public TimeSpan(long startTime, long endTime, String tz, long index, long uniqueId) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.tz = tz;
        this.markerIndex = index;
        this.uniqueID = uniqueId;

    }
    
    /**
     * Get start time (in milliseconds)
     * @return start time
     */
    public long getStartTime() {
        return startTime;
    }
    
    /**
     * Get end time (in milliseconds)
     * @return end time
     */
    public long getEndTime() {
        return endTime;
    }
    
    /**
     * Get time zone string
     * @return tz 
     */
    public String getTimeZone() {
        return tz;
    }
    
    public long getMarkerIndex() {
        return markerIndex;
    }

    public long getUniqueID() {
        return uniqueID;
    }
    
    /**
     * The time zone is not part of equals or hashCode, so spans differing only in zone compare
     * equal.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        // Each long is folded into an int by XOR-ing its high and low halves.
        hash = 67 * hash + (int) (this.startTime ^ (this.startTime >>> 32));
        hash = 67 * hash + (int) (this.endTime ^ (this.endTime >>> 32));
        hash = 67 * hash + (int) (this.markerIndex ^ (this.markerIndex >>> 32));
        hash = 67 * hash + (int) (this.uniqueID ^ (this.uniqueID >>> 32));
                
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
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
        if (this.uniqueID != other.uniqueID) {
            return false;
        }
        return true;
    }
}
