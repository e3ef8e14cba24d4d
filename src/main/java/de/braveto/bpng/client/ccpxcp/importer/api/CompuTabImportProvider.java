/*
 * Supplies the conversion tables to import as an iterator over the common table type.
 */
package de.braveto.bpng.client.ccpxcp.importer.api;

import java.util.Iterator;

public interface CompuTabImportProvider {
    Iterator<CompuTabImport> compuTabIterator();
}
