package de.braveto.bpng.client.configmanager.baseapi;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Document listener implementation for config validation.
 * Calls always validate for change, add, and remove events.
 * This may result in a lot of calls to the validation function.
 */
public class ValidateConfigDocListener implements DocumentListener {

    private final ConfigValidatorUnit validator;

    public ValidateConfigDocListener(ConfigValidatorUnit validator) {
        this.validator = validator;
    }

    @Override
    public void changedUpdate(DocumentEvent de) {
        // Every document event re-runs the full validation, and the result is discarded; reporting
        // is left to the validator.
        validator.validateConfig();
    }

    @Override
    public void insertUpdate(DocumentEvent de) {
        validator.validateConfig();
    }

    @Override
    public void removeUpdate(DocumentEvent de) {
        validator.validateConfig();
    }
}
