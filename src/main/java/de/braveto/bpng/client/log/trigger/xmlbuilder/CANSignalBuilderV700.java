/*
 * Appends the child elements of one CAN signal for config version 7 to a given signal element, in
 * the version 5 sequence with a user defined name added after the byte order. Each leaf comes from
 * the shared CANSignalElementBuilder, whose names object must supply the user defined name tag;
 * the names for versions 3 to 5 shown here throw UnsupportedOperationException for it.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Builder to append a can signal entry to the parent element for TMLogger config version 7.
 *
 */
class CANSignalBuilderV700 extends CANSignalBuilder {

    public CANSignalBuilderV700(final Document doc, final CANSignalElementBuilder canSignalElementBuilder) {
        super(doc, canSignalElementBuilder);
    }

    @Override
    protected void addElements(final Element signalElement, final DBSignalConfigEntry<CanDBSignal> dbEntry) {
        final CanDBSignal signal = dbEntry.getDBSignal();

        signalElement.appendChild(this.getElementBuilder().createName(signal));

        signalElement.appendChild(this.getElementBuilder().createChannel(dbEntry));

        signalElement.appendChild(this.getElementBuilder().createValueType(signal));

        signalElement.appendChild(this.getElementBuilder().createStartBit(signal));

        signalElement.appendChild(this.getElementBuilder().createBits(signal));

        signalElement.appendChild(this.getElementBuilder().createUnit(signal));

        signalElement.appendChild(this.getElementBuilder().createScale(signal));

        signalElement.appendChild(this.getElementBuilder().createOffset(signal));

        signalElement.appendChild(this.getElementBuilder().createByteOrder(signal));

        // Placed between byte order and message id; moving this call changes the element order
        // written for this version.
        signalElement.appendChild(this.getElementBuilder().createUserDefinedName(dbEntry));

        // Message id, message and can type read only the signal's first position field, so any
        // further positions of the signal are not written.
        signalElement.appendChild(this.getElementBuilder().createMsgID(signal));

        signalElement.appendChild(this.getElementBuilder().createMessage(signal));

        signalElement.appendChild(this.getElementBuilder().createCanType(signal));

        // must be a multiplexer or multiplexed, or optional flagged as multiplexer or multiplexed
        if (signal.isMultiplexer() || signal.isMultiplexed()) {
            signalElement.appendChild(this.getElementBuilder().createMultiplexer(signal));

            signalElement.appendChild(this.getElementBuilder().createMultiplexed(signal));

            // Of the two flags, only multiplexed adds the mux value element; a signal flagged as
            // both gets all three elements.
            if (signal.isMultiplexed()) {
                signalElement.appendChild(this.getElementBuilder().createMultiplexValue(signal));
            }
        }
    }
}
