/*
 * Parser for I-SIGNAL-I-PDU elements built on IPduCommonParser. The base class reads the length
 * and header ids, and this class's own hook reads nothing. Each nested signal-to-PDU mapping goes
 * to the ISignalToIPduMappingParserAr4 child.
 */
package de.braveto.bpng.client.autosar.parser.common;

import de.braveto.bpng.client.autosar.model.ISignalIPdu;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class ISignalIPduParserAr4 extends IPduCommonParser<ISignalIPdu> {

    @Override
    public Parser[] createChildren() {
        return new Parser[]{new ISignalToIPduMappingParserAr4()};
    }

    @Override
    public String getStartElement() {
        return "I-SIGNAL-I-PDU";
    }

    @Override
    public Class<ISignalIPdu> getResultClass() {
        return ISignalIPdu.class;
    }

    @Override
    protected void handleStreamElementInternal(StreamElement reader, Path startElementPath, ISignalIPdu resultObject) {}
}
