/*
 * Reads an INTEGER-LITERAL element into an IntegerLiteral, taking the text of its VALUE child as a
 * long.
 */
package de.braveto.bpng.client.autosar.parser.common;

import de.braveto.bpng.client.autosar.model.IntegerLiteral;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class IntegerLiteralParser implements Parser<IntegerLiteral> {

    private static final String XML_TAG_NAME_VALUE = "VALUE";

    @Override
    public String getStartElement() {
        return "INTEGER-LITERAL";
    }

    @Override
    public Parser[] createChildren() {
        return new Parser[0];
    }

    @Override
    public void handleStreamElement(final StreamElement element, final Path elementPath, final IntegerLiteral resultObject) {

        // The value is parsed with getCurrentTextAsLong and 0L as the default argument, so a
        // literal outside int range still fits. No other child of the literal is read.
        if (element.containsTextForPath(elementPath, XML_TAG_NAME_VALUE)) {
            resultObject.setValue(element.getCurrentTextAsLong(0L));
        }
    }

    @Override
    public Class<IntegerLiteral> getResultClass() {
        return IntegerLiteral.class;
    }
}
