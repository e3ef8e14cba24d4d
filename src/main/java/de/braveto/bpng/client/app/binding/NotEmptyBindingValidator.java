package de.braveto.bpng.client.app.binding;

import org.jdesktop.beansbinding.Validator;
import org.openide.util.NbBundle;

/**
 * Refuses to write a missing or empty value back to the source, so the source keeps its last
 * value.
 */
public class NotEmptyBindingValidator extends Validator<Object> {

    @Override
    public Validator<Object>.Result validate(final Object value) {
        // Any object whose toString() is empty counts as empty. Blank text such as " " passes.
        if (value == null || value.toString().isEmpty()) {
            return new Result("empty", NbBundle.getMessage(NotEmptyBindingValidator.class,
                    "NotEmptyBindingValidator.empty"));
        }
        // A null Result means the value is written to the source.
        return null;
    }
}
