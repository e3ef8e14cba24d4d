/*
 * Places a PDU, named by reference, in a frame with a bit position, byte order and optional update
 * bit. The update bit counts as present only after setPduUpdateBitPosition has been called. Frame
 * builders hand instances to the signal builder and resolve pduRef against the FIBEXDB. Short name
 * always reads as empty, and isValid returns true unconditionally.
 */
package de.braveto.bpng.client.fibex.model;

import de.braveto.bpng.client.parser.xml.model.Referrable;

public class PduInstance implements Referrable {

    /**
     * Resolved with FIBEXDB.get(..., Pdu.class). A reference that does not resolve leaves the
     * instance without signals.
     */
    private String pduRef;
    private int bitPosition;
    private boolean highLowByteOrder;
    private int pduUpdateBitPosition;
    private String iD;
    /**
     * Becomes true on the first setPduUpdateBitPosition call and never returns to false. For
     * example, setPduUpdateBitPosition(0) still marks the bit as present, which tells an explicit
     * bit 0 apart from the default 0.
     */
    private boolean updateBitAvailable = false;

    public PduInstance() {
    }

    /**
     * @return the pduRef
     */
    public String getPduRef() {
        return pduRef;
    }

    /**
     * @param pduRef the pduRef to set
     */
    public void setPduRef(String pduRef) {
        this.pduRef = pduRef;
    }

    /**
     * @return the bitPosition
     */
    public int getBitPosition() {
        return this.bitPosition;
    }

    /**
     * @param bitPosition the bitPosition to set
     */
    public void setBitPosition(int bitPosition) {
        this.bitPosition = bitPosition;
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
     * @return the pduUpdateBitPosition
     */
    public int getPduUpdateBitPosition() {
        return pduUpdateBitPosition;
    }

    /**
     * @param pduUpdateBitPosition the pduUpdateBitPosition to set
     */
    public void setPduUpdateBitPosition(int pduUpdateBitPosition) {
        // Read isUpdateBitAvailable before using the position, because the field defaults to 0.
        this.updateBitAvailable = true;
        this.pduUpdateBitPosition = pduUpdateBitPosition;
    }

    public boolean isUpdateBitAvailable() {
        return this.updateBitAvailable;
    }

    @Override
    public String getShortName() {
        return "";
    }

    @Override
    public void setShortName(String shortName) {
    }

    @Override
    public String getIdentifier() {
        return this.iD;
    }

    @Override
    public void setIdentifier(String identifier) {
        this.iD = identifier;
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
