/*
 * Reads an I-SIGNAL-TRIGGERING element into an ISignalTriggering and keeps only the text of its
 * SIGNAL-REF child as the triggered signal reference. It has no child parsers and ignores every
 * other element.
 */
package de.braveto.bpng.client.autosar.parser.common;

import de.braveto.bpng.client.autosar.model.ISignalTriggering;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class ISignalTriggeringParser implements Parser<ISignalTriggering> {

    private static final String XML_TAG_NAME_SIGNAL_REF = "SIGNAL-REF";

    @Override
    public String getStartElement() {
        return "I-SIGNAL-TRIGGERING";
    }

    @Override
    public Parser[] createChildren() {
        return new Parser[0];
    }

    @Override
    public Class<ISignalTriggering> getResultClass() {
        return ISignalTriggering.class;
    }

    @Override
    public void handleStreamElement(
            final StreamElement streamElement,
            final Path startElementPath,
            final ISignalTriggering iSignalTriggering) {

        // Only text events are handled here, so a DEST attribute on SIGNAL-REF is not recorded.
        if (streamElement.containsTextForPath(startElementPath, XML_TAG_NAME_SIGNAL_REF)) {
            iSignalTriggering.setISignalRef(streamElement.getCurrentText());
        }
    }
}
