/*
 * Writes a FlexRay signal in the V850 layout, where FlexRay type, base cycle, repetition type and
 * slot ID sit directly on the signal rather than in position elements. All children are appended
 * straight to the signal element in a fixed order. A value description table is added only when
 * the signal has a value table.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.dbsignal.xml.model.ValueDescriptionTable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class is used for all configuration file version until released 8.6.
 * 
 */
public class FlexRaySignalBuilderV850 extends FlexRaySignalBuilder {

    public FlexRaySignalBuilderV850(Document doc, FlexRaySignalElementBuilder flexRaySignalElementBuilder) {
        super(doc, flexRaySignalElementBuilder);

    }

    @Override
    protected void addElements(Element signalElement, DBSignalConfigEntry<FlexRayDBSignal> dbEntry) {

        FlexRayDBSignal signal = dbEntry.getDBSignal();

        signalElement.appendChild(getElementBuilder().createName(signal));
        // The channel and the user-defined name come from the configuration entry, while the other
        // fields come from the signal it holds.
        signalElement.appendChild(getElementBuilder().createChannel(dbEntry));
        signalElement.appendChild(getElementBuilder().createValueType(signal));
        signalElement.appendChild(getElementBuilder().createStartBit(signal));
        signalElement.appendChild(getElementBuilder().createBits(signal));
        signalElement.appendChild(getElementBuilder().createUnit(signal));
        signalElement.appendChild(getElementBuilder().createScale(signal));
        signalElement.appendChild(getElementBuilder().createOffset(signal));
        signalElement.appendChild(getElementBuilder().createByteOrder(signal));

        signalElement.appendChild(getElementBuilder().createUserDefinedName(dbEntry));

        signalElement.appendChild(getElementBuilder().createFlexRayType(signal));
        signalElement.appendChild(getElementBuilder().createBaseCycle(signal));
        // This layout writes repetition through createRepetitionType on the signal, whereas V900
        // positions use createCycleRepetition.
        signalElement.appendChild(getElementBuilder().createRepetitionType(signal));
        signalElement.appendChild(getElementBuilder().createSlotId(signal));

        // With no value table, the signal element ends after the slot ID; otherwise the table is
        // converted through ValueDescriptionTable.create before it is written.
        if (dbEntry.getDBSignal().getValueTable() != null) {
            ValueDescriptionTable vdt = ValueDescriptionTable.create(dbEntry.getDBSignal().getValueTable());
            signalElement.appendChild(getElementBuilder().createValueDescriptionTable(vdt));
        }
    }
}
