package de.braveto.bpng.client.ccpxcp.model.measurement;

/**
 * Predefined granularity (element size). Used to decide whether a signal can
 * be put into an {@link ODT } considering the element masking for the signals.
 * The applicability of the type depends on the data type of the signal.
 */
public enum OdtEntrySizeGranularityTypeT {

    /**
     * Element sizes in increasing order: 1, 2, 4 and 8 bytes.
     */
    BYTE,
    WORD,
    DWORD,
    DLONG
}
