/*
 * Fills a SystemSignalAr3 from the children of a SYSTEM-SIGNAL element. It has no child parsers,
 * so all of its data comes from handleStreamElement. For each streamed element, that method checks
 * in order for the text of DATA-TYPE-REF, INIT-VALUE-REF or LENGTH, then for a DEST attribute on
 * DATA-TYPE-REF or INIT-VALUE-REF, and stores the first match on the signal.
 */
package de.braveto.bpng.client.autosar.parser.common;

import de.braveto.bpng.client.autosar.model.SystemSignalAr3;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class SystemSignalParserAr3 implements Parser<SystemSignalAr3> {
    @Override
    public Parser[] createChildren() {
        return new Parser[0];
    }

    @Override
    public String getStartElement() {
        return "SYSTEM-SIGNAL";
    }

    @Override
    public Class<SystemSignalAr3> getResultClass() {
        return SystemSignalAr3.class;
    }

    @Override
    public final void handleStreamElement(StreamElement element, Path systemSignalXmlPath, SystemSignalAr3 systemSignal) {

        // This is an else-if chain, so each element runs at most one setter. The text test for a
        // name is tried before the DEST attribute test for the same name.
        if (element.containsTextForPath(systemSignalXmlPath, "DATA-TYPE-REF")) {
            systemSignal.setDataTypeRef(element.getCurrentText());

        } else if (element.containsTextForPath(systemSignalXmlPath, "INIT-VALUE-REF")) {
            systemSignal.setInitValueRef(element.getCurrentText());

        } else if (element.containsTextForPath(systemSignalXmlPath, "LENGTH")) {
            systemSignal.setLength(element.getCurrentTextAsInt(0));

        } else if (element.containsAttributeForPath(systemSignalXmlPath, "DATA-TYPE-REF")) {
            systemSignal.setDataTypeDest(element.getAttributeValue("DEST", true));

        } else if (element.containsAttributeForPath(systemSignalXmlPath, "INIT-VALUE-REF")) {
            systemSignal.setInitValueDest(element.getAttributeValue("DEST", true));
        }
    }
}
