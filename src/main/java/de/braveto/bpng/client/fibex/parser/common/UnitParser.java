/*
 * Reads a unit element into a Unit. The only field set here is the display name, taken from the
 * display-name text. There are no child parsers, and the tag names come from the FIBEXTags passed
 * in.
 */
package de.braveto.bpng.client.fibex.parser.common;

import de.braveto.bpng.client.fibex.model.Unit;
import de.braveto.bpng.client.fibex.parser.internal.FIBEXTags;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class UnitParser implements Parser<Unit>{

    private final FIBEXTags tags;

    public UnitParser(FIBEXTags tags) {
        this.tags = tags;
    }

    @Override
    public String getStartElement() {
        return tags.getTAG_UNIT();
    }

    public Parser[] createChildren() {
        return new Parser[0];
    }

    @Override
    public void handleStreamElement(StreamElement reader, Path startElementPath, Unit resultObject) throws ParserReadingException {
        // The text is stored unchanged, and each matching display-name element calls the setter
        // again.
        if(reader.containsTextForPath(startElementPath, tags.getTAG_DISPLAY_NAME())){
            resultObject.setDisplayName(reader.getCurrentText());
        }
    }

    @Override
    public Class<Unit> getResultClass() {
        return Unit.class;
    }

}
