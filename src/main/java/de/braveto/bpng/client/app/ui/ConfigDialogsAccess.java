package de.braveto.bpng.client.app.ui;

/**
 * Configuration dialogs offered by the configuration module, found through the default lookup.
 */
public interface ConfigDialogsAccess {

    /**
     * Shows the warning and returns true when the user confirms it.
     */
    boolean showConfirmConfigWarning(String message);
}
