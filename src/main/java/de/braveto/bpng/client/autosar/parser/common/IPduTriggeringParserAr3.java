/*
 * Fills a PduTriggering from an I-PDU-TRIGGERING element without child parsers. The I-PDU-REF text
 * and its DEST attribute become the PDU reference and destination. Each I-SIGNAL-TRIGGERING-REF
 * and I-PDU-PORT-REF inside its REFS wrapper is appended to the matching list.
 * IPduTriggeringParserAr4 reuses all of this under another element name.
 */
package de.braveto.bpng.client.autosar.parser.common;

import de.braveto.bpng.client.autosar.model.PduTriggering;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class IPduTriggeringParserAr3 implements Parser<PduTriggering> {

    @Override
    public Parser[] createChildren() {
        return new Parser[0];
    }

    @Override
    public Class<PduTriggering> getResultClass() {
        return PduTriggering.class;
    }

    @Override
    public String getStartElement() {
        return "I-PDU-TRIGGERING";
    }

    @Override
    public void handleStreamElement(StreamElement streamElement, Path startElementPath, PduTriggering iPduTriggering) {
        if (streamElement.containsTextForPath(startElementPath, "I-PDU-REF")) {
            iPduTriggering.setPduRef(streamElement.getCurrentText());
        }

        // These are separate ifs rather than else-ifs, so every check runs for each stream
        // element. The list references are added, not replaced, so repeated entries accumulate.
        if (streamElement.containsAttributeForPath(startElementPath, "I-PDU-REF")) {
            iPduTriggering.setPduDest(streamElement.getAttributeValue("DEST", true));
        }

        if (streamElement.containsTextForPath(startElementPath, "I-SIGNAL-TRIGGERING-REFS", "I-SIGNAL-TRIGGERING-REF")) {
            iPduTriggering.addISignalTriggeringRef(streamElement.getCurrentText());
        }

        if (streamElement.containsTextForPath(startElementPath, "I-PDU-PORT-REFS", "I-PDU-PORT-REF")) {
            iPduTriggering.addIPduPortRef(streamElement.getCurrentText());
        }
    }

}
