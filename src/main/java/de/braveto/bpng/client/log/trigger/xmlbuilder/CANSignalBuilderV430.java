/*
 * Writes the children of one CAN signal element in the layout the factory uses from 4.3.0 up to
 * but not including 5.0.0, with V400 tag names.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

class CANSignalBuilderV430 extends CANSignalBuilder {
    
    public CANSignalBuilderV430(Document doc, CANSignalElementBuilder canSignalElementBuilder) {
        super(doc, canSignalElementBuilder);
    }

    /**
     * Compared with CANSignalBuilderV300, the message ID and message move after the byte order and
     * a CAN type element is added at the end. Element order is therefore what separates the two
     * layouts, even though both receive V400 names.
     */
    @Override
    protected void addElements(Element signalElement, DBSignalConfigEntry<CanDBSignal> signalEntry) {
        CanDBSignal signal = signalEntry.getDBSignal();
        signalElement.appendChild(getElementBuilder().createName(signal));
        signalElement.appendChild(getElementBuilder().createChannel(signalEntry));
        signalElement.appendChild(getElementBuilder().createValueType(signal));
        signalElement.appendChild(getElementBuilder().createStartBit(signal));
        signalElement.appendChild(getElementBuilder().createBits(signal));
        signalElement.appendChild(getElementBuilder().createUnit(signal));
        signalElement.appendChild(getElementBuilder().createScale(signal));
        signalElement.appendChild(getElementBuilder().createOffset(signal));
        signalElement.appendChild(getElementBuilder().createByteOrder(signal));
        signalElement.appendChild(getElementBuilder().createMsgID(signal));
        signalElement.appendChild(getElementBuilder().createMessage(signal));
        signalElement.appendChild(getElementBuilder().createCanType(signal));
    }

}
