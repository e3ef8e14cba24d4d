/*
 * Fills a CompuNumerator from a COMPU-NUMERATOR element without child parsers. Each V text found
 * below the start element is converted to a double and appended through addCoeff, so several V
 * entries yield several coefficients.
 */
package de.braveto.bpng.client.autosar.parser.common;

import de.braveto.bpng.client.autosar.model.CompuNumerator;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class CompuNumeratorParser implements Parser<CompuNumerator> {
    
    @Override
    public Parser[] createChildren() {
        return new Parser[0];
    }

    @Override
    public Class<CompuNumerator> getResultClass() {
        return CompuNumerator.class;
    }

    @Override
    public String getStartElement() {
        return "COMPU-NUMERATOR";
    }

    @Override
    public void handleStreamElement(StreamElement reader, Path startElementPath, CompuNumerator compuNumerator) {
        if (reader.containsTextForPath(startElementPath, "V")) {
          // 0.0 is the default handed to the number conversion.
          compuNumerator.addCoeff(reader.getCurrentTextAsDouble(0.0));
        }
    }
}
