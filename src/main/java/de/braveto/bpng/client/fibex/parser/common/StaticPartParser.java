/*
 * Parses a static-part element into a StaticPart. It reads the reference to the static PDU
 * instance itself and passes nested segment positions to a SegmentPositionParser. That child
 * shares the same FIBEXTags.
 */
package de.braveto.bpng.client.fibex.parser.common;

import de.braveto.bpng.client.fibex.model.StaticPart;
import de.braveto.bpng.client.fibex.parser.internal.FIBEXTags;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class StaticPartParser implements Parser<StaticPart> {

    private final FIBEXTags tags;

    public StaticPartParser(FIBEXTags tags) {
        this.tags = tags;
    }

    @Override
    public String getStartElement() {
        return tags.getTAG_STATIC_PART();
    }

    @Override
    public Parser[] createChildren() {
        return new Parser[]{
                    new SegmentPositionParser(tags)};
    }

    @Override
    public void handleStreamElement(StreamElement reader, Path startElementPath, StaticPart resultObject) throws ParserReadingException {
        // The static-PDU-instance tag is treated as a reference: only its id-ref attribute is
        // read.
        if (reader.containsAttributeForPath(startElementPath, tags.getTAG_STATIC_PDU_INSTANCE())) {
            resultObject.setStaticPduInstanceRef(reader.getAttributeValue(tags.getATTR_ID_REF(), true));
        }
    }

    @Override
    public Class<StaticPart> getResultClass() {
        return StaticPart.class;
    }
}
