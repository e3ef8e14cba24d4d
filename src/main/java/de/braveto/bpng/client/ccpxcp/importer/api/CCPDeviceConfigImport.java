/*
 * Device configuration for CCP, adding the ECU's CCP address to the common settings.
 */
package de.braveto.bpng.client.ccpxcp.importer.api;

public interface CCPDeviceConfigImport extends DeviceConfigImport {

    Long importEcuCcpAddress(Long defaultVal);
}
