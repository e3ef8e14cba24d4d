/*
 * Describes a SOME/IP position on Ethernet: the inherited Ethernet addressing plus a service ID
 * and a method/event ID. create builds an instance by running every setter in turn, and
 * createDefault feeds it fixed placeholder values. The two IDs feed the packed identifier, the
 * container name, the HTML table row, the full change notification, equality and hashing. A new ID
 * field has to be added in each of these places.
 */
package de.braveto.bpng.client.dbsignal.ethernet;

/**
 * An Ethernet position inside a SOME/IP message, identified by service ID and method/event ID.
 */
public class EthernetSOMEIPPositionField extends EthernetPositionField {

    public static final String PROP_SERVICE_ID = "serviceID";
    public static final String PROP_METHOD_EVENT_ID = "methodEventID";

    /**
     * Both IDs stay 0 until set. Any int is accepted, but only the low 16 bits reach
     * getIdentifier.
     */
    private int serviceID;
    private int methodEventID;

    /**
     * Sets the fields one after another on a fresh instance, so every setter runs during
     * construction, along with any change event it fires.
     */
    public static EthernetSOMEIPPositionField create(int startBit, String message, String senderName, String sourceMac, String destinationMac, String sourceIp, String destinationIp, int sourcePort, int destinationPort, IpProtocolType ipProtocol, int serviceID, int methodEventID, boolean hasVlanID, short vlanID) {
        EthernetSOMEIPPositionField field = new EthernetSOMEIPPositionField();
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
        field.setServiceID(serviceID);
        field.setMethodEventID(methodEventID);
        field.setHasVlanID(hasVlanID);
        field.setVlanID(vlanID);
        return field;
    }

    public static EthernetSOMEIPPositionField createDefault() {
        // Start bit, source port and both IDs of -1 mark an unset position; SOME/IP runs over UDP.
        return create(-1, "", "", "", "", "", "", -1, 0, IpProtocolType.UDP, -1, -1, false, (short) 1);
    }

    public int getServiceID() {
        return serviceID;
    }

    public void setServiceID(int serviceID) {
        // The old value is read before the assignment so listeners receive both the previous and
        // the new ID.
        int oldValue = this.serviceID;
        this.serviceID = serviceID;
        firePropertyChange(PROP_SERVICE_ID, oldValue, this.serviceID);
    }

    public int getMethodEventID() {
        return methodEventID;
    }

    public void setMethodEventID(int methodEventID) {
        int oldValue = this.methodEventID;
        this.methodEventID = methodEventID;
        firePropertyChange(PROP_METHOD_EVENT_ID, oldValue, this.methodEventID);
    }

    @Override
    public String getTypeName() {
        return "SOME/IP";
    }

    /**
     * The SOME/IP message ID: service ID in the upper, method/event ID in the lower 16 bits.
     */
    @Override
    public long getIdentifier() {
        // The long cast comes before the shift, so a service ID of 0x8000 or more stays positive.
        // For example, service 0x1234 and method 0x8001 give 0x12348001, and the defaults -1 and
        // -1 give 0xFFFFFFFF.
        return ((long) (serviceID & 0xFFFF) << 16) | (methodEventID & 0xFFFF);
    }

    @Override
    public String getContainerName() {
        StringBuilder builder = new StringBuilder(super.getContainerName());
        // The ids go inside the closing parenthesis of the base name.
        builder.deleteCharAt(builder.length() - 1);
        builder.append("; Service-ID (").append(serviceID).append(")");
        // The doubled parenthesis closes the method ID and puts back the one removed above.
        builder.append("; Method/Event-ID (").append(methodEventID).append("))");
        return builder.toString();
    }

    @Override
    public String getHtmlTableRow() {
        StringBuilder builder = new StringBuilder(super.getHtmlTableRow());
        builder.append("<td>");
        // Adds a single cell after the base row's cells, with both IDs in decimal.
        builder.append("(Service-ID) ").append(serviceID).append(" (Method/Event-ID) ").append(methodEventID);
        builder.append("</td>");
        return builder.toString();
    }

    @Override
    protected void fireFullChangedInternal() {
        super.fireFullChangedInternal();
        // After the inherited properties, both IDs are announced again with -1 as the old value.
        firePropertyChange(PROP_SERVICE_ID, -1, serviceID);
        firePropertyChange(PROP_METHOD_EVENT_ID, -1, methodEventID);
    }

    @Override
    public int hashCode() {
        int hash = super.hashCode();
        // Mixes in the same two IDs that equals compares, so equal fields hash alike.
        hash = 53 * hash + this.serviceID;
        hash = 53 * hash + this.methodEventID;
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // The exact class check means a subclass instance never equals an instance of this type.
        if (getClass() != obj.getClass()) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        final EthernetSOMEIPPositionField other = (EthernetSOMEIPPositionField) obj;
        return this.serviceID == other.serviceID && this.methodEventID == other.methodEventID;
    }

    @Override
    public String getXMLTag() {
        return "SOMEIPposition";
    }
}
