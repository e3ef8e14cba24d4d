/*
 * Configures parsing of a SignalIPdu element. The start tag comes from the injected AutosarTags,
 * and the same tag set is passed to the one child parser, ISignalToIPduMappingParser. This parser
 * reads no values into the result object itself.
 */
package de.braveto.bpng.client.autosar.parser.common;

import de.braveto.bpng.client.autosar.model.SignalIPdu;
import de.braveto.bpng.client.autosar.parser.internal.AutosarTags;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class SignalIPduParser implements Parser<SignalIPdu> {

    private final AutosarTags tags;

    public SignalIPduParser(AutosarTags tags) {
        this.tags = tags;
    }

    @Override
    public Parser[] createChildren() {
        // A new array and child instance are built on each call, so callers never share a child
        // parser through this method.
        return new Parser[]{ new ISignalToIPduMappingParser(tags) };
    }

    @Override
    public String getStartElement() {
        return tags.getTAG_SIGNAL_I_PDU();
    }

    @Override
    public void handleStreamElement(StreamElement reader, Path startElementPath, SignalIPdu resultObject) {

    }

    @Override
    public Class<SignalIPdu> getResultClass() {
        return SignalIPdu.class;
    }
}
