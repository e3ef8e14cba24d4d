/*
 * Same ECU-INSTANCE parser as EcuInstanceParserAr3, with a different child list.
 */
package de.braveto.bpng.client.autosar.parser.common;

import de.braveto.bpng.client.autosar.parser.ethernet.EthernetCommunicationControllerParser;
import de.braveto.bpng.client.parser.xml.internal.Parser;

public class EcuInstanceParserAr4 extends EcuInstanceParserAr3 {

    @Override
    public Parser[] createChildren() {
        // Identical to the parent list, except that the flex-ray connector is matched as
        // FLEXRAY-COMMUNICATION-CONNECTOR, without the hyphen between FLEX and RAY.
        return new Parser[]{
                new CommunicationConnectorParser("COMMUNICATION-CONNECTOR"),
                new CommunicationConnectorParser("CAN-COMMUNICATION-CONNECTOR"),
                new CommunicationConnectorParser("FLEXRAY-COMMUNICATION-CONNECTOR"),
                new CommunicationConnectorParser("ETHERNET-COMMUNICATION-CONNECTOR"),
                new EthernetCommunicationControllerParser()
        };
    }
}
