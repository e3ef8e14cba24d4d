/*
 * Same triggering parser as the Ar3 one, matched on PDU-TRIGGERING instead.
 */
package de.braveto.bpng.client.autosar.parser.common;

public class IPduTriggeringParserAr4 extends IPduTriggeringParserAr3 {

    @Override
    public String getStartElement() {
        return "PDU-TRIGGERING";
    }

}
