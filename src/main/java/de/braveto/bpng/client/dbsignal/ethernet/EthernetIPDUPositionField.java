/*
 * Position field for a signal inside an IPDU, adding a PDU id to the Ethernet position data of
 * EthernetPositionField. The id shows up in the container name and the HTML row, and serves as the
 * field's identifier.
 */
package de.braveto.bpng.client.dbsignal.ethernet;

public class EthernetIPDUPositionField extends EthernetPositionField {

    private long pduID;

    public static EthernetIPDUPositionField create(int startBit, String message, String senderName, String sourceMac, String destinationMac, String sourceIp, String destinationIp, int sourcePort, int destinationPort, IpProtocolType ipProtocol, long pduID, boolean hasVlanID, short vlanID) {
        EthernetIPDUPositionField field = new EthernetIPDUPositionField();
        field.setStartBit(startBit);
        field.setMessage(message);
        field.setSenderName(senderName);
        field.setSourceMac(sourceMac);
        field.setDestinationMac(destinationMac);
        field.setSourceIp(sourceIp);
        field.setDestinationIp(destinationIp);
        field.setSourcePort(sourcePort);
        field.setDestinationPort(destinationPort);
        field.setIpProtocol(ipProtocol);
        field.setPduID(pduID);
        field.setHasVlanID(hasVlanID);
        field.setVlanID(vlanID);
        return field;
    }

    /**
     * Shorter form for source-only data: destination MAC and IP are empty, destination port is 0,
     * there is no VLAN, and the VLAN id is 1.
     */
    public static EthernetIPDUPositionField create(int startBit, String message, String senderName, String sourceMac, String sourceIp, int sourcePort, IpProtocolType ipProtocol, long pduID) {
        return create(startBit, message, senderName, sourceMac, "", sourceIp, "", sourcePort, 0, ipProtocol, pduID, false, (short) 1);
    }

    public static EthernetIPDUPositionField createDefault() {
        return create(-1, "", "", "", "", -1, IpProtocolType.TCP, -1L);
    }

    @Override
    public long getPduID() {
        return pduID;
    }

    public void setPduID(long pduID) {
        this.pduID = pduID;
    }

    @Override
    public String getTypeName() {
        return "IPDU";
    }

    @Override
    public long getIdentifier() {
        return getPduID();
    }

    @Override
    public String getContainerName() {
        StringBuilder builder = new StringBuilder(super.getContainerName());
        // Drops the last character of the inherited name and re-closes it after the PDU id, so an
        // inherited "(A)" would become "(A; PDU-ID (7))" for id 7.
        builder.deleteCharAt(builder.length() - 1);

        builder.append("; PDU-ID (").append(pduID);
        builder.append("))");

        return builder.toString();
    }

    @Override
    public String getHtmlTableRow() {
        StringBuilder builder = new StringBuilder(super.getHtmlTableRow());

        builder.append("<td>");
        builder.append("(PDU-ID) ").append(pduID);
        builder.append("</td>");

        return builder.toString();
    }

    @Override
    public int hashCode() {
        // Hashes only the PDU id, folded from 64 to 32 bits; equal fields share that id, so this
        // agrees with equals.
        int hash = 5;
        hash = 97 * hash + (int) (this.pduID ^ (this.pduID >>> 32));
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        // Fields are equal only when they are of the same class, equal by the superclass rules,
        // and share the same PDU id.
        if (!super.equals(obj)) {
            return false;
        }
        final EthernetIPDUPositionField other = (EthernetIPDUPositionField) obj;
        return this.pduID == other.pduID;
    }

    @Override
    public String getXMLTag() {
        return "IPDUposition";
    }

    @Override
    public boolean hasPduId() {
        return true;
    }
}
