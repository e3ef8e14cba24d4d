package de.braveto.bpng.client.fibex.model;

import de.braveto.bpng.client.parser.xml.model.Referrable;

/**
 * Places a signal in a PDU. LinDBSignalBuilder uses the identifier to detect duplicates within a
 * frame.
 */
public class SignalInstance implements Referrable {

    /**
     * Read inverted by LinDBSignalBuilder: false gives a little-endian signal.
     */
    private boolean highLowByteOrder;
    private int startPosition;
    private String signalRef;
    private String id;
    /**
     * Defaults to empty rather than null; a null set here is not replaced.
     */
    private String senderName = "";

    @Override
    public String getShortName() {
        return "";
    }

    @Override
    public void setShortName(String shortName) {
    }

    @Override
    public String getIdentifier() {
        return id;
    }

    @Override
    public void setIdentifier(String id) {
        this.id = id;
    }

    /**
     * @return the highLowByteOrder
     */
    public boolean isHighLowByteOrder() {
        return highLowByteOrder;
    }

    /**
     * @param highLowByteOrder the highLowByteOrder to set
     */
    public void setHighLowByteOrder(boolean highLowByteOrder) {
        this.highLowByteOrder = highLowByteOrder;
    }

    /**
     * @return the startPosition
     */
    public int getStartPosition() {
        return startPosition;
    }

    /**
     * @param startPosition the startPosition to set
     */
    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    /**
     * @return the signalRef
     */
    public String getSignalRef() {
        return signalRef;
    }

    /**
     * @param signalRef the signalRef to set
     */
    public void setSignalRef(String signalRef) {
        this.signalRef = signalRef;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    /**
     * @return the senderName
     */
    public String getSenderName() {
        return senderName;
    }

    /**
     * @param senderName the senderName to set
     */
    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }
}
