/*
 * Reads a CAN-CLUSTER-CONDITIONAL element into a CanClusterConditional. It takes the baud rate
 * from the element's own text and passes nested CAN-PHYSICAL-CHANNEL elements to the AUTOSAR 4
 * channel parser.
 */
package de.braveto.bpng.client.autosar.parser.can;

import de.braveto.bpng.client.autosar.model.CanClusterConditional;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class CanClusterConditionalParser implements Parser<CanClusterConditional> {

    @Override
    public Parser[] createChildren() {
        return new Parser[]{new CanChannelParserAr4()};
    }

    @Override
    public Class<CanClusterConditional> getResultClass() {
        return CanClusterConditional.class;
    }

    @Override
    public String getStartElement() {
        return "CAN-CLUSTER-CONDITIONAL";
    }

    @Override
    public void handleStreamElement(StreamElement reader, Path startElementPath, CanClusterConditional clusterConditional) {
        // BAUDRATE and SPEED feed the same setter; if a conditional contains both, setBaudrate is
        // called once for each, in document order.
        if (reader.containsTextForPath(startElementPath, "BAUDRATE")
            || reader.containsTextForPath(startElementPath, "SPEED")) {
            // The text is read as a long and 0 is passed as the argument to getCurrentTextAsLong.
            clusterConditional.setBaudrate(reader.getCurrentTextAsLong(0));
        }
    }
}
