/*
 * Fills a CompuMethod from a COMPU-METHOD element. The UNIT-REF text directly below it is stored
 * as the unit reference. Nested COMPU-INTERNAL-TO-PHYS content goes to the one child parser, which
 * in turn hands scales down to CompuScaleParser.
 */
package de.braveto.bpng.client.autosar.parser.common;

import de.braveto.bpng.client.autosar.model.CompuMethod;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class CompuMethodParser implements Parser<CompuMethod> {

    @Override
    public Parser[] createChildren() {
        return new Parser[] { new CompuInternalToPhysParser() };
    }

    @Override
    public Class<CompuMethod> getResultClass() {
        return CompuMethod.class;
    }

    @Override
    public String getStartElement() {
        return "COMPU-METHOD";
    }

    @Override
    public void handleStreamElement(StreamElement reader, Path startElementPath, CompuMethod compuMethod) {
        if (reader.containsTextForPath(startElementPath, "UNIT-REF")) {
           // The reference is stored as plain text, not resolved.
           compuMethod.setUnitRef(reader.getCurrentText());
        }
    }
}
