/*
 * Reads AR4 signal mappings, where the signal reference is the I-SIGNAL-REF tag and a mapping can
 * also name a signal group through I-SIGNAL-GROUP-REF.
 */
package de.braveto.bpng.client.autosar.parser.common;

import de.braveto.bpng.client.autosar.model.ISignalToIPduMapping;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class ISignalToIPduMappingParserAr4 extends ISignalToIPduMappingParser {

    @Override
    protected String getISignalRefTagName() {
        return "I-SIGNAL-REF";
    }

    @Override
    public void handleStreamElement(final StreamElement reader, final Path startElementPath, final ISignalToIPduMapping resultObject) {
        super.handleStreamElement(reader, startElementPath, resultObject);
        // This check sits outside the superclass else-if chain, so it is evaluated on every
        // element after the shared fields have been tried.
        if (reader.containsTextForPath(startElementPath, "I-SIGNAL-GROUP-REF")) {
            resultObject.setISignalGroupRef(reader.getCurrentText());
        }
    }
}
