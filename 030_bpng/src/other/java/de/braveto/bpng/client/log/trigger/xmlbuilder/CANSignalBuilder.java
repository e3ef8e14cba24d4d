package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.app.util.CanDBSignal;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.DBSignalConfigEntry;
import de.braveto.bpng.client.app.util.TMVersionNumber;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *  This builder generates a DOM Element containing a complete CAN signal
 *  definition according to the SMCS-Config XSD. The actual creation of the individual
 *  signal attributes is done by the element builder internally.
 *
 */
public abstract class CANSignalBuilder
{
    private static final String TAG_SIGNAL = "signal";
    private final Document doc;
    private final CANSignalElementBuilder elementBuilder;

    /**
     * Factory method
     *
     * @param doc Document to create DOM Elements for
     * @param version The version the builder is responsible for
     * 		  TMVersionNumber Object which specifies the format the configuration file is to be rendered in
     * @return a new CANSignalBuilder 
     */
    public static CANSignalBuilder createCANSignalBuilder(final Document doc, final TMVersionNumber version)
    {
        // The branches are checked top to bottom. Each condition is an upper bound and the lower
        // bound comes from the branch before it.
        if (version.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_4_0_0)) {
            return new CANSignalBuilderV300(doc, new CANSignalElementBuilder(doc, new CANSignalElementNamesV300()));
        }
        else if (version.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_4_3_0)) {
            // From 4.0.0 the V400 names are used, but the element order is still the V300 one
            // until 4.3.0.
            return new CANSignalBuilderV300(doc, new CANSignalElementBuilder(doc, new CANSignalElementNamesV400()));
        }
        else if (version.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_5_0_0)) {
            return new CANSignalBuilderV430(doc, new CANSignalElementBuilder(doc, new CANSignalElementNamesV400()));
        }
        else if (version.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_7_0_0)) {
            return new CANSignalBuilderV500(doc, new CANSignalElementBuilder(doc, new CANSignalElementNamesV500()));
        }
        else if (version.isEqualOrLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_4_0)) {
            return new CANSignalBuilderV700(doc, new CANSignalElementBuilder(doc, new CANSignalElementNamesV700()));
        }
        else if (version.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_8_2)) {
            return new CANSignalBuilderV850(doc, new CANSignalElementBuilder(doc, new CANSignalElementNamesV850()));
        }
        
        // Versions of 8.8.2 and above get the V882 builder.
        return new CANSignalBuilderV882(doc, new CANSignalElementBuilder(doc, new CANSignalElementNamesV882()));
    }

    protected CANSignalBuilder(final Document doc, final CANSignalElementBuilder elementBuilder)
    {
        this.doc = doc;
        this.elementBuilder = elementBuilder;
    }

    protected CANSignalElementBuilder getElementBuilder()
    {
        return this.elementBuilder;
    }

    /**
     * Create a new Signal DOM Element with all signal attributes from the CanDBSignal of a DBSignalConfigEntry
     *
     * @param dbEntry Entry which is to be transformed
     * @param signalID Describes the signalID which is to be written as an attribute into the result
     * @return A DOM Element
     */
    public Element createCanSignal(final DBSignalConfigEntry<CanDBSignal> dbEntry, final int signalID)
    {
        final Element signalElement = this.doc.createElement(TAG_SIGNAL);
        // The id attribute is set before the child elements are added.
        signalElement.setAttribute("id", String.valueOf(signalID));
        addElements(signalElement, dbEntry);

        return signalElement;
    }

    /**
     * Create all attributes here. Remember that the order of the attributes is specified by the SMCS-Config XSD.
     *
     * @param signalElement The element to add the attributes to
     * @param dbEntry The entry the data for the attributes has to be taken from
     */
    protected abstract void addElements(final Element signalElement, final DBSignalConfigEntry<CanDBSignal> dbEntry);
}
