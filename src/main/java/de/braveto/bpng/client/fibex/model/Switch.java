package de.braveto.bpng.client.fibex.model;

import de.braveto.bpng.client.parser.xml.model.Referrable;

/**
 * Position, width and byte order of the selector field in a multiplexed PDU. Always valid; unset
 * numbers stay 0.
 */
public class Switch implements Referrable {

    private String shortName;
    private String iD;
    /**
     * Width of the switch field in bits.
     */
    private int bitLength;
    /**
     * Bit offset of the switch field within the PDU.
     */
    private int bitPosition;
    private int sequenceNumber;
    /**
     * True for high-low (big-endian) byte order, false for low-high.
     */
    private boolean highLowByteOrder;

    @Override
    public String getShortName() {
        return this.shortName;
    }

    @Override
    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    @Override
    public String getIdentifier() {
        return iD;
    }

    @Override
    public void setIdentifier(String identifier) {
        this.iD = identifier;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    /**
     * @return the bitLength
     */
    public int getBitLength() {
        return bitLength;
    }

    /**
     * @param bitLength the bitLength to set
     */
    public void setBitLength(int bitLength) {
        this.bitLength = bitLength;
    }

    /**
     * @return the sequenceNumber
     */
    public int getSequenceNumber() {
        return sequenceNumber;
    }

    /**
     * @param sequenceNumber the sequenceNumber to set
     */
    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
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
     * @return the bitPosition
     */
    public int getBitPosition() {
        return bitPosition;
    }

    /**
     * @param bitPosition the bitPosition to set
     */
    public void setBitPosition(int bitPosition) {
        this.bitPosition = bitPosition;
    }

}
