/*
 * Builds a Pdu from a PDU element. It reads the byte length itself and hands nested signal
 * instances and multiplexers to two child parsers. Both children get the same FIBEXTags, so tag
 * names stay consistent down the tree.
 */
package de.braveto.bpng.client.fibex.parser.common;

import de.braveto.bpng.client.fibex.model.Pdu;
import de.braveto.bpng.client.fibex.parser.internal.FIBEXTags;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class PduParser implements Parser<Pdu> {

    private final FIBEXTags tags;

    public PduParser(FIBEXTags tags) {
        this.tags = tags;
    }

    @Override
    public String getStartElement() {
        return tags.getTAG_PDU();
    }

    @Override
    public Parser[] createChildren() {
        // A fresh pair of child parsers is created on every call.
        return new Parser[]{
                    new SignalInstanceParser(tags),
                    new MultiplexerParser(tags)};
    }

    @Override
    public void handleStreamElement(StreamElement reader, Path startElementPath, Pdu resultObject) throws ParserReadingException {
        // The frame-length text is stored as the byte length. For example, "8" gives 8, while
        // non-numeric text makes Integer.valueOf throw NumberFormatException.
        if (reader.containsTextForPath(startElementPath, tags.getTAG_FRAME_LENGTH())) {
            resultObject.setByteLength(Integer.valueOf(reader.getCurrentText()));
        }
    }

    @Override
    public Class<Pdu> getResultClass() {
        return Pdu.class;
    }
}
