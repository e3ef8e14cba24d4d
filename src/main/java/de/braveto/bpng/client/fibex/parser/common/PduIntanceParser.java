/*
 * Turns a PDU-instance element into a PduInstance. The PDU reference comes from an id-ref
 * attribute. The bit position, packing byte order and update-bit position come from element text.
 * There are no child parsers, so every field is set by the tag checks in handleStreamElement, and
 * each check guards one field.
 */
package de.braveto.bpng.client.fibex.parser.common;

import de.braveto.bpng.client.fibex.model.PduInstance;
import de.braveto.bpng.client.fibex.parser.internal.FIBEXTags;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class PduIntanceParser implements Parser<PduInstance> {

    private final FIBEXTags tags;

    public PduIntanceParser(FIBEXTags tags) {
        this.tags = tags;
    }

    @Override
    public String getStartElement() {
        return tags.getTAG_PDU_INSTANCE();
    }

    public Parser[] createChildren() {
        return new Parser[0];
    }

    @Override
    public void handleStreamElement(StreamElement reader, Path startElementPath, PduInstance resultObject) throws ParserReadingException {
        // Only the id-ref attribute of the pdu-ref element is read, not its text.
        if (reader.containsAttributeForPath(startElementPath, tags.getTAG_PDU_REF())) {
            resultObject.setPduRef(reader.getAttributeValue(tags.getATTR_ID_REF(), true));
        }
        // Integer.valueOf throws NumberFormatException for text such as "12a" or for values
        // outside the int range. That exception is unchecked and is not a ParserReadingException.
        if (reader.containsTextForPath(startElementPath, tags.getTAG_BIT_POSITION())) {
            resultObject.setBitPosition(Integer.valueOf(reader.getCurrentText()));
        }
        // Boolean.valueOf yields true only for "true", in any letter case. "false", "1" or any
        // other text gives false.
        if (reader.containsTextForPath(startElementPath, tags.getTAG_PACKING_BYTE_ORDER())) {
            resultObject.setHighLowByteOrder(Boolean.valueOf(reader.getCurrentText()));
        }
        // Parsed the same way as the bit position, so non-numeric text fails here too.
        if (reader.containsTextForPath(startElementPath, tags.getTAG_PDU_UPDATE_BIT_POSITION())) {
            resultObject.setPduUpdateBitPosition(Integer.valueOf(reader.getCurrentText()));
        }
    }

    @Override
    public Class<PduInstance> getResultClass() {
        return PduInstance.class;
    }
}
