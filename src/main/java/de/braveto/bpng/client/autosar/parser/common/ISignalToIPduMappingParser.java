/*
 * Provides the reading of I-SIGNAL-TO-I-PDU-MAPPING elements shared by both AUTOSAR versions:
 * packing byte order, start position and the signal reference. Subclasses supply only the name of
 * the tag that holds the signal reference, through getISignalRefTagName. handleStreamElement looks
 * up that name on any element that PACKING-BYTE-ORDER did not match, so the same chain serves AR3
 * SIGNAL-REF and AR4 I-SIGNAL-REF.
 */
package de.braveto.bpng.client.autosar.parser.common;

import de.braveto.bpng.client.autosar.model.ISignalToIPduMapping;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public abstract class ISignalToIPduMappingParser implements Parser<ISignalToIPduMapping> {

    @Override
    public Parser[] createChildren() {
        return new Parser[0];
    }

    @Override
    public String getStartElement() {
        return "I-SIGNAL-TO-I-PDU-MAPPING";
    }

    @Override
    public Class<ISignalToIPduMapping> getResultClass() {
        return ISignalToIPduMapping.class;
    }

    /**
     * Returns the child tag whose text is stored as the signal reference.
     */
    protected abstract String getISignalRefTagName();

    @Override
    public void handleStreamElement(final StreamElement reader, final Path startElementPath, final ISignalToIPduMapping resultObject) {
        if (reader.containsTextForPath(startElementPath, "PACKING-BYTE-ORDER")) {
            resultObject.setPackingByteOrder(reader.getCurrentTextAsByteOrder(null));
        } else if (reader.containsTextForPath(startElementPath, getISignalRefTagName())) {
            resultObject.setISignalRef(reader.getCurrentText());
        } else if (reader.containsTextForPath(startElementPath, "START-POSITION")) {
            // START-POSITION passes -1 as the default argument, where most other numeric fields in
            // these parsers pass 0.
            resultObject.setStartPosition(reader.getCurrentTextAsInt(-1));
        }
    }
}
