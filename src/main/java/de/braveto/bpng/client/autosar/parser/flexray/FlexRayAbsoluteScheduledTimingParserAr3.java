/*
 * Reads the timing block of a FlexRay frame triggering into a FlexRayAbsoluteScheduledTiming: base
 * cycle, cycle repetition and slot id. It has no child parsers, so every value comes from
 * handleStreamElement. That method sorts each element by its path below the start element and
 * passes cycle-repetition text to parseCycleRepetition for pattern matching.
 * FlexRayFrameTriggeringParserAr3 lists it as its only child.
 */
package de.braveto.bpng.client.autosar.parser.flexray;

import de.braveto.bpng.client.autosar.model.FlexRayAbsoluteScheduledTiming;
import de.braveto.bpng.client.dbsignal.flexray.RepetitionType;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FlexRayAbsoluteScheduledTimingParserAr3 implements Parser<FlexRayAbsoluteScheduledTiming> {

    /**
     * Matches the whole repetition text; for "CYCLE-REPETITION-4", group 1 is "4" and 4 is stored.
     */
    private static final Pattern CYCLE_REPETITION_PATTERN = Pattern.compile("CYCLE-REPETITION-(\\d+)");

    private static final Logger LOG = Logger.getLogger(FlexRayAbsoluteScheduledTimingParserAr3.class.getName());

    @Override
    public Parser[] createChildren() {
        return new Parser[0];
    }

    @Override
    public Class<FlexRayAbsoluteScheduledTiming> getResultClass() {
        return FlexRayAbsoluteScheduledTiming.class;
    }

    @Override
    public String getStartElement() {
        return "ABSOLUTELY-SCHEDULED-TIMING";
    }

    @Override
    public void handleStreamElement(StreamElement streamElement, Path startElementPath, FlexRayAbsoluteScheduledTiming resultObject) {
        // The paths are tested in one else-if chain, so at most one field is set per stream
        // element. The base cycle is read with the UNDEF repetition count as its fallback
        // argument, and the slot id with 0.
        if (streamElement.containsTextForPath(startElementPath, new String[]{"COMMUNICATION-CYCLE", "CYCLE-REPETITION", "BASE-CYCLE"})) {
            resultObject.setBaseCycle(streamElement.getCurrentTextAsInt(RepetitionType.UNDEF.repetitionCount));
        } else if (streamElement.containsTextForPath(startElementPath, new String[]{"COMMUNICATION-CYCLE", "CYCLE-REPETITION", "CYCLE-REPETITION"})) {
            parseCycleRepetition(streamElement, resultObject);
        } else if (streamElement.containsTextForPath(startElementPath, "SLOT-ID")) {
            resultObject.setSlotId(streamElement.getCurrentTextAsInt(0));
        }
    }

    private void parseCycleRepetition(StreamElement streamElement, FlexRayAbsoluteScheduledTiming resultObject) throws NumberFormatException {
        final Matcher matcher = CYCLE_REPETITION_PATTERN.matcher(streamElement.getCurrentText());
        // Text that does not fully match, such as "4" or "CYCLE-REPETITION-x", is only logged and
        // the result is left unchanged. A digit run too large for an int makes parseInt throw
        // NumberFormatException out of this method.
        if (!matcher.matches() || matcher.groupCount() < 1) {
            LOG.log(Level.WARNING, "Invalid cycle repetition {0} for FlexRay absolute timing \"{1}\"",
                    new Object[]{streamElement.getCurrentText(), streamElement.getXmlPath()});
        } else {
            final int cycleRepetition = Integer.parseInt(matcher.group(1));
            resultObject.setCycleRepetition(cycleRepetition);
        }
    }
}
