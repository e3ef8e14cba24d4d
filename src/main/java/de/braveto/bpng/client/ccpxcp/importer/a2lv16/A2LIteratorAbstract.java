/*
 * Iterates over a module tree's children whose types are named by a subclass, and turns each child
 * into an import element. The child list is fetched lazily on the first call to hasNext or next,
 * so getIterationTypes is not called from the constructor, before the subclass is set up. Removing
 * elements is not supported.
 */
package de.braveto.bpng.client.ccpxcp.importer.a2lv16;

import de.braveto.bpng.client.ccpxcp.a2l.v16.A2Lv16Tree;

import java.util.Iterator;

abstract class A2LIteratorAbstract<E> implements Iterator<E> {

    private final A2Lv16Tree moduleTree;

    private Iterator<A2Lv16Tree> childIterator;

    public A2LIteratorAbstract(A2Lv16Tree moduleTree) {
        this.moduleTree = moduleTree;
    }

    @Override
    public final boolean hasNext() {
        return getChildIterator().hasNext();
    }

    @Override
    public final E next() {
        return createNextElement(getChildIterator().next());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Iterator does not support remove()");
    }
    
    protected abstract E createNextElement(A2Lv16Tree currentChild);

    protected abstract String[] getIterationTypes();
    
    /**
     * Creates the child iterator once and then reuses it. Calling getChildren again would start
     * the iteration over from the first child.
     */
    private Iterator<A2Lv16Tree> getChildIterator() {
        if (childIterator == null) {
            childIterator = moduleTree.getChildren(getIterationTypes()).iterator();
        }
        return childIterator;
    }
}
