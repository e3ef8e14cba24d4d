/*
 * Fills an OutputPort from an output-port element, using the tag names from the FIBEXTags it was
 * built with. It records the id-ref of the frame-triggering reference and marks the port as
 * carrying a complete frame. It registers no child parsers.
 */
package de.braveto.bpng.client.fibex.parser.common;

import de.braveto.bpng.client.fibex.model.OutputPort;
import de.braveto.bpng.client.fibex.parser.internal.FIBEXTags;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class OutputPortParser implements Parser<OutputPort> {

    private final FIBEXTags tags;

    public OutputPortParser(FIBEXTags tags) {
        this.tags = tags;
    }

    @Override
    public String getStartElement() {
        return tags.getTAG_OUTPUT_PORT();
    }

    @Override
    public Parser[] createChildren() {
        return new Parser[0];
    }

    @Override
    public void handleStreamElement(StreamElement reader, Path startElementPath, OutputPort resultObject) throws ParserReadingException {
        // When a frame-triggering-ref element lies under the start path, its id-ref attribute
        // becomes the port's reference. The second argument, true, is passed as in the other
        // reference reads here.
        if (reader.containsAttributeForPath(startElementPath, tags.getTAG_FRAME_TRIGGERING_REF())) {
            resultObject.setFrameTriggeringRef(reader.getAttributeValue(tags.getATTR_ID_REF(), true));
        }
        // The text itself is never read. Whenever the complete-frame element has text, the flag is
        // set to true.
        if (reader.containsTextForPath(startElementPath, tags.getTAG_COMPLETE_FRAME())) {
            resultObject.setCompleteFrame(true);
        }
    }

    @Override
    public Class<OutputPort> getResultClass() {
        return OutputPort.class;
    }
}
