/*
 * FRAME parser whose only child is PduToFrameMappingParserAr3; the length is read by FrameParser.
 */
package de.braveto.bpng.client.autosar.parser.common;

import de.braveto.bpng.client.parser.xml.internal.Parser;

public class FrameParserAr3 extends FrameParser {

    @Override
    public Parser[] createChildren() {
        return new Parser[]{
                new PduToFrameMappingParserAr3()
        };
    }
}
