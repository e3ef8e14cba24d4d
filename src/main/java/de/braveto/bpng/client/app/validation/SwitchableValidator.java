package de.braveto.bpng.client.app.validation;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Validator;

/**
 * Wraps a validator so that it can be switched on and off without removing it from its
 * validation group. A switched off validator reports no problems. It starts switched off unless
 * it is created as enabled.
 */
public class SwitchableValidator<T> implements Validator<T> {

    private final Validator<T> validator;
    private boolean enabled;

    /**
     * The raw validator is used as a Validator of T unchecked, so a model type mismatch only shows
     * when validate runs.
     */
    public SwitchableValidator(final Validator validator) {
        this(validator, false);
    }

    @SuppressWarnings("unchecked")
    public SwitchableValidator(final Validator validator, final boolean enabled) {
        this.validator = validator;
        this.enabled = enabled;
    }

    @Override
    public void validate(final Problems problems, final String compName, final T model) {
        if (enabled) {
            validator.validate(problems, compName, model);
        }
    }

    @Override
    public Class<T> modelType() {
        // The wrapped type is reported even while disabled, so the group still pairs it with its
        // component.
        return validator.modelType();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }
}
