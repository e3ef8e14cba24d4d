/*
 * Picks the analog input builder for a configuration version and wires it to an element builder
 * whose tag names match that version.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.dbsignal.ad.AnalogDBInput;

import org.w3c.dom.Document;

public abstract class AnalogInputBuilder extends SignalBuilder<AnalogInputElementBuilder, AnalogDBInput> {

    /**
     * The split is at 9.0.0: versions for which isLess(9.0.0) holds get the V851 builder and
     * names, and all others get the V900 pair.
     */
    public static AnalogInputBuilder createAnalogInputBuilder(Document doc, TMVersionNumber version) {
        if (version.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_0_0)) {
            return new AnalogInputBuilderV851(doc, new AnalogInputElementBuilder(doc, new AnalogDigitalInputNames851()));
        } else {
            return new AnalogInputBuilderV900(doc, new AnalogInputElementBuilder(doc, new AnalogDigitalInputNames900()));
        }
    }

    protected AnalogInputBuilder(Document doc, AnalogInputElementBuilder elementBuilder) {
        super(doc, elementBuilder);
    }
}
