package de.braveto.bpng.client.app.binding;

import org.jdesktop.beansbinding.Converter;

/**
 * Shows a long property as upper-case hex text, for example 255 as "FF".
 */
public class LongToHexConverter extends Converter<Long, String> {

    @Override
    public String convertForward(final Long value) {
        // A negative value shows in unsigned form, so -1 gives "FFFFFFFFFFFFFFFF".
        return Long.toHexString(value).toUpperCase();
    }

    @Override
    public Long convertReverse(final String value) {
        // Unsigned parsing turns "FFFFFFFFFFFFFFFF" back into -1.
        return Long.parseUnsignedLong(HexText.strip(value), 16);
    }
}
