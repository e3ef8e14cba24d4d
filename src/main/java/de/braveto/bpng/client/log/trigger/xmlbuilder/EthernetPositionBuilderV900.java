/*
 * Fills one Ethernet position element with child elements in the V900 layout. The common fields
 * are appended in a fixed order for every position. Further elements depend on the runtime
 * subtype: an EthernetIPDUPositionField adds a PDU ID, an EthernetSPDUPositionField adds a message
 * ID, and an EthernetSOMEIPPositionField adds a service ID followed by a method/event ID.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.dbsignal.ethernet.EthernetIPDUPositionField;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetPositionField;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetSOMEIPPositionField;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetSPDUPositionField;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class EthernetPositionBuilderV900 extends EthernetPositionBuilder {

    public EthernetPositionBuilderV900(Document doc, EthernetPositionFieldElementBuilder elementBuilder) {
        super(doc, elementBuilder);
    }

    @Override
    protected void addElements(Element positionElement, EthernetPositionField position) {
        // Append order becomes the element order in the output document, so moving a line here
        // reorders the written XML.
        positionElement.appendChild(getElementBuilder().createStartBit(position));
        positionElement.appendChild(getElementBuilder().createMessage(position));
        positionElement.appendChild(getElementBuilder().createSenderName(position));
        positionElement.appendChild(getElementBuilder().createSourceMac(position));
        positionElement.appendChild(getElementBuilder().createDestinationMac(position));
        positionElement.appendChild(getElementBuilder().createSourceIp(position));
        positionElement.appendChild(getElementBuilder().createDestinationIp(position));
        positionElement.appendChild(getElementBuilder().createSourcePort(position));
        positionElement.appendChild(getElementBuilder().createDestinationPort(position));
        positionElement.appendChild(getElementBuilder().createIpProtocol(position));
        // The VLAN ID element follows hasVlanID even when the flag is false, so both tags appear
        // for every position.
        positionElement.appendChild(getElementBuilder().createHasVlanID(position));
        positionElement.appendChild(getElementBuilder().createVlanID(position));

        // The three checks are separate ifs rather than else-if, so a position class matching more
        // than one subtype would receive each matching group in this order.
        if (position instanceof EthernetIPDUPositionField) {
            positionElement.appendChild(getElementBuilder().createPDUID((EthernetIPDUPositionField) position));
        }
        if (position instanceof EthernetSPDUPositionField) {
            positionElement.appendChild(getElementBuilder().createMessageID((EthernetSPDUPositionField) position));
        }
        if (position instanceof EthernetSOMEIPPositionField) {
            positionElement.appendChild(getElementBuilder().createServiceID((EthernetSOMEIPPositionField) position));
            positionElement.appendChild(getElementBuilder().createMethodEventID((EthernetSOMEIPPositionField) position));
        }
    }
}
