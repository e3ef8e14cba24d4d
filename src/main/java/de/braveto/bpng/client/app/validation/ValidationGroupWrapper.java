package de.braveto.bpng.client.app.validation;

import javax.swing.JComponent;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.Validator;
import org.netbeans.validation.api.ui.ValidationGroup;
import org.netbeans.validation.api.ui.ValidationUI;

/**
 * Simple helper to ease the handling of different validation groups.
 */
public class ValidationGroupWrapper {

    /**
     * Tracks only validators added through the switchable methods, so setEnabled never touches
     * validators registered via addValidator or addValidators.
     */
    private final SwitchableValidatorGroup switchableValGroup;
    private final ValidationGroup valGroup;

    public ValidationGroupWrapper(final ValidationGroup valGroup) {
        this.valGroup = valGroup;
        this.switchableValGroup = new SwitchableValidatorGroup();
    }

    public void addValidators(final JComponent comp, final Validator... validators) {
        this.valGroup.add(comp, validators);
    }

    public void addValidator(final JComponent comp, final Validator validator) {
        this.valGroup.add(comp, validator);
    }

    public void addSwitchableValidators(final JComponent comp, final Validator... validators) {
        for (final Validator validator : validators) {
            addSwitchableValidator(comp, validator);
        }
    }

    @SuppressWarnings("unchecked")
    public void addSwitchableValidator(final JComponent comp, final Validator validator) {
        // Each validator is wrapped once (a switchable one is taken as it is, so its owner can still
        // switch it) and the same wrapper goes to both groups, so switching it off affects the
        // validation group without removing it from that group.
        final SwitchableValidator switchableValidator = validator instanceof SwitchableValidator ? (SwitchableValidator) validator : new SwitchableValidator(validator);
        this.valGroup.add(comp, switchableValidator);
        this.switchableValGroup.addValidator(switchableValidator);
    }

    /**
     * Toggles all switchable validators together; plain validators always stay active.
     */
    public void setEnabled(final boolean enable) {
        this.switchableValGroup.setEnabled(enable);
    }

    public Problem performValidation() {
        return this.valGroup.performValidation();
    }

    public void addUI(final ValidationUI ui) {
        this.valGroup.addUI(ui);
    }
}
