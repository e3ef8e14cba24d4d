package de.braveto.bpng.client.app.validation;

import javax.swing.ComboBoxModel;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

/**
 * Reports a fatal problem when nothing is selected in the combo box. The message is the one given
 * to the constructor, or a general one naming the component.
 */
public class ComboBoxNotNullValidator implements Validator<ComboBoxModel> {

    private final String errorMsgText;

    public ComboBoxNotNullValidator() {
        this(null);
    }

    public ComboBoxNotNullValidator(final String errorMsgText) {
        this.errorMsgText = errorMsgText;
    }

    @Override
    public void validate(final Problems problems, final String compName, final ComboBoxModel model) {
        // An item with an empty text still counts as a selection here; only null fails.
        if (model.getSelectedItem() == null) {
            // A custom message is used as given, without the component name.
            final String msg = errorMsgText != null ? errorMsgText
                    : NbBundle.getMessage(ComboBoxNotNullValidator.class, "ComboBoxNotNullValidator.noSelection", compName);
            problems.add(msg, Severity.FATAL);
        }
    }

    @Override
    public Class<ComboBoxModel> modelType() {
        return ComboBoxModel.class;
    }
}
