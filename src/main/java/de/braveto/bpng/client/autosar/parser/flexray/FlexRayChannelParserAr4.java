/*
 * Reuses the channel parser for AUTOSAR 4 files, swapping the frame-triggering and
 * I-PDU-triggering children for their Ar4 variants while keeping the same I-signal triggering
 * parser.
 */
package de.braveto.bpng.client.autosar.parser.flexray;

import de.braveto.bpng.client.autosar.parser.common.IPduTriggeringParserAr4;
import de.braveto.bpng.client.autosar.parser.common.ISignalTriggeringParser;
import de.braveto.bpng.client.parser.xml.internal.Parser;

class FlexRayChannelParserAr4 extends FlexRayChannelParserAr3 {

    @Override
    public Parser[] createChildren() {
        return new Parser[]{
                new FlexRayFrameTriggeringParserAr4(),
                new IPduTriggeringParserAr4(),
                new ISignalTriggeringParser()
        };
    }
}
