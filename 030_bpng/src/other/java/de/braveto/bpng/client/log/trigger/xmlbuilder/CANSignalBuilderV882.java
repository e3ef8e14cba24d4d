/*
 * Fills an XML signal element with one child per CAN signal property, in a fixed order, using the
 * element builder supplied through the parent constructor. Multiplexing children and a value
 * description table are added only when the signal carries that data.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.app.util.CanDBSignal;
import de.braveto.bpng.client.app.util.DBSignalConfigEntry;
import de.braveto.bpng.client.config.model.globals.ValueDescriptionTable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CANSignalBuilderV882 extends CANSignalBuilder{
    public CANSignalBuilderV882(Document doc, CANSignalElementBuilder canSignalElementBuilder) {
        super(doc, canSignalElementBuilder);
    }

    /**
     * Child order in the output follows the call order below. Every tag name comes from the
     * element builder's names object, so that object must supply the canType, userDefinedName and
     * canFD tags. With CANSignalElementNamesV850, for example, the canFD getter is inherited from
     * V300 and throws UnsupportedOperationException.
     */
    protected void addElements(Element signalElement, DBSignalConfigEntry<CanDBSignal> dbEntry) {

        CanDBSignal signal = dbEntry.getDBSignal();

        signalElement.appendChild(getElementBuilder().createName(signal));
        signalElement.appendChild(getElementBuilder().createChannel(dbEntry));
        signalElement.appendChild(getElementBuilder().createValueType(signal));
        signalElement.appendChild(getElementBuilder().createStartBit(signal));
        signalElement.appendChild(getElementBuilder().createBits(signal));
        signalElement.appendChild(getElementBuilder().createUnit(signal));
        signalElement.appendChild(getElementBuilder().createScale(signal));
        signalElement.appendChild(getElementBuilder().createOffset(signal));
        signalElement.appendChild(getElementBuilder().createByteOrder(signal));

        signalElement.appendChild(getElementBuilder().createUserDefinedName(dbEntry));

        signalElement.appendChild(getElementBuilder().createMsgID(signal));
        signalElement.appendChild(getElementBuilder().createMessage(signal));
        signalElement.appendChild(getElementBuilder().createCanType(signal));
        signalElement.appendChild(getElementBuilder().createCanfd(signal));
        // Both flags are written when either one is set. A signal that is only a multiplexer
        // yields multiplexer=true, multiplexed=false and no mux value.
        if (signal.isMultiplexer() || signal.isMultiplexed()) {
            signalElement.appendChild(getElementBuilder().createMultiplexer(signal));
            signalElement.appendChild(getElementBuilder().createMultiplexed(signal));
            if (signal.isMultiplexed()) {
                signalElement.appendChild(getElementBuilder().createMultiplexValue(signal));
            }
        }
        // A signal without a value table gets no table element at all, rather than an empty one.
        if(dbEntry.getDBSignal().getValueTable()!=null){
            ValueDescriptionTable table = ValueDescriptionTable.create(dbEntry.getDBSignal().getValueTable());
            signalElement.appendChild(getElementBuilder().createValueDescriptionTable(table));
        }
    }
}
