/*
 * Reads a PDU-triggering element into a PduTriggering. The only field set here is the PDU
 * reference. It creates no child parsers and takes its tag names from the FIBEXTags it was built
 * with.
 */
package de.braveto.bpng.client.fibex.parser.common;

import de.braveto.bpng.client.fibex.model.PduTriggering;
import de.braveto.bpng.client.fibex.parser.internal.FIBEXTags;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class PduTriggeringParser implements Parser<PduTriggering> {

    private final FIBEXTags tags;

    public PduTriggeringParser(FIBEXTags tags) {
        this.tags = tags;
    }

    @Override
    public String getStartElement() {
        return tags.getTAG_PDU_TRIGGERING();
    }

    @Override
    public Parser[] createChildren() {
        return new Parser[0];
    }

    @Override
    public void handleStreamElement(StreamElement reader, Path startElementPath, PduTriggering resultObject) throws ParserReadingException {
        // When a pdu-ref element is found under the start path, its id-ref attribute is read, with
        // true passed as in the other reference reads here.
        if (reader.containsAttributeForPath(startElementPath, tags.getTAG_PDU_REF())) {
            resultObject.setPduRef(reader.getAttributeValue(tags.getATTR_ID_REF(), true));
        }
    }

    @Override
    public Class<PduTriggering> getResultClass() {
        return PduTriggering.class;
    }
}
