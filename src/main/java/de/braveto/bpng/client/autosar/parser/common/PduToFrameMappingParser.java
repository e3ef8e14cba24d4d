package de.braveto.bpng.client.autosar.parser.common;

import de.braveto.bpng.client.autosar.model.PduToFrameMapping;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

/**
 * Base parser class for PDU mapping parsing both AR3.x and AR4.x. Version specific parsing is done by subclasses:
 * - PduToFrameMappingParserAr3
 * - PduToFrameMappingParserAr4<br>
 * The subclasses convert the DEST attribute value of the PDU ref into the value stored in the mapping.
 */
public abstract class PduToFrameMappingParser implements Parser<PduToFrameMapping> {

    /**
     * Shared PDU-TO-FRAME-MAPPING parsing for AUTOSAR 3 and 4.
     */
    @Override
    public Parser[] createChildren() {
        return new Parser[0];
    }

    @Override
    public Class<PduToFrameMapping> getResultClass() {
        return PduToFrameMapping.class;
    }

    @Override
    public String getStartElement() {
        return "PDU-TO-FRAME-MAPPING";
    }

    /**
     * Converts the DEST attribute as written in the file into the value stored in the mapping.
     */
    protected abstract String getPduDestValue(String pduDestAttributeValueInXml);

    @Override
    public void handleStreamElement(final StreamElement reader, final Path startElementPath, final PduToFrameMapping pduToFrameMapping) {

        // Text and attribute of PDU-REF are separate events; the text branch must stay ahead of
        // the attribute branch.
        if (reader.containsTextForPath(startElementPath, "PACKING-BYTE-ORDER")) {
            // byte order
            pduToFrameMapping.setPackingByteOrder(reader.getCurrentTextAsByteOrder(null));
        } else if (reader.containsTextForPath(startElementPath, "PDU-REF")) {
            // PDU ref (PDU name)
            pduToFrameMapping.setPduRef(reader.getCurrentText());
        } else if (reader.containsAttributeForPath(startElementPath, "PDU-REF")) {
            // PDU ref (PDU type)
            final String pduDestAttributeValue = reader.getAttributeValue("DEST", true);
            // The DEST value goes through the version specific mapping before it is stored, so AR3
            // and AR4 files give the same PDU types.
            pduToFrameMapping.setPduDest(getPduDestValue(pduDestAttributeValue));
        } else if (reader.containsTextForPath(startElementPath, "START-POSITION")) {
            // start position
            pduToFrameMapping.setStartPosition(reader.getCurrentTextAsInt(-1));
        } else if (reader.containsTextForPath(startElementPath, "UPDATE-INDICATION-BIT-POSITION")) {
            // update indication bit position
            pduToFrameMapping.setUpdateIndicationBitPosition(reader.getCurrentTextAsInt(-1));
        }
    }
}
