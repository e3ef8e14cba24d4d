/*
 * Reads a MULTIPLEXED-I-PDU element into a MultiplexedIPdu. Through the
 * handleStreamElementInternal hook of IPduCommonParser, it adds the selector field's byte order,
 * length and start position. Its dynamic-part alternatives are parsed by a
 * DynamicPartAlternativeParser child.
 */
package de.braveto.bpng.client.autosar.parser.common;

import de.braveto.bpng.client.autosar.model.MultiplexedIPdu;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class MultiplexedIPduParser extends IPduCommonParser<MultiplexedIPdu> {

    @Override
    public String getStartElement() {
        return "MULTIPLEXED-I-PDU";
    }

    @Override
    public Parser[] createChildren() {
        return new Parser[]{
            new DynamicPartAlternativeParser(),
        };
    }

    @Override
    public Class<MultiplexedIPdu> getResultClass() {
        return MultiplexedIPdu.class;
    }

    @Override
    protected void handleStreamElementInternal(final StreamElement reader, final Path startElementPath, final MultiplexedIPdu resultObject) {
        if (reader.containsTextForPath(startElementPath, "SELECTOR-FIELD-BYTE-ORDER")) {
            resultObject.setSelectorFieldByteOrder(reader.getCurrentTextAsByteOrder(null));
        } else if (reader.containsTextForPath(startElementPath, "SELECTOR-FIELD-LENGTH")) {
            resultObject.setSelectorFieldLength(reader.getCurrentTextAsInt(0));
        } else if (reader.containsTextForPath(startElementPath, "SELECTOR-FIELD-START-POSITION")) {
            resultObject.setSelectorFieldStartPos(reader.getCurrentTextAsInt(0));
        }
    }
}
