/*
 * Holds the default recording length and its allowed range for remote control settings. Both are
 * mutable, so a schema reader can replace the built-in values.
 */
package de.braveto.bpng.client.log.remotectrl;

import de.braveto.bpng.client.app.common.DefaultConfig;
import de.braveto.bpng.client.app.util.TMRange;

public class RCDefaultConfig extends DefaultConfig {

    /**
     * Starts at 120, which lies inside the built-in range of 10 to 160, and is used until
     * setRecordingLength replaces it.
     */
    private int recordingLength = 120;
    
    /**
     * The getter hands out this same instance, and the setter swaps in a whole new range object.
     */
    private TMRange<Integer> recordingLengthRange = new TMRange<Integer>(10, 160);
            
    /** Creates a new instance of RCDefaultConfig */
    public RCDefaultConfig() {
    }

    public TMRange<Integer> getRecordingLengthRange() {
        return recordingLengthRange;
    }

    
    public int getRecordingLength() {
        return recordingLength;
    }

    public void setRecordingLength(final int recordingLength) {
        this.recordingLength = recordingLength;
    }

    public void setRecordingLengthRange(final TMRange<Integer> recordingLengthRange) {
        this.recordingLengthRange = recordingLengthRange;
    }
}
