/*
 * Stores the DEST attribute of a PDU reference for AUTOSAR 4 exactly as read, without renaming it.
 */
package de.braveto.bpng.client.autosar.parser.common;

public class PduToFrameMappingParserAr4 extends PduToFrameMappingParser {

    @Override
    protected String getPduDestValue(final String pduDestAttributeValueInXml) {
        return pduDestAttributeValueInXml;
    }
}
