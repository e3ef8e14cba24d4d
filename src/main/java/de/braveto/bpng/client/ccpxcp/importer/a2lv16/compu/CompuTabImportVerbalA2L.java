/*
 * Reads a verbal conversion table whose rows pair a numeric input with a text output.
 */
package de.braveto.bpng.client.ccpxcp.importer.a2lv16.compu;

import de.braveto.bpng.client.ccpxcp.a2l.v16.A2Lv16Tree;
import de.braveto.bpng.client.ccpxcp.importer.api.CompuTabImportVerbal;
import de.braveto.bpng.client.ccpxcp.importer.api.CompuTabRowImportVerbal;

import java.util.Iterator;

public class CompuTabImportVerbalA2L extends CompuTabImportAbstract implements CompuTabImportVerbal {

    @Override
    public Iterator<? extends CompuTabRowImportVerbal> rowIterator() {
        final A2Lv16Tree compuTabA2L = getCompuTree();
        // Count at child 3 and two children per row, so the first row is at children 4 and 5.
        return new CompuTabRowIterator<>(3, compuTabA2L, 2, new CompuTabRowImportVerbalA2L());
    }

}
