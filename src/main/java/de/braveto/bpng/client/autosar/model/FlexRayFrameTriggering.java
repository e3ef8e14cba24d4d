/*
 * Holds one FlexRay frame triggering read from the model: a frame reference, a list of frame port
 * references, its names and its absolute scheduled timings, which the parser appends through the
 * annotated add method. The object keeps only reference strings. Each lookup resolves them against
 * the AutosarDB passed in. getEcuName goes through getFramePortOut, which picks the first
 * reference that resolves to an out port, and returns an empty string when there is none. isValid
 * needs exactly one timing, and that timing must itself be valid.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.parser.xml.internal.ParserXmlAdd;
import de.braveto.bpng.client.parser.xml.model.Referrable;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Model class to represent flexray frame triggering.
 */
public class FlexRayFrameTriggering implements Referrable {

    /**
     * The logger is used only for the FINE message written when no out port can be found.
     */
    private static final Logger LOG = Logger.getLogger(FlexRayFrameTriggering.class.getName());

    private String frameRef;
    /**
     * This list stays null until getFramePortRefs first runs, so code inside the class must go
     * through that getter rather than the field.
     */
    private List<String> framePortRefs;
    private String shortName;
    private String shortNamePath;

    /**
     * The parser fills this list through addAbsoluteScheduledTiming, and the field is never
     * replaced, so isValid always sees the same list.
     */
    private final List<FlexRayAbsoluteScheduledTiming> absoluteScheduledTimingList = new ArrayList<>();

    @ParserXmlAdd
    public void addAbsoluteScheduledTiming(final FlexRayAbsoluteScheduledTiming absTiming) {
        this.absoluteScheduledTimingList.add(absTiming);
    }

    /**
     * @return the absolute scheduled timings
     */
    public List<FlexRayAbsoluteScheduledTiming> getAbsoluteScheduledTimingList() {
        // The caller gets a copy of the list, so adding to or removing from it does not change
        // this triggering; the timing objects themselves are shared.
        return new ArrayList<>(this.absoluteScheduledTimingList);
    }

    /**
     * @return returns the frameRef
     */
    public String getFrameRef() {
        return this.frameRef;
    }

    /**
     * sets the frameRef
     *
     * @param frameRef parameter.
     */
    public void setFrameRef(final String frameRef) {
        this.frameRef = frameRef;
    }

    /**
     * @param autosarDB global map
     * @return returns the flexray frame
     */
    Frame getFrame(final AutosarDB autosarDB) {
        return autosarDB.get(this.getFrameRef(), Frame.class);
    }

    /**
     * The ECU is found through the out port, not the frame. With no out port the method returns ""
     * instead of null, so callers cannot tell a missing port from an empty ECU name.
     */
    public String getEcuName(final AutosarDB autosarDB) {
        final CommConnectorPort outPort = this.getFramePortOut(autosarDB);

        if (outPort == null) {
            // The isLoggable guard skips the log call entirely when FINE logging is off.
            if (LOG.isLoggable(Level.FINE)) {
                LOG.log(Level.FINE, "No output frame port found for flexray frame triggering \"{0}\"",
                        this.getIdentifier());
            }
            return "";
        } else {
            return outPort.getEcuName(autosarDB);
        }
    }

    /**
     * References are walked in insertion order, and the first one that resolves to a port with
     * isOutPort true is returned. For refs [a, b] where a is an in port and b an out port, the
     * result is b. References that resolve to null are skipped. An empty list, or a list with no
     * out port, gives null.
     */
    public CommConnectorPort getFramePortOut(final AutosarDB autosarDB) {
        for (final String framePortRef : this.getFramePortRefs()) {
            final CommConnectorPort framePort = autosarDB.get(framePortRef, CommConnectorPort.class);

            if (framePort != null && framePort.isOutPort()) {
                return framePort;
            }
        }

        return null;
    }

    /**
     * @return returns the framePortRefs
     */
    public List<String> getFramePortRefs() {
        // The list is created on first access, and the live list is returned. addFramePortRef
        // relies on this to add entries in place.
        if (this.framePortRefs == null) {
            this.framePortRefs = new ArrayList<>();
        }

        return this.framePortRefs;
    }

    /**
     * Add framePortRef.
     *
     * @param framePortRef parameter.
     */
    public void addFramePortRef(final String framePortRef) {
        this.getFramePortRefs().add(framePortRef);
    }

    /**
     * @return returns the short name.
     */
    @Override
    public String getShortName() {
        return this.shortName;
    }

    /**
     * sets the short name.
     *
     * @param shortName parameter.
     */
    public void setShortName(final String shortName) {
        this.shortName = shortName;
    }

    /**
     * @return returns the short name path.
     */
    @Override
    public String getIdentifier() {
        return this.shortNamePath;
    }

    /**
     * sets the short name path.
     *
     * @param shortNamePath parameter.
     */
    public void setIdentifier(final String shortNamePath) {
        this.shortNamePath = shortNamePath;
    }

    /**
     * The timing count must be exactly one. Zero timings, or two valid ones, still make the
     * triggering invalid. The loop then checks that single entry.
     */
    public boolean isValid() {
        if (this.absoluteScheduledTimingList.size() != 1) {
            return false;
        }

        for (final FlexRayAbsoluteScheduledTiming timing : this.absoluteScheduledTimingList) {
            if (!timing.isValid()) {
                return false;
            }
        }

        return true;
    }

}
