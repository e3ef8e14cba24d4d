/*
 * Iterates over a module's COMPU_TAB, COMPU_VTAB and COMPU_VTAB_RANGE children and exposes each
 * one as a CompuTabImport. The node's text picks one of three readers. Each reader is a single
 * instance that is created with the iterator and reloaded for every child. A caller must therefore
 * read everything it needs from an element before calling next again, because that call overwrites
 * the reader that was returned.
 */
package de.braveto.bpng.client.ccpxcp.importer.a2lv16;

import de.braveto.bpng.client.ccpxcp.a2l.v16.A2Lv16Tree;
import de.braveto.bpng.client.ccpxcp.importer.a2lv16.compu.CompuTabImportNumA2L;
import de.braveto.bpng.client.ccpxcp.importer.a2lv16.compu.CompuTabImportVerbalA2L;
import de.braveto.bpng.client.ccpxcp.importer.a2lv16.compu.CompuTabImportVerbalRangeA2L;
import de.braveto.bpng.client.ccpxcp.importer.api.CompuTabImport;

public class A2LIteratorCompuTab extends A2LIteratorAbstract<CompuTabImport> {

    private final CompuTabImportNumA2L importNum = new CompuTabImportNumA2L();

    private final CompuTabImportVerbalA2L importVerbal = new CompuTabImportVerbalA2L();

    private final CompuTabImportVerbalRangeA2L importVerbalRange = new CompuTabImportVerbalRangeA2L();

    private static final String COMPU_TAB = "COMPU_TAB";

    private static final String COMPU_VTAB = "COMPU_VTAB";

    private static final String COMPU_VTAB_RANGE = "COMPU_VTAB_RANGE";

    public A2LIteratorCompuTab(A2Lv16Tree moduleTree) {
        super(moduleTree);
    }

    /**
     * The node text decides the reader. For example, a child whose text is COMPU_VTAB reloads
     * importVerbal and returns that same object again. A node must match one of the three types
     * listed in getIterationTypes.
     */
    @Override
    protected CompuTabImport createNextElement(A2Lv16Tree currentChild) {
        if (isCompuTabNum(currentChild)) {
            importNum.initCompuTree(currentChild);
            return importNum;
        } else if (isCompuTabVerbal(currentChild)) {
            importVerbal.initCompuTree(currentChild);
            return importVerbal;
        } else if (isCompuMethodVerbalRange(currentChild)) {
            importVerbalRange.initCompuTree(currentChild);
            return importVerbalRange;
        } else {
            // Reached only if the child list holds a node whose text is none of the three
            // iteration types. The message contains the whole subtree to help locate it.
            throw new IllegalStateException(
                    String.format("Cannot handle A2L compu tab \"%s\"",
                            currentChild.toStringTree()));
        }
    }

    private boolean isCompuTabNum(A2Lv16Tree currentChild) {
        return COMPU_TAB.equals(currentChild.getText());
    }

    private boolean isCompuTabVerbal(A2Lv16Tree currentChild) {
        return COMPU_VTAB.equals(currentChild.getText());
    }

    private boolean isCompuMethodVerbalRange(A2Lv16Tree currentChild) {
        return COMPU_VTAB_RANGE.equals(currentChild.getText());
    }

    @Override
    protected String[] getIterationTypes() {
        return new String[]{COMPU_TAB, COMPU_VTAB, COMPU_VTAB_RANGE};
    }

}
