/*
 * Fills a CompuScale from a COMPU-SCALE element: its SHORT-LABEL text, the numeric LOWER-LIMIT and
 * UPPER-LIMIT values, and the INTERVAL-TYPE attribute of each limit. Numerator and denominator
 * coefficients nested inside are left to the two child parsers. Each stream element is tested
 * against the checks in order, and only the first match is applied.
 */
package de.braveto.bpng.client.autosar.parser.common;

import de.braveto.bpng.client.autosar.model.CompuScale;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

/**
 * .../SHORT-LABEL = something<br>
 * .../LOWER-LIMIT = double value, attr INTERVAL-TYPE<br>
 * .../UPPER-LIMIT = double value, attr INTERVAL-TYPE<br>
 */
public class CompuScaleParser implements Parser<CompuScale> {

    @Override
    public Parser[] createChildren() {
        return new Parser[]{
                new CompuNumeratorParser(),
                new CompuDenominatorParser()
        };
    }

    @Override
    public Class<CompuScale> getResultClass() {
        return CompuScale.class;
    }

    public String getStartElement() {
        return "COMPU-SCALE";
    }

    @Override
    public void handleStreamElement(StreamElement reader, Path startElementPath, CompuScale compuScale) {
        if (reader.containsTextForPath(startElementPath, "SHORT-LABEL")) {
            compuScale.setShortLabel(reader.getCurrentText());
        } else if (reader.containsTextForPath(startElementPath, "LOWER-LIMIT")) {
            compuScale.setLowerLimitValue(reader.getCurrentTextAsDouble(0.0));
        } else if (reader.containsAttributeForPath(startElementPath, "LOWER-LIMIT")) {
            compuScale.setLowerLimitIntervalType(getIntervalType(reader));
        } else if (reader.containsTextForPath(startElementPath, "UPPER-LIMIT")) {
            compuScale.setUpperLimitValue(reader.getCurrentTextAsDouble(0.0));
        } else if (reader.containsAttributeForPath(startElementPath, "UPPER-LIMIT")) {
            compuScale.setUpperLimitIntervalType(getIntervalType(reader));
        }
    }

    /**
     * Reads INTERVAL-TYPE from the current element and falls back to CLOSED when the reader
     * returns null; for example, a LOWER-LIMIT with no attribute yields CLOSED.
     */
    private String getIntervalType(StreamElement reader) {
        String intervalType = reader.getAttributeValue("INTERVAL-TYPE", false);

        if (intervalType == null) {
            intervalType = "CLOSED";
        }
        return intervalType;
    }
}
