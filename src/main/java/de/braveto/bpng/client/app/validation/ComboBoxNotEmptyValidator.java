package de.braveto.bpng.client.app.validation;

import javax.swing.ComboBoxModel;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

/**
 * Reports a fatal problem when nothing is selected in the combo box, or the selected item shows
 * as an empty text.
 */
public class ComboBoxNotEmptyValidator implements Validator<ComboBoxModel> {

    @Override
    public void validate(final Problems problems, final String compName, final ComboBoxModel model) {
        final Object selected = model.getSelectedItem();
        // Only null or an empty toString fails; an item shown as blanks passes.
        if (selected == null || selected.toString().isEmpty()) {
            problems.add(NbBundle.getMessage(ComboBoxNotEmptyValidator.class,
                    "ComboBoxNotEmptyValidator.isEmpty", compName), Severity.FATAL);
        }
    }

    @Override
    public Class<ComboBoxModel> modelType() {
        return ComboBoxModel.class;
    }
}
