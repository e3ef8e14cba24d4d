package de.braveto.bpng.client.autosar.parser.common;

/**
 * Maps AUTOSAR 3 PDU DEST values to their AUTOSAR 4 names.
 */
public class PduToFrameMappingParserAr3 extends PduToFrameMappingParser {

    @Override
    protected String getPduDestValue(final String pduDestAttributeValueInXml) {
        // map signal I-PDU dest attribute values in AR3 to AR4 compatible values
        if ("SIGNAL-I-PDU".equals(pduDestAttributeValueInXml)) {
            // AR3 SIGNAL-I-PDU is named I-SIGNAL-I-PDU in AR4.
            return "I-SIGNAL-I-PDU";
        } else if ("MULTIPLEXED-I-PDU".equals(pduDestAttributeValueInXml)) {
            return "MULTIPLEXED-I-PDU";
        } else {
            // Any other value, including null, is passed through unchanged.
            return pduDestAttributeValueInXml;
        }
    }
}
