/*
 * Fills a DynamicPartAlternative from a DYNAMIC-PART-ALTERNATIVE element without child parsers.
 * The I-PDU-REF text becomes the PDU reference, its DEST attribute becomes the destination, and
 * SELECTOR-FIELD-CODE is read as an integer.
 */
package de.braveto.bpng.client.autosar.parser.common;

import de.braveto.bpng.client.autosar.model.DynamicPartAlternative;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class DynamicPartAlternativeParser implements Parser<DynamicPartAlternative> {

    @Override
    public Parser[] createChildren() {
        return new Parser[0];
    }

    @Override
    public Class<DynamicPartAlternative> getResultClass() {
        return DynamicPartAlternative.class;
    }

    @Override
    public String getStartElement() {
        return "DYNAMIC-PART-ALTERNATIVE";
    }

    @Override
    public void handleStreamElement(StreamElement reader, Path startElementPath, DynamicPartAlternative dynPart) {
        if (reader.containsTextForPath(startElementPath, "I-PDU-REF")) {
            dynPart.setiPduRef(reader.getCurrentText());
        } else if (reader.containsAttributeForPath(startElementPath, "I-PDU-REF")) {
            dynPart.setiPduDest(reader.getAttributeValue("DEST", true));
        } else if (reader.containsTextForPath(startElementPath, "SELECTOR-FIELD-CODE")) {
            // -1 is the default handed to the integer conversion.
            dynPart.setSelectorFieldCode(reader.getCurrentTextAsInt(-1));
        }
    }
}
