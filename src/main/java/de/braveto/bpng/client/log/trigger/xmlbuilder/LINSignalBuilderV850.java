/*
 * Writes one LIN signal entry in the layout used before 9.0.0: a flat list of child elements under
 * the signal element. The general fields come first, then the message id and message at signal
 * level. The value description table is added only when the signal has a value table. The order of
 * the appendChild calls sets the child order in the XML.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.lin.LinDBSignal;
import de.braveto.bpng.client.dbsignal.xml.model.ValueDescriptionTable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class LINSignalBuilderV850 extends LINSignalBuilder {
    public LINSignalBuilderV850(final Document doc,
                                final LINSignalElementBuilder linSignalElementBuilder) {
        super(doc, linSignalElementBuilder);
    }

    /**
     * In this layout the message id and message come from the signal itself, not from a list of
     * positions.
     */
    @Override
    protected void addElements(final Element signalElement,
                               final DBSignalConfigEntry<LinDBSignal> dbEntry) {

        // The channel and the user defined name are read from the config entry. All other values
        // come from this signal.
        final LinDBSignal signal = dbEntry.getDBSignal();


        // name
        signalElement.appendChild(getElementBuilder().createName(signal));

        // channel
        signalElement.appendChild(getElementBuilder().createChannel(dbEntry));

        // value type
        signalElement.appendChild(getElementBuilder().createValueType(signal));

        // start bit
        signalElement.appendChild(getElementBuilder().createStartBit(signal));

        // bits
        signalElement.appendChild(getElementBuilder().createBits(signal));

        // unit
        signalElement.appendChild(getElementBuilder().createUnit(signal));

        // scale
        signalElement.appendChild(getElementBuilder().createScale(signal));

        // offset
        signalElement.appendChild(getElementBuilder().createOffset(signal));

        // byte order
        signalElement.appendChild(getElementBuilder().createByteOrder(signal));

        // user defined name
        signalElement.appendChild(getElementBuilder().createUserDefinedName(dbEntry));

        // message id
        signalElement.appendChild(getElementBuilder().createMsgID(signal));

        // message
        signalElement.appendChild(getElementBuilder().createMessage(signal));

        // value description table
        if (dbEntry.getDBSignal().getValueTable() != null) {
            // Reached only when the signal has a value table. With no table, no
            // valueDescriptionTable element is written.
            final ValueDescriptionTable valueDescriptionTable = ValueDescriptionTable.create(
                    dbEntry.getDBSignal().getValueTable());

            // Appended last, after the message element.
            signalElement.appendChild(getElementBuilder().createValueDescriptionTable(valueDescriptionTable));
        }
    }
}
