/*
 * Converts between byte arrays and hexadecimal text in both directions: serializing writes two
 * uppercase hex digits per byte, and deserializing validates the whole string before reading it
 * back two characters at a time.
 */
package de.braveto.bpng.client.app.util;

import java.util.regex.Pattern;

public class HexBinarySerializer {
    /**
     * Matches only strings made of whole digit pairs, so an odd length is rejected, and an empty
     * string is accepted and yields an empty array.
     */
    private static final Pattern PATTERN_HEX_BINARY_STRING = Pattern.compile("([0-9A-Fa-f][0-9A-Fa-f])*");

    public HexBinarySerializer() {
        super();
    }


    public static String serializeHexBinary(final byte[] hexBinary) {
        if (hexBinary == null) {
            throw new IllegalArgumentException("Invalid hex binary: null");
        }
        final StringBuilder result = new StringBuilder();
        for (byte byteVal : hexBinary) {
            // A negative byte is printed as its unsigned value, so -1 becomes "FF".
            result.append(String.format("%02X", byteVal));
        }
        return result.toString();
    }

    public static byte[] deserializeHexBinary(final String hexBinaryStr) {
        if (hexBinaryStr == null || !PATTERN_HEX_BINARY_STRING.matcher(hexBinaryStr).matches()) {
            throw new IllegalArgumentException("Invalid hex binary string: " + hexBinaryStr);
        }
        // The regex check guarantees an even length, so this division loses nothing.
        final int byteLength = hexBinaryStr.length() / 2;
        final byte[] result = new byte[byteLength];
        for (int byteIndex = 0; byteIndex < byteLength; byteIndex++) {
            final int strIndex = byteIndex * 2;
            final String hexString = hexBinaryStr.substring(strIndex, strIndex + 2);
            // "FF" parses to 255, and the cast wraps it back to the byte -1.
            result[byteIndex] = (byte) Integer.parseInt(hexString, 16);
        }
        return result;
    }

}
