/*
 * Fills one FlexRay position element in the V900 layout: seven fields are appended in a fixed
 * order, then the update bit last, and only when one is set.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.dbsignal.flexray.FlexRayPositionField;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class FlexRayPositionBuilderV900 extends FlexRayPositionBuilder {

    public FlexRayPositionBuilderV900(Document doc, FlexRayPositionFieldElementBuilder elementBuilder) {
        super(doc, elementBuilder);
    }

    @Override
    protected void addElements(Element positionElement, FlexRayPositionField position) {
        positionElement.appendChild(getElementBuilder().createStartBit(position));
        positionElement.appendChild(getElementBuilder().createMessage(position));
        positionElement.appendChild(getElementBuilder().createSenderName(position));
        positionElement.appendChild(getElementBuilder().createBaseCycle(position));
        positionElement.appendChild(getElementBuilder().createCycleRepetition(position));
        positionElement.appendChild(getElementBuilder().createSlot(position));
        positionElement.appendChild(getElementBuilder().createFlexRayType(position));

        // The update bit is an object that may be null; without this check, String.valueOf in
        // createUpdateBit would write the text "null".
        if (position.getUpdateBit() != null) {
            positionElement.appendChild(getElementBuilder().createUpdateBit(position));
        }
    }
}
