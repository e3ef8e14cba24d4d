/*
 * Parses an AUTOSAR 4 CAN-CLUSTER element into a CanCluster. All of its data comes from nested
 * CAN-CLUSTER-CONDITIONAL elements, which carry the baud rate and the channels.
 */
package de.braveto.bpng.client.autosar.parser.can;

import de.braveto.bpng.client.autosar.model.CanCluster;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class CanClusterParserAr4 implements Parser<CanCluster> {

    @Override
    public Parser[] createChildren() {
        return new Parser[]{new CanClusterConditionalParser()};
    }

    @Override
    public Class<CanCluster> getResultClass() {
        return CanCluster.class;
    }

    @Override
    public String getStartElement() {
        return "CAN-CLUSTER";
    }

    /**
     * Stores nothing; baud rate and channels are picked up by CanClusterConditionalParser.
     */
    @Override
    public void handleStreamElement(StreamElement reader, Path startElementPath, CanCluster result) {
    }
}
