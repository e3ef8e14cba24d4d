/*
 * Creates one text element per Ethernet position field, pairing a tag name from
 * EthernetSignalElementNames with the field's value rendered as text. EthernetPositionBuilderV900
 * calls these methods. The subtype-specific ones accept only the matching position subclass, so
 * the caller casts after its instanceof check.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

import de.braveto.bpng.client.dbsignal.ethernet.EthernetIPDUPositionField;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetPositionField;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetSOMEIPPositionField;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetSPDUPositionField;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class EthernetPositionFieldElementBuilder extends AbstractPositionElementBuilder<EthernetPositionField, EthernetSignalElementNames> {

    public EthernetPositionFieldElementBuilder(Document doc, EthernetSignalElementNames names) {
        super(doc, names);
    }

    /**
     * MAC and IP addresses are already strings and are written exactly as the position returns
     * them, with no formatting.
     */
    public Element createSourceMac(EthernetPositionField position) {
        return createTextElement(getNames().getSourceMac(), position.getSourceMac());
    }

    public Element createDestinationMac(EthernetPositionField position) {
        return createTextElement(getNames().getDestinationMac(), position.getDestinationMac());
    }

    public Element createSourceIp(EthernetPositionField position) {
        return createTextElement(getNames().getSourceIp(), position.getSourceIp());
    }

    public Element createDestinationIp(EthernetPositionField position) {
        return createTextElement(getNames().getDestinationIp(), position.getDestinationIp());
    }

    /**
     * Ports, IDs and the VLAN ID go through String.valueOf, so a port of 80 becomes the text "80".
     */
    public Element createSourcePort(EthernetPositionField position) {
        return createTextElement(getNames().getSourcePort(), String.valueOf(position.getSourcePort()));
    }

    public Element createDestinationPort(EthernetPositionField position) {
        return createTextElement(getNames().getDestinationPort(), String.valueOf(position.getDestinationPort()));
    }

    /**
     * The protocol is written as the text returned by getXmlValue() on the protocol value.
     */
    public Element createIpProtocol(EthernetPositionField position) {
        return createTextElement(getNames().getIpProtocol(), position.getIpProtocol().getXmlValue());
    }

    /**
     * The tag comes from getPduID(), which EthernetSignalElementNames900 returns as the literal
     * "pduID".
     */
    public Element createPDUID(EthernetIPDUPositionField position) {
        return createTextElement(getNames().getPduID(), String.valueOf(position.getPduID()));
    }

    public Element createMessageID(EthernetSPDUPositionField position) {
        return createTextElement(getNames().getMessageID(), String.valueOf(position.getMessageID()));
    }

    public Element createServiceID(EthernetSOMEIPPositionField position) {
        return createTextElement(getNames().getServiceID(), String.valueOf(position.getServiceID()));
    }

    public Element createMethodEventID(EthernetSOMEIPPositionField position) {
        return createTextElement(getNames().getMethodEventID(), String.valueOf(position.getMethodEventID()));
    }

    /**
     * Boolean.toString writes the flag as the text "true" or "false".
     */
    public Element createHasVlanID(EthernetPositionField position) {
        return createTextElement(getNames().getHasVlanID(), Boolean.toString(position.isHasVlanID()));
    }

    public Element createVlanID(EthernetPositionField position) {
        return createTextElement(getNames().getVlanID(), String.valueOf(position.getVlanID()));
    }
}
