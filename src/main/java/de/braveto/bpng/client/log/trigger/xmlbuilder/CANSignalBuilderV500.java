/*
 * Appends the child elements of one CAN signal for config version 5 to a given signal element.
 * addElements takes the signal from the config entry and asks the shared CANSignalElementBuilder
 * for each leaf, whose tag comes from its names object. That object must supply the can type tag
 * and, for multiplexed signals, the multiplex tags, which the V300 names reject with
 * UnsupportedOperationException. Message, start bit and message id are read from the signal's
 * first position field only.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Builder to append a can signal entry to the parent element for TMLogger config version 5.
 *
 */
class CANSignalBuilderV500 extends CANSignalBuilder {

    public CANSignalBuilderV500(final Document doc, final CANSignalElementBuilder canSignalElementBuilder) {
        super(doc, canSignalElementBuilder);
    }

    @Override
    protected void addElements(final Element signalElement, final DBSignalConfigEntry<CanDBSignal> signalEntry) {
        final CanDBSignal signal = signalEntry.getDBSignal();

        // appendChild adds each node as the last child, so the order of these calls is the element
        // order in the output.
        signalElement.appendChild(this.getElementBuilder().createName(signal));

        signalElement.appendChild(this.getElementBuilder().createChannel(signalEntry));

        signalElement.appendChild(this.getElementBuilder().createValueType(signal));

        signalElement.appendChild(this.getElementBuilder().createStartBit(signal));

        signalElement.appendChild(this.getElementBuilder().createBits(signal));

        signalElement.appendChild(this.getElementBuilder().createUnit(signal));

        signalElement.appendChild(this.getElementBuilder().createScale(signal));

        signalElement.appendChild(this.getElementBuilder().createOffset(signal));

        signalElement.appendChild(this.getElementBuilder().createByteOrder(signal));

        signalElement.appendChild(this.getElementBuilder().createMsgID(signal));

        signalElement.appendChild(this.getElementBuilder().createMessage(signal));

        signalElement.appendChild(this.getElementBuilder().createCanType(signal));

        // must be a multiplexer or multiplexed, or optional flagged as multiplexer or multiplexed
        if (signal.isMultiplexer() || signal.isMultiplexed()) {
            // Reached when either flag is set: a signal that is only a multiplexer still gets both
            // flag elements, but no mux value.
            signalElement.appendChild(this.getElementBuilder().createMultiplexer(signal));

            signalElement.appendChild(this.getElementBuilder().createMultiplexed(signal));

            if (signal.isMultiplexed()) {
                signalElement.appendChild(this.getElementBuilder().createMultiplexValue(signal));
            }
        }
    }
}
