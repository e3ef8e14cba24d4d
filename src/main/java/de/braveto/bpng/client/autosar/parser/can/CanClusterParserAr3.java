/*
 * Parses an AUTOSAR 3 CAN-CLUSTER element into a CanCluster. Unlike the AUTOSAR 4 variant, the
 * speed sits directly in the cluster and channels have no conditional layer in between.
 */
package de.braveto.bpng.client.autosar.parser.can;

import de.braveto.bpng.client.autosar.model.CanCluster;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class CanClusterParserAr3 implements Parser<CanCluster> {

    @Override
    public Parser[] createChildren() {
        // Channels are read with the AUTOSAR 3 channel parser, which matches PHYSICAL-CHANNEL.
        return new Parser[]{new CanChannelParserAr3()};
    }

    @Override
    public Class<CanCluster> getResultClass() {
        return CanCluster.class;
    }

    @Override
    public String getStartElement() {
        return "CAN-CLUSTER";
    }

    @Override
    public void handleStreamElement(StreamElement reader, Path startElementPath, CanCluster canCluster) {
        // Only SPEED is recognised here, and it goes to a setter specific to AUTOSAR 3 rather than
        // to a conditional's setBaudrate.
        if (reader.containsTextForPath(startElementPath, "SPEED")) {
            canCluster.setBaudrateForAutosar3(reader.getCurrentTextAsLong(0));
        }
    }
}
