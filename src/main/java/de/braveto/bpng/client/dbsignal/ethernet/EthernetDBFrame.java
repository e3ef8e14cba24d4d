/*
 * Describes one Ethernet frame of a database, keeping all its addressing data in a single
 * EthernetFrameParameters object. The EthernetCommunication setters update that object and then
 * fire property-change events. One id serves as both PDU id and SOME/IP service id, and also as
 * the frame's int identifier. The frame reports that it contains PDUs but returns itself as the
 * frame for any PDU id.
 */
package de.braveto.bpng.client.dbsignal.ethernet;

import de.braveto.bpng.client.app.util.EthernetFrameParameters;
import de.braveto.bpng.client.dbsignal.Frame;

public class EthernetDBFrame extends Frame<EthernetDBSignal> implements EthernetCommunication {
    private final EthernetFrameParameters parameters;

    public EthernetDBFrame(String senderName, String frameName, long id) {
        // Both size limits passed to Frame are MAX_DATABYTES (65535).
        super(senderName, frameName, MAX_DATABYTES, MAX_DATABYTES);
        this.parameters = new EthernetFrameParameters();
        setPduIdOrSomeIPServiceId(id);
    }

    @Override
    public String getSourceMac() {
        return parameters.getSourceMac();
    }

    @Override
    public void setSourceMac(String mac) {
        // The old value is read before the change and the new one is read back afterwards, so the
        // event reports what EthernetFrameParameters holds rather than the raw argument.
        String oldValue = parameters.getSourceMac();
        parameters.setSourceMac(mac);
        firePropertyChange(PROP_SOURCE_MAC, oldValue, parameters.getSourceMac());
    }

    @Override
    public String getDestinationMac() {
        return parameters.getDestinationMac();
    }

    @Override
    public void setDestinationMac(String destinationMac) {
        String oldValue = parameters.getDestinationMac();
        parameters.setDestinationMac(destinationMac);
        firePropertyChange(PROP_DESTINATION_MAC, oldValue, parameters.getDestinationMac());
    }

    @Override
    public String getSourceIp() {
        return parameters.getSourceIp();
    }

    @Override
    public void setSourceIp(String ip) {
        String oldValue = parameters.getSourceIp();
        parameters.setSourceIp(ip);
        firePropertyChange(PROP_SOURCE_IP, oldValue, parameters.getSourceIp());
    }

    @Override
    public String getDestinationIp() {
        return parameters.getDestinationIp();
    }

    @Override
    public void setDestinationIp(String destinationIp) {
        String oldValue = parameters.getDestinationIp();
        parameters.setDestinationIp(destinationIp);
        firePropertyChange(PROP_DESTINATION_IP, oldValue, parameters.getDestinationIp());
    }

    @Override
    public int getSourcePort() {
        return parameters.getSourcePort();
    }

    @Override
    public void setSourcePort(int port) {
        int oldValue = parameters.getSourcePort();
        parameters.setSourcePort(port);
        firePropertyChange(PROP_SOURCE_PORT, oldValue, parameters.getSourcePort());
    }

    @Override
    public int getDestinationPort() {
        return parameters.getDestinationPort();
    }

    @Override
    public void setDestinationPort(int destinationPort) {
        int oldValue = parameters.getDestinationPort();
        parameters.setDestinationPort(destinationPort);
        firePropertyChange(PROP_DESTINATION_PORT, oldValue, parameters.getDestinationPort());
    }

    public long getPduIdOrSomeIPServiceId() {
        return parameters.getPduId();
    }

    /**
     * The same id is written as both PDU id and service id, while the getter reads only the PDU
     * id; unlike the address setters, this fires no property-change event.
     */
    public void setPduIdOrSomeIPServiceId(long id) {
        parameters.setPduId(id);
        parameters.setServiceId(id);
    }

    public long getMethodEventId() {
        return parameters.getMethodEventId();
    }

    /**
     * Takes an int, while getMethodEventId returns a long.
     */
    public void setMethodEventId(int methodEventId) {
        parameters.setMethodEventId(methodEventId);
    }

    public IpProtocolType getProtocolType() {
        // A frame with no stored protocol reports NO rather than null.
        if (parameters.getProtocol() == null) {
            return IpProtocolType.NO;
        }
        return IpProtocolType.fromEthernetFrameParametersProtocol(parameters.getProtocol());
    }

    public void setProtocolType(IpProtocolType protocolType) {
        // Null clears the stored protocol, which getProtocolType then reports as NO.
        if (protocolType == null) {
            parameters.setProtocol(null);
        } else {
            parameters.setProtocol(protocolType.toEthernetFrameParametersProtocol());
        }
    }

    @Override
    public boolean isHasVlanID() {
        return parameters.isHasVlanID();
    }

    @Override
    public void setHasVlanID(boolean hasVlanID) {
        boolean oldValue = parameters.isHasVlanID();
        parameters.setHasVlanID(hasVlanID);
        firePropertyChange(PROP_HAS_VLANID, oldValue, parameters.isHasVlanID());
    }

    @Override
    public short getVlanID() {
        return parameters.getVlanID();
    }

    /**
     * Returns the live parameters object; changes made through it fire no property-change events.
     */
    public EthernetFrameParameters getParameters() {
        return parameters;
    }

    @Override
    public void setVlanID(short vlanID) {
        int oldValue = parameters.getVlanID();
        // Only 1 to 4094 is kept. Any other value, e.g. 0 or 4095, stores 1 and clears the VLAN
        // flag through setHasVlanID, so a PROP_HAS_VLANID event comes before the PROP_VLANID one.
        // A valid value leaves the flag as it was.
        if (vlanID > 0 && vlanID <= 4094) {
            parameters.setVlanID(vlanID);
        } else {
            parameters.setVlanID((short) 1);
            setHasVlanID(false);
        }
        firePropertyChange(PROP_VLANID, oldValue, parameters.getVlanID());
    }

    @Override
    public int getIdentifier() {
        // The long PDU id is cast to int, so only its low 32 bits survive.
        return (int) parameters.getPduId();
    }

    @Override
    public boolean containsPDUs() {
        return true;
    }

    @Override
    protected EthernetDBFrame createPduFrameForPduId(long pduId) {
        // The frame stands for its own PDU, so every PDU id maps back to this object.
        return this;
    }

}
