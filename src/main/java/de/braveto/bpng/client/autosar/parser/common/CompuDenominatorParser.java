/*
 * Fills a CompuDenominator from a COMPU-DENOMINATOR element, which has no nested parsers. Every V
 * text below it is parsed as a double and handed to addCoeff, so repeated V elements each
 * contribute a coefficient.
 */
package de.braveto.bpng.client.autosar.parser.common;

import de.braveto.bpng.client.autosar.model.CompuDenominator;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class CompuDenominatorParser implements Parser<CompuDenominator> {


    @Override
    public Parser[] createChildren() {
        return new Parser[0];
    }

    @Override
    public Class<CompuDenominator> getResultClass() {
        return CompuDenominator.class;
    }

    @Override
    public String getStartElement() {
        return "COMPU-DENOMINATOR";
    }

    @Override
    public void handleStreamElement(StreamElement reader, Path startElementPath, CompuDenominator compuDenominator) {
        if (reader.containsTextForPath(startElementPath, "V")) {
          // 0.0 is passed as the default value for the number conversion.
          compuDenominator.addCoeff(reader.getCurrentTextAsDouble(0.0));
        }


    }
}
