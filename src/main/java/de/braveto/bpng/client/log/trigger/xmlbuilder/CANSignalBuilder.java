/*
 * Chooses the CAN signal builder and tag-name set for a configuration version. Several version
 * ranges share a builder class but use different names. Versions from 9.0.0 on also get a position
 * builder that uses the very same names instance as the signal element builder, so signal tags and
 * position tags come from one source.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;

import org.w3c.dom.Document;

public abstract class CANSignalBuilder extends SignalBuilder<CANSignalElementBuilder, CanDBSignal> {
    /**
     * The tests run in order and the first that holds wins. For example, 4.1.0 fails isLess(4.0.0)
     * but passes isLess(4.3.0), so it gets the V300 builder with V400 names.
     */
    public static CANSignalBuilder createCANSignalBuilder(Document doc, TMVersionNumber version) {
        if (version.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_4_0_0)) {
            return new CANSignalBuilderV300(doc, new CANSignalElementBuilder(doc, new CANSignalElementNamesV300()));
        } else if (version.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_4_3_0)) {
            return new CANSignalBuilderV300(doc, new CANSignalElementBuilder(doc, new CANSignalElementNamesV400()));
        } else if (version.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_5_0_0)) {
            return new CANSignalBuilderV430(doc, new CANSignalElementBuilder(doc, new CANSignalElementNamesV400()));
        } else if (version.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_7_0_0)) {
            return new CANSignalBuilderV500(doc, new CANSignalElementBuilder(doc, new CANSignalElementNamesV500()));
        } else if (version.isEqualOrLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_4_0)) {
            return new CANSignalBuilderV700(doc, new CANSignalElementBuilder(doc, new CANSignalElementNamesV700()));
        } else if (version.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_8_2)) {
            return new CANSignalBuilderV850(doc, new CANSignalElementBuilder(doc, new CANSignalElementNamesV850()));
        } else if (version.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_0_0)) {
            return new CANSignalBuilderV882(doc, new CANSignalElementBuilder(doc, new CANSignalElementNamesV882()));
        } else {
            CANSignalElementNames names = new CANSignalElementNamesV900();
            return new CANSignalBuilderV900(doc, new CANSignalElementBuilder(doc, names),
                    new CANPositionBuilderV900(doc, new CANPositionFieldElementBuilder(doc, names)));
        }
    }

    protected CANSignalBuilder(Document doc, CANSignalElementBuilder elementBuilder) {
        super(doc, elementBuilder);
    }
}
