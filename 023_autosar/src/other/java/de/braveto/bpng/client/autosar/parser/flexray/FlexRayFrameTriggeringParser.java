/*
 * Parses FLEXRAY-FRAME-TRIGGERING elements, taking the FRAME-REF text, and uses a private nested
 * parser for ABSOLUTELY-SCHEDULED-TIMING children. The nested parser fills the base cycle, cycle
 * repetition and slot id from texts under that timing element. The cycle repetition arrives as a
 * token such as CYCLE-REPETITION-4, and a regular expression extracts its trailing digits. Tokens
 * that do not match are logged as warnings and leave the value unset.
 */
package de.braveto.bpng.client.autosar.parser.flexray;

import de.braveto.bpng.client.autosar.model.FlexRayAbsoluteScheduledTiming;
import de.braveto.bpng.client.autosar.model.FlexRayFrameTriggering;
import de.braveto.bpng.client.autosar.parser.internal.AutosarStreamElement;
import de.braveto.bpng.client.autosar.parser.internal.Parser;
import de.braveto.bpng.client.autosar.parser.internal.Path;

import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FlexRayFrameTriggeringParser implements Parser<FlexRayFrameTriggering> {
  private static final Logger LOG = Logger.getLogger(FlexRayFrameTriggeringParser.class.getName());

  @Override
  public Parser[] createChildren() {
    // Each call builds a fresh timing parser.
    return new Parser[] {new FlexRayAbsoluteScheduledTimingParser()};
  }

  @Override
  public Class<FlexRayFrameTriggering> getResultClass() {
    return FlexRayFrameTriggering.class;
  }

  @Override
  public String getStartElement() {
    return "FLEXRAY-FRAME-TRIGGERING";
  }

  @Override
  public void handleStreamElement(final AutosarStreamElement streamElement, final Path startElementPath,
                                  final FlexRayFrameTriggering resultObject) {
    // Only FRAME-REF is read; other texts under the triggering are ignored.
    if (streamElement.containsTextForPath(startElementPath, "FRAME-REF")) {
      resultObject.setFrameRef(streamElement.getCurrentText());
    }

  }

  private static class FlexRayAbsoluteScheduledTimingParser implements Parser<FlexRayAbsoluteScheduledTiming> {
    private static final Logger LOG = Logger.getLogger(FlexRayAbsoluteScheduledTimingParser.class.getName());
    /**
     * Because matches() is used, the whole text must fit the pattern: CYCLE-REPETITION-4 gives
     * group 1 = "4", while CYCLE-REPETITION-4X or an empty text does not match.
     */
    private static final Pattern CYCLE_REPETITION_PATTERN = Pattern.compile("CYCLE-REPETITION-(\\d+)");

    public FlexRayAbsoluteScheduledTimingParser() {
    }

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
    public void handleStreamElement(final AutosarStreamElement streamElement, final Path startElementPath,
                                    final FlexRayAbsoluteScheduledTiming resultObject) {
      // The branches are exclusive, so one stream element sets at most one field. Both cycle paths
      // run through COMMUNICATION-CYCLE and then CYCLE-REPETITION, so only the last segment tells
      // the base cycle from the repetition.
      if (streamElement.containsTextForPath(startElementPath, "COMMUNICATION-CYCLE", "CYCLE-REPETITION", "BASE-CYCLE")) {
        // -1 is passed here, while SLOT-ID passes 0.
        resultObject.setBaseCycle(streamElement.getCurrentTextAsInt(-1));
      } else if (streamElement.containsTextForPath(startElementPath, "COMMUNICATION-CYCLE", "CYCLE-REPETITION", "CYCLE-REPETITION")) {
        parseCycleRepetition(streamElement, resultObject);
      } else if (streamElement.containsTextForPath(startElementPath, "SLOT-ID")) {
        resultObject.setSlotId(streamElement.getCurrentTextAsInt(0));
      }
    }

    private void parseCycleRepetition(final AutosarStreamElement streamElement, final FlexRayAbsoluteScheduledTiming resultObject)
        throws NumberFormatException {
      final Matcher matcher = CYCLE_REPETITION_PATTERN.matcher(streamElement.getCurrentText());
      if (!matcher.matches() || matcher.groupCount() < 1) {
        // The offending text and the XML path are logged, and the result object is left unchanged.
        LOG.log(Level.WARNING, "Invalid cycle repetition {0} for FlexRay absolute timing \"{1}\"",
                new Object[] {streamElement.getCurrentText(), streamElement.getXmlPath()});
      } else {
        // The group holds only digits, but a number above Integer.MAX_VALUE, such as
        // CYCLE-REPETITION-3000000000, makes parseInt throw NumberFormatException, which is not
        // caught here.
        final int cycleRepetition = Integer.parseInt(matcher.group(1));
        resultObject.setCycleRepetition(cycleRepetition);
      }
    }
  }

}
