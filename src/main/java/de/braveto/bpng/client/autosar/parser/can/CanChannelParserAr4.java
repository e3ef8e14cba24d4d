/*
 * Maps a CAN-PHYSICAL-CHANNEL element to a CanChannel result. The channel element contributes no
 * values itself. Its content comes from nested elements read by the frame, PDU and signal
 * triggering child parsers.
 */
package de.braveto.bpng.client.autosar.parser.can;

import de.braveto.bpng.client.autosar.model.CanChannel;
import de.braveto.bpng.client.autosar.parser.common.ISignalTriggeringParser;
import de.braveto.bpng.client.autosar.parser.common.PduTriggeringParserAr4;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

class CanChannelParserAr4 implements Parser<CanChannel> {

    @Override
    public Parser[] createChildren() {
        // A new set of child parsers is created on each call, one each for CAN frame, PDU and
        // I-signal triggerings.
        return new Parser[]{new CanFrameTriggeringParser(), new PduTriggeringParserAr4(), new ISignalTriggeringParser()};
    }

    @Override
    public Class<CanChannel> getResultClass() {
        return CanChannel.class;
    }

    @Override
    public String getStartElement() {
        return "CAN-PHYSICAL-CHANNEL";
    }

    /**
     * Stores nothing from the channel element itself; the AUTOSAR 3 subclass inherits this
     * behaviour.
     */
    @Override
    public void handleStreamElement(StreamElement streamElement, Path startElementPath, CanChannel resultObject) {
    }
}
