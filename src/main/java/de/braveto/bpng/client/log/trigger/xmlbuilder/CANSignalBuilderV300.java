/*
 * Writes the children of one CAN signal element in the layout the factory uses for versions below
 * 4.3.0, with either V300 or V400 tag names. Message, channel and message ID follow the name,
 * ahead of the value type, bit layout, scaling and byte order.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

class CANSignalBuilderV300 extends CANSignalBuilder {

    public CANSignalBuilderV300(Document doc, CANSignalElementBuilder canSignalElementBuilder) {
        super(doc, canSignalElementBuilder);
    }

    /**
     * Every value except the channel is read from the signal; the channel comes from the config
     * entry.
     */
    @Override
    protected void addElements(Element signalElement, DBSignalConfigEntry<CanDBSignal> signalEntry) {

        CanDBSignal signal = signalEntry.getDBSignal();

        signalElement.appendChild(getElementBuilder().createName(signal));
        signalElement.appendChild(getElementBuilder().createMessage(signal));
        signalElement.appendChild(getElementBuilder().createChannel(signalEntry));

        signalElement.appendChild(getElementBuilder().createMsgID(signal));

        signalElement.appendChild(getElementBuilder().createValueType(signal));

        signalElement.appendChild(getElementBuilder().createStartBit(signal));
        signalElement.appendChild(getElementBuilder().createBits(signal));

        signalElement.appendChild(getElementBuilder().createUnit(signal));
        signalElement.appendChild(getElementBuilder().createScale(signal));
        signalElement.appendChild(getElementBuilder().createOffset(signal));
        signalElement.appendChild(getElementBuilder().createByteOrder(signal));
    }
}
