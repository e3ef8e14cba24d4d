/*
 * Fills a CAN signal element for versions from 5.0.0 up to below 7.0.0, paired by the factory with
 * the V500 tag names. It writes the same twelve children as the 4.3.0 layout, then appends
 * optional multiplexing elements after canType when the signal takes part in multiplexing.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.app.util.CanDBSignal;
import de.braveto.bpng.client.app.util.DBSignalConfigEntry;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *  This builder generates a DOM Element containing a complete CAN signal
 *  definition according to the SMCS-Config XSD for Version 5.0.0.
 *
 */
class CANSignalBuilderV500 extends CANSignalBuilder
{

    public CANSignalBuilderV500(final Document doc, final CANSignalElementBuilder canSignalElementBuilder)
    {
    	super(doc, canSignalElementBuilder);
    }

    @Override
    protected void addElements(final Element signalElement, final DBSignalConfigEntry<CanDBSignal> signalEntry)
    {
        final CanDBSignal signal = signalEntry.getDBSignal();

		// Fixed order according to TM_SMCS_Config_V5_0_0.xsd
        signalElement.appendChild(getElementBuilder().createName(signal));
        signalElement.appendChild(getElementBuilder().createChannel(signalEntry));
        signalElement.appendChild(getElementBuilder().createValueType(signal));
        signalElement.appendChild(getElementBuilder().createStartBit(signal));
        signalElement.appendChild(getElementBuilder().createBits(signal));
        signalElement.appendChild(getElementBuilder().createUnit(signal));
        signalElement.appendChild(getElementBuilder().createScale(signal));
        signalElement.appendChild(getElementBuilder().createOffset(signal));
        signalElement.appendChild(getElementBuilder().createByteOrder(signal));
        signalElement.appendChild(getElementBuilder().createMsgID(signal));
        signalElement.appendChild(getElementBuilder().createMessage(signal));
        signalElement.appendChild(getElementBuilder().createCanType(signal));
        // Example: a signal that is only a multiplexer gets multiplexer and multiplexed but no
        // multiplexValue. A multiplexed signal gets all three. A signal that is neither gets none
        // of them.
        if (signal.isMultiplexer() || signal.isMultiplexed()) {
        	signalElement.appendChild(getElementBuilder().createMultiplexer(signal));
        	signalElement.appendChild(getElementBuilder().createMultiplexed(signal));
        	// Only a multiplexed signal carries the value that selects it.
        	if (signal.isMultiplexed()) {
        		signalElement.appendChild(getElementBuilder().createMultiplexValue(signal));
        	}
        }
    }
}
