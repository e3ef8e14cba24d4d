/*
 * Wraps each FlexRay signal in a signal element with a numeric id attribute and leaves its
 * children to a subclass chosen by config version. The factory pairs each builder with a matching
 * names object and the same document, so every created child belongs to the document the wrapper
 * came from.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.DBSignalConfigEntry;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.parser.common.flexray.FlexRayDBSignal;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class FlexRaySignalBuilder {

    private static final String TAG_SIGNAL = "signal";
    private final FlexRaySignalElementBuilder elementBuilder;
    private final Document doc;

    public static FlexRaySignalBuilder createFlexRaySignalBuilder(final Document doc, final TMVersionNumber version) {
        // Versions below 8.6.0 get the 8.5.0 layout; 8.6.0 and every later version get the 8.6.0
        // layout.
        if (version.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_6_0)) {
            return new FlexRaySignalBuilderV850(doc, new FlexRaySignalElementBuilder(doc, new FlexRaySignalElementNamesV850()));
        }
        else{
            return new FlexRaySignalBuilderV860(doc, new FlexRaySignalElementBuilder(doc, new FlexRaySignalElementNamesV860()));

        }
    }

    protected FlexRaySignalBuilder(final Document doc, final FlexRaySignalElementBuilder elementBuilder) {
        this.doc = doc;
        this.elementBuilder = elementBuilder;
    }

    protected FlexRaySignalElementBuilder getElementBuilder() {
        return elementBuilder;
    }

    /**
     * Creates the wrapper, then calls addElements. For example, id 3 is written as id="3".
     */
    public Element createFlexRaySignal(final DBSignalConfigEntry<FlexRayDBSignal> dbEntry, final int signalID) {

        Element signalElement = doc.createElement(TAG_SIGNAL);
        signalElement.setAttribute("id", String.valueOf(signalID));

        addElements(signalElement, dbEntry);

        return signalElement;
    }

    protected abstract void addElements(final Element signalElement, final DBSignalConfigEntry<FlexRayDBSignal> dbEntry);
}
