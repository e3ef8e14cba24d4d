package de.braveto.bpng.client.app.validation;

import javax.swing.JCheckBox;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Validator;
import org.netbeans.validation.api.ui.ValidationListener;
import org.netbeans.validation.api.ui.ValidationListenerFactory;
import org.netbeans.validation.api.ui.ValidationStrategy;
import org.netbeans.validation.api.ui.ValidationUI;

/**
 * Lets a validation group take a check box with a validator of the check box itself
 * ({@code Validator<JCheckBox>}); it is validated whenever the group validates.
 */
public class CheckBoxValidationListenerFactory extends ValidationListenerFactory<JCheckBox, JCheckBox> {

    public CheckBoxValidationListenerFactory() {
        super(JCheckBox.class, JCheckBox.class);
    }

    @Override
    protected ValidationListener<JCheckBox> createListener(final JCheckBox checkBox, ValidationStrategy strategy, ValidationUI ui,
            final Validator<JCheckBox> validator) {
        // The validator gets the check box itself as its model and the check box's name as the
        // component name in the problems.
        return new ValidationListener<JCheckBox>(JCheckBox.class, ui, checkBox) {
            @Override
            protected void performValidation(Problems problems) {
                validator.validate(problems, checkBox.getName(), checkBox);
            }
        };
    }
}
