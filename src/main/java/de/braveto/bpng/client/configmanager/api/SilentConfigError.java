package de.braveto.bpng.client.configmanager.api;

import org.netbeans.validation.api.Severity;

/**
 * ConfigError that shows no notification and doesn't ask for saving.
 */
class SilentConfigError extends DefaultConfigError {

    /**
     * Fatal severity with an empty message, so it blocks without showing any text.
     */
    public SilentConfigError() {
        super("", Severity.FATAL);
    }

    @Override
    public void showNotification() {
    }

    @Override
    public boolean showOkCancelDialog() {
        return true;
    }
}
