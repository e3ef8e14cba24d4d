/*
 * Fills a DataConstrRule from the INTERNAL-CONSTRS block of a DATA-CONSTR-RULE element. For each
 * of LOWER-LIMIT and UPPER-LIMIT, it records the INTERVAL-TYPE attribute and the numeric text. It
 * has no child parsers, and only the first matching check applies to each stream element.
 */
package de.braveto.bpng.client.autosar.parser.common;

import de.braveto.bpng.client.autosar.model.DataConstrRule;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class DataConstrRuleParser implements Parser<DataConstrRule> {

    @Override
    public Parser[] createChildren() {
        return new Parser[0];
    }

    @Override
    public Class<DataConstrRule> getResultClass() {
        return DataConstrRule.class;
    }

    @Override
    public String getStartElement() {
        return "DATA-CONSTR-RULE";
    }

    @Override
    public void handleStreamElement(StreamElement reader, Path startElementPath, DataConstrRule resultObject) throws ParserReadingException {
        // Attribute checks come before text checks. Unlike CompuScaleParser, no CLOSED fallback is
        // applied here, and the reader is called with true when it reads INTERVAL-TYPE.
        if (reader.containsAttributeForPath(startElementPath, "INTERNAL-CONSTRS", "LOWER-LIMIT")) {
            resultObject.setLowerLimitIntervalType(reader.getAttributeValue("INTERVAL-TYPE", true));
        } else if (reader.containsAttributeForPath(startElementPath, "INTERNAL-CONSTRS", "UPPER-LIMIT")) {
            resultObject.setUpperLimitIntervalType(reader.getAttributeValue("INTERVAL-TYPE", true));
        } else if (reader.containsTextForPath(startElementPath, "INTERNAL-CONSTRS", "LOWER-LIMIT")) {
            // 0 is passed as the default for the number conversion.
            resultObject.setLowerLimitValue(reader.getCurrentTextAsDouble(0));
        } else if (reader.containsTextForPath(startElementPath, "INTERNAL-CONSTRS", "UPPER-LIMIT")) {
            resultObject.setUpperLimitValue(reader.getCurrentTextAsDouble(0));
        }
    }
}
