package de.braveto.bpng.client.app.binding;

/**
 * Hex text as typed by the user: surrounding blanks and an optional "0x" prefix are dropped.
 */
final class HexText {

    private HexText() {
    }

    static String strip(final String value) {
        final String text = value.trim();
        // Only one prefix is removed, and only after trimming, so " 0x1F " becomes "1F".
        if (text.startsWith("0x") || text.startsWith("0X")) {
            return text.substring(2);
        }
        return text;
    }
}
