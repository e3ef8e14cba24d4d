package de.braveto.bpng.client.app.binding;

import java.util.List;

import org.jdesktop.observablecollections.ObservableList;
import org.jdesktop.observablecollections.ObservableListListener;

/**
 * Turns the list events of an {@link ObservableList} into one call per added or removed element.
 * A replaced element is reported as removed, then its successor as added. Subclasses override
 * the calls they need.
 */
public class ObservableListAdapter<T> implements ObservableListListener {

    @Override
    @SuppressWarnings("unchecked")
    public void listElementsAdded(final ObservableList list, final int index, final int length) {
        // The added elements are read from the list after the change, at index through index +
        // length - 1.
        for (int i = index; i < index + length; i++) {
            elementAdded((T) list.get(i));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void listElementsRemoved(final ObservableList list, final int index, final List oldElements) {
        // Removed elements are no longer in the list, so they are taken from oldElements.
        for (final Object element : oldElements) {
            elementRemoved((T) element);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void listElementReplaced(final ObservableList list, final int index, final Object oldElement) {
        // The old element is reported as removed before the new one is reported as added, so a
        // subclass never holds both at once.
        elementRemoved((T) oldElement);
        elementAdded((T) list.get(index));
    }

    /**
     * Property changes of elements are ignored.
     */
    @Override
    public void listElementPropertyChanged(final ObservableList list, final int index) {
    }

    /**
     * Both hooks do nothing by default. A subclass overrides only the ones it needs.
     */
    protected void elementAdded(final T addedElement) {
    }

    protected void elementRemoved(final T removedElement) {
    }
}
