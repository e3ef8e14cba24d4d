package de.braveto.bpng.client.ccpxcp.model.measurement;

public enum IdentificationFieldTypeT {

    /**
     * absolute ODT identification field with one byte
     */
    ABSOLUTE_ODT_NUMBER(1, 0),
    /**
     * relative ODT number and absolute DAQ list number, DAQ number as one byte
     */
    RELATIVE_ODT_ABSOLUTE_DAQ_BYTE(2, 1),
    /**
     * relative ODT number and absolute DAQ list number, DAQ number as word
     */
    RELATIVE_ODT_ABSOLUTE_DAQ_WORD(3, 2),
    /**
     * relative ODT number and absolute DAQ list number, DAQ word with alignment
     */
    RELATIVE_ODT_ABSOLUTE_DAQ_ALIGNED(4, 2),
    /**
     * one-byte packet code
     */
    CTO_PACKET_CODE(1, 0);
    private final int byteSize;
    private final int daqBytes;

    private IdentificationFieldTypeT(int byteSize, int daqBytes) {
        this.byteSize = byteSize;
        this.daqBytes = daqBytes;
    }

    public int getByteSize() {
        return byteSize;
    }

    public int getDaqBytes() {
        return daqBytes;
    }

    public int getDaqIdCount() {
        return (1 << daqBytes * 8) - 1;
    }
}
