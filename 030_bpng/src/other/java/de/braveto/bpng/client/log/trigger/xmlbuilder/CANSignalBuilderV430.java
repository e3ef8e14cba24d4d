/*
 * Fills a CAN signal element for versions from 4.3.0 up to below 5.0.0, paired by the factory with
 * the V400 tag names. Compared with the older layout, the CAN-specific children msgID and message
 * move behind byteOrder, and a closing canType element is added. Because the XSD fixes the child
 * order, moving any append call makes the output invalid against that schema.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.app.util.CanDBSignal;
import de.braveto.bpng.client.app.util.DBSignalConfigEntry;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *  This builder generates a DOM Element containing a complete CAN signal
 *  definition according to the SMCS-Config XSD for Version 4.3.0.
 *
 */
class CANSignalBuilderV430 extends CANSignalBuilder
{

    public CANSignalBuilderV430(final Document doc, final CANSignalElementBuilder canSignalElementBuilder)
    {
        super(doc, canSignalElementBuilder);
    }

    @Override
    protected void addElements(final Element signalElement, final DBSignalConfigEntry<CanDBSignal> signalEntry)
    {
        final CanDBSignal signal = signalEntry.getDBSignal();

		// Fixed order according to TM_SMCS_Config_V4_3_0.xsd
        signalElement.appendChild(getElementBuilder().createName(signal));
        // Channel comes from the config entry, not from the signal.
        signalElement.appendChild(getElementBuilder().createChannel(signalEntry));
        signalElement.appendChild(getElementBuilder().createValueType(signal));
        signalElement.appendChild(getElementBuilder().createStartBit(signal));
        signalElement.appendChild(getElementBuilder().createBits(signal));
        signalElement.appendChild(getElementBuilder().createUnit(signal));
        signalElement.appendChild(getElementBuilder().createScale(signal));
        signalElement.appendChild(getElementBuilder().createOffset(signal));
        signalElement.appendChild(getElementBuilder().createByteOrder(signal));
        // msgID, message and canType are the last three children and must stay in this order.
        signalElement.appendChild(getElementBuilder().createMsgID(signal));
        signalElement.appendChild(getElementBuilder().createMessage(signal));
        signalElement.appendChild(getElementBuilder().createCanType(signal));
    }
}
