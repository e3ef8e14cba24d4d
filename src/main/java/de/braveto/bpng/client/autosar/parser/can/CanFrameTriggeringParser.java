/*
 * Fills a CanFrameTriggering from the children of a CAN-FRAME-TRIGGERING element: addressing mode,
 * CAN identifier, frame reference, frame port and PDU triggering references, and the CAN FD flag.
 * It has no child parsers. Every nested value is matched by a path check relative to the start
 * element and read as text.
 */
package de.braveto.bpng.client.autosar.parser.can;

import de.braveto.bpng.client.autosar.model.CanFrameTriggering;
import de.braveto.bpng.client.app.util.CanType;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * CAN-FRAME-TRIGGERING
 */
class CanFrameTriggeringParser implements Parser<CanFrameTriggering> {

    private static final Logger LOG = Logger.getLogger(CanFrameTriggeringParser.class.getName());

    @Override
    public Parser[] createChildren() {
        return new Parser[0];
    }

    @Override
    public Class getResultClass() {
        return CanFrameTriggering.class;
    }

    @Override
    public String getStartElement() {
        return "CAN-FRAME-TRIGGERING";
    }

    @Override
    public void handleStreamElement(StreamElement streamElement, Path startElementPath, CanFrameTriggering triggering) {
        // The branches are exclusive, so each stream element sets at most one property; elements
        // matching none of the paths are ignored.
        if (streamElement.containsTextForPath(startElementPath, "CAN-ADDRESSING-MODE")) {
            triggering.setCanType(parseCanType(streamElement));
        } else if (streamElement.containsTextForPath(startElementPath, "IDENTIFIER")) {
            // The identifier is read as an int, with -1 passed as the argument to
            // getCurrentTextAsInt.
            triggering.setCanId(streamElement.getCurrentTextAsInt(-1));
        } else if (streamElement.containsTextForPath(startElementPath, "FRAME-REF")) {
            triggering.setFrameRef(streamElement.getCurrentText());
        } else if (streamElement.containsTextForPath(startElementPath, "FRAME-PORT-REFS","FRAME-PORT-REF")) {
            triggering.addFramePortRef(streamElement.getCurrentText());
        } else if (streamElement.containsTextForPath(startElementPath, "I-PDU-TRIGGERING-REFS", "I-PDU-TRIGGERING-REF")) {
            // PDU triggering references accumulate the same way, one addPduTriggeringRef call per
            // I-PDU-TRIGGERING-REF.
            triggering.addPduTriggeringRef(streamElement.getCurrentText());
        } else if (streamElement.containsTextForPath(startElementPath, "CAN-FRAME-RX-BEHAVIOR")) {
            // Only the exact text CAN-FD yields true; any other value, such as CAN-20, sets the
            // flag to false.
            triggering.setCanfd("CAN-FD".equals(streamElement.getCurrentText()));
        }
    }

    /**
     * Missing text returns null without logging. An unrecognised value falls through to the
     * default branch, which logs a warning with the element's XML path and also leads to null.
     * Either way setCanType is called with null.
     */
    private CanType parseCanType(StreamElement streamElement) {
        String currentText = streamElement.getCurrentText();
        if (currentText == null) {
            return null;
        }
        switch (currentText) {
            case "STANDARD":
                return CanType.STANDARD;
            case "EXTENDED":
                return CanType.EXTENDED;
            default:
                LOG.log(Level.WARNING, "Invalid CAN addressing mode {0} for CAN frame triggering \"{1}\"", 
                        new Object[]{streamElement.getCurrentText(), streamElement.getXmlPath()});
        }
        return null;
    }
}
