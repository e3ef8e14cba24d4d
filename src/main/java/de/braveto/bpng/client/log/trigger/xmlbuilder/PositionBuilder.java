package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.dbsignal.PositionField;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Creates XML elements for a given PositionField.
 */
public abstract class PositionBuilder<T extends AbstractPositionElementBuilder, V extends PositionField> {

    /**
     * The container tag is fixed and does not depend on the element builder's version.
     */
    private static final String TAG_POSITIONS = "positions";

    private final Document doc;

    private final T elementBuilder;

    /**
     * Creates a new instance with the given doc, applying the given custom configuration element builder.
     * 
     * @param doc            owning document, must not be {@code null}
     * @param elementBuilder custom element builder, must not be {@code null}
     */
    protected PositionBuilder(Document doc, T elementBuilder) {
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
     * Creates a position element and returns it.
     * 
     * @param position position field, must not be {@code null}, of the signal position
     * @return the resulting position element, never {@code null}
     */
    public Element createPosition(V position) {
        // The position field supplies its own tag name, so each kind of position field can produce
        // a differently named element. The subclass then fills it with children.
        Element signalElement = doc.createElement(position.getXMLTag());
        addElements(signalElement, position);
        return signalElement;
    }

    /**
     * Let's a position builder create the positions element. Simply calls the doc to create the Element.
     * 
     * @return positions Element
     */
    public Element createPositionsElement() {
        // Creates an empty container only. Callers must append the elements returned by
        // createPosition to it themselves.
        return doc.createElement(TAG_POSITIONS);
    }

    /**
     * Creates the version specific contents of the position element.
     * 
     * @param positionElement               position element to create elements for
     * @param position position field
     */
    protected abstract void addElements(Element positionElement, V position);

}
