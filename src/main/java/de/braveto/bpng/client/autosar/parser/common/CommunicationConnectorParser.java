/*
 * Fills a CommunicationConnector for whichever connector element name it is built with, so one
 * class serves several connector kinds. Its frame-port and I-PDU-port child parsers handle nested
 * ports. Each NETWORK-ENDPOINT-REF text under NETWORK-ENDPOINT-REFS is appended to the connector's
 * endpoint references.
 */
package de.braveto.bpng.client.autosar.parser.common;

import de.braveto.bpng.client.autosar.model.CommunicationConnector;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

/**
 * <p> COMMUNICATION-CONNECTOR </p>
 * <p> CAN-COMMUNICATION-CONNECTOR </p>
 * <p> FLEX-RAY-COMMUNICATION-CONNECTOR </p>
 * <p> ETHERNET-COMMUNICATION-CONNECTOR </p>
 * <p> FRAME-PORT </p>
 * <p> I-PDU-PORT </p>
 */
public class CommunicationConnectorParser implements Parser<CommunicationConnector> {
    /**
     * Element name this instance matches; it is fixed at construction and returned unchanged by
     * getStartElement.
     */
    private final String startElement;

    public CommunicationConnectorParser(String startElement) {
        this.startElement = startElement;
    }

    public Parser[] createChildren() {
        return new Parser[] {
                new FramePortParser(),
                new IPduPortParser()
        };
    }

    @Override
    public Class<CommunicationConnector> getResultClass() {
        return CommunicationConnector.class;
    }

    @Override
    public String getStartElement() {
        return startElement;
    }

    @Override
    public void handleStreamElement(StreamElement reader, Path startElementPath, CommunicationConnector resultObject) {
        if (reader.containsTextForPath(
                startElementPath,
                "NETWORK-ENDPOINT-REFS",
                "NETWORK-ENDPOINT-REF"
        )) {
            // Each match is passed to an add call rather than a setter, so a connector with
            // several endpoint references collects them all.
            resultObject.addNetworkEndpointRef(reader.getCurrentText());
        }
    }
}
