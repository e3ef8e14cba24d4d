/*
 * Reads an Ethernet physical channel element from an AUTOSAR stream into an
 * EthernetPhysicalChannel, with the start tag taken from the injected tag set. Nested PDU
 * triggerings, I-signal triggerings and VLANs are handed to three child parsers built with the
 * same tags, and the channel's own text elements are not read by this class.
 */
package de.braveto.bpng.client.autosar.parser.ethernet;

import de.braveto.bpng.client.autosar.model.EthernetPhysicalChannel;
import de.braveto.bpng.client.autosar.parser.common.ISignalTriggeringParser;
import de.braveto.bpng.client.autosar.parser.common.PduTriggeringParserAr4;
import de.braveto.bpng.client.autosar.parser.internal.AutosarTags;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class EthernetChannelParser implements Parser<EthernetPhysicalChannel> {
    /**
     * Supplies every tag name used here and passed on to the children, so this parser follows
     * whichever tag set it is constructed with.
     */
    private final AutosarTags tags;

    public EthernetChannelParser(AutosarTags tags) {
        this.tags = tags;
    }

    /**
     * Builds new child instances on every call, each sharing this parser's tag set.
     */
    public Parser[] createChildren() {
        return new Parser[]{
                new PduTriggeringParserAr4(tags),
                new ISignalTriggeringParser(tags),
                new VlanParser(tags)
        };
    }

    public Class<EthernetPhysicalChannel> getResultClass() {
        return EthernetPhysicalChannel.class;
    }

    public String getStartElement() {
        return tags.getTagEthernetPhysicalChannel();
    }

    @Override
    public void handleStreamElement(StreamElement reader, Path startElementPath,
                                    EthernetPhysicalChannel resultObject) throws ParserReadingException {

    }
}
