/*
 * Describes how a CAN physical channel element is parsed. The start tag comes from the shared
 * AutosarTags, and the result type is CanChannel. Three child parsers, for frame, I-PDU and
 * I-signal triggerings, are built with the same tags. The channel parser itself reads no values
 * from the stream, so everything it yields comes through those children.
 */
package de.braveto.bpng.client.autosar.parser.can;

import de.braveto.bpng.client.autosar.model.CanChannel;
import de.braveto.bpng.client.autosar.parser.common.IPduTriggeringParser;
import de.braveto.bpng.client.autosar.parser.common.ISignalTriggeringParser;
import de.braveto.bpng.client.autosar.parser.internal.AutosarTags;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

import java.util.ArrayList;
import java.util.List;

class CanChannelParser implements Parser<CanChannel> {

    /**
     * Tag names are looked up through this object rather than fixed strings, and the same instance
     * is handed to every child so all of them match against one tag set.
     */
    private final AutosarTags tags;

    public CanChannelParser(final AutosarTags tags) {
        this.tags = tags;
    }

    @Override
    public Parser[] createChildren() {

        // Children are gathered in a list and then copied into an array, and the array keeps the
        // order in which they were added.
        final List<Parser> parsers = new ArrayList<>();

        // "<CAN-FRAME-TRIGGERING>"
        parsers.add(new CanFrameTriggeringParser(tags));

        // "<I-PDU-TRIGGERING>"
        parsers.add(new IPduTriggeringParser(tags));

        // "<I-SIGNAL-TRIGGERING>"
        parsers.add(new ISignalTriggeringParser(tags));

        return parsers.toArray(new Parser[parsers.size()]);
    }

    @Override
    public Class<CanChannel> getResultClass() {
        return CanChannel.class;
    }

    @Override
    public String getStartElement() {
        return tags.getTAG_CAN_PHYSICAL_CHANNEL();
    }

    @Override
    public void handleStreamElement(final StreamElement streamElement, final Path startElementPath, final CanChannel resultObject) {
    }

}
