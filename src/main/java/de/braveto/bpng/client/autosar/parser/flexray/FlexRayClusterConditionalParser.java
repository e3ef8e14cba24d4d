/*
 * Reads the conditional section of an AUTOSAR 4 FlexRay cluster: the baud rate, the number of
 * static slots, and channels through the Ar4 channel parser. FlexRayClusterParserAr4 lists this
 * parser as its only child, so in the Ar4 tree channels are reached through this element rather
 * than directly under the cluster.
 */
package de.braveto.bpng.client.autosar.parser.flexray;

import de.braveto.bpng.client.autosar.model.FlexRayClusterConditional;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class FlexRayClusterConditionalParser implements Parser<FlexRayClusterConditional> {

    @Override
    public Parser[] createChildren() {
        return new Parser[]{
                new FlexRayChannelParserAr4()
        };
    }

    @Override
    public Class<FlexRayClusterConditional> getResultClass() {
        return FlexRayClusterConditional.class;
    }

    @Override
    public String getStartElement() {
        return "FLEXRAY-CLUSTER-CONDITIONAL";
    }

    @Override
    public void handleStreamElement(StreamElement reader, Path startElementPath, FlexRayClusterConditional clusterConditional) {
        // The baud rate is read as a long with 0 as the fallback argument, and the slot count as
        // an int with 0.
        if (reader.containsTextForPath(startElementPath, "BAUDRATE")) {
            clusterConditional.setBaudrate(reader.getCurrentTextAsLong(0L));
        } else if (reader.containsTextForPath(startElementPath, "NUMBER-OF-STATIC-SLOTS")) {
            clusterConditional.setNumberOfStaticSlots(reader.getCurrentTextAsInt(0));
        }
    }
}
