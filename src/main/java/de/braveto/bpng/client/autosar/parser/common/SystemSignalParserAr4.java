/*
 * Reads the AUTOSAR 4 form of SYSTEM-SIGNAL into a SystemSignalAr4. handleStreamElement stores
 * only the DYNAMIC-LENGTH flag; the rest of the element's content is left to the
 * SwDataDefPropsConditionalParser child.
 */
package de.braveto.bpng.client.autosar.parser.common;

import de.braveto.bpng.client.autosar.model.SystemSignalAr4;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class SystemSignalParserAr4 implements Parser<SystemSignalAr4> {
    @Override
    public Parser[] createChildren() {
        // A new array and a new child instance are built on every call.
        return new Parser[]{
                new SwDataDefPropsConditionalParser()
        };
    }

    @Override
    public String getStartElement() {
        return "SYSTEM-SIGNAL";
    }

    @Override
    public Class<SystemSignalAr4> getResultClass() {
        return SystemSignalAr4.class;
    }

    @Override
    public final void handleStreamElement(StreamElement element, Path systemSignalXmlPath, SystemSignalAr4 systemSignal) {

        if (element.containsTextForPath(systemSignalXmlPath, "DYNAMIC-LENGTH")) {
            systemSignal.setDynamicLength(element.getCurrentTextAsBoolean());
        }
    }
}
