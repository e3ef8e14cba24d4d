/*
 * Reads a SOCKET-ADDRESS element into a SocketAddress. Its CONNECTOR-REF text is stored directly,
 * while the nested APPLICATION-ENDPOINT goes to an ApplicationEndpointParser child, which supplies
 * the ports and the protocol. EthernetPhysicalChannelParser lists this parser among its children.
 */
package de.braveto.bpng.client.autosar.parser.ethernet;

import de.braveto.bpng.client.autosar.model.SocketAddress;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class SocketAddressParser implements Parser<SocketAddress> {

    @Override
    public Parser[] createChildren() {
        return new Parser[] { new ApplicationEndpointParser() };
    }

    @Override
    public Class<SocketAddress> getResultClass() {
        return SocketAddress.class;
    }

    @Override
    public String getStartElement() {
        return "SOCKET-ADDRESS";
    }

    @Override
    public void handleStreamElement(StreamElement reader, Path startElementPath, SocketAddress resultObject) throws ParserReadingException {
        // Only CONNECTOR-REF is read here; any other element under the socket address is either
        // handled by the child or not read.
        if (reader.containsTextForPath(startElementPath, "CONNECTOR-REF")) {
            resultObject.setConnectorRef(reader.getCurrentText());
        }
    }
}
