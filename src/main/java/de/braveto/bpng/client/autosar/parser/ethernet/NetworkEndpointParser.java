/*
 * Reads a NETWORK-ENDPOINT element into a NetworkEndpoint. handleStreamElement takes the
 * FULLY-QUALIFIED-DOMAIN-NAME text, while the IPv4 settings are left to an IP4ConfigurationParser
 * child; EthernetPhysicalChannelParser lists this parser among its children.
 */
package de.braveto.bpng.client.autosar.parser.ethernet;

import de.braveto.bpng.client.autosar.model.NetworkEndpoint;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class NetworkEndpointParser implements Parser<NetworkEndpoint> {

    @Override
    public Parser[] createChildren() {
        // Only the IPv4 configuration has a child parser, so no other address configuration under
        // the endpoint is read.
        return new Parser[] {
                new IP4ConfigurationParser()
        };
    }

    @Override
    public Class<NetworkEndpoint> getResultClass() {
        return NetworkEndpoint.class;
    }

    @Override
    public String getStartElement() {
        return "NETWORK-ENDPOINT";
    }

    @Override
    public void handleStreamElement(StreamElement reader, Path startElementPath, NetworkEndpoint resultObject) throws ParserReadingException {
        if (reader.containsTextForPath(startElementPath, "FULLY-QUALIFIED-DOMAIN-NAME")) {
            resultObject.setFullyQualifiedDomainName(reader.getCurrentText());
        }
    }
}
