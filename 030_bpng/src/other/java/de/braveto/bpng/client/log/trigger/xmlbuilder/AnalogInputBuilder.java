package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.app.util.AnalogDBInput;
import de.braveto.bpng.client.app.util.DBSignalConfigEntry;
import de.braveto.bpng.client.app.util.TMVersionNumber;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *  This builder generates a DOM Element containing a complete analog signal
 *  definition according to the SMCS-Config XSD. The actual creation of the individual
 *  signal attributes is done by the element builder internally.
 *
 */
public abstract class AnalogInputBuilder
{
    private static final String TAG_SIGNAL = "signal";
    private final Document doc;
    private final AnalogInputElementBuilder elementBuilder;
    
    /**
     * Factory method
     * 
     * @param doc Document to create DOM Elements for
     * @param version The version the builder is responsible for 
     * @return a new AnalogInputBuilder
     */
    public static AnalogInputBuilder createAnalogInputBuilder(final Document doc, final TMVersionNumber version)
    {
        // The version is ignored; every version gets the same builder and the same tag names.
        return new AnalogInputBuilderV851(doc, new AnalogInputElementBuilder(doc, new AnalogDigitalInputNames851()));
    }

    /**
     * Both doc and the element builder must target the same Document, or appending the created
     * elements fails.
     */
    protected AnalogInputBuilder(final Document doc, final AnalogInputElementBuilder elementBuilder)
    {
        this.doc = doc;
        this.elementBuilder = elementBuilder;
    }

    protected AnalogInputElementBuilder getElementBuilder()
    {
        return elementBuilder;
    }
    
    /**
     * Create a new Signal DOM Element with all signal attributes from the AnalogDBInput of a DBSignalConfigEntry
     * 
     * @param dbEntry Entry which is to be transformed
     * @param signalID Value written as the "id" attribute of the result
     * @return A DOM Element 
     */
    public Element createAnalogInput(final DBSignalConfigEntry<AnalogDBInput> dbEntry, final int signalID)
    {
        final Element signalElement = doc.createElement(TAG_SIGNAL);
        // The id is written exactly as given; keeping it unique across signals is up to the
        // caller.
        signalElement.setAttribute("id", String.valueOf(signalID));
        addElements(signalElement, dbEntry);

        return signalElement;
    }
    
    /**
     * Create all attributes here. Remember that the order of the attributes is specified by the SMCS-Config XSD.
     * 
     * @param signalElement The element the attributes have to be added to
     * @param dbEntry The entry the data for the attributes has to be taken from
     */
    protected abstract void addElements(final Element signalElement, final DBSignalConfigEntry<AnalogDBInput> dbEntry);

}
