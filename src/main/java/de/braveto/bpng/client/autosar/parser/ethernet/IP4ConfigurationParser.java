/*
 * Reads an IPV-4-CONFIGURATION element into an IP4Configuration, storing the IPV-4-ADDRESS and
 * NETWORK-MASK texts as the address and subnet mask. It has no child parsers, and
 * NetworkEndpointParser uses it as its only child.
 */
package de.braveto.bpng.client.autosar.parser.ethernet;

import de.braveto.bpng.client.autosar.model.IP4Configuration;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class IP4ConfigurationParser implements Parser<IP4Configuration> {

    @Override
    public Parser[] createChildren() {
        return new Parser[0];
    }

    @Override
    public Class<IP4Configuration> getResultClass() {
        return IP4Configuration.class;
    }

    @Override
    public String getStartElement() {
        return "IPV-4-CONFIGURATION";
    }

    @Override
    public void handleStreamElement(StreamElement reader, Path startElementPath, IP4Configuration resultObject) throws ParserReadingException {
        // Both values are kept as text rather than parsed into numbers, and each element matches
        // at most one branch of the chain.
        if (reader.containsTextForPath(startElementPath, "IPV-4-ADDRESS")) {
            resultObject.setIpAddress(reader.getCurrentText());
        } else if (reader.containsTextForPath(startElementPath, "NETWORK-MASK")) {
            resultObject.setSubnetMask(reader.getCurrentText());
        }
    }
}
