/*
 * Named FlexRay channel that gathers frame, I-PDU and I-signal triggerings through its @ArxmlAdd
 * methods, each appending to its own list in call order. It always reports itself valid, and only
 * the frame triggering list has a getter.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.autosar.parser.internal.ArxmlAdd;

import java.util.ArrayList;
import java.util.List;

// ARXML flattened model element
public class FlexRayChannel implements Referrable {

    private String shortName;
    private String shortNamePath;

    private final List<FlexRayFrameTriggering> frameTriggeringList = new ArrayList<FlexRayFrameTriggering>();
    private final List<IPduTriggering> iPduTriggeringList = new ArrayList<IPduTriggering>();
    private final List<ISignalTriggering> iSignalTriggeringList = new ArrayList<ISignalTriggering>();

    @Override
    public String getShortName() {
        return this.shortName;
    }

    @Override
    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    @Override
    public String getShortNamePath() {
        return this.shortNamePath;
    }

    @Override
    public void setShortNamePath(String shortNamePath) {
        this.shortNamePath = shortNamePath;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    // =============================================
    // ARXML flattened model code below
    // =============================================

	@ArxmlAdd
	public void addFrameTriggering(FlexRayFrameTriggering frameTriggering) {
        // There is no null or duplicate check, so every object passed in is appended.
        frameTriggeringList.add(frameTriggering);
    }

    /**
     * Returns the list object itself rather than a copy, unlike the cluster and frame triggering
     * getters, so changes a caller makes reach this channel.
     */
    public List<FlexRayFrameTriggering> getFrameTriggeringList() {
        return frameTriggeringList;
    }

	@ArxmlAdd
	public void addIPduTriggering(IPduTriggering pduTriggering) {
	    iPduTriggeringList.add(pduTriggering);
    }

	@ArxmlAdd
	public void addISignalTriggering(ISignalTriggering iSignalTriggering) {
	    iSignalTriggeringList.add(iSignalTriggering);
    }
}
