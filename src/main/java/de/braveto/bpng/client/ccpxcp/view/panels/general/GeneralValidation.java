/*
 * Registers three checks on a directory text field in a validation group, each wrapped together
 * with a checkbox: the text must be non-empty, must name an existing file, and that file must be a
 * directory. Validation reruns whenever the checkbox changes state and, through the document
 * listener, whenever the field's text changes.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.general;

import de.braveto.bpng.client.ccpxcp.view.common.ValidateDocumentListener;

import javax.swing.JCheckBox;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.netbeans.validation.api.Validator;
import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.netbeans.validation.api.ui.ValidationGroup;

public class GeneralValidation {

    public void addDirectoryValidator(final JTextField directoryField, final JCheckBox generateDBC, final ValidationGroup valGroup) {
        valGroup.add(directoryField,
                new ActiveOnSelectionValidator(generateDBC, StringValidators.REQUIRE_NON_EMPTY_STRING),
                new ActiveOnSelectionValidator(generateDBC, StringValidators.FILE_MUST_EXIST),
                new ActiveOnSelectionValidator(generateDBC, StringValidators.FILE_MUST_BE_DIRECTORY));
        
        // Toggling the checkbox does not edit the field, so the group is revalidated explicitly
        // here.
        generateDBC.addChangeListener(new ChangeListener() {

            @Override
            public void stateChanged(ChangeEvent e) {
                valGroup.performValidation();
            }
        });
        
        directoryField.getDocument().addDocumentListener(new ValidateDocumentListener(valGroup));
    }
}
