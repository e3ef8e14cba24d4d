/*
 * Package-private parser for COMPU-INTERNAL-TO-PHYS elements. Its own handler is empty, and it
 * delegates nested COMPU-SCALE content to its single CompuScaleParser child.
 */
package de.braveto.bpng.client.autosar.parser.common;

import de.braveto.bpng.client.autosar.model.CompuInternalToPhys;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

class CompuInternalToPhysParser implements Parser<CompuInternalToPhys> {

    @Override
    public Parser[] createChildren() {
        return new Parser[] { new CompuScaleParser() };
    }

    @Override
    public Class<CompuInternalToPhys> getResultClass() {
        return CompuInternalToPhys.class;
    }

    @Override
    public String getStartElement() {
        return "COMPU-INTERNAL-TO-PHYS";
    }

    /**
     * No fields of the element itself are read here.
     */
    @Override
    public void handleStreamElement(StreamElement reader, Path startElementPath, CompuInternalToPhys resultObject) {
    }
}
