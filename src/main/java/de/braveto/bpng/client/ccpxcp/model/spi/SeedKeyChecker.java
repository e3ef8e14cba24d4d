package de.braveto.bpng.client.ccpxcp.model.spi;

import de.braveto.bpng.client.ccpxcp.model.configuration.CCPXCPConfiguration;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionCCPXCP;

/**
 * Tests the seed and key settings of the configured devices on the logger. Looked up in the
 * default lookup.
 */
public interface SeedKeyChecker {

    /**
     * Returns void and declares no checked exception. The caller supplies packageId as a plain
     * int.
     */
    public void checkSeedKeyConfig(LoggerConnectionCCPXCP connection, CCPXCPConfiguration configuration, int packageId);
}
