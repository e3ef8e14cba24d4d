package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.app.util.AnalogDBInput;
import de.braveto.bpng.client.app.util.DBSignalConfigEntry;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *  This builder generates a DOM Element containing a complete analog signal
 *  definition according to the SMCS-Config XSD. The actual creation of the individual
 *  signal attributes is done by the element builder internally.
 *  
 */
public class AnalogInputBuilderV851
        extends AnalogInputBuilder
{

    /**
     * Writes analog inputs in the element order expected by the schema.
     */
    public AnalogInputBuilderV851(final Document doc, final AnalogInputElementBuilder analogInputElementBuilder)
    {
        super(doc, analogInputElementBuilder);
    }

    @Override
    protected void addElements(final Element signalElement, final DBSignalConfigEntry<AnalogDBInput> dbEntry)
    {
        final AnalogDBInput signal = dbEntry.getDBSignal();

        // Fixed order according to TM_SMCS_Config.xsd
        signalElement.appendChild(getElementBuilder().createName(signal));
        // The channel comes from the config entry, not from the DB signal.
        signalElement.appendChild(getElementBuilder().createChannel(dbEntry));
        signalElement.appendChild(getElementBuilder().createValueType(signal));
        signalElement.appendChild(getElementBuilder().createStartBit(signal));
        signalElement.appendChild(getElementBuilder().createBits(signal));
        signalElement.appendChild(getElementBuilder().createUnit(signal));
        signalElement.appendChild(getElementBuilder().createScale(signal));
        signalElement.appendChild(getElementBuilder().createOffset(signal));
        signalElement.appendChild(getElementBuilder().createByteOrder(signal));
        // This must stay last; it is taken from the entry because the entry wraps the DB signal.
        signalElement.appendChild(getElementBuilder().createUserDefinedName(dbEntry));
    }

}
