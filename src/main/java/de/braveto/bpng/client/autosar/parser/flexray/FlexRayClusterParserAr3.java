/*
 * Parses a FlexRay cluster in AUTOSAR 3 files, reading the number of static slots directly under
 * the cluster element and leaving channels to FlexRayChannelParserAr3. It heads the Ar3 chain of
 * cluster, channel, frame triggering and absolute timing, and it is the base class of the Ar4
 * cluster parser.
 */
package de.braveto.bpng.client.autosar.parser.flexray;

import de.braveto.bpng.client.autosar.model.FlexRayCluster;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class FlexRayClusterParserAr3 implements Parser<FlexRayCluster> {

    @Override
    public Parser[] createChildren() {
        return new Parser[]{
                new FlexRayChannelParserAr3()
        };
    }

    @Override
    public String getStartElement() {
        return "FLEXRAY-CLUSTER";
    }

    @Override
    public Class<FlexRayCluster> getResultClass() {
        return FlexRayCluster.class;
    }

    @Override
    public void handleStreamElement(StreamElement reader, Path startElementPath, FlexRayCluster resultObject) {
        if (reader.containsTextForPath(startElementPath, "NUMBER-OF-STATIC-SLOTS")) {
            resultObject.setNumberOfStaticSlots(reader.getCurrentTextAsInt(0));
        }
    }
}
