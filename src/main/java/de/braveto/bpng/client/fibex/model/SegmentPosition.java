package de.braveto.bpng.client.fibex.model;

import de.braveto.bpng.client.parser.xml.model.Referrable;

/**
 * Describes one segment of a static part by position, length, byte order and sequence number. It
 * has no name or identifier: both always return empty strings.
 */
public class SegmentPosition implements Referrable {

    /**
     * Width of the segment in bits.
     */
    private int bitLength;
    private int bitPosition;
    /**
     * True for high-low (big-endian) byte order, false for low-high.
     */
    private boolean highLowByteOrder;
    /**
     * Stays 0 when not set, so an unset value cannot be told apart from sequence number 0.
     */
    private int sequenceNumber;

    @Override
    public String getShortName() {
        return "";
    }

    @Override
    public void setShortName(String shortName) {
    }

    @Override
    public String getIdentifier() {
        return "";
    }

    @Override
    public void setIdentifier(String identifier) {
    }

    @Override
    public boolean isValid() {
        return true;
    }

    /**
     * @return the bitLength
     */
    public int getBitLength() {
        return this.bitLength;
    }

    /**
     * @param bitLength the bitLength to set
     */
    public void setBitLength(int bitLength) {
        this.bitLength = bitLength;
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
        return this.highLowByteOrder;
    }

    /**
     * @param highLowByteOrder the highLowByteOrder to set
     */
    public void setHighLowByteOrder(boolean highLowByteOrder) {
        this.highLowByteOrder = highLowByteOrder;
    }

    /**
     * @return the sequenceNumber
     */
    public int getSequenceNumber() {
        return this.sequenceNumber;
    }

    /**
     * @param sequenceNumber the sequenceNumber to set
     */
    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }
}
