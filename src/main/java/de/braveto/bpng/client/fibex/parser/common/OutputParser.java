/*
 * Parses the outputs element of a FIBEX description by handing nested elements to an
 * OutputPortParser and reading nothing of its own. The tag name comes from the FIBEXTags instance
 * given to the constructor. The same instance is passed to the child parser, so both match against
 * one tag set.
 */
package de.braveto.bpng.client.fibex.parser.common;

import de.braveto.bpng.client.fibex.model.Output;
import de.braveto.bpng.client.fibex.parser.internal.FIBEXTags;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class OutputParser implements Parser<Output> {

    private final FIBEXTags tags;

    public OutputParser(FIBEXTags tags) {
        this.tags = tags;
    }

    @Override
    public String getStartElement() {
        return tags.getTAG_OUTPUTS();
    }

    @Override
    public Parser[] createChildren() {
        return new Parser[]{new OutputPortParser(tags)};
    }

    /**
     * Reads no attribute or text of its own element.
     */
    @Override
    public void handleStreamElement(StreamElement reader, Path startElementPath, Output resultObject) throws ParserReadingException {
    }

    @Override
    public Class<Output> getResultClass() {
        return Output.class;
    }
}
