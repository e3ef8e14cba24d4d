/*
 * Fills a Switch from the text of a switch element: bit length, bit position, sequence number and
 * packing byte order. Each field is set only when its tag has text. It has no child parsers and
 * reads the same four tags as SegmentPositionParser, in a different order.
 */
package de.braveto.bpng.client.fibex.parser.common;

import de.braveto.bpng.client.fibex.model.Switch;
import de.braveto.bpng.client.fibex.parser.internal.FIBEXTags;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class SwitchParser implements Parser<Switch> {

    private final FIBEXTags tags;

    public SwitchParser(FIBEXTags tags) {
        this.tags = tags;
    }

    @Override
    public String getStartElement() {
        return tags.getTAG_SWITCH();
    }

    @Override
    public Parser[] createChildren() {
        return new Parser[0];
    }

    @Override
    public void handleStreamElement(StreamElement reader, Path startElementPath, Switch resultObject) throws ParserReadingException {
        // parseInt returns a primitive int. Text outside the int range, such as "3000000000", or
        // non-decimal text throws NumberFormatException.
        if (reader.containsTextForPath(startElementPath, tags.getTAG_BIT_LENGTH())) {
            resultObject.setBitLength(Integer.parseInt(reader.getCurrentText()));
        }
        if (reader.containsTextForPath(startElementPath, tags.getTAG_BIT_POSITION())) {
            resultObject.setBitPosition(Integer.parseInt(reader.getCurrentText()));
        }
        if (reader.containsTextForPath(startElementPath, tags.getTAG_SEQUENCE_NUMBER())) {
            resultObject.setSequenceNumber(Integer.parseInt(reader.getCurrentText()));
        }
        if (reader.containsTextForPath(startElementPath, tags.getTAG_PACKING_BYTE_ORDER())) {
            // parseBoolean never throws: null or unknown text gives false, and only "true" in any
            // letter case gives true.
            resultObject.setHighLowByteOrder(Boolean.parseBoolean(reader.getCurrentText()));
        }
    }

    @Override
    public Class<Switch> getResultClass() {
        return Switch.class;
    }
}
