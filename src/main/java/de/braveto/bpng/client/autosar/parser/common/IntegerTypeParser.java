/*
 * Reads an INTEGER-TYPE element into an IntegerType. It takes the computation method reference
 * nested under SW-DATA-DEF-PROPS, then the lower and upper limits, each with a numeric value from
 * its text and an interval type from its INTERVAL-TYPE attribute. Limit values are read as doubles
 * with 0.0 as the default argument. All work happens in handleStreamElement, since there are no
 * child parsers.
 */
package de.braveto.bpng.client.autosar.parser.common;

import de.braveto.bpng.client.autosar.model.IntegerType;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class IntegerTypeParser implements Parser<IntegerType> {

    private static final String XML_TAG_NAME_COMPU_METHOD_REF = "COMPU-METHOD-REF";
    private static final String XML_TAG_NAME_LOWER_LIMIT = "LOWER-LIMIT";
    private static final String XML_TAG_NAME_ATTR_INTERVAL_TYPE = "INTERVAL-TYPE";
    private static final String XML_TAG_NAME_UPPER_LIMIT = "UPPER-LIMIT";
    private static final String XML_TAG_NAME_SW_DATA_DEF_PROPS = "SW-DATA-DEF-PROPS";

    @Override
    public String getStartElement() {
        return "INTEGER-TYPE";
    }

    @Override
    public Parser[] createChildren() {
        return new Parser[0];
    }

    @Override
    public Class<IntegerType> getResultClass() {
        return IntegerType.class;
    }

    @Override
    public void handleStreamElement(
            final StreamElement reader,
            final Path startElementPath,
            final IntegerType integerType) {

        // The path array names SW-DATA-DEF-PROPS followed by COMPU-METHOD-REF, so it targets the
        // reference nested one level inside the type.
        if (reader.containsTextForPath(startElementPath, new String[]{XML_TAG_NAME_SW_DATA_DEF_PROPS, XML_TAG_NAME_COMPU_METHOD_REF})) {
            integerType.setCompuMethodRef(reader.getCurrentText());
        } else if (reader.containsTextForPath(startElementPath, XML_TAG_NAME_LOWER_LIMIT)) {
            integerType.setLowerLimitValue(reader.getCurrentTextAsDouble(0.0));
        } else if (reader.containsAttributeForPath(startElementPath, XML_TAG_NAME_LOWER_LIMIT)) {
            integerType.setLowerLimitIntervalType(getIntervalType(reader));
        } else if (reader.containsTextForPath(startElementPath, XML_TAG_NAME_UPPER_LIMIT)) {
            integerType.setUpperLimitValue(reader.getCurrentTextAsDouble(0.0));
        } else if (reader.containsAttributeForPath(startElementPath, XML_TAG_NAME_UPPER_LIMIT)) {
            integerType.setUpperLimitIntervalType(getIntervalType(reader));
        }
    }

    /**
     * Returns the INTERVAL-TYPE attribute of the current limit tag, or CLOSED when the reader
     * returns null for it; for example, a LOWER-LIMIT of 0 without that attribute is stored with
     * interval type CLOSED.
     */
    private String getIntervalType(final StreamElement reader) {
        final String intervalType = reader.getAttributeValue(XML_TAG_NAME_ATTR_INTERVAL_TYPE, false);
        return intervalType == null ? "CLOSED" : intervalType;
    }
}
