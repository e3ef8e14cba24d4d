/*
 * Reads a signal-instance element into a SignalInstance. The bit-position text becomes its start
 * position, the signal-ref's id-ref attribute becomes its signal reference, and the packing byte
 * order becomes a boolean. No child parsers are registered.
 */
package de.braveto.bpng.client.fibex.parser.common;

import de.braveto.bpng.client.fibex.model.SignalInstance;
import de.braveto.bpng.client.fibex.parser.internal.FIBEXTags;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class SignalInstanceParser implements Parser<SignalInstance> {

    private final FIBEXTags tags;

    public SignalInstanceParser(FIBEXTags tags) {
        this.tags = tags;
    }

    @Override
    public String getStartElement() {
        return tags.getTAG_SIGNAL_INSTANCE();
    }

    public Parser[] createChildren() {
        return new Parser[0];
    }

    @Override
    public void handleStreamElement(StreamElement reader, Path startElementPath, SignalInstance resultObject) throws ParserReadingException {
        // The tag checked is the bit-position one, but the value goes to setStartPosition. For
        // example, text "16" gives a start position of 16.
        if (reader.containsTextForPath(startElementPath, tags.getTAG_BIT_POSITION())) {
            resultObject.setStartPosition(Integer.valueOf(reader.getCurrentText()));
        }
        // The reference comes from the id-ref attribute of the signal-ref element, not from its
        // text.
        if (reader.containsAttributeForPath(startElementPath, tags.getTAG_SIGNAL_REF())) {
            resultObject.setSignalRef(reader.getAttributeValue(tags.getATTR_ID_REF(), true));
        }
        // Only "true", in any letter case, sets the byte-order flag; any other text clears it.
        if (reader.containsTextForPath(startElementPath, tags.getTAG_PACKING_BYTE_ORDER())) {
            resultObject.setHighLowByteOrder(Boolean.valueOf(reader.getCurrentText()));
        }
    }

    @Override
    public Class<SignalInstance> getResultClass() {
        return SignalInstance.class;
    }
}
