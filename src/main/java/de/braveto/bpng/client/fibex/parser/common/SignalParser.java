/*
 * Builds a Signal from a signal element, keeping its description text and the reference to its
 * coding. It registers no child parsers and needs only the tag names from FIBEXTags.
 */
package de.braveto.bpng.client.fibex.parser.common;

import de.braveto.bpng.client.fibex.model.Signal;
import de.braveto.bpng.client.fibex.parser.internal.FIBEXTags;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class SignalParser implements Parser<Signal> {

    private final FIBEXTags tags;

    public SignalParser(FIBEXTags tags) {
        this.tags = tags;
    }

    @Override
    public String getStartElement() {
        return tags.getTAG_SIGNAL();
    }

    @Override
    public Parser[] createChildren() {
        return new Parser[0];

    }

    @Override
    public void handleStreamElement(StreamElement reader, Path startElementPath, Signal resultObject) throws ParserReadingException {
        // The description is stored as returned by the reader, without trimming or parsing.
        if (reader.containsTextForPath(startElementPath, tags.getTAG_DESC())) {
            resultObject.setDescription(reader.getCurrentText());
        }

        // The coding reference comes from the id-ref attribute of the coding-ref element, never
        // from its text.
        if (reader.containsAttributeForPath(startElementPath, tags.getTAG_CODING_REF())) {
            resultObject.setCodingRef(reader.getAttributeValue(tags.getATTR_ID_REF(), true));
        }
    }

    @Override
    public Class<Signal> getResultClass() {
        return Signal.class;
    }
}
