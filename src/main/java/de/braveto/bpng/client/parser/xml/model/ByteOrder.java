/*
 * Byte orders, where MSB_LAST and OPAQUE both count as little-endian.
 */
package de.braveto.bpng.client.parser.xml.model;

public enum ByteOrder {
    MSB_FIRST, MSB_LAST, OPAQUE;

    public boolean isLittleEndian() {
        return MSB_LAST.equals(this) || OPAQUE.equals(this);
    }
}
