/*
 * Port parser for I-PDU-PORT; all reading is inherited from CommConnectorPortParser.
 */
package de.braveto.bpng.client.autosar.parser.common;

/**
 * <p> I-PDU-PORT </p>
 */
class IPduPortParser extends CommConnectorPortParser {

    @Override
    public String getStartElement() {
        return "I-PDU-PORT";
    }
}
