/*
 * Extends the common signal tag names with Ethernet-only ones; each getter returns the element
 * name EthernetPositionFieldElementBuilder uses for one position field.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

public interface EthernetSignalElementNames extends SignalElementNames {

    public String getSourceMac();

    public String getDestinationMac();

    public String getSourceIp();

    public String getDestinationIp();

    public String getSourcePort();

    public String getDestinationPort();

    public String getIpProtocol();

    public String getMessageID();

    public String getServiceID();

    public String getMethodEventID();

    public String getHasVlanID();

    public String getVlanID();
}
