/*
 * Fills a FlexRay signal element with child elements in a fixed order, each made by the element
 * builder that FlexRaySignalBuilder holds, mostly from the signal taken out of the config entry.
 * The value description table is added only when the signal has a value table. When present, it
 * sits between the slot element and the two update-bit elements. The update-bit elements ask the
 * element builder's names object for their tags, so those names must answer both calls.
 * FlexRaySignalElementNamesV850 throws UnsupportedOperationException there, while
 * FlexRaySignalElementNamesV860 returns tags.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.app.util.DBSignalConfigEntry;
import de.braveto.bpng.client.config.model.globals.ValueDescriptionTable;
import de.braveto.bpng.client.parser.common.flexray.FlexRayDBSignal;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class FlexRaySignalBuilderV860 extends FlexRaySignalBuilder
{
    public FlexRaySignalBuilderV860(Document doc, FlexRaySignalElementBuilder flexRaySignalElementBuilder)
    {
        super(doc, flexRaySignalElementBuilder);
    }


    @Override
    protected void addElements(Element signalElement, DBSignalConfigEntry<FlexRayDBSignal> dbEntry)
    {
        // The same signal feeds most children; channel and user defined name take the whole entry
        // instead.
        FlexRayDBSignal signal = dbEntry.getDBSignal();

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
        signalElement.appendChild(this.getElementBuilder().createFlexRayType(signal));
        signalElement.appendChild(this.getElementBuilder().createBaseCycle(signal));
        signalElement.appendChild(this.getElementBuilder().createRepetitionType(signal));
        signalElement.appendChild(this.getElementBuilder().createSlotId(signal));
        
        // A signal without a value table gets no table element at all, not an empty one.
        if (dbEntry.getDBSignal().getValueTable() != null)
        {
        	ValueDescriptionTable table = ValueDescriptionTable.create(dbEntry.getDBSignal().getValueTable());
        	signalElement.appendChild(this.getElementBuilder().createValueDescriptionTable(table));
        }
        
        // Both update-bit elements come last and are written for every signal, whatever
        // isUpdateBitAvailable reports.
        signalElement.appendChild(this.getElementBuilder().createUpdateBitAvailable(signal));
        signalElement.appendChild(this.getElementBuilder().createUpdateBit(signal));
    }

}
