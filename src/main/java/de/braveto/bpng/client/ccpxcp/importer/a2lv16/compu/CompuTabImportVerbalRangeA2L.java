/*
 * Reads a verbal range table whose rows map a numeric input range to a text output.
 */
package de.braveto.bpng.client.ccpxcp.importer.a2lv16.compu;

import de.braveto.bpng.client.ccpxcp.a2l.v16.A2Lv16Tree;
import de.braveto.bpng.client.ccpxcp.importer.api.CompuTabImportVerbalRange;
import de.braveto.bpng.client.ccpxcp.importer.api.CompuTabRowImportVerbalRange;

import java.util.Iterator;

public class CompuTabImportVerbalRangeA2L extends CompuTabImportAbstract implements CompuTabImportVerbalRange {

    @Override
    public Iterator<? extends CompuTabRowImportVerbalRange> rowIterator() {
        final A2Lv16Tree compuTabA2L = getCompuTree();
        // Here the count sits at child 2 and each row spans three children, so rows start at
        // children 3, 6, 9.
        return new CompuTabRowIterator<>(2, compuTabA2L, 3, new CompuTabRowImportVerbalRangeA2L());
    }

}
