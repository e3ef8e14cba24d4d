/*
 * Maps an ETHERNET-PHYSICAL-CHANNEL element onto an EthernetPhysicalChannel whose content comes
 * entirely from six child parsers: PDU and I-signal triggerings, VLANs, network endpoints, socket
 * addresses and socket connection bundles. handleStreamElement reads nothing itself, so a new
 * field taken directly from the channel element has to be added there.
 */
package de.braveto.bpng.client.autosar.parser.ethernet;

import de.braveto.bpng.client.autosar.model.EthernetPhysicalChannel;
import de.braveto.bpng.client.autosar.parser.common.ISignalTriggeringParser;
import de.braveto.bpng.client.autosar.parser.common.PduTriggeringParserAr4;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class EthernetPhysicalChannelParser implements Parser<EthernetPhysicalChannel> {

    @Override
    public Parser[] createChildren() {
        // A new set of child parser instances is built on each call; the two triggering parsers
        // come from the common package.
        return new Parser[] {
                new PduTriggeringParserAr4(),
                new ISignalTriggeringParser(),
                new VlanParser(),
                new NetworkEndpointParser(),
                new SocketAddressParser(),
                new SocketConnectionBundleParser()
        };
    }

    @Override
    public Class<EthernetPhysicalChannel> getResultClass() {
        return EthernetPhysicalChannel.class;
    }

    @Override
    public String getStartElement() {
        return "ETHERNET-PHYSICAL-CHANNEL";
    }

    @Override
    public void handleStreamElement(StreamElement reader, Path startElementPath, EthernetPhysicalChannel resultObject) throws ParserReadingException {
        // nothing to do here
    }
}
