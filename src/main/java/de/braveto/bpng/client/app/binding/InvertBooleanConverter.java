package de.braveto.bpng.client.app.binding;

import org.jdesktop.beansbinding.Converter;

/**
 * Binds a boolean property to its negation, in both directions.
 */
public class InvertBooleanConverter extends Converter<Boolean, Boolean> {

    @Override
    public Boolean convertForward(final Boolean value) {
        // The unboxing throws NullPointerException for a null value.
        return !value;
    }

    @Override
    public Boolean convertReverse(final Boolean value) {
        return !value;
    }
}
