/*
 * Inherits all handling from the Ar3 timing parser and only matches the AUTOSAR 4 element name.
 */
package de.braveto.bpng.client.autosar.parser.flexray;

public class FlexRayAbsoluteScheduledTimingParserAr4 extends FlexRayAbsoluteScheduledTimingParserAr3 {

    @Override
    public String getStartElement() {
        return "FLEXRAY-ABSOLUTELY-SCHEDULED-TIMING";
    }
}
