/*
 * AUTOSAR 4 frame-triggering parser: it inherits the reference handling and only swaps in the Ar4
 * timing parser, which matches FLEXRAY-ABSOLUTELY-SCHEDULED-TIMING.
 */
package de.braveto.bpng.client.autosar.parser.flexray;

import de.braveto.bpng.client.parser.xml.internal.Parser;

public class FlexRayFrameTriggeringParserAr4 extends FlexRayFrameTriggeringParserAr3 {

    @Override
    public Parser[] createChildren() {
        return new Parser[]{
                new FlexRayAbsoluteScheduledTimingParserAr4()
        };
    }
}
