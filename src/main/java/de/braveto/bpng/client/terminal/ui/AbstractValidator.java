package de.braveto.bpng.client.terminal.ui;

import de.braveto.bpng.client.terminal.ValidationInterface;

import org.netbeans.validation.api.Severity;

/**
 * Base for the validation items of a terminal group: holds the severity and the message reported
 * when the check in isValid() fails.
 */
public abstract class AbstractValidator implements ValidationInterface {

    private final Severity severity;
    private final String errorMessage;

    public AbstractValidator(Severity severity, String errorMessage) {
        this.severity = severity;
        this.errorMessage = errorMessage;
    }

    /**
     * Subclasses supply only the check; severity and message are fixed at construction, so a
     * failing instance always reports the same pair.
     */
    @Override
    public abstract boolean isValid();

    @Override
    public Severity getSeverity() {
        return severity;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }
}
