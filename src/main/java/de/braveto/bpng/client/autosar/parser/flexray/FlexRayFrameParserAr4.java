/*
 * Variant of the shared FrameParser for AUTOSAR 4 FlexRay frames, matched on FLEXRAY-FRAME, with
 * the Ar4 PDU-to-frame mapping parser as its only child.
 */
package de.braveto.bpng.client.autosar.parser.flexray;

import de.braveto.bpng.client.autosar.parser.common.FrameParser;
import de.braveto.bpng.client.autosar.parser.common.PduToFrameMappingParserAr4;
import de.braveto.bpng.client.parser.xml.internal.Parser;

public class FlexRayFrameParserAr4 extends FrameParser {

    @Override
    public String getStartElement() {
        return "FLEXRAY-FRAME";
    }

    @Override
    public Parser[] createChildren() {
        return new Parser[]{
                new PduToFrameMappingParserAr4()
        };
    }
}
