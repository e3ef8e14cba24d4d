/*
 * Stands for the absence of a configuration error. It is never fatal and shows no notification.
 * Its severity is null, so ValidatingFolderNode.notifiedForValidationChange removes the reporting
 * child from every severity set. The OK/Cancel dialog answers true without showing anything.
 */
package de.braveto.bpng.client.configmanager.api;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.Severity;

class NoConfigError extends ConfigError {

    @Override
    public boolean isFatal() {
        return false;
    }

    @Override
    public void showNotification() {
    }

    @Override
    public Severity getSeverity() {
        // A null severity equals no Severity value, which is what clears the child from each set.
        return null;
    }

    @Override
    public Problem getProblem() {
        return null;
    }

    @Override
    public boolean showOkCancelDialog() {
        return true;
    }

}
