/*
 * Conversion table whose rows map numeric inputs to text outputs.
 */
package de.braveto.bpng.client.ccpxcp.importer.api;

import java.util.Iterator;

public interface CompuTabImportVerbal extends CompuTabImport {
    public Iterator<? extends CompuTabRowImportVerbal> rowIterator();

}
