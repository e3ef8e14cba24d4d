package de.braveto.bpng.client.ccpxcp.model.measurement;

/**
 * Needed for daq implementation. Not in xcp model
 */
public class DaqTransportT {

    protected Integer transportID;

    /**
     * @return the transport ID
     */
    public Integer getTransportID() {
        return transportID;
    }

    /**
     * @param transportID the transport ID
     */
    public void setTransportID(Integer transportID) {
        this.transportID = transportID;
    }
}
