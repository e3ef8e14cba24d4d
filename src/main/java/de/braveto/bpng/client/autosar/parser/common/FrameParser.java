/*
 * Abstract base for FRAME parsers that fills a Frame's length from the FRAME-LENGTH text as an
 * integer. Subclasses only choose the child parsers, as FrameParserAr3 does.
 */
package de.braveto.bpng.client.autosar.parser.common;

import de.braveto.bpng.client.autosar.model.Frame;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public abstract class FrameParser implements Parser<Frame> {

    @Override
    public Class<Frame> getResultClass() {
        return Frame.class;
    }

    @Override
    public String getStartElement() {
        return "FRAME";
    }

    @Override
    public void handleStreamElement(StreamElement reader, Path startElementPath, Frame frame) {
        if (reader.containsTextForPath(startElementPath, "FRAME-LENGTH")) {
            // -1 is the default handed to the integer conversion.
            frame.setFrameLength(reader.getCurrentTextAsInt(-1));
        }
    }
}
