/*
 * Fills an IPduTriggering from a triggering element with three values: the I-PDU reference text,
 * the DEST attribute on that same reference element, and each nested I-signal triggering
 * reference. It declares no child parsers, so every value comes from handleStreamElement. That
 * method tests the given stream element against paths below the start element path.
 */
package de.braveto.bpng.client.autosar.parser.common;

import de.braveto.bpng.client.autosar.model.IPduTriggering;
import de.braveto.bpng.client.autosar.parser.internal.AutosarTags;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class IPduTriggeringParser implements Parser<IPduTriggering> {

    private final AutosarTags tags;


    public IPduTriggeringParser(final AutosarTags tags) {
        this.tags = tags;
    }

    @Override
    public Parser[] createChildren() {
        // No child parsers are declared, so nothing nested is delegated.
        return new Parser[0];
    }


    @Override
    public Class<IPduTriggering> getResultClass() {
        return IPduTriggering.class;
    }

    @Override
    public String getStartElement() {
        return tags.getTAG_I_PDU_TRIGGERING();
    }

    @Override
    public void handleStreamElement(final StreamElement streamElement,
                                    final Path startElementPath,
                                    final IPduTriggering iPduTriggering) {

        // "<I-PDU-REF>"
        if (streamElement.containsTextForPath(startElementPath, tags.getTAG_I_PDU_REF())) {
            iPduTriggering.setIPduRef(streamElement.getCurrentText());
        }

        // @DEST="XYZ"
        if (streamElement.containsAttributeForPath(startElementPath, tags.getTAG_I_PDU_REF())) {
            iPduTriggering.setIPduDest(streamElement.getAttributeValue(tags.getATTR_DEST(), true));
        }

        // "I-SIGNAL-TRIGGERING-REF"
        if (streamElement.containsTextForPath(startElementPath,
                new String[]{tags.getTAG_I_SIGNAL_TRIGGERING_REFS(), tags.getTAG_I_SIGNAL_TRIGGERING_REF()})) {
            iPduTriggering.addISignalTriggeringRef(streamElement.getCurrentText());
        }

    }

}
