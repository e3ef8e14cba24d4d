/*
 * Sets up the parsing of an NM-PDU element into an NmPdu. The hook for its own fields is empty,
 * and its I-SIGNAL-TO-I-PDU-MAPPING children are read by the AR4 mapping parser.
 */
package de.braveto.bpng.client.autosar.parser.common;

import de.braveto.bpng.client.autosar.model.NmPdu;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class NmPduParser extends IPduCommonParser<NmPdu> {

    @Override
    public String getStartElement() {
        return "NM-PDU";
    }

    @Override
    public Parser[] createChildren() {
        return new Parser[]{
            new ISignalToIPduMappingParserAr4(),
        };
    }

    @Override
    protected void handleStreamElementInternal(final StreamElement reader, final Path startElementPath, final NmPdu resultObject) {
    }

    @Override
    public Class<NmPdu> getResultClass() {
        return NmPdu.class;
    }
}
