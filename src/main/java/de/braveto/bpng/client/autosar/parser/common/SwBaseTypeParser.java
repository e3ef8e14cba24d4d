/*
 * Reads an SW-BASE-TYPE element into an SwBaseType and keeps only the BASE-TYPE-SIZE value from
 * its text.
 */
package de.braveto.bpng.client.autosar.parser.common;

import de.braveto.bpng.client.autosar.model.SwBaseType;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class SwBaseTypeParser implements Parser<SwBaseType> {

    @Override
    public Parser[] createChildren() {
        return new Parser[0];
    }

    @Override
    public Class<SwBaseType> getResultClass() {
        return SwBaseType.class;
    }

    @Override
    public String getStartElement() {
        return "SW-BASE-TYPE";
    }

    @Override
    public void handleStreamElement(final StreamElement reader, final Path startElementPath, final SwBaseType resultObject) throws ParserReadingException {
        if (reader.containsTextForPath(startElementPath, "BASE-TYPE-SIZE")) {
            resultObject.setBaseTypeSize(reader.getCurrentTextAsInt(0));
        }
    }
}
