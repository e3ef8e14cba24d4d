/*
 * Writes one FlexRay signal entry in the layout used before 9.0.0: a flat list of child elements
 * under the signal element. The general fields come first, then the FlexRay fields. All FlexRay
 * fields are taken from the signal's first position field through the deprecated element-builder
 * overloads. The value description table is added only when the signal has a value table. The
 * update-bit elements are added only when the signal's flag is set. The order of the appendChild
 * calls is the order of the child elements in the resulting XML.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.dbsignal.xml.model.ValueDescriptionTable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class FlexRaySignalBuilderV860 extends FlexRaySignalBuilder {

    /**
     * The element builder passed in supplies every tag name, so its names object must match this
     * layout.
     */
    public FlexRaySignalBuilderV860(final Document doc,
                                    final FlexRaySignalElementBuilder flexRaySignalElementBuilder) {
        super(doc, flexRaySignalElementBuilder);
    }

    /**
     * Appends in a fixed order. Moving a call changes the child order in the written XML.
     */
    @Override
    protected void addElements(final Element signalElement,
                               final DBSignalConfigEntry<FlexRayDBSignal> dbEntry) {

        // The channel and the user defined name come from the config entry itself. All other
        // values come from this signal.
        final FlexRayDBSignal signal = dbEntry.getDBSignal();

        // <name>
        signalElement.appendChild(getElementBuilder().createName(signal));

        // <channel>
        signalElement.appendChild(getElementBuilder().createChannel(dbEntry));

        // <valueType>
        signalElement.appendChild(getElementBuilder().createValueType(signal));

        // <startBit>
        signalElement.appendChild(getElementBuilder().createStartBit(signal));

        // <bits>
        signalElement.appendChild(getElementBuilder().createBits(signal));

        // <unit>
        signalElement.appendChild(getElementBuilder().createUnit(signal));

        // <scale>
        signalElement.appendChild(getElementBuilder().createScale(signal));

        // <offset>
        signalElement.appendChild(getElementBuilder().createOffset(signal));

        // <byteOrder>
        signalElement.appendChild(getElementBuilder().createByteOrder(signal));

        // <userDefinedName>
        signalElement.appendChild(getElementBuilder().createUserDefinedName(dbEntry));

        // <flexRayType>
        signalElement.appendChild(getElementBuilder().createFlexRayType(signal));

        // <baseCycle>
        signalElement.appendChild(getElementBuilder().createBaseCycle(signal));

        // <cycleRepetition>
        signalElement.appendChild(getElementBuilder().createRepetitionType(signal));

        // <slot>
        signalElement.appendChild(getElementBuilder().createSlotId(signal));

        // A null value table means no valueDescriptionTable element is written. Otherwise the
        // signal's table is first converted into the ValueDescriptionTable model.
        if (dbEntry.getDBSignal().getValueTable() != null) {

            // ValueDescriptionTable.create turns the signal's value table into the model object
            // that the element builder serialises.
            final ValueDescriptionTable valueDescriptionTable = ValueDescriptionTable.create(
                    dbEntry.getDBSignal().getValueTable());

            // <valueDescriptionTable>
            signalElement.appendChild(getElementBuilder().createValueDescriptionTable(valueDescriptionTable));
        }

        // <updateBitAvailable> and <updateBit>
        if (signal.isUpdateBitAvailable()) {
            // Both elements are written only when the flag is true, so updateBitAvailable always
            // carries "true" here. When the flag is false, neither element appears.
            signalElement.appendChild(getElementBuilder().createUpdateBitAvailable(signal));
            // The update bit comes from the first position field only.
            signalElement.appendChild(getElementBuilder().createUpdateBit(signal));
        }
    }
}
