/*
 * Maps an I-signal element to an ISignal, taking the system signal reference text and its DEST
 * attribute, and declares no child parsers.
 */
package de.braveto.bpng.client.autosar.parser.common;

import de.braveto.bpng.client.autosar.model.ISignal;
import de.braveto.bpng.client.autosar.parser.internal.AutosarTags;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class ISignalParser implements Parser<ISignal> {

    /**
     * Shared tag names: getStartElement and both path checks read from this object, so a different
     * instance changes which elements match.
     */
    private final AutosarTags tags;

    public ISignalParser(final AutosarTags tags) {
        this.tags = tags;
    }

    @Override
    public Parser[] createChildren() {
        return new Parser[]{};
    }

    @Override
    public Class<ISignal> getResultClass() {
        return ISignal.class;
    }

    @Override
    public String getStartElement() {
        return tags.getTAG_I_SIGNAL();
    }

    @Override
    public void handleStreamElement(final StreamElement streamElement,
                                    final Path startElementPath,
                                    final ISignal iSignal) {

        // "<SYSTEM-SIGNAL-REF>" => systemSignalRef
        if (streamElement.containsTextForPath(startElementPath, tags.getTAG_SYSTEM_SIGNAL_REF())) {
            iSignal.setSystemSignalRef(streamElement.getCurrentText());
        }
        // "<SYSTEM-SIGNAL-REF DEST>" => systemSignalDest
        else if (streamElement.containsAttributeForPath(startElementPath, tags.getTAG_SYSTEM_SIGNAL_REF())) {
            // Reached only when the text check above fails for this stream element, so an element
            // matching both the text and the attribute sets just the reference.
            // IPduTriggeringParser uses two independent checks instead.
            iSignal.setSystemSignalDest(streamElement.getAttributeValue(tags.getATTR_DEST(), true));
        }
    }


}
