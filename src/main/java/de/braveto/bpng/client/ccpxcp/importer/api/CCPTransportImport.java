package de.braveto.bpng.client.ccpxcp.importer.api;

/**
 * CCP adds no CAN fields beyond the shared set.
 */
public interface CCPTransportImport extends AbstractCanTransportImport {
    // Inherit complete API
}
