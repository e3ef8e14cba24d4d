/*
 * Appends the child elements of one CAN signal for config version 8.8.2.x: the version 8.5.0.x
 * sequence with a CAN FD flag added after the can type. The flag element holds the text true or
 * false from signal.isCanfd() under the tag from getCanfdName. The names classes for versions 3 to
 * 8.5.0 shown here reject that tag with UnsupportedOperationException, so this builder needs a
 * names object that supplies it.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;
import de.braveto.bpng.client.dbsignal.xml.model.ValueDescriptionTable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Builder to append a can signal entry to the parent element for TMLogger config version 8.8.2.x.
 *
 */
public class CANSignalBuilderV882 extends CANSignalBuilder {

    public CANSignalBuilderV882(final Document doc, final CANSignalElementBuilder canSignalElementBuilder) {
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

        signalElement.appendChild(this.getElementBuilder().createUserDefinedName(dbEntry));

        signalElement.appendChild(this.getElementBuilder().createMsgID(signal));

        signalElement.appendChild(this.getElementBuilder().createMessage(signal));

        signalElement.appendChild(this.getElementBuilder().createCanType(signal));

        // Comes right after can type and before the multiplex elements; when isCanfd() is false
        // the element is still written, with the text false.
        signalElement.appendChild(this.getElementBuilder().createCanfd(signal));

        // must be a multiplexer or multiplexed, or optional flagged as multiplexer or multiplexed
        if (signal.isMultiplexer() || signal.isMultiplexed()) {
            // Both multiplex flag elements appear whenever either flag holds; the mux value is
            // added only for multiplexed signals.
            signalElement.appendChild(this.getElementBuilder().createMultiplexer(signal));

            signalElement.appendChild(this.getElementBuilder().createMultiplexed(signal));

            if (signal.isMultiplexed()) {
                signalElement.appendChild(this.getElementBuilder().createMultiplexValue(signal));
            }
        }

        //
        // value description table
        //
        if (dbEntry.getDBSignal().getValueTable() != null) {
            // Only reached for a signal that has a value table; ValueDescriptionTable.create
            // converts it, and the result becomes the last child.
            final ValueDescriptionTable valueDescriptionTable =
                    ValueDescriptionTable.create(dbEntry.getDBSignal().getValueTable());

            signalElement.appendChild(this.getElementBuilder().createValueDescriptionTable(valueDescriptionTable));
        }
    }
}
