/*
 * Fills a FlexRay position element for the 9.1.0 format, which FlexRaySignalBuilder selects for
 * versions from 9.1.0 on. It appends child elements that the shared
 * FlexRayPositionFieldElementBuilder creates from a single position field.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.dbsignal.flexray.FlexRayPduPositionField;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayPositionField;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class FlexRayPositionBuilderV910 extends FlexRayPositionBuilder {

    public FlexRayPositionBuilderV910(final Document doc, final FlexRayPositionFieldElementBuilder elementBuilder) {
        super(doc, elementBuilder);
    }

    @Override
    protected void addElements(final Element position, final FlexRayPositionField dbPosition) {

        // Children are appended in call order, so reordering these lines reorders the elements in
        // the written XML.
        position.appendChild(getElementBuilder().createStartBit(dbPosition));
        position.appendChild(getElementBuilder().createMessage(dbPosition));
        position.appendChild(getElementBuilder().createSenderName(dbPosition));
        position.appendChild(getElementBuilder().createBaseCycle(dbPosition));
        position.appendChild(getElementBuilder().createCycleRepetition(dbPosition));
        position.appendChild(getElementBuilder().createSlot(dbPosition));
        position.appendChild(getElementBuilder().createFlexRayType(dbPosition));
        // The update bit element is written only when the position has an update bit; a null value
        // leaves the element out entirely.
        if (dbPosition.getUpdateBit() != null) {
            position.appendChild(getElementBuilder().createUpdateBit(dbPosition));
        }

        // Only PDU-based positions carry a PDU ID, so a plain FlexRay position gets no PDU ID
        // element.
        if (dbPosition instanceof FlexRayPduPositionField) {
            position.appendChild(getElementBuilder().createPDUID((FlexRayPduPositionField) dbPosition));
        }

    }
}
