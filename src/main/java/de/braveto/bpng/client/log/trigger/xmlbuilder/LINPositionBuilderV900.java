/*
 * Writes the children of a single LIN position element in the 9.0.0 layout.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.dbsignal.lin.LinPositionField;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class LINPositionBuilderV900 extends LINPositionBuilder {

    public LINPositionBuilderV900(final Document doc, final LINPositionFieldElementBuilder elementBuilder) {
        super(doc, elementBuilder);
    }

    /**
     * The children are written in a fixed order: start bit, message, sender name, LIN id. Each tag
     * comes from the LIN names held by the element builder.
     */
    @Override
    protected void addElements(final Element positionElement, final LinPositionField position) {

        // start bit
        positionElement.appendChild(getElementBuilder().createStartBit(position));

        // message
        positionElement.appendChild(getElementBuilder().createMessage(position));

        // sender name
        positionElement.appendChild(getElementBuilder().createSenderName(position));

        // LIN id
        positionElement.appendChild(getElementBuilder().createLinID(position));
    }
}
