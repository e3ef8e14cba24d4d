package de.braveto.bpng.client.ccpxcp.model.spi;

import de.braveto.bpng.client.ccpxcp.model.configuration.CCPXCPConfiguration;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionCCPXCP;

import java.io.IOException;

/**
 * Writes the DBC files of a CCP/XCP configuration through the logger connection. Looked up in the
 * default lookup.
 */
public interface DBCService {

    /**
     * Declares IOException, so callers must handle failed output. Both directories are passed as
     * plain path strings.
     */
    public void generateDBCFiles(CCPXCPConfiguration config, LoggerConnectionCCPXCP connection, String xsdDir, String xmlDir) throws IOException;
}
