/*
 * Listens to a list model and runs the whole validation group on each of the three kinds of
 * change, whatever range the event covers, so validators bound to the list always see its new
 * contents.
 */
package de.braveto.bpng.client.app.validation;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.netbeans.validation.api.ui.ValidationGroup;

/**
 * Revalidates the group whenever the contents of a list model change.
 */
public class ListValidationListener implements ListDataListener {

    private final ValidationGroup group;

    public ListValidationListener(final ValidationGroup group) {
        this.group = group;
    }

    @Override
    public void intervalAdded(final ListDataEvent e) {
        group.performValidation();
    }

    @Override
    public void intervalRemoved(final ListDataEvent e) {
        group.performValidation();
    }

    @Override
    public void contentsChanged(final ListDataEvent e) {
        group.performValidation();
    }
}
