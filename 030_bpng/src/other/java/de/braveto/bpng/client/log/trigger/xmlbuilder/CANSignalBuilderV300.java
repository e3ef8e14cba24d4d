/*
 * Fills a CAN signal element with its child elements in the layout used before 4.3.0. The
 * CANSignalBuilder factory uses this class for every version below 4.3.0. Versions below 4.0.0
 * pair it with the V300 tag names, and versions from 4.0.0 up to below 4.3.0 pair it with the V400
 * names. The same child order is therefore written with two different tag-name sets.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.app.util.CanDBSignal;
import de.braveto.bpng.client.app.util.DBSignalConfigEntry;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *  This builder generates a DOM Element containing a complete CAN signal
 *  definition according to the SMCS-Config XSD for versions below 4.3.0.
 *
 */
class CANSignalBuilderV300 extends CANSignalBuilder
{

    public CANSignalBuilderV300(final Document doc, final CANSignalElementBuilder canSignalElementBuilder)
    {
        super(doc, canSignalElementBuilder);
    }

    @Override
    protected void addElements(final Element signalElement, final DBSignalConfigEntry<CanDBSignal> signalEntry)
    {
        // The signal supplies most of the values; the channel comes from the config entry itself.
        final CanDBSignal signal = signalEntry.getDBSignal();

		// Fixed order according to TM_SMCS_Config_V3_0_0.xsd
        signalElement.appendChild(getElementBuilder().createName(signal));
        // In this layout message and channel come right after name, and msgID comes before
        // valueType.
        signalElement.appendChild(getElementBuilder().createMessage(signal));
        signalElement.appendChild(getElementBuilder().createChannel(signalEntry));
        signalElement.appendChild(getElementBuilder().createMsgID(signal));
        signalElement.appendChild(getElementBuilder().createValueType(signal));
        signalElement.appendChild(getElementBuilder().createStartBit(signal));
        signalElement.appendChild(getElementBuilder().createBits(signal));
        signalElement.appendChild(getElementBuilder().createUnit(signal));
        signalElement.appendChild(getElementBuilder().createScale(signal));
        signalElement.appendChild(getElementBuilder().createOffset(signal));
        signalElement.appendChild(getElementBuilder().createByteOrder(signal));
    }
}
