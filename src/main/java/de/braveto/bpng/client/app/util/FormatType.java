package de.braveto.bpng.client.app.util;

/**
 * Number format in which a signal value is shown and entered.
 */
public enum FormatType {
    /**
     * The declaration order fixes ordinal() and the order of values(), so reordering changes both.
     */
    DECIMAL,
    HEX_DECIMAL,
    BINARY
}
