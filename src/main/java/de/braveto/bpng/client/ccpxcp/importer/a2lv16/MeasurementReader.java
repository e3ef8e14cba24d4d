/*
 * Gives the importer one object that serves three A2L iteration interfaces for a single MODULE
 * tree: raw signals, computation methods and computation tables. Each of the three methods builds
 * a new iterator over the same stored module tree.
 */
package de.braveto.bpng.client.ccpxcp.importer.a2lv16;

import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.ccpxcp.a2l.v16.A2Lv16Tree;
import de.braveto.bpng.client.ccpxcp.importer.api.CompuMethodImport;
import de.braveto.bpng.client.ccpxcp.importer.api.CompuMethodImportProvider;
import de.braveto.bpng.client.ccpxcp.importer.api.CompuTabImport;
import de.braveto.bpng.client.ccpxcp.importer.api.CompuTabImportProvider;
import de.braveto.bpng.client.ccpxcp.importer.api.RawSignalImport;
import de.braveto.bpng.client.ccpxcp.importer.api.RawSignalImportProvider;

import java.util.Iterator;
import java.util.logging.Logger;

class MeasurementReader implements RawSignalImportProvider, CompuMethodImportProvider, CompuTabImportProvider {

    private static final Logger LOG = Logger.getLogger(MeasurementReader.class.getName());
    private final A2Lv16Tree module;

    /**
     * Only the module tree is kept; the configuration version is not stored.
     */
    MeasurementReader(A2Lv16Tree module, TMVersionNumber configVersion) {
        this.module = module;
    }

    /**
     * Each call builds a new iterator object over the shared module tree.
     */
    @Override
    public Iterator<RawSignalImport> signalIterator() {
        return new A2LIteratorRawSignal(module);
    }

    @Override
    public Iterator<CompuMethodImport> compuMethodIterator() {
        return new A2LIteratorCompuMethod(module);
    }

    @Override
    public Iterator<CompuTabImport> compuTabIterator() {
        return new A2LIteratorCompuTab(module);
    }
}
