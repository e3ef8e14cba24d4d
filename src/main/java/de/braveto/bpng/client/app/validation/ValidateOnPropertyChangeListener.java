/*
 * Compares each event's property name with the one name given and runs the whole group on a match,
 * ignoring the bean's other properties.
 */
package de.braveto.bpng.client.app.validation;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.netbeans.validation.api.ui.ValidationGroup;

/**
 * Revalidates the group when the given property of the observed bean changes.
 */
public class ValidateOnPropertyChangeListener implements PropertyChangeListener {

    private final ValidationGroup group;
    private final String propertyName;

    public ValidateOnPropertyChangeListener(final ValidationGroup group, final String propertyName) {
        this.group = group;
        this.propertyName = propertyName;
    }

    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        // The name must not be null, since equals is called on it; an event with a null name never
        // matches.
        if (propertyName.equals(evt.getPropertyName())) {
            group.performValidation();
        }
    }
}
