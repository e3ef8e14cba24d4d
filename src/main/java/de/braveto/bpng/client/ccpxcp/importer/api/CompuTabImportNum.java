/*
 * Numeric conversion table with a numeric default, rows of numeric input and output pairs, and an
 * interpolation flag.
 */
package de.braveto.bpng.client.ccpxcp.importer.api;

import java.util.Iterator;

public interface CompuTabImportNum extends CompuTabImport {

    public Double importDefaultValueNumeric(final Double defaultVal);

    public Iterator<? extends CompuTabRowImportNum> rowIterator();

    public boolean importInterpolation(boolean defaultVal);
}
