/*
 * Builds an ApplicationEndpoint from an APPLICATION-ENDPOINT element. It reads the network
 * endpoint reference, and from TP-CONFIGURATION it reads the port number or the dynamic-assignment
 * flag together with the transport protocol. The protocol is not read from any text; it follows
 * from whether the matched path runs through UDP-TP or TCP-TP. No child parsers are used.
 */
package de.braveto.bpng.client.autosar.parser.ethernet;

import de.braveto.bpng.client.autosar.model.ApplicationEndpoint;
import de.braveto.bpng.client.dbsignal.ethernet.IpProtocolType;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class ApplicationEndpointParser implements Parser<ApplicationEndpoint> {

    @Override
    public Parser[] createChildren() {
        return new Parser[0];
    }

    @Override
    public Class<ApplicationEndpoint> getResultClass() {
        return ApplicationEndpoint.class;
    }

    @Override
    public String getStartElement() {
        return "APPLICATION-ENDPOINT";
    }

    @Override
    public void handleStreamElement(StreamElement reader, Path startElementPath, ApplicationEndpoint resultObject) throws ParserReadingException {
        if (reader.containsTextForPath(startElementPath, "NETWORK-ENDPOINT-REF")) {
            resultObject.setNetworkEndpointRef(reader.getCurrentText());
        } else if (reader.containsTextForPath(startElementPath, new String[]{"TP-CONFIGURATION", "UDP-TP", "UDP-TP-PORT", "PORT-NUMBER"})) {
            // Ports are read with -1 as the argument to getCurrentTextAsInt, unlike the 0 that
            // VlanParser passes for VLAN IDs.
            resultObject.setPort(reader.getCurrentTextAsInt(-1));
            resultObject.setProtocolType(IpProtocolType.UDP);
        } else if (reader.containsTextForPath(startElementPath, new String[]{"TP-CONFIGURATION", "TCP-TP", "TCP-TP-PORT", "PORT-NUMBER"})) {
            resultObject.setPort(reader.getCurrentTextAsInt(-1));
            resultObject.setProtocolType(IpProtocolType.TCP);
        } else if (reader.containsTextForPath(startElementPath, new String[]{"TP-CONFIGURATION", "UDP-TP", "UDP-TP-PORT", "DYNAMICALLY-ASSIGNED"})) {
            // Both PORT-NUMBER and DYNAMICALLY-ASSIGNED set the protocol type, so an endpoint that
            // has only a DYNAMICALLY-ASSIGNED element still gets UDP or TCP. The setter runs once
            // for each matching element, so the last such element decides the stored type.
            resultObject.setDynamicPort(reader.getCurrentTextAsBoolean());
            resultObject.setProtocolType(IpProtocolType.UDP);
        } else if (reader.containsTextForPath(startElementPath, new String[]{"TP-CONFIGURATION", "TCP-TP", "TCP-TP-PORT", "DYNAMICALLY-ASSIGNED"})) {
            resultObject.setDynamicPort(reader.getCurrentTextAsBoolean());
            resultObject.setProtocolType(IpProtocolType.TCP);
        }
    }
}
