/*
 * Tabular compu method that points to a conversion table through a reference string.
 */
package de.braveto.bpng.client.ccpxcp.importer.api;

public interface CompuMethodImportTab extends CompuMethodImport {

    String importCompuTabRef(String defaultVal);

}
