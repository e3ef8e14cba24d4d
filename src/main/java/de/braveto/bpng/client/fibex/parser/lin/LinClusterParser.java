/*
 * Fills a LinCluster from the children of a CLUSTER element in a FIBEX XML file, using the same
 * path checks as FlexRayClusterParser except the static slot count. handleStreamElement tests one
 * stream element at a time against startElementPath plus a FIBEXTags name and copies matching
 * text, or the ID-REF attribute of a CHANNEL-REF, into the result.
 */
package de.braveto.bpng.client.fibex.parser.lin;

import de.braveto.bpng.client.fibex.model.Cluster;
import de.braveto.bpng.client.fibex.model.LinCluster;
import de.braveto.bpng.client.fibex.parser.internal.FIBEXTags;
import de.braveto.bpng.client.parser.BitCountingPolicy;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

/**
 * This class represents a parser for creating a Cluster object, when parsing an '.xml' fibex file.
 */
public class LinClusterParser implements Parser<LinCluster> {

    private final FIBEXTags tags;

    public LinClusterParser(FIBEXTags tags) {
        this.tags = tags;
    }

    @Override
    public String getStartElement() {
        // This is the same CLUSTER start tag that FlexRayClusterParser returns, so both parsers
        // begin at the same element name.
        return tags.getTAG_CLUSTER();
    }

    @Override
    public Parser[] createChildren() {
        // No nested parsers: every value, including the channel reference, is read by the path
        // checks in handleStreamElement.
        return new Parser[0];
    }

    @Override
    public void handleStreamElement(StreamElement reader, Path startElementPath, LinCluster resultObject)
        throws ParserReadingException {
        if (reader.containsTextForPath(startElementPath, tags.getTAG_SPEED())) {
            resultObject.setSpeed(reader.getCurrentTextAsLong(0));
        }

        if(reader.containsTextForPath(startElementPath, tags.getTAG_BIT_COUNTING_POLICY())) {
            resultObject.setBitCountingPolicy(BitCountingPolicy.fromXmlValue(reader.getCurrentText()));
        }

        if(reader.containsTextForPath(startElementPath, tags.getTAG_IS_HIGH_LOW_BIT_ORDER())) {
            // Any text other than "true", ignoring case, sets false.
            resultObject.setHighLowBitOrder(Boolean.parseBoolean(reader.getCurrentText()));
        }

        if(reader.containsTextForPath(startElementPath, tags.getTAG_PROTOCOL())) {
            resultObject.setProtocolType(Cluster.ProtocolType.getFromXmlValue(reader.getCurrentText()));
        }

        // The path is the cluster path plus "/CHANNEL-REFS"; the ID-REF attribute, not the element
        // text, is stored.
        if (reader.containsAttributeForPath(startElementPath.concat("/" + tags.getTAG_CHANNEL_REFS()), tags.getTAG_CHANNEL_REF())) {
            resultObject.setChannelRef(reader.getAttributeValue(tags.getATTR_ID_REF(), true));
        }
    }

    @Override
    public Class<LinCluster> getResultClass() {
        return LinCluster.class;
    }
}
