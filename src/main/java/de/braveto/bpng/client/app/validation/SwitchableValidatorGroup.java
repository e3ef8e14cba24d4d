/*
 * Keeps a list of switchable validators and sets the same enabled state on each of them. A
 * validator added after setEnabled keeps its own state until the next call.
 */
package de.braveto.bpng.client.app.validation;

import java.util.ArrayList;
import java.util.List;

/**
 * Switches a set of {@link SwitchableValidator}s on or off together.
 */
public class SwitchableValidatorGroup {

    private final List<SwitchableValidator<?>> validators = new ArrayList<>();

    /**
     * Duplicates are not filtered, and switching the same validator twice does no harm.
     */
    public void addValidator(final SwitchableValidator<?> validator) {
        validators.add(validator);
    }

    public void addValidators(final SwitchableValidator<?>... validators) {
        for (final SwitchableValidator<?> validator : validators) {
            addValidator(validator);
        }
    }

    public void setEnabled(final boolean enabled) {
        for (final SwitchableValidator<?> validator : validators) {
            validator.setEnabled(enabled);
        }
    }
}
