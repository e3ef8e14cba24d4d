/*
 * Parses a CAN cluster element into a CanCluster, reading only its speed value itself and handing
 * the nested physical channel to a CanChannelParser built with the same tags.
 */
package de.braveto.bpng.client.autosar.parser.can;

import de.braveto.bpng.client.autosar.model.CanCluster;
import de.braveto.bpng.client.autosar.parser.internal.AutosarTags;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class CanClusterParser implements Parser<CanCluster> {

    private final AutosarTags tags;

    public CanClusterParser(final AutosarTags tags) {
        this.tags = tags;
    }

    @Override
    public Parser[] createChildren() {
        // A new child parser is built on each call, so no parser object is shared between calls.
        return new Parser[]{
                // <CAN-PHYSICAL-CHANNEL>
                new CanChannelParser(tags)
        };
    }

    @Override
    public Class<CanCluster> getResultClass() {
        return CanCluster.class;
    }

    @Override
    public String getStartElement() {
        return tags.getTAG_CAN_CLUSTER();
    }

    @Override
    public void handleStreamElement(final StreamElement reader, final Path startElementPath, final CanCluster canCluster) {

        // "<SPEED>" => speed
        if (reader.containsTextForPath(startElementPath, tags.getTAG_SPEED())) {
            canCluster.setSpeed(reader.getCurrentTextAsLong(0L));
        }
    }

}
