/*
 * Wraps a ValidationGroup so that running it yields a ConfigError: no problem maps to NO_ERROR,
 * and anything else becomes an error built from the problem.
 */
package de.braveto.bpng.client.configmanager.baseapi;

import de.braveto.bpng.client.configmanager.api.ConfigError;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.ui.ValidationGroup;

/**
 * Adapter that implements the ConfigValidatorUnit to validate
 * if the ValidatorGroup in the adapter is valid.
 */
public class ConfigValidatorAdapter implements ConfigValidatorUnit {
    
    private final ValidationGroup valGroup;
    
    public ConfigValidatorAdapter(ValidationGroup valGroup) {
        this.valGroup = valGroup;
    }

    @Override
    public ValidationGroup getValGroup() {
        return valGroup;
    }

    @Override
    public ConfigError validateConfig() {
        // performValidation returns null when every validator in the group passes.
        Problem problem = valGroup.performValidation();
        if (problem == null) {
            return ConfigError.NO_ERROR;
        }
        else {
            return ConfigError.create(problem);
        }
    }
}
