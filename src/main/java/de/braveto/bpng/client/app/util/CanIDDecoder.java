/*
 * Converts between DBC style coded CAN IDs, where bit 31 marks an extended ID, and plain IDs, and
 * rejects values that do not fit their type.
 */
package de.braveto.bpng.client.app.util;

/**
 * CAN IDs as written in DBC files: an ID with bit 31 set is an extended (29 bit) ID, any other
 * is a standard (11 bit) ID.
 */
public class CanIDDecoder {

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
        // For example, 0x80000123 has bit 31 set and bits 29 and 30 clear, so it passes and
        // decodes to 0x123.
        return codedID & ((1L << 29) - 1); // clears the upper 3 indication bits
    }

    public static long encodeCanID(final int decodedID, final CanType canType) {
        final long id = decodedID;
        return (canType == CanType.STANDARD) ? id : 0x80000000L | id;
    }

    public static boolean isValidID(final long codedID) {
        return (isStandardType(codedID) && !isOutOfStandardRange(codedID))
                || (!isStandardType(codedID) && !isOutOfExtendedRange(codedID));
    }

    public static boolean isStandardType(final long codedID) {
        // Any set bit from bit 31 upward marks an extended ID, so a negative long also counts as
        // extended.
        return (codedID & 0xFFFFFFFF80000000L) == 0L;
    }

    private static boolean isOutOfExtendedRange(final long codedID) {
        // Only bits 29 and 30 are checked, because bit 31 is the extended marker itself.
        return (codedID & 0x60000000L) != 0L;
    }

    private static boolean isOutOfStandardRange(final long codedID) {
        // So 0x7FF is the largest standard ID, and 0x800 makes decodeCanID throw.
        return codedID > 0x7FFL;
    }

    private static String msgInvalidCanID(final long codedID, final String idType, final int maxLength) {
        return String.format("Invalid CAN ID: \"0x%X\". %s type may not be longer than %d bits", codedID, idType, maxLength);
    }
}
