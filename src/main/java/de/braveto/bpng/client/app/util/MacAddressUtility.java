package de.braveto.bpng.client.app.util;

import java.util.regex.Pattern;

/**
 * Utility methods to validate and process MAC-Addresses.
 */
public class MacAddressUtility {

    /**
     * Regular expression String that matches MAC-Addresses
     */
    public static final String MAC_REGEX = "(([0-9a-fA-F][0-9a-fA-F]):){5}([0-9a-fA-F][0-9a-fA-F])";
    /**
     * Regular expression String that matches MAC-Addresses with wildcards (*)
     */
    public static final String MAC_REGEX_WILDCARDS = "(([0-9a-fA-F\\*][0-9a-fA-F\\*]):){5}([0-9a-fA-F\\*][0-9a-fA-F\\*])";
    /**
     * Regular expression pattern that matches MAC-Addresses (case insensitive)
     */
    private static final Pattern PATTERN_MAC = Pattern.compile(MAC_REGEX);
    /**
     * Regular expression pattern that matches MAC-Addresses (case insensitive) with wildcards (*)
     */
    private static final Pattern PATTERN_MAC_WILDCARS = Pattern.compile(MAC_REGEX_WILDCARDS);

    /**
     * Check if the String represents a MAC-Address.
     *
     * @param macAddress string that may contain MAC-Address
     * @return true, if macAddress contains a valid MAC-Address.
     */
    public static boolean isMacAddress(CharSequence macAddress) {
        return PATTERN_MAC.matcher(macAddress).matches();
    }

    /**
     * Check if the String represents a MAC-Address or a MAC-Address with wildcards.
     *
     * @param macAddress string that may contain MAC-Address
     * @return true, if macAddress contains a valid MAC-Address or a MAC-Address with wildcards.
     */
    public static boolean isMacAddressWithWildcards(CharSequence macAddress) {
        return PATTERN_MAC_WILDCARS.matcher(macAddress).matches();
    }

    /**
     * Check if the String represents part of a MAC-Address. This includes whether the colons are at the right position
     * (XX:XX:XX...). Strings longer than 17 chars are rejected.
     *
     * @param macAddressPart String that may contain part of a MAC-Address
     */
    public static boolean isMacAddressPart(CharSequence macAddressPart) {
        // A full address is 17 characters (6 pairs plus 5 colons).
        if (macAddressPart.length() > 17) {
            return false;
        }
        for (int i = 0; i < macAddressPart.length(); i++) {
            char ch = macAddressPart.charAt(i);
            // Colons belong at indices 2, 5, 8, and so on. For example "AB:C" passes, while "ABC"
            // fails at index 2.
            boolean colonPosition = ((i % 3) == 2);
            if ((colonPosition && (ch != ':')) || (!colonPosition && !isHexDigitOrWildcard(ch))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Check a string if colons of hexadecimal characters are at the right place. It is assumed that the string starts at
     * the beginning of the MAC-Address. Example: "AAxy" is amended to "AA:xy".
     *
     * @param macAddress String to modify and add colons.
     * @return String with colons inserted at positions 2, 5, 8...; processing stops at the first invalid character.
     */
    public static String amendColons(CharSequence macAddress) {
        return amendColonsToMacPart(macAddress, 0);
    }

    /**
     * Check a substring of a MAC-Address if colons of hexadecimal characters are at the right place. This only checks
     * the 2 digits hex char value and colons. It does not check against macAddressPattern.
     *
     * @param macPart                    Substring of a MAC-Address.
     * @param positionOfPartInMacAddress Start-Position of the substring in the MAC-Address (number of characters after
     *                                   the beginning of the MAC-Address)
     * @return String with colons inserted at positions 2, 5, 8...; processing stops at the first invalid character.
     */
    public static String amendColonsToMacPart(CharSequence macPart, int positionOfPartInMacAddress) {
        // The string grows during the loop as colons are inserted. result.length() is therefore
        // re-read on every pass, and after an insert the colon just added is checked at the next
        // index.
        StringBuilder result = new StringBuilder(macPart);
        for (int i = 0; i < result.length(); i++) {
            char ch = result.charAt(i);
            // The offset lets a fragment typed into the middle of an address be aligned. For
            // example, with offset 1 the part "Bx" gets a colon before "x".
            int position = (i + positionOfPartInMacAddress);
            boolean colonPosition = ((position % 3) == 2);
            if (colonPosition && (ch != ':')) {
                // add colon
                result.insert(i, ':');
            } else if (!colonPosition && !isHexDigitOrWildcard(ch)) {
                // Characters after the first non-hex, non-wildcard character are returned
                // unchanged.
                break;
            }
        }
        return result.toString();
    }

    /**
     * Check if a char is a 4 bit HEX digit.
     *
     * @param ch character to be tested
     * @return true, if ch is hex-digit (0-9, a-f, A-F)
     */
    public static boolean isHexDigit(char ch) {
        return (ch >= '0' && ch <= '9') || (ch >= 'A' && ch <= 'F') || (ch >= 'a' && ch <= 'f');
    }

    /**
     * Check if a char is a 4 bit HEX digit or a wildcard (*) used for MAC-Addresses. The wildcard is also allowed.
     *
     * @param ch character to be tested
     * @return true, if ch is hex-digit (0-9, a-f, A-F) or wildcard (*)
     */
    public static boolean isHexDigitOrWildcard(char ch) {
        return isHexDigit(ch) || ('*' == ch);
    }

}
