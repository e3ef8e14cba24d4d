/*
 * Reads a FlexRay frame triggering from an AUTOSAR stream: the outer parser stores the frame
 * reference and collects frame port references, while a nested child parser fills an absolute
 * scheduled timing with base cycle, cycle repetition and slot id. Both parsers match text by its
 * path relative to their own start element, using tag names from the shared tag set. Cycle
 * repetition text must have the form CYCLE-REPETITION- followed by digits; any other value is
 * logged and leaves the repetition unset.
 */
package de.braveto.bpng.client.autosar.parser.flexray;

import de.braveto.bpng.client.autosar.model.FlexRayAbsoluteScheduledTiming;
import de.braveto.bpng.client.autosar.model.FlexRayFrameTriggering;
import de.braveto.bpng.client.autosar.parser.internal.AutosarTags;
import de.braveto.bpng.client.dbsignal.flexray.RepetitionType;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FlexRayFrameTriggeringParser implements Parser<FlexRayFrameTriggering> {
    private final AutosarTags tags;

    public FlexRayFrameTriggeringParser(AutosarTags tags) {
        this.tags = tags;
    }

    public Parser[] createChildren() {
        return new Parser[]{
                new FlexRayAbsoluteScheduledTimingParser(tags)
        };
    }

    public Class<FlexRayFrameTriggering> getResultClass() {
        return FlexRayFrameTriggering.class;
    }

    public String getStartElement() {
        return tags.getTagFlexRayFrameTriggering();
    }

    @Override
    public void handleStreamElement(StreamElement streamElement, Path startElementPath, FlexRayFrameTriggering resultObject) {
        // A repeated frame reference overwrites the earlier one, while port references sit under
        // their wrapper tag and are each added, so several accumulate on the same triggering.
        if (streamElement.containsTextForPath(startElementPath, tags.getTagFrameRef())) {
            resultObject.setFrameRef(streamElement.getCurrentText());
        } else if (streamElement.containsTextForPath(startElementPath, new String[]{tags.getTagFramePortRefs(), tags.getTagFramePortRef()})) {
            resultObject.addFramePortRef(streamElement.getCurrentText());
        }
    }

    private static class FlexRayAbsoluteScheduledTimingParser implements Parser<FlexRayAbsoluteScheduledTiming> {
        /**
         * matches() requires the whole text to fit, so for example CYCLE-REPETITION-4 yields 4,
         * while a trailing suffix or missing digits fail.
         */
        private static final Pattern CYCLE_REPETITION_PATTERN = Pattern.compile("CYCLE-REPETITION-(\\d+)");
        private static final Logger LOG = Logger.getLogger(FlexRayAbsoluteScheduledTimingParser.class.getName());

        private final AutosarTags tags;

        public FlexRayAbsoluteScheduledTimingParser(AutosarTags tags) {
            this.tags = tags;
        }

        public Parser[] createChildren() {
            return new Parser[0];
        }

        public Class<FlexRayAbsoluteScheduledTiming> getResultClass() {
            return FlexRayAbsoluteScheduledTiming.class;
        }

        public String getStartElement() {
            return tags.getTagAbsolutelyScheduledTiming();
        }

        @Override
        public void handleStreamElement(StreamElement streamElement, Path startElementPath, FlexRayAbsoluteScheduledTiming resultObject) {
            // Base cycle and cycle repetition both live under communication cycle and its
            // cycle-repetition wrapper; only the leaf tag tells them apart, so the full three-part
            // path is checked for each.
            if (streamElement.containsTextForPath(startElementPath, new String[]{tags.getTagCommunicationCycle(), tags.getTagCycleRepetition(), tags.getTagBaseCycle()})) {
                // The UNDEF repetition count is passed as the default for the base cycle.
                resultObject.setBaseCycle(streamElement.getCurrentTextAsInt(RepetitionType.UNDEF.repetitionCount));
            } else if (streamElement.containsTextForPath(startElementPath, new String[]{tags.getTagCommunicationCycle(), tags.getTagCycleRepetition(), tags.getTagCycleRepetition()})) {
                parseCycleRepetition(streamElement, resultObject);
            } else if (streamElement.containsTextForPath(startElementPath, tags.getTagSlotId())) {
                // Slot id is read with 0 as its default.
                resultObject.setSlotId(streamElement.getCurrentTextAsInt(0));
            }
        }

        private void parseCycleRepetition(StreamElement streamElement, FlexRayAbsoluteScheduledTiming resultObject)
                throws NumberFormatException {
            final Matcher matcher = CYCLE_REPETITION_PATTERN.matcher(streamElement.getCurrentText());
            // The pattern has exactly one group, so the groupCount check always holds once
            // matches() succeeds.
            if (matcher.matches() && matcher.groupCount() >= 1) {
                // A digit run too large for an int makes parseInt throw NumberFormatException,
                // which this method declares instead of catching.
                int cycleRepetition = Integer.parseInt(matcher.group(1));
                resultObject.setCycleRepetition(cycleRepetition);
            } else {
                // Logs the raw text together with its XML path, and the timing object's cycle
                // repetition is left as it was.
                LOG.log(Level.WARNING, "Invalid cycle repetition {0} for FlexRay absolute timing "+ "\"{1}\"", new Object[] { streamElement.getCurrentText(), streamElement.getXmlPath() });
            }
        }
    }
}
