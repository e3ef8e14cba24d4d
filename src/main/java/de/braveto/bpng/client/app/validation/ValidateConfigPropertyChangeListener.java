/*
 * Copies the property names into a set and runs the whole group for events whose name is in it.
 * Repeated names count once, and with no names it never runs.
 */
package de.braveto.bpng.client.app.validation;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.netbeans.validation.api.ui.ValidationGroup;

/**
 * Revalidates the group when one of the given properties of the observed config bean changes.
 */
public class ValidateConfigPropertyChangeListener implements PropertyChangeListener {

    private final ValidationGroup group;
    private final Set<String> propertyNames = new HashSet<>();

    public ValidateConfigPropertyChangeListener(final ValidationGroup group, final String... propertyNames) {
        this.group = group;
        this.propertyNames.addAll(Arrays.asList(propertyNames));
    }

    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        // An event with a null property name, which stands for several changes, matches only if
        // null was given as a name.
        if (propertyNames.contains(evt.getPropertyName())) {
            group.performValidation();
        }
    }
}
