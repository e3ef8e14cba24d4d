/*
 * Inherits the AR3 I-PDU triggering parsing but applies it to PDU-TRIGGERING elements.
 */
package de.braveto.bpng.client.autosar.parser.common;

public class PduTriggeringParserAr4 extends IPduTriggeringParserAr3 {

    @Override
    public String getStartElement() {
        return "PDU-TRIGGERING";
    }
}
