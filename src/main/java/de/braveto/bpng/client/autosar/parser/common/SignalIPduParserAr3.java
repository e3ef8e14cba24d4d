/*
 * Builds an ISignalIPdu from an AUTOSAR 3 SIGNAL-I-PDU element. Its signal mappings are read by an
 * ISignalToIPduMappingParserAr3 child, which uses SIGNAL-REF for the signal reference.
 */
package de.braveto.bpng.client.autosar.parser.common;

import de.braveto.bpng.client.autosar.model.ISignalIPdu;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

/**
 * It implements Parser directly rather than extending IPduCommonParser, so no common I-PDU hook
 * applies to it.
 */
public class SignalIPduParserAr3 implements Parser<ISignalIPdu> {

    @Override
    public Parser[] createChildren() {
        return new Parser[]{
            new ISignalToIPduMappingParserAr3(),
        };
    }

    @Override
    public String getStartElement() {
        return "SIGNAL-I-PDU";
    }

    @Override
    public void handleStreamElement(final StreamElement reader, final Path startElementPath, final ISignalIPdu resultObject) {
        // nothing is read here; the signal mappings are handled by the child parser
    }

    @Override
    public Class<ISignalIPdu> getResultClass() {
        return ISignalIPdu.class;
    }
}
