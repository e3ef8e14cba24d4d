/*
 * Lists the predefined ODT optimization modes, with no data attached.
 */
package de.braveto.bpng.client.ccpxcp.model.measurement;

/**
 * Predefined ODT optimization mode.
 */
public enum OptimizationTypeT {

    DEFAULT,
    ODT_TYPE_16,
    ODT_TYPE_32,
    ODT_TYPE_64,
    ODT_TYPE_ALIGNMENT,
    MAX_ENTRY_SIZE;
}
