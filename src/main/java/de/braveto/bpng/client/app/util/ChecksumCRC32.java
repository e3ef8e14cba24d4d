package de.braveto.bpng.client.app.util;

import java.util.zip.CRC32;

/**
 * CRC-32 checksum (the ZIP/IEEE 802.3 polynomial) over a byte array.
 */
public class ChecksumCRC32 {

    /**
     * This one CRC32 is never reset, so use a fresh instance for each separate checksum.
     */
    private final CRC32 crc = new CRC32();

    /**
     * Adds the given bytes to the checksum.
     */
    public void calculateChecksum(byte[] input) {
        crc.update(input, 0, input.length);
    }

    /**
     * @return the checksum of all bytes given so far, as unsigned 32-bit value
     */
    public long getChecksum() {
        return crc.getValue();
    }
}
