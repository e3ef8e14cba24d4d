package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.dbsignal.DBSignal;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Builder/factory class for creating signal elements.
 * 
 * @param <T> concrete element builder implementation
 * @param <V> type of DBSignal implementation
 */
public abstract class SignalBuilder<T extends AbstractSignalElementBuilder, V extends DBSignal> {

    /**
     * The outer tag is fixed for all versions; only the child element names vary through
     * SignalElementNames.
     */
    private static final String TAG_SIGNAL = "signal";

    private final Document doc;

    private final T elementBuilder;

    /**
     * Creates a new instance with the given doc, applying the given custom configuration element builder.
     * 
     * @param doc            owning document, must not be {@code null}
     * @param elementBuilder custom element builder, must not be {@code null}
     */
    protected SignalBuilder(Document doc, T elementBuilder) {
        this.doc = doc;
        this.elementBuilder = elementBuilder;
    }

    /**
     * Provides access to the element builder being used by instances of this builder.
     * 
     * @return the element builder, never {@code null}
     */
    protected final T getElementBuilder() {
        return elementBuilder;
    }

    /**
     * Creates a signal element for the specified signal and returns it.
     * 
     * @param dbEntry signal to generate element for, must not be {@code null}
     * @param internalID internal signal ID, written as the "id" attribute of the signal element
     * @return the resulting signal element, never {@code null}
     */
    public Element createSignal(DBSignalConfigEntry<V> dbEntry, int internalID) {
        Element signalElement = doc.createElement(TAG_SIGNAL);
        // The attribute is set before addElements runs, so subclasses can rely on it already being
        // present. For example, internalID 7 gives id="7".
        signalElement.setAttribute("id", String.valueOf(internalID));
        // Subclasses decide which child elements to add. They must only ask for names that their
        // names provider supports, or the provider throws.
        addElements(signalElement, dbEntry);
        return signalElement;
    }

    /**
     * Creates the version specific contents of the signal element.
     * 
     * @param signalElement  signal element to create elements for
     * @param dbSignalEntry  db signal entry
     */
    protected abstract void addElements(Element signalElement, DBSignalConfigEntry<V> dbSignalEntry);

}
