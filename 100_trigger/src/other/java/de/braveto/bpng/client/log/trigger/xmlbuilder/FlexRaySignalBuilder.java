/*
 * Chooses the FlexRay signal builder for a client configuration version. A version for which
 * isLess(8.6.0) holds gets the V850 builder, one below 9.0.0 gets V860, and any other gets V900,
 * which is the only one also given a position builder.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;

import org.w3c.dom.Document;

public abstract class FlexRaySignalBuilder extends SignalBuilder<FlexRaySignalElementBuilder, FlexRayDBSignal> {

    public static FlexRaySignalBuilder createFlexRaySignalBuilder(Document doc, TMVersionNumber version) {
        if (version.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_6_0)) {
            return new FlexRaySignalBuilderV850(doc, new FlexRaySignalElementBuilder(doc, new FlexRaySignalElementNamesV850()));
        } else if (version.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_0_0)) {
            return new FlexRaySignalBuilderV860(doc, new FlexRaySignalElementBuilder(doc, new FlexRaySignalElementNamesV860()));
        } else {
            // One names instance is shared by the signal and position element builders, so both
            // write the same V900 tag names.
            FlexRaySignalElementNames names = new FlexRaySignalElementNamesV900();
            return new FlexRaySignalBuilderV900(doc, new FlexRaySignalElementBuilder(doc, names),
                    new FlexRayPositionBuilderV900(doc, new FlexRayPositionFieldElementBuilder(doc, names)));
        }
    }

    protected FlexRaySignalBuilder(Document doc, FlexRaySignalElementBuilder elementBuilder) {
        super(doc, elementBuilder);
    }
}
