/*
 * Wraps each digital input in a signal element carrying a numeric id attribute and lets a subclass
 * fill in its children. The static factory wires a V851 builder to an element builder that shares
 * the same document.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.app.util.DBSignalConfigEntry;
import de.braveto.bpng.client.app.util.DigitalDBInput;
import de.braveto.bpng.client.app.util.TMVersionNumber;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class DigitalInputBuilder {

    private static final String TAG_SIGNAL = "signal";
    private final DigitalInputElementBuilder elementBuilder;
    private final Document doc;

    public static DigitalInputBuilder createDigitalInputBuilder(final Document doc, final TMVersionNumber version) {

        // the version is not evaluated; the 8.5.1 layout is always used
        return new DigitalInputBuilderV851(doc, new DigitalInputElementBuilder(doc, new AnalogDigitalInputNames851()));
    }

    protected DigitalInputBuilder(final Document doc, final DigitalInputElementBuilder elementBuilder) {
        this.doc = doc;
        this.elementBuilder = elementBuilder;
    }

    protected DigitalInputElementBuilder getElementBuilder() {
        return elementBuilder;
    }

    /**
     * Creates the wrapper, then delegates to addElements. The id is written as decimal text, so 12
     * gives id="12". The element is returned unattached, and the caller places it in the document.
     */
    public Element createDigitalInput(final DBSignalConfigEntry<DigitalDBInput> dbEntry, final int signalID) {

        Element signalElement = doc.createElement(TAG_SIGNAL);
        signalElement.setAttribute("id", String.valueOf(signalID));

        addElements(signalElement, dbEntry);

        return signalElement;
    }

    protected abstract void addElements(final Element signalElement, final DBSignalConfigEntry<DigitalDBInput> dbEntry);
}
