/*
 * Holds the Ethernet addressing of a signal position as a bean. Each setter stores its value and
 * reports the old and new value through the base class's firePropertyChange, while
 * fireFullChangedInternal announces all Ethernet fields at once. create builds a position entirely
 * through the setters; createDefault calls it with an unset start bit and source port. The
 * remaining methods turn positions into text: a combined frame name, a container name that
 * toString also returns, and one HTML table row. equals covers every field here plus the base
 * class's, while the hash uses only a subset.
 */
package de.braveto.bpng.client.dbsignal.ethernet;

import de.braveto.bpng.client.dbsignal.PositionField;

import java.util.List;
import java.util.Objects;

/**
 * The position of a signal in an Ethernet frame: besides start bit, frame and sender, the frame is
 * addressed by MAC and IP addresses, ports, IP protocol and an optional VLAN ID. The subclasses
 * add the PDU or SOME/IP identification.
 */
public class EthernetPositionField extends PositionField {

    /**
     * Property names used by the setters and by fireFullChangedInternal.
     */
    public static final String PROP_SOURCE_MAC = "sourceMac";
    public static final String PROP_DESTINATION_MAC = "destinationMac";
    public static final String PROP_SOURCE_IP = "sourceIp";
    public static final String PROP_DESTINATION_IP = "destinationIp";
    public static final String PROP_SOURCE_PORT = "sourcePort";
    public static final String PROP_DESTINATION_PORT = "destinationPort";
    public static final String PROP_IP_PROTOCOL = "ipProtocol";
    public static final String PROP_HAS_VLAN_ID = "hasVlanID";
    public static final String PROP_VLAN_ID = "vlanID";

    /**
     * Defaults: empty address strings, ports 0, protocol NO, and no VLAN, although ID 1 is stored
     * anyway.
     */
    private String sourceMac = "";
    private String destinationMac = "";
    private String sourceIp = "";
    private String destinationIp = "";
    private int sourcePort;
    private int destinationPort;
    /**
     * createDefault picks TCP instead, so a default-built position differs here from a plain new
     * one.
     */
    private IpProtocolType ipProtocol = IpProtocolType.NO;
    private boolean hasVlanID;
    /**
     * The ID is kept even while hasVlanID is false; the text methods show it only when the flag is
     * set.
     */
    private short vlanID = 1;

    public static EthernetPositionField create(int startBit, String message, String senderName, String sourceMac,
            String destinationMac, String sourceIp, String destinationIp, int sourcePort, int destinationPort,
            IpProtocolType ipProtocol, boolean hasVlanID, short vlanID) {
        // Fields are set one at a time through the setters, in parameter order; the VLAN ID is
        // stored even when hasVlanID is false.
        EthernetPositionField field = new EthernetPositionField();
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
        field.setHasVlanID(hasVlanID);
        field.setVlanID(vlanID);
        return field;
    }

    public static EthernetPositionField createDefault() {
        // Start bit and source port of -1 mark an unset position, as for the subclasses.
        return create(-1, "", "", "", "", "", "", -1, 0, IpProtocolType.TCP, false, (short) 1);
    }

    /**
     * Joins the frame names of the positions with "_", each followed by "_VLAN" and its VLAN ID
     * where it has one, e.g. "FrameA_FrameB_VLAN5".
     */
    public static String getMessageNameAndVlanIDs(List<? extends EthernetPositionField> positions) {
        // An empty list gives an empty string. The separator goes before every name except the
        // first.
        StringBuilder builder = new StringBuilder();
        for (EthernetPositionField position : positions) {
            if (builder.length() > 0) {
                builder.append("_");
            }
            builder.append(position.getMessage());
            // The VLAN suffix follows its own frame name, so frame A with VLAN 3 and frame B
            // without one give "A_VLAN3_B".
            if (position.isHasVlanID()) {
                builder.append("_VLAN").append(position.getVlanID());
            }
        }
        return builder.toString();
    }

    public String getSourceMac() {
        return sourceMac;
    }

    public void setSourceMac(String sourceMac) {
        // Every setter follows this pattern: keep the old value, store the new one, then fire so
        // listeners see both values.
        String oldValue = this.sourceMac;
        this.sourceMac = sourceMac;
        firePropertyChange(PROP_SOURCE_MAC, oldValue, this.sourceMac);
    }

    public String getDestinationMac() {
        return destinationMac;
    }

    public void setDestinationMac(String destinationMac) {
        String oldValue = this.destinationMac;
        this.destinationMac = destinationMac;
        firePropertyChange(PROP_DESTINATION_MAC, oldValue, this.destinationMac);
    }

    public String getSourceIp() {
        return sourceIp;
    }

    public void setSourceIp(String sourceIp) {
        String oldValue = this.sourceIp;
        this.sourceIp = sourceIp;
        firePropertyChange(PROP_SOURCE_IP, oldValue, this.sourceIp);
    }

    public String getDestinationIp() {
        return destinationIp;
    }

    public void setDestinationIp(String destinationIp) {
        String oldValue = this.destinationIp;
        this.destinationIp = destinationIp;
        firePropertyChange(PROP_DESTINATION_IP, oldValue, this.destinationIp);
    }

    public int getSourcePort() {
        return sourcePort;
    }

    /**
     * -1 is the unset marker that createDefault uses.
     */
    public void setSourcePort(int sourcePort) {
        int oldValue = this.sourcePort;
        this.sourcePort = sourcePort;
        firePropertyChange(PROP_SOURCE_PORT, oldValue, this.sourcePort);
    }

    public int getDestinationPort() {
        return destinationPort;
    }

    public void setDestinationPort(int destinationPort) {
        int oldValue = this.destinationPort;
        this.destinationPort = destinationPort;
        firePropertyChange(PROP_DESTINATION_PORT, oldValue, this.destinationPort);
    }

    public IpProtocolType getIpProtocol() {
        return ipProtocol;
    }

    public void setIpProtocol(IpProtocolType ipProtocol) {
        IpProtocolType oldValue = this.ipProtocol;
        this.ipProtocol = ipProtocol;
        firePropertyChange(PROP_IP_PROTOCOL, oldValue, this.ipProtocol);
    }

    public boolean isHasVlanID() {
        return hasVlanID;
    }

    public void setHasVlanID(boolean hasVlanID) {
        boolean oldValue = this.hasVlanID;
        this.hasVlanID = hasVlanID;
        firePropertyChange(PROP_HAS_VLAN_ID, oldValue, this.hasVlanID);
    }

    public short getVlanID() {
        return vlanID;
    }

    /**
     * A short holds the ID in 16 bits; no range check is made here.
     */
    public void setVlanID(short vlanID) {
        short oldValue = this.vlanID;
        this.vlanID = vlanID;
        firePropertyChange(PROP_VLAN_ID, oldValue, this.vlanID);
    }

    /**
     * @return the kind of the position, shown as PDU type
     */
    public String getTypeName() {
        // A plain Ethernet position has no PDU type, so a dash is shown.
        return "-";
    }

    /**
     * A plain Ethernet position is identified by its source port.
     */
    @Override
    public long getIdentifier() {
        // The int port widens to long.
        return getSourcePort();
    }

    @Override
    public boolean hasPduId() {
        // Callers ask this before calling getPduID, which throws here.
        return false;
    }

    @Override
    public long getPduID() {
        // Callers must check hasPduId first.
        throw new UnsupportedOperationException("Cannot retrieve pdu id");
    }

    /**
     * Frame name and addressing, always closed by ")" (the subclasses put their ID inside it),
     * e.g. "Frame1 (Source-MAC (00:11:22:33:44:55); Source-IP (10.0.0.1); Source-Port (30490))".
     */
    public String getContainerName() {
        // Only source addressing and the VLAN enter the name; destination MAC, IP, port and the
        // protocol are left out.
        StringBuilder builder = new StringBuilder(getMessage());
        builder.append(" (Source-MAC (").append(sourceMac).append(")");
        builder.append("; Source-IP (").append(sourceIp).append(")");
        builder.append("; Source-Port (").append(sourcePort).append(")");
        if (hasVlanID) {
            // With VLAN 5 this part reads "; VLAN-ID (5)" just before the final closing bracket.
            builder.append("; VLAN-ID (").append(vlanID).append(")");
        }
        builder.append(")");
        return builder.toString();
    }

    /**
     * The cells of one row of the HTML position table: sender, frame name, source MAC, IP and
     * port, destination MAC, IP and port, IP protocol and VLAN ID.
     */
    public String getHtmlTableRow() {
        // Builds only the td cells; the caller wraps them in a row and must keep its header in the
        // same column order.
        StringBuilder builder = new StringBuilder();
        builder.append("<td>").append(getSenderName()).append("</td>");
        builder.append("<td>").append(getMessage()).append("</td>");
        builder.append("<td>").append(sourceMac).append("</td>");
        builder.append("<td>").append(sourceIp).append("</td>");
        builder.append("<td>").append(sourcePort).append("</td>");
        builder.append("<td>").append(destinationMac).append("</td>");
        builder.append("<td>").append(destinationIp).append("</td>");
        builder.append("<td>").append(destinationPort).append("</td>");
        // The enum is appended through its toString.
        builder.append("<td>").append(ipProtocol).append("</td>");
        // Without a VLAN a dash fills the cell, so the row always has ten cells.
        builder.append("<td>").append(hasVlanID ? Short.toString(vlanID) : "-").append("</td>");
        return builder.toString();
    }

    @Override
    protected void fireFullChangedInternal() {
        // Old values are placeholders (null, or -1 for the ports), so listeners see every Ethernet
        // field as newly set.
        firePropertyChange(PROP_SOURCE_MAC, null, sourceMac);
        firePropertyChange(PROP_DESTINATION_MAC, null, destinationMac);
        firePropertyChange(PROP_SOURCE_IP, null, sourceIp);
        firePropertyChange(PROP_DESTINATION_IP, null, destinationIp);
        firePropertyChange(PROP_SOURCE_PORT, -1, sourcePort);
        firePropertyChange(PROP_DESTINATION_PORT, -1, destinationPort);
        firePropertyChange(PROP_IP_PROTOCOL, null, ipProtocol);
        firePropertyChange(PROP_HAS_VLAN_ID, null, hasVlanID);
        firePropertyChange(PROP_VLAN_ID, null, vlanID);
    }

    @Override
    public int hashCode() {
        // Mixes only the source MAC, the source IP and both ports into the base hash, with factor
        // 37. Since equals compares all of these, equal positions still get equal hashes.
        int hash = super.hashCode();
        hash = 37 * hash + Objects.hashCode(this.sourceMac);
        hash = 37 * hash + Objects.hashCode(this.sourceIp);
        hash = 37 * hash + this.sourcePort;
        hash = 37 * hash + this.destinationPort;
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Requires an exact class match, so a subclass instance never equals a plain
        // EthernetPositionField, even with the same field values.
        if (getClass() != obj.getClass()) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        final EthernetPositionField other = (EthernetPositionField) obj;
        // Objects.equals lets null addresses compare without a NullPointerException.
        return Objects.equals(this.sourceMac, other.sourceMac)
                && Objects.equals(this.destinationMac, other.destinationMac)
                && Objects.equals(this.sourceIp, other.sourceIp)
                && Objects.equals(this.destinationIp, other.destinationIp)
                && this.sourcePort == other.sourcePort
                && this.destinationPort == other.destinationPort
                && this.ipProtocol == other.ipProtocol
                && this.hasVlanID == other.hasVlanID
                && this.vlanID == other.vlanID;
    }

    @Override
    public String toString() {
        // Printing a position shows its container name.
        return getContainerName();
    }
}
