/*
 * Fills a CanCluster from the elements beneath a FIBEX cluster element. The parser starts at the
 * cluster tag and has no child parsers, so every nested element reaches handleStreamElement. That
 * method checks each element against the start path and copies speed, bit counting policy, bit
 * order, protocol and channel reference into the result. All tag and attribute names come from the
 * shared FIBEXTags instance.
 */
package de.braveto.bpng.client.fibex.parser.can;

import de.braveto.bpng.client.fibex.model.CanCluster;
import de.braveto.bpng.client.fibex.model.Cluster;
import de.braveto.bpng.client.fibex.parser.internal.FIBEXTags;
import de.braveto.bpng.client.parser.BitCountingPolicy;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class CanClusterParser implements Parser<CanCluster> {
    
    /**
     * Supplies every tag and attribute name this parser matches; the reader factories share one
     * instance across all parsers.
     */
    private final FIBEXTags tags;

    /**
     * Creates a new parser for aggregation of {@link CanCluster}.
     * @param tags the object containing all tags and constants used in the FIBEX XML format
     */
    public CanClusterParser(FIBEXTags tags) {
        this.tags = tags;
    }
    
    @Override
    public String getStartElement() {
        return tags.getTAG_CLUSTER();
    }
    
    @Override
    public Parser[] createChildren() {
        // No nested parsers, so all cluster content is handled in handleStreamElement.
        return new Parser[] {};
    }

    @Override
    public void handleStreamElement(StreamElement reader, Path startElementPath, CanCluster resultObject) throws ParserReadingException {
        // The checks are independent. An element matching none of them leaves the result
        // unchanged, and a repeated element overwrites the earlier value.
        if (reader.containsTextForPath(startElementPath, tags.getTAG_SPEED())) {
            resultObject.setSpeed(reader.getCurrentTextAsLong(0L));
        }
        if (reader.containsTextForPath(startElementPath, tags.getTAG_BIT_COUNTING_POLICY())) {
            resultObject.setBitCountingPolicy(BitCountingPolicy.fromXmlValue(reader.getCurrentText()));
        }
        if (reader.containsTextForPath(startElementPath, tags.getTAG_IS_HIGH_LOW_BIT_ORDER())) {
            // Boolean.parseBoolean yields true only for "true" in any letter case. Any other text,
            // such as "1" or "yes", gives false.
            resultObject.setHighLowBitOrder(Boolean.parseBoolean(reader.getCurrentText()));
        }
        if(reader.containsTextForPath(startElementPath, tags.getTAG_PROTOCOL())) {
            resultObject.setProtocolType(Cluster.ProtocolType.getFromXmlValue(reader.getCurrentText()));
        }
        // The reference is read from an attribute of the channel-ref element under the
        // channel-refs child of the start path. The path is built as the start path plus "/" plus
        // the channel-refs tag.
        if (reader.containsAttributeForPath(startElementPath.concat("/" + tags.getTAG_CHANNEL_REFS()), tags.getTAG_CHANNEL_REF())) {
            resultObject.setChannelRef(reader.getAttributeValue(tags.getATTR_ID_REF(), true));
        }
    }

    @Override
    public Class<CanCluster> getResultClass() {
        // Reports CanCluster as the type whose instances handleStreamElement fills.
        return CanCluster.class;
    }

}
