/*
 * Fills a CAN signal element for versions from 7.0.0 up to and including 8.4.0, because the
 * factory's check uses isEqualOrLess. It pairs this class with the V700 tag names. Its layout
 * matches the 5.0.0 one with one addition: a userDefinedName child between byteOrder and msgID,
 * which is taken from the config entry's DB signal. The optional multiplexing children still
 * follow canType.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.app.util.CanDBSignal;
import de.braveto.bpng.client.app.util.DBSignalConfigEntry;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *  This builder generates a DOM Element containing a complete CAN signal
 *  definition according to the SMCS-Config XSD for Version 7.0.0.
 *
 */
class CANSignalBuilderV700 extends CANSignalBuilder
{

    public CANSignalBuilderV700(final Document doc, final CANSignalElementBuilder canSignalElementBuilder)
    {
        super(doc, canSignalElementBuilder);
    }

    @Override
    protected void addElements(final Element signalElement, final DBSignalConfigEntry<CanDBSignal> dbEntry)
    {
        final CanDBSignal signal = dbEntry.getDBSignal();

	// Fixed order according to TM_SMCS_Config_V7_0_0.xsd
        signalElement.appendChild(getElementBuilder().createName(signal));
        signalElement.appendChild(getElementBuilder().createChannel(dbEntry));
        signalElement.appendChild(getElementBuilder().createValueType(signal));
        signalElement.appendChild(getElementBuilder().createStartBit(signal));
        signalElement.appendChild(getElementBuilder().createBits(signal));
        signalElement.appendChild(getElementBuilder().createUnit(signal));
        signalElement.appendChild(getElementBuilder().createScale(signal));
        signalElement.appendChild(getElementBuilder().createOffset(signal));
        signalElement.appendChild(getElementBuilder().createByteOrder(signal));
        // userDefinedName must sit after byteOrder and before msgID.
        signalElement.appendChild(getElementBuilder().createUserDefinedName(dbEntry));
        signalElement.appendChild(getElementBuilder().createMsgID(signal));
        signalElement.appendChild(getElementBuilder().createMessage(signal));
        signalElement.appendChild(getElementBuilder().createCanType(signal));
        // Example: a signal that is only a multiplexer yields multiplexer and multiplexed elements
        // but no multiplexValue. A signal that is neither adds nothing after canType.
        if (signal.isMultiplexer() || signal.isMultiplexed()) {
            signalElement.appendChild(getElementBuilder().createMultiplexer(signal));
            signalElement.appendChild(getElementBuilder().createMultiplexed(signal));
            if (signal.isMultiplexed()) {
                signalElement.appendChild(getElementBuilder().createMultiplexValue(signal));
            }
        }
    }
}
