/*
 * Fills a FlexRayCluster from the children of a CLUSTER element in a FIBEX XML file.
 * handleStreamElement takes one stream element at a time and tests it against paths built from
 * startElementPath and FIBEXTags names. It copies matching text, or the ID-REF attribute, into the
 * result object; no child parsers are created, so every cluster field is read here.
 */
package de.braveto.bpng.client.fibex.parser.flexray;

import de.braveto.bpng.client.fibex.model.Cluster;
import de.braveto.bpng.client.fibex.model.FlexRayCluster;
import de.braveto.bpng.client.fibex.parser.internal.FIBEXTags;
import de.braveto.bpng.client.parser.BitCountingPolicy;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

/**
 * This class represents a parser for creating a Cluster object, when parsing an '.xml' fibex file.
 */
public class FlexRayClusterParser implements Parser<FlexRayCluster> {

    private final FIBEXTags tags;

    public FlexRayClusterParser(FIBEXTags tags) {
        this.tags = tags;
    }

    @Override
    public String getStartElement() {
        return tags.getTAG_CLUSTER();
    }

    @Override
    public Parser[] createChildren() {
        // No nested parsers: CHANNEL-REFS and the other descendants are read by the path checks in
        // handleStreamElement.
        return new Parser[0];
    }

    @Override
    public void handleStreamElement(StreamElement reader, Path startElementPath, FlexRayCluster resultObject)
        throws ParserReadingException {
        // The checks are independent, so their order has no effect and an element matching none of
        // them is ignored.
        if (reader.containsTextForPath(startElementPath, tags.getTAG_SPEED())) {
            resultObject.setSpeed(reader.getCurrentTextAsLong(0));
        }

        if (reader.containsTextForPath(startElementPath, tags.getTAG_NUMBER_OF_STATIC_SLOTS())) {
            // Only the FlexRay parser reads the static slot count; LinClusterParser has no such
            // step.
            resultObject.setNumberOfStaticSlots(reader.getCurrentTextAsInt(0));
        }

        if(reader.containsTextForPath(startElementPath, tags.getTAG_BIT_COUNTING_POLICY())) {
            resultObject.setBitCountingPolicy(BitCountingPolicy.fromXmlValue(reader.getCurrentText()));
        }

        if(reader.containsTextForPath(startElementPath, tags.getTAG_IS_HIGH_LOW_BIT_ORDER())) {
            // Boolean.parseBoolean gives true only for "true" in any letter case, so a text such
            // as "1" yields false.
            resultObject.setHighLowBitOrder(Boolean.parseBoolean(reader.getCurrentText()));
        }

        if(reader.containsTextForPath(startElementPath, tags.getTAG_PROTOCOL())) {
            resultObject.setProtocolType(Cluster.ProtocolType.getFromXmlValue(reader.getCurrentText()));
        }

        // Only CHANNEL-REF elements under the cluster's CHANNEL-REFS wrapper count, and the stored
        // value is their ID-REF attribute, not the element text.
        if (reader.containsAttributeForPath(startElementPath.concat("/" + tags.getTAG_CHANNEL_REFS()), tags.getTAG_CHANNEL_REF())) {
            resultObject.setChannelRef(reader.getAttributeValue(tags.getATTR_ID_REF(), true));
        }

    }

    @Override
    public Class<FlexRayCluster> getResultClass() {
        return FlexRayCluster.class;
    }
}
