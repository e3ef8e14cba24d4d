package de.braveto.bpng.client.app.binding;

import java.math.BigInteger;

import org.jdesktop.beansbinding.Converter;

/**
 * Shows a BigInteger property as upper-case hex text, for example 255 as "FF".
 */
public class BigIntegerToHexConverter extends Converter<BigInteger, String> {

    @Override
    public String convertForward(final BigInteger value) {
        // A negative value keeps its sign, so -255 is shown as "-FF".
        return value.toString(16).toUpperCase();
    }

    @Override
    public BigInteger convertReverse(final String value) {
        // Blanks and a "0x" prefix are allowed. Text that is not hex throws NumberFormatException.
        return new BigInteger(HexText.strip(value), 16);
    }
}
