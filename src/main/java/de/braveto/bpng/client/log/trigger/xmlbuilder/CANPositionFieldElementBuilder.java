/*
 * Adds the CAN-specific position fields to the generic position element builder: message ID, CAN
 * type and PDU ID, each written as a single text element named through CANSignalElementNames.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.dbsignal.can.CanFDPositionField;
import de.braveto.bpng.client.dbsignal.can.CanPositionField;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CANPositionFieldElementBuilder extends AbstractPositionElementBuilder<CanPositionField, CANSignalElementNames> {
    
    public CANPositionFieldElementBuilder(Document doc, CANSignalElementNames names) {
        super(doc, names);
    }
    
    public Element createCanID(CanPositionField position) {
        return createTextElement(getNames().getMsgID(), String.valueOf(position.getCanID()));
    }

    public Element createCanType(CanPositionField position) {
        // The CAN type is written as its xmlValue.
        return createTextElement(getNames().getCanType(), position.getCantype().xmlValue());
    }
    
    /**
     * Defined only for CAN FD positions. By contrast, the CAN ID above is written under the tag
     * returned by getMsgID.
     */
    public Element createPDUID(CanFDPositionField position) {
        return createTextElement(getNames().getPduID(), String.valueOf(position.getPduID()));
    }
    
}
