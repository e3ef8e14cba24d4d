/*
 * Supplies the raw signals to import as an iterator.
 */
package de.braveto.bpng.client.ccpxcp.importer.api;

import java.util.Iterator;

public interface RawSignalImportProvider {
    Iterator<RawSignalImport> signalIterator();
}
