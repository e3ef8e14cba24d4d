/*
 * Reads a SECURED-I-PDU element into a SecuredIPdu. Besides the IPduCommonParser hook, it takes
 * only the text of PAYLOAD-REF as the payload reference. It has no child parsers.
 */
package de.braveto.bpng.client.autosar.parser.common;

import de.braveto.bpng.client.autosar.model.SecuredIPdu;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class SecuredIPduParser extends IPduCommonParser<SecuredIPdu> {

    @Override
    public String getStartElement() {
        return "SECURED-I-PDU";
    }

    @Override
    public Parser[] createChildren() {
        return new Parser[0];
    }

    @Override
    protected void handleStreamElementInternal(final StreamElement reader, final Path startElementPath, final SecuredIPdu resultObject) {
        // Only the reference text is stored; a DEST attribute on PAYLOAD-REF is not read.
        if (reader.containsTextForPath(startElementPath, "PAYLOAD-REF")) {
            resultObject.setPayloadRef(reader.getCurrentText());
        }
    }

    @Override
    public Class<SecuredIPdu> getResultClass() {
        return SecuredIPdu.class;
    }
}
