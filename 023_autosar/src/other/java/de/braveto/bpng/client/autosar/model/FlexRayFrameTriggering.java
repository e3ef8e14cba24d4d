/*
 * Frame triggering that keeps a frame reference string and the absolute scheduled timings appended
 * by addAbsoluteScheduledTiming. It is valid only when every timing is valid; name, path and frame
 * reference are not checked.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.autosar.parser.internal.ArxmlAdd;

import java.util.ArrayList;
import java.util.List;

public class FlexRayFrameTriggering implements Referrable {

    private String frameRef;

    private String shortName;
    private String shortNamePath;
    private final List<FlexRayAbsoluteScheduledTiming> absoluteScheduledTimingList =
            new ArrayList<FlexRayAbsoluteScheduledTiming>();

    @ArxmlAdd
    public void addAbsoluteScheduledTiming(FlexRayAbsoluteScheduledTiming absTiming) {
        absoluteScheduledTimingList.add(absTiming);
    }

    /**
     * Returns a copy, so callers can't change which timings are held.
     */
    public List<FlexRayAbsoluteScheduledTiming> getAbsoluteScheduledTimingList() {
        return new ArrayList<FlexRayAbsoluteScheduledTiming>(absoluteScheduledTimingList);
    }

    public String getFrameRef() {
        return frameRef;
    }

    public void setFrameRef(String frameRef) {
        this.frameRef = frameRef;
    }

    @Override
    public String getShortName() {
        return shortName;
    }

    @Override
    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    @Override
    public String getShortNamePath() {
        return shortNamePath;
    }

    @Override
    public void setShortNamePath(String shortNamePath) {
        this.shortNamePath = shortNamePath;
    }

    @Override
    public boolean isValid() {
        // Stops at the first timing whose cycle repetition is not a power of two from 1 to 64. An
        // empty list passes, so a triggering with no timings added is valid.
        for (FlexRayAbsoluteScheduledTiming t : absoluteScheduledTimingList) {
            if (!t.isValid()) {
                return false;
            }
        }
        return true;
    }
}
