/*
 * Writes the children of one CAN position element in this order: start bit, message, sender name,
 * CAN ID and CAN type, plus a PDU ID only for CAN FD positions. All values come from the position
 * object, and the tag names come from the element builder's names object.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.dbsignal.can.CanFDPositionField;
import de.braveto.bpng.client.dbsignal.can.CanPositionField;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CANPositionBuilderV900 extends CANPositionBuilder {
    
    public CANPositionBuilderV900(Document doc, CANPositionFieldElementBuilder elementBuilder) {
        super(doc, elementBuilder);
    }

    @Override
    protected void addElements(Element positionElement, CanPositionField position) {
        positionElement.appendChild(getElementBuilder().createStartBit(position));
        positionElement.appendChild(getElementBuilder().createMessage(position));
        positionElement.appendChild(getElementBuilder().createSenderName(position));
        positionElement.appendChild(getElementBuilder().createCanID(position));
        positionElement.appendChild(getElementBuilder().createCanType(position));
        // The cast is needed because createPDUID accepts only a CanFDPositionField.
        if (position instanceof CanFDPositionField) {
            positionElement.appendChild(getElementBuilder().createPDUID((CanFDPositionField)position));
        }
    }
    
}
