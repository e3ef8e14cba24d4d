/*
 * Shared base for the port parsers that fill a CommConnectorPort. Subclasses supply only the start
 * element name. This class declares no child parsers, reports CommConnectorPort as the result type
 * and stores the COMMUNICATION-DIRECTION text as a plain string.
 */
package de.braveto.bpng.client.autosar.parser.common;

import de.braveto.bpng.client.autosar.model.CommConnectorPort;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

/**
 * <p> FRAME-PORT </p>
 * <p> I-PDU-PORT </p>
 */
public abstract class CommConnectorPortParser implements Parser<CommConnectorPort> {

    public Parser[] createChildren() {
        return new Parser[0];
    }

    @Override
    public Class<CommConnectorPort> getResultClass() {
        return CommConnectorPort.class;
    }

    @Override
    public void handleStreamElement(StreamElement reader, Path startElementPath, CommConnectorPort commConnectorPort) {
        // The direction is kept as raw text, with no check of its value.
        if (reader.containsTextForPath(startElementPath, "COMMUNICATION-DIRECTION")) {
            commConnectorPort.setCommunicationDirection(reader.getCurrentText());
        }
    }
}
