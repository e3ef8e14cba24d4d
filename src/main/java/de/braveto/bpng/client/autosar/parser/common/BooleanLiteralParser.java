/*
 * Fills a BooleanLiteral from a BOOLEAN-LITERAL element. It declares no child parsers, and for
 * each stream element handed to it, it copies the text found at VALUE below the start element into
 * the instance as a boolean.
 */
package de.braveto.bpng.client.autosar.parser.common;

import de.braveto.bpng.client.autosar.model.BooleanLiteral;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class BooleanLiteralParser implements Parser<BooleanLiteral> {

    @Override
    public Parser[] createChildren() {
        return new Parser[0];
    }

    @Override
    public Class<BooleanLiteral> getResultClass() {
        return BooleanLiteral.class;
    }

    @Override
    public String getStartElement() {
        return "BOOLEAN-LITERAL";
    }

    @Override
    public void handleStreamElement(StreamElement reader, Path startElementPath, BooleanLiteral instance) {
        // Any other stream element leaves the instance untouched.
        if (reader.containsTextForPath(startElementPath, "VALUE")) {
            instance.setValue(reader.getCurrentTextAsBoolean());
        }
    }
}
