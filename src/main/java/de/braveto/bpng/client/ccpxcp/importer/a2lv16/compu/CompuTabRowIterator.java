/*
 * Walks the rows of a conversion table by index arithmetic rather than by iterating children: the
 * row count is read once from child startPos, and each call to next moves the shared importer to
 * the following row and hands back that same instance.
 */
package de.braveto.bpng.client.ccpxcp.importer.a2lv16.compu;

import de.braveto.bpng.client.ccpxcp.a2l.v16.A2Lv16Tree;

import java.util.Iterator;

class CompuTabRowIterator<T extends StatefullRowParser> implements Iterator<T> {

    private final int count;
    private int visited = 0;
    private final int rowSize;
    private final int startPos;
    private final T importer;

    public CompuTabRowIterator(final int startPos, final A2Lv16Tree compuTabA2L, final int rowSize, final T importer) {
        count = compuTabA2L.getChildAsInteger(startPos, compuTabA2L.getText(), "KeyValueTuples");
        this.rowSize = rowSize;
        this.startPos = startPos;
        this.importer = importer;
        importer.initCompuTree(compuTabA2L);
    }

    @Override
    public boolean hasNext() {
        return visited < count;
    }

    @Override
    public T next() {
        // we inferred the next element from the size of the row and the number
        // of already visited elements
        importer.setParsePosition(startPos + 1 + visited * rowSize);
        visited++;
        // Read this row's values before calling next again, because that call repositions this
        // same object.
        return importer;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("This iterator does not support remove()");
    }

}
