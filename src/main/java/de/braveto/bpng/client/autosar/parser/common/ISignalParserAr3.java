/*
 * Reads an AUTOSAR 3 I-SIGNAL element into an ISignalAr3. The text of SYSTEM-SIGNAL-REF becomes
 * the system signal reference, and the DEST attribute of that same tag becomes its target type.
 * There are no child parsers, so every value comes from handleStreamElement.
 */
package de.braveto.bpng.client.autosar.parser.common;

import de.braveto.bpng.client.autosar.model.ISignalAr3;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class ISignalParserAr3 implements Parser<ISignalAr3> {

    private static final String XML_ELEM_SYSTEM_SIGNAL_REF = "SYSTEM-SIGNAL-REF";

    @Override
    public String getStartElement() {
        return "I-SIGNAL";
    }

    @Override
    public Parser[] createChildren() {
        return new Parser[0];
    }

    @Override
    public void handleStreamElement(StreamElement streamElement, Path startElementPath, ISignalAr3 iSignal) {
        // The text check and the attribute check on the same tag catch different stream events,
        // and the else-if means one event sets at most one field.
        if (streamElement.containsTextForPath(startElementPath, XML_ELEM_SYSTEM_SIGNAL_REF)) {
            iSignal.setSystemSignalRef(streamElement.getCurrentText());
        } else if (streamElement.containsAttributeForPath(startElementPath, XML_ELEM_SYSTEM_SIGNAL_REF)) {
            iSignal.setSystemSignalDest(streamElement.getAttributeValue("DEST", true));
        }
    }

    @Override
    public Class<ISignalAr3> getResultClass() {
        return ISignalAr3.class;
    }
}
