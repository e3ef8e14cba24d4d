package de.braveto.bpng.client.dbsignal.can;

/**
 * Encodes and decodes raw CAN identifiers.
 */
public class CanIDDecoder {

    /**
     * Returns CAN identifier without encoded information about is it extended or
     * standard.
     *
     * @param codedID
     * @return if the codedID describes a standard frame the return value is the
     * codedID itself else the 29 bit identifier without indication bits
     */
    public static long decodeCanID(final long codedID) {
        if (isStandardType(codedID)) {
            if (isOutOfStandardRange(codedID)) {
                throw new IllegalArgumentException(msgInvalidCanID(codedID, "Standard", 11));
            }
            return codedID;
        }
        if (isOutOfExtendedRange(codedID)) {
            throw new IllegalArgumentException(msgInvalidCanID(codedID, "Extended", 29));
        }
        // Keeps the low 29 bits, e.g. 0x80000123 becomes 0x123.
        return codedID & ((1L << 29) - 1); // clears the upper 3 indication bits
    }

    /**
     * Adds bit that identify a frame as {@code CanType.EXTENDED} to identifier.
     *
     * @param decodedID
     * @param canType decode result of {@link #decodeCanID(long)}
     * @return decodeID for standard frame; else decodeID with indication bit
     * set.
     */
    public static long encodeCanID(final int decodedID, final CanType canType) {
        // Widened to long before OR-ing so bit 31 does not turn the value negative.
        final long id = decodedID;
        return (canType == CanType.STANDARD) ? id : 0x80000000L | id;
    }

    public static boolean isValidID(final long codedID) {
        return (isStandardType(codedID) && !isOutOfStandardRange(codedID))
                || (!isStandardType(codedID) && !isOutOfExtendedRange(codedID));
    }

    public static boolean isStandardType(final long codedID) {
        // Any bit from 31 upward marks the ID as extended-encoded; negative longs therefore never
        // count as standard.
        return (codedID & 0xFFFFFFFF80000000L) == 0L;
    }

    private static boolean isOutOfExtendedRange(final long codedID) {
        // Bits 29 and 30 must be clear in an extended ID; only bit 31 is used as the marker.
        return (codedID & 0x60000000L) != 0L; // 0b0110...
    }

    private static boolean isOutOfStandardRange(final long codedID) {
        // Only reached for values below 2^31, so the valid range is 0 to 0x7FF.
        return codedID > (long) 0x7FFL; // 0b11111111111L
    }

    private static String msgInvalidCanID(final long codedID, final String idType, final int maxLength) {
        return String.format("Invalid CAN ID: \"0x%X\". %s type may not be longer than %d bits", codedID, idType, maxLength);
    }

}
