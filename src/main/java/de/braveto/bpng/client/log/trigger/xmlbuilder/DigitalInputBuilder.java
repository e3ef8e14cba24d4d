/*
 * Base type for writing digital inputs into a signal element, with a static factory that picks the
 * layout from the config version. Versions below 9.0.0 get DigitalInputBuilderV851 with the 8.5.1
 * input names. Version 9.0.0 and all later versions get DigitalInputBuilderV900 with the 9.0.0
 * names. Each gets a fresh element builder on the same document.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.dbsignal.ad.DigitalDBInput;

import org.w3c.dom.Document;

/**
 * Abstract signal builder for digital inputs.
 *
 */
public abstract class DigitalInputBuilder
        extends SignalBuilder<DigitalInputElementBuilder, DigitalDBInput> {

    public static DigitalInputBuilder createDigitalInputBuilder(final Document doc, final TMVersionNumber version) {
        if (version.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_0_0)) {
            return new DigitalInputBuilderV851(
                    doc, new DigitalInputElementBuilder(doc, new AnalogDigitalInputNames851()));
        } else {
            return new DigitalInputBuilderV900(
                    doc, new DigitalInputElementBuilder(doc, new AnalogDigitalInputNames900()));
        }
    }

    protected DigitalInputBuilder(final Document doc, final DigitalInputElementBuilder elementBuilder) {
        super(doc, elementBuilder);
    }
}
