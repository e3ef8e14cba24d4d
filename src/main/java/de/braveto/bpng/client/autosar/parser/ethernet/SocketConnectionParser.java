/*
 * Reads a SOCKET-CONNECTION element into a SocketConnection: the client port reference and two
 * flags that say whether the client port and IP address come from the connection request. IPdu
 * identifiers are left to a SocketConnectionIPduIdentifierParser child. The class is
 * package-private and is used by SocketConnectionBundleParser.
 */
package de.braveto.bpng.client.autosar.parser.ethernet;

import de.braveto.bpng.client.autosar.model.SocketConnection;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

class SocketConnectionParser implements Parser<SocketConnection> {

    @Override
    public String getStartElement() {
        return "SOCKET-CONNECTION";
    }

    @Override
    public Parser[] createChildren() {
        return new Parser[] { new SocketConnectionIPduIdentifierParser() };
    }

    @Override
    public void handleStreamElement(StreamElement reader, Path startElementPath, SocketConnection resultObject) throws ParserReadingException {
        if (reader.containsTextForPath(startElementPath, "CLIENT-PORT-REF")) {
            resultObject.setClientPortRef(reader.getCurrentText());
        } else if (reader.containsTextForPath(startElementPath, "CLIENT-PORT-FROM-CONNECTION-REQUEST")) {
            // Boolean.parseBoolean returns true only for the text true in any letter case. Any
            // other text, such as "1" or " true" with a leading space, gives false, and so does
            // null.
            resultObject.setClientPortFromConnectionRequest(Boolean.parseBoolean(reader.getCurrentText()));
        } else if (reader.containsTextForPath(startElementPath, "CLIENT-IP-ADDR-FROM-CONNECTION-REQUEST")) {
            resultObject.setClientIPAddrFromConnectionRequest(Boolean.parseBoolean(reader.getCurrentText()));
        }
    }

    @Override
    public Class<SocketConnection> getResultClass() {
        return SocketConnection.class;
    }
}
