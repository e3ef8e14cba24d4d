/*
 * Compu method type that adds no members and is recognised only by its interface type.
 */
package de.braveto.bpng.client.ccpxcp.importer.api;

public interface CompuMethodImportIdentical extends CompuMethodImport {
}
