/*
 * Parser for FLEXRAY-CLUSTER elements: it reads the SPEED text as a long into the cluster and
 * hands physical channels to a FlexRayChannelParser child.
 */
package de.braveto.bpng.client.autosar.parser.flexray;

import de.braveto.bpng.client.autosar.model.FlexRayCluster;
import de.braveto.bpng.client.autosar.parser.internal.AutosarStreamElement;
import de.braveto.bpng.client.autosar.parser.internal.Parser;
import de.braveto.bpng.client.autosar.parser.internal.Path;

public class FlexRayClusterParser implements Parser<FlexRayCluster> {

  @Override
  public Parser[] createChildren() {
    // Channels are the only nested structure parsed under a cluster.
    return new Parser[] {
        new FlexRayChannelParser()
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
  public void handleStreamElement(final AutosarStreamElement reader, final Path startElementPath, final FlexRayCluster resultObject) {
    if (reader.containsTextForPath(startElementPath, "SPEED")) {
      // 0L is the argument passed to getCurrentTextAsLong here.
      resultObject.setSpeed(reader.getCurrentTextAsLong(0L));
    }
  }

}
