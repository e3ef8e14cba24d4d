/*
 * Iterates over a module's MEASUREMENT children. It reloads one shared RawSignalReader for each
 * child, so an element that was returned earlier changes when next is called again.
 */
package de.braveto.bpng.client.ccpxcp.importer.a2lv16;

import de.braveto.bpng.client.ccpxcp.a2l.v16.A2Lv16Tree;
import de.braveto.bpng.client.ccpxcp.importer.api.RawSignalImport;

class A2LIteratorRawSignal extends A2LIteratorAbstract<RawSignalImport> {
    
    private final RawSignalReader signalReader = new RawSignalReader();

    public A2LIteratorRawSignal(A2Lv16Tree moduleTree) {
        super(moduleTree);
    }

    @Override
    protected RawSignalImport createNextElement(A2Lv16Tree currentChild) {
        signalReader.initMeasurementTree(currentChild);
        return signalReader;
    }

    @Override
    protected String[] getIterationTypes() {
        return new String[]{"MEASUREMENT"};
    }
}
