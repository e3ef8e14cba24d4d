package de.braveto.bpng.client.common;

/**
 * Definitions shared by the whole client.
 */
public final class GlobalDefs {

    /**
     * Line break used in composed messages.
     */
    public static final String NL = System.getProperty("line.separator");

    /**
     * Private so the class is never instantiated; it only holds constants.
     */
    private GlobalDefs() {
    }
}
