/*
 * Supplies the compu methods to import as an iterator over the common compu method type.
 */
package de.braveto.bpng.client.ccpxcp.importer.api;

import java.util.Iterator;

public interface CompuMethodImportProvider {

    Iterator<CompuMethodImport> compuMethodIterator();
}
