package de.braveto.bpng.client.ccpxcp.model.spi;

import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionCCPXCP;

/**
 * Uploads the seed and key DLL of a device to the logger. Looked up in the default lookup.
 */
public interface DLLUploadService {

    /**
     * Declares no checked exception, so failures do not appear in the signature.
     */
    public void uploadDLL(DeviceConfig device, LoggerConnectionCCPXCP connection);
}
