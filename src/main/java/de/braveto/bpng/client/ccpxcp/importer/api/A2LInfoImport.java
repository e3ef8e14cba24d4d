/*
 * Supplies project name, module name, EPK, local path and checksum read from an A2L, each method
 * taking a fallback value.
 */
package de.braveto.bpng.client.ccpxcp.importer.api;

public interface A2LInfoImport {

    String importProjectName(String defaultVal);

    String importModuleName(String defaultVal);

    String importEPKField(String defaultVal);

    String importLocalPath(String defaultVal);

    String importChecksum(String defaultVal);
}
