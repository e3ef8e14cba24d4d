/*
 * Holds an ECU address as four bytes, padded by its setter, plus an extension array kept exactly
 * as passed.
 */
package de.braveto.bpng.client.ccpxcp.model.measurement;

public class AddressT {
    /**
     * Size of a 32 bit address in byte.
     */
    private static final int ADDRESS_BYTES = 4;

    protected byte[] addressU32;
    protected byte[] extension;
    public byte[] getAddressU32() {
        return addressU32;
    }
    /**
     * Right-aligns the bytes in a new four-byte array and fills the front with zeros, so {0x12,
     * 0x34} gets offset 2 and becomes {0, 0, 0x12, 0x34}. Empty input gives four zero bytes, and
     * more than four bytes throws IllegalArgumentException.
     */
    public void setAddressU32(byte[] value) {
        if (value.length > ADDRESS_BYTES) {
            throw new IllegalArgumentException(String.format("ECU address too long. Expected: %d bytes. Actual: %d bytes", ADDRESS_BYTES, value.length));
        } else {
            final int offset = ADDRESS_BYTES - value.length;
            final byte[] result = new byte[ADDRESS_BYTES];
            for (int i = 0; i < value.length; ++i) {
                result[i + offset] = value[i];
            }
            this.addressU32 = result;
        }
    }
    public byte[] getExtension() {
        return extension;
    }
    public void setExtension(byte[] value) {
        this.extension = value;
    }

    public static final String JiBX_bindingList =
        "|de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v02Factory"
        +"|de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v03Factory"
        +"|";

}
