/*
 * Parser for ECU-INSTANCE elements that reads nothing from the element itself and relies on its
 * children. These are four CommunicationConnectorParser instances, one per connector element name,
 * and an Ethernet communication controller parser. EcuInstanceParserAr4 overrides only the child
 * list.
 */
package de.braveto.bpng.client.autosar.parser.common;

import de.braveto.bpng.client.autosar.model.EcuInstance;
import de.braveto.bpng.client.autosar.parser.ethernet.EthernetCommunicationControllerParser;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class EcuInstanceParserAr3 implements Parser<EcuInstance> {

    @Override
    public Parser[] createChildren() {
        // The same connector class is created once per element name, since each instance matches
        // exactly one name.
        return new Parser[]{
                new CommunicationConnectorParser("COMMUNICATION-CONNECTOR"),
                new CommunicationConnectorParser("CAN-COMMUNICATION-CONNECTOR"),
                new CommunicationConnectorParser("FLEX-RAY-COMMUNICATION-CONNECTOR"),
                new CommunicationConnectorParser("ETHERNET-COMMUNICATION-CONNECTOR"),
                new EthernetCommunicationControllerParser()
        };
    }

    @Override
    public Class<EcuInstance> getResultClass() {
        return EcuInstance.class;
    }

    @Override
    public String getStartElement() {
        return "ECU-INSTANCE";
    }

    @Override
    public void handleStreamElement(StreamElement reader, Path startElementPath, EcuInstance resultObject) {
    }
}
