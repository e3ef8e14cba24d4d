/*
 * Reads an ETHERNET-COMMUNICATION-CONTROLLER element into an EthernetCommunicationController and
 * keeps only the MAC unicast address; it has no child parsers.
 */
package de.braveto.bpng.client.autosar.parser.ethernet;

import de.braveto.bpng.client.autosar.model.EthernetCommunicationController;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class EthernetCommunicationControllerParser implements Parser<EthernetCommunicationController> {

    @Override
    public String getStartElement() {
        return "ETHERNET-COMMUNICATION-CONTROLLER";
    }

    @Override
    public Parser[] createChildren() {
        return new Parser[0];
    }

    @Override
    public void handleStreamElement(StreamElement reader, Path startElementPath, EthernetCommunicationController resultObject) throws ParserReadingException {
        // The address sits three levels below the controller, under the VARIANTS and CONDITIONAL
        // wrappers, so the full relative path is passed as an array. The address is passed on as
        // text and is not parsed into bytes.
        if (reader.containsTextForPath(startElementPath, new String[] { "ETHERNET-COMMUNICATION-CONTROLLER-VARIANTS", "ETHERNET-COMMUNICATION-CONTROLLER-CONDITIONAL", "MAC-UNICAST-ADDRESS" })) {
            resultObject.setMacUnicastAddress(reader.getCurrentText());
        }
    }

    @Override
    public Class<EthernetCommunicationController> getResultClass() {
        return EthernetCommunicationController.class;
    }
}
