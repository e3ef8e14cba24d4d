package de.braveto.bpng.client.app.binding;

import org.jdesktop.beansbinding.Converter;

/**
 * Shows an integer property as upper-case hex text, for example 255 as "FF", or as "0x0FF" with
 * a prefix. Text typed back may carry the "0x" prefix.
 */
public class IntToHexConverter extends Converter<Integer, String> {

    private final boolean withPrefix;

    public IntToHexConverter() {
        this(false);
    }

    /**
     * @param withPrefix true shows the value with "0x" and at least three digits, as in "0x03C"
     */
    public IntToHexConverter(final boolean withPrefix) {
        this.withPrefix = withPrefix;
    }

    @Override
    public String convertForward(final Integer value) {
        if (withPrefix) {
            // The value is padded to at least three digits, so 60 gives "0x03C". A negative value
            // shows in unsigned form, so -1 gives "0xFFFFFFFF".
            return String.format("0x%03X", value);
        }
        return Integer.toHexString(value).toUpperCase();
    }

    @Override
    public Integer convertReverse(final String value) {
        // Unsigned parsing accepts up to FFFFFFFF, so "FFFFFFFF" returns -1 and negative values
        // survive a round trip.
        return Integer.parseUnsignedInt(HexText.strip(value), 16);
    }
}
