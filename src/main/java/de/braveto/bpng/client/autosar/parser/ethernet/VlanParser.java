/*
 * Reads a VLAN element into a Vlan and stores only the VLAN-IDENTIFIER, as an int. It has no child
 * parsers and is one of the children of EthernetPhysicalChannelParser.
 */
package de.braveto.bpng.client.autosar.parser.ethernet;

import de.braveto.bpng.client.autosar.model.Vlan;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class VlanParser implements Parser<Vlan> {

    @Override
    public Parser[] createChildren() {
        return new Parser[0];
    }

    @Override
    public Class<Vlan> getResultClass() {
        return Vlan.class;
    }

    @Override
    public String getStartElement() {
        return "VLAN";
    }

    @Override
    public void handleStreamElement(StreamElement reader, Path startElementPath, Vlan resultObject) throws ParserReadingException {
        if (reader.containsTextForPath(startElementPath, "VLAN-IDENTIFIER")) {
            // The identifier is read with 0 as the argument to getCurrentTextAsInt, whereas
            // ApplicationEndpointParser passes -1 for ports.
            resultObject.setVlanId(reader.getCurrentTextAsInt(0));
        }
    }
}
