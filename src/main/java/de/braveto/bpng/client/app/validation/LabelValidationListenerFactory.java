package de.braveto.bpng.client.app.validation;

import javax.swing.JLabel;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Validator;
import org.netbeans.validation.api.ui.ValidationListener;
import org.netbeans.validation.api.ui.ValidationListenerFactory;
import org.netbeans.validation.api.ui.ValidationStrategy;
import org.netbeans.validation.api.ui.ValidationUI;

/**
 * Lets a validation group take a label with a validator of the label itself
 * ({@code Validator<JLabel>}, such as a tab title that stands for a whole page); it is validated
 * whenever the group validates.
 */
public class LabelValidationListenerFactory extends ValidationListenerFactory<JLabel, JLabel> {

    public LabelValidationListenerFactory() {
        // Both the component type and the model type are JLabel, so the validator gets the label
        // itself.
        super(JLabel.class, JLabel.class);
    }

    @Override
    protected ValidationListener<JLabel> createListener(final JLabel label, ValidationStrategy strategy, ValidationUI ui,
            final Validator<JLabel> validator) {
        return new ValidationListener<JLabel>(JLabel.class, ui, label) {
            @Override
            protected void performValidation(Problems problems) {
                // The name set with setName, not the label text, is passed as the field name for
                // the message.
                validator.validate(problems, label.getName(), label);
            }
        };
    }
}
