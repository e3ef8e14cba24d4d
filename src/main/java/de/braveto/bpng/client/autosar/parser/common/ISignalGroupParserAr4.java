/*
 * Fills an ISignalGroupAr4 from an I-SIGNAL-GROUP element without child parsers. Each I-SIGNAL-REF
 * text found under I-SIGNAL-REFS is appended to the group's signal references.
 */
package de.braveto.bpng.client.autosar.parser.common;

import de.braveto.bpng.client.autosar.model.ISignalGroupAr4;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

/**
 * I-SIGNAL-GROUP
 */
public class ISignalGroupParserAr4 implements Parser<ISignalGroupAr4> {

    @Override
    public Parser[] createChildren() {
        return new Parser[0];
    }

    @Override
    public String getStartElement() {
        return "I-SIGNAL-GROUP";
    }

    @Override
    public Class<ISignalGroupAr4> getResultClass() {
        return ISignalGroupAr4.class;
    }

    @Override
    public final void handleStreamElement(StreamElement element, Path systemSignalXmlPath, ISignalGroupAr4 iSignalGroup) {
        if (element.containsTextForPath(systemSignalXmlPath, "I-SIGNAL-REFS", "I-SIGNAL-REF")) {
            iSignalGroup.addISignalRef(element.getCurrentText());
        }

    }
}
