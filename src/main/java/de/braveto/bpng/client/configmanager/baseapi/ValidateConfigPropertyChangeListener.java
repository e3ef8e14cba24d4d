package de.braveto.bpng.client.configmanager.baseapi;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * PropertyChangeListener implementation for config validation.
 * Calls validate for given property names if property has changed.
 * This may result in a lot of calls to the validation function.
 */
public class ValidateConfigPropertyChangeListener implements PropertyChangeListener  {
    
    private final ConfigValidatorUnit validator;
    private final Set<String> propertyNameSet = new HashSet<>();
    
    public ValidateConfigPropertyChangeListener(ConfigValidatorUnit validator, String ... propertyNames) {
        this.validator = validator;
        // Duplicate names collapse in the set; with no names the listener never validates.
        propertyNameSet.addAll(Arrays.asList(propertyNames));
    }

    @Override
    public void propertyChange(PropertyChangeEvent pce) {
        // A null property name, meaning several properties changed, matches only if null was
        // passed as a name.
        if (propertyNameSet.contains(pce.getPropertyName())) {
            validator.validateConfig();
        }
    }
}
