/*
 * Reads AR3 signal mappings, whose signal reference sits in a SIGNAL-REF tag.
 */
package de.braveto.bpng.client.autosar.parser.common;

public class ISignalToIPduMappingParserAr3 extends ISignalToIPduMappingParser {

    @Override
    protected String getISignalRefTagName() {
        return "SIGNAL-REF";
    }
}
