/*
 * Reads an AUTOSAR 4 I-SIGNAL into an ISignalAr4: the SYSTEM-SIGNAL-REF text, its DEST attribute,
 * and LENGTH. Unlike the AR3 parser, which has no children, nested SW-DATA-DEF-PROPS-CONDITIONAL
 * elements go to a SwDataDefPropsConditionalParser child.
 */
package de.braveto.bpng.client.autosar.parser.common;

import de.braveto.bpng.client.autosar.model.ISignalAr4;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class ISignalParserAr4 implements Parser<ISignalAr4> {

    private static final String XML_ELEM_SYSTEM_SIGNAL_REF = "SYSTEM-SIGNAL-REF";
    private static final String XML_ELEM_LENGTH = "LENGTH";

    public String getStartElement() {
        return "I-SIGNAL";
    }

    public Parser[] createChildren() {
        // Each SW-DATA-DEF-PROPS-CONDITIONAL inside the signal is handed to its own parser instead
        // of being read here.
        return new Parser[]{new SwDataDefPropsConditionalParser()};
    }

    @Override
    public void handleStreamElement(StreamElement streamElement, Path startElementPath, ISignalAr4 iSignal) {
        if (streamElement.containsTextForPath(startElementPath, XML_ELEM_SYSTEM_SIGNAL_REF)) {
            iSignal.setSystemSignalRef(streamElement.getCurrentText());
        } else if (streamElement.containsAttributeForPath(startElementPath, XML_ELEM_SYSTEM_SIGNAL_REF)) {
            iSignal.setSystemSignalDest(streamElement.getAttributeValue("DEST", true));
        } else if (streamElement.containsTextForPath(startElementPath, XML_ELEM_LENGTH)) {
            iSignal.setLength(streamElement.getCurrentTextAsInt(0));
        }
    }

    @Override
    public Class<ISignalAr4> getResultClass() {
        return ISignalAr4.class;
    }
}
