/*
 * Picks the FlexRay signal builder that matches a client configuration version. Each builder is
 * wired to a FlexRaySignalElementBuilder that uses element names from the same version. From 9.0.0
 * on, a separate position builder is added as well.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;

import org.w3c.dom.Document;

public abstract class FlexRaySignalBuilder extends SignalBuilder<FlexRaySignalElementBuilder, FlexRayDBSignal> {

    public static FlexRaySignalBuilder createFlexRaySignalBuilder(final Document doc, TMVersionNumber version) {

        // The checks run from oldest to newest, with isLess acting as a less-than test. A version
        // below 8.6.0 takes this branch, 9.0.5 falls through to the 9.0.0 branch, and 9.1.0 or
        // later reaches the else branch.
        if (version.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_6_0)) {

            return new FlexRaySignalBuilderV850(doc,
                    new FlexRaySignalElementBuilder(doc, new FlexRaySignalElementNamesV850()));
        } else if (version.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_0_0)) {

            return new FlexRaySignalBuilderV860(doc,
                    new FlexRaySignalElementBuilder(doc, new FlexRaySignalElementNamesV860()));
        } else if (version.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_1_0)) {

            // One names instance feeds both element builders, so signal and position elements use
            // the same version's tag names.
            final FlexRaySignalElementNames names = new FlexRaySignalElementNamesV900();
            return new FlexRaySignalBuilderV900(doc, new FlexRaySignalElementBuilder(doc, names),
                    new FlexRayPositionBuilderV900(doc, new FlexRayPositionFieldElementBuilder(doc, names)));
        } else {

            final FlexRaySignalElementNames names = new FlexRaySignalElementNamesV910();
            return new FlexRaySignalBuilderV910(doc, new FlexRaySignalElementBuilder(doc, names),
                    new FlexRayPositionBuilderV910(doc, new FlexRayPositionFieldElementBuilder(doc, names)));
        }
    }

    protected FlexRaySignalBuilder(final Document doc, final FlexRaySignalElementBuilder elementBuilder) {
        super(doc, elementBuilder);
    }
}
