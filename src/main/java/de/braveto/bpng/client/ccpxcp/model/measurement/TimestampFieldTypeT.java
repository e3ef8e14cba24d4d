package de.braveto.bpng.client.ccpxcp.model.measurement;

/**
 * Represents the possible byte sizes of a timestamp field.
 */
public enum TimestampFieldTypeT {
    /**
     * Sizes in bytes; NO means the field is absent and takes no bytes.
     */
    NO(0),
    BYTE(1),
    WORD(2),
    DWORD(4);

    private final int byteSize;

    TimestampFieldTypeT(int byteSize) {
        this.byteSize = byteSize;
    }

    public int getByteSize() {
        return byteSize;
    }

}
