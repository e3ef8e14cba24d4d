/*
 * Handles AUTOSAR 4 CAN-FRAME elements with the shared FrameParser logic and adds a child parser
 * for PDU-to-frame mappings.
 */
package de.braveto.bpng.client.autosar.parser.can;

import de.braveto.bpng.client.autosar.parser.common.FrameParser;
import de.braveto.bpng.client.autosar.parser.common.PduToFrameMappingParserAr4;
import de.braveto.bpng.client.parser.xml.internal.Parser;

public class CanFrameParserAr4 extends FrameParser {

    @Override
    public Parser[] createChildren() {
        return new Parser[]{new PduToFrameMappingParserAr4()};
    }

    @Override
    public String getStartElement() {
        return "CAN-FRAME";
    }
}
