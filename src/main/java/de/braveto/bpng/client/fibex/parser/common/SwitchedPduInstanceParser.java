/*
 * Reads a switched-PDU-instance element into a SwitchedPduInstance. The PDU reference comes from
 * an id-ref attribute and the switch code from element text. It creates no child parsers.
 */
package de.braveto.bpng.client.fibex.parser.common;

import de.braveto.bpng.client.fibex.model.SwitchedPduInstance;
import de.braveto.bpng.client.fibex.parser.internal.FIBEXTags;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class SwitchedPduInstanceParser implements Parser<SwitchedPduInstance> {

    private final FIBEXTags tags;

    public SwitchedPduInstanceParser(FIBEXTags tags) {
        this.tags = tags;
    }

    @Override
    public String getStartElement() {
        return tags.getTAG_SWITCHED_PDU_INSTANCE();
    }

    @Override
    public Parser[] createChildren() {
        return new Parser[0];
    }

    @Override
    public void handleStreamElement(StreamElement reader, Path startElementPath, SwitchedPduInstance resultObject) throws ParserReadingException {
        // The PDU reference is read from the id-ref attribute of the pdu-ref element, as in the
        // other PDU parsers here.
        if (reader.containsAttributeForPath(startElementPath, tags.getTAG_PDU_REF())) {
            resultObject.setPduRef(reader.getAttributeValue(tags.getATTR_ID_REF(), true));
        }
        // The switch code must be decimal. "5" gives 5, while "0x05" makes Integer.parseInt throw
        // NumberFormatException, which escapes as an unchecked exception.
        if (reader.containsTextForPath(startElementPath, tags.getTAG_SWITCH_CODE())) {
            resultObject.setSwitchCode(Integer.parseInt(reader.getCurrentText()));
        }
    }

    @Override
    public Class<SwitchedPduInstance> getResultClass() {
        return SwitchedPduInstance.class;
    }
}
