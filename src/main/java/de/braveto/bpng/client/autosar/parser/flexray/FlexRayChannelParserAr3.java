/*
 * Parses a FlexRay physical channel only by delegating: handleStreamElement reads nothing, so the
 * FlexRayChannel result gets its content solely through the child parsers for frame, I-PDU and
 * I-signal triggerings.
 */
package de.braveto.bpng.client.autosar.parser.flexray;

import de.braveto.bpng.client.autosar.model.FlexRayChannel;
import de.braveto.bpng.client.autosar.parser.common.IPduTriggeringParserAr3;
import de.braveto.bpng.client.autosar.parser.common.ISignalTriggeringParser;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

class FlexRayChannelParserAr3 implements Parser<FlexRayChannel> {

    @Override
    public Parser[] createChildren() {
        // FlexRayChannelParserAr4 replaces this list but keeps the start element, the result class
        // and the empty handler.
        return new Parser[]{
                new FlexRayFrameTriggeringParserAr3(),
                new IPduTriggeringParserAr3(),
                new ISignalTriggeringParser()
        };
    }

    @Override
    public String getStartElement() {
        return "FLEXRAY-PHYSICAL-CHANNEL";
    }

    @Override
    public Class<FlexRayChannel> getResultClass() {
        return FlexRayChannel.class;
    }

    @Override
    public void handleStreamElement(StreamElement streamReader, Path startElementPath, FlexRayChannel resultObject) {
        // nothing to do
    }
}
