/*
 * Fills a SegmentPosition from the text of a segment-position element: bit length, bit position,
 * packing byte order and sequence number. It has no child parsers. Each field is set only when its
 * tag carries text, so a tag that is absent leaves that field as it was.
 */
package de.braveto.bpng.client.fibex.parser.common;

import de.braveto.bpng.client.fibex.model.SegmentPosition;
import de.braveto.bpng.client.fibex.parser.internal.FIBEXTags;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class SegmentPositionParser implements Parser<SegmentPosition> {

    private final FIBEXTags tags;

    public SegmentPositionParser(FIBEXTags tags) {
        this.tags = tags;
    }

    @Override
    public String getStartElement() {
        return tags.getTAG_SEGMENT_POSITION();
    }

    @Override
    public Parser[] createChildren() {
        return new Parser[0];
    }

    @Override
    public void handleStreamElement(StreamElement reader, Path startElementPath, SegmentPosition resultObject) throws ParserReadingException {
        // Integer.parseInt returns a primitive int. It throws NumberFormatException on text that
        // is not a plain decimal int, such as "0x10" or an empty string.
        if (reader.containsTextForPath(startElementPath, tags.getTAG_BIT_LENGTH())) {
            resultObject.setBitLength(Integer.parseInt(reader.getCurrentText()));
        }
        if (reader.containsTextForPath(startElementPath, tags.getTAG_BIT_POSITION())) {
            resultObject.setBitPosition((Integer.parseInt(reader.getCurrentText())));
        }
        if (reader.containsTextForPath(startElementPath, tags.getTAG_PACKING_BYTE_ORDER())) {
            // Boolean.parseBoolean ignores letter case, so "TRUE" maps to true while "1" or "yes"
            // map to false. It never throws.
            resultObject.setHighLowByteOrder(Boolean.parseBoolean(reader.getCurrentText()));
        }
        if (reader.containsTextForPath(startElementPath, tags.getTAG_SEQUENCE_NUMBER())) {
            // Parsed like the bit length, so the same decimal-only rule applies.
            resultObject.setSequenceNumber(Integer.parseInt(reader.getCurrentText()));
        }
    }

    @Override
    public Class<SegmentPosition> getResultClass() {
        return SegmentPosition.class;
    }
}
