/*
 * Fills a FlexRay signal element for the 8.5.0 layout with the common signal children and a
 * user-defined name. It then adds the FlexRay-specific children (type, base cycle, repetition type
 * and slot ID) and an optional value description table.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.app.util.DBSignalConfigEntry;
import de.braveto.bpng.client.config.model.globals.ValueDescriptionTable;
import de.braveto.bpng.client.parser.common.flexray.FlexRayDBSignal;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class FlexRaySignalBuilderV850 extends FlexRaySignalBuilder {


    public FlexRaySignalBuilderV850(final Document doc, final FlexRaySignalElementBuilder flexRaySignalElementBuilder) {
        super(doc, flexRaySignalElementBuilder);
    }

    /**
     * The signal is read once from the entry, and children are appended in call order, so moving a
     * call reorders the XML.
     */
    protected void addElements(Element signalElement, DBSignalConfigEntry<FlexRayDBSignal> dbEntry) {

        FlexRayDBSignal signal = dbEntry.getDBSignal();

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

        // These four children are what set the FlexRay layout apart from the plain signal children
        // above them.
        signalElement.appendChild(getElementBuilder().createFlexRayType(signal));
        signalElement.appendChild(getElementBuilder().createBaseCycle(signal));
        signalElement.appendChild(getElementBuilder().createRepetitionType(signal));
        signalElement.appendChild(getElementBuilder().createSlotId(signal));

        // The table element is added only when the signal has a value table. A null table produces
        // no element, not an empty one.
        if(dbEntry.getDBSignal().getValueTable()!=null){
            ValueDescriptionTable table = ValueDescriptionTable.create(dbEntry.getDBSignal().getValueTable());
            signalElement.appendChild(getElementBuilder().createValueDescriptionTable(table));
        }

    }
}
