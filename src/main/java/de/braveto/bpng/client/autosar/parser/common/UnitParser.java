/*
 * Turns a UNIT element into a Unit by taking only the text of its DISPLAY-NAME child; it has no
 * child parsers, and other content under UNIT is not read.
 */
package de.braveto.bpng.client.autosar.parser.common;

import de.braveto.bpng.client.autosar.model.Unit;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class UnitParser implements Parser<Unit> {

    @Override
    public Parser[] createChildren() {
        return new Parser[0];
    }

    @Override
    public Class<Unit> getResultClass() {
        return Unit.class;
    }

    @Override
    public String getStartElement() {
        return "UNIT";
    }

    @Override
    public void handleStreamElement(StreamElement reader, Path startElementPath, Unit unit) {
        // The setter is called once for each matching DISPLAY-NAME element.
        if (reader.containsTextForPath(startElementPath, "DISPLAY-NAME")) {
            unit.setDisplayName(reader.getCurrentText());
        }
    }
}
