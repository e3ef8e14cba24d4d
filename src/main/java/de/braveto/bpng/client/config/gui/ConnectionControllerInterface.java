package de.braveto.bpng.client.config.gui;

/**
 * Prepares the connection to the logger of a config window before the connection is used for
 * something else than reading or writing the config.
 */
public interface ConnectionControllerInterface {

    /**
     * Makes sure the logger is connected and may be used.
     *
     * @param additionalErrorString text added to the error shown when the connection cannot be
     * prepared
     * @return true if the connection can be used
     */
    boolean prepareConnectionForMiscellaneousStuff(String additionalErrorString);
}
