/*
 * Fills a CAN signal element for versions above 8.4.0 and below 8.8.2, paired by the factory with
 * the V850 tag names. The child order follows the 7.0.0 layout, including userDefinedName and the
 * optional multiplexing elements. When the signal has a value table, a value description table
 * element is appended as the very last child. Unlike the earlier CAN builders, this class is
 * public.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.app.util.CanDBSignal;
import de.braveto.bpng.client.app.util.DBSignalConfigEntry;
import de.braveto.bpng.client.config.model.globals.ValueDescriptionTable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *  This builder generates a DOM Element containing a complete CAN signal
 *  definition according to the SMCS-Config XSD for Version 8.5.0.
 *
 */
public class CANSignalBuilderV850 extends CANSignalBuilder
{

    public CANSignalBuilderV850(final Document doc, final CANSignalElementBuilder canSignalElementBuilder)
    {
        super(doc, canSignalElementBuilder);
    }

    @Override
    protected void addElements(final Element signalElement, final DBSignalConfigEntry<CanDBSignal> dbEntry)
    {
        final CanDBSignal signal = dbEntry.getDBSignal();

	// Fixed order according to TM_SMCS_Config_V8_5_0.xsd
        signalElement.appendChild(getElementBuilder().createName(signal));
        signalElement.appendChild(getElementBuilder().createChannel(dbEntry));
        signalElement.appendChild(getElementBuilder().createValueType(signal));
        signalElement.appendChild(getElementBuilder().createStartBit(signal));
        signalElement.appendChild(getElementBuilder().createBits(signal));
        signalElement.appendChild(getElementBuilder().createUnit(signal));
        signalElement.appendChild(getElementBuilder().createScale(signal));
        signalElement.appendChild(getElementBuilder().createOffset(signal));
        signalElement.appendChild(getElementBuilder().createByteOrder(signal));
        // userDefinedName keeps its place between byteOrder and msgID, as in the 7.0.0 layout.
        signalElement.appendChild(getElementBuilder().createUserDefinedName(dbEntry));
        signalElement.appendChild(getElementBuilder().createMsgID(signal));
        signalElement.appendChild(getElementBuilder().createMessage(signal));
        signalElement.appendChild(getElementBuilder().createCanType(signal));
        // Multiplexing children come after canType and before any value description table.
        if (signal.isMultiplexer() || signal.isMultiplexed()) {
            signalElement.appendChild(getElementBuilder().createMultiplexer(signal));
            signalElement.appendChild(getElementBuilder().createMultiplexed(signal));
            if (signal.isMultiplexed()) {
                signalElement.appendChild(getElementBuilder().createMultiplexValue(signal));
            }
        }
        
        // A signal without a value table gets no table element at all, rather than an empty one.
        if (dbEntry.getDBSignal().getValueTable() != null) {
        	// The signal's value table is converted with ValueDescriptionTable.create.
        	// createValueDescriptionTable then writes each entry's value through Double.toString,
        	// so a value of 3 appears as "3.0" next to its description.
        	ValueDescriptionTable table = ValueDescriptionTable.create(dbEntry.getDBSignal().getValueTable());
        	signalElement.appendChild(getElementBuilder().createValueDescriptionTable(table));
        }
    }
}
