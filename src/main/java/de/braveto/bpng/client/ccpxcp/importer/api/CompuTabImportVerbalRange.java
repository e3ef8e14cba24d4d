/*
 * Conversion table whose rows map numeric input ranges to text outputs.
 */
package de.braveto.bpng.client.ccpxcp.importer.api;

import java.util.Iterator;

public interface CompuTabImportVerbalRange extends CompuTabImport {
    public Iterator<? extends CompuTabRowImportVerbalRange> rowIterator();

}
