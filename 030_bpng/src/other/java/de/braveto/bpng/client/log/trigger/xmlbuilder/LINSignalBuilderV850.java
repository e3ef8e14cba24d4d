/*
 * Fills a LIN signal element with children in a fixed order: name, channel, value type, start bit,
 * bits, unit, scale, offset, byte order, user defined name, message ID and message, then an
 * optional value description table. Each child comes from the element builder held by
 * LINSignalBuilder, so its tags follow the names that builder was given.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.app.util.DBSignalConfigEntry;
import de.braveto.bpng.client.config.model.globals.ValueDescriptionTable;
import de.braveto.bpng.client.parser.common.lin.LinDBSignal;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class LINSignalBuilderV850 extends LINSignalBuilder
{
    public LINSignalBuilderV850(Document doc, LINSignalElementBuilder linSignalElementBuilder)
    {
        super(doc, linSignalElementBuilder);
    }


    @Override
    protected void addElements(Element signalElement, DBSignalConfigEntry<LinDBSignal> dbEntry)
    {
        LinDBSignal signal = dbEntry.getDBSignal();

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
        // Message ID and message come from the signal's LIN id and parent message name, after the
        // fields shared with FlexRay signals.
        signalElement.appendChild(this.getElementBuilder().createMsgID(signal));
        signalElement.appendChild(this.getElementBuilder().createMessage(signal));
        
        // Signals without a value table get no table element; an existing table is converted with
        // ValueDescriptionTable.create before it is written.
        if (dbEntry.getDBSignal().getValueTable() != null)
        {
        	ValueDescriptionTable table = ValueDescriptionTable.create(dbEntry.getDBSignal().getValueTable());
        	signalElement.appendChild(this.getElementBuilder().createValueDescriptionTable(table));
        }
    }

}
