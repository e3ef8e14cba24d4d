package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.app.validation.ComboBoxNotNullValidator;
import de.braveto.bpng.client.log.ctevent.action.cellphone.ActionEMail;
import de.braveto.bpng.client.log.ctevent.action.cellphone.ActionSMS;

import javax.swing.ComboBoxModel;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.openide.util.NbBundle;

/**
 * To avoid debouncing many redundant actions e-mail and SMS have to wait until
 * the trigger conditions are no longer fulfilled.<br>
 * This validator indicates this to the user.
 *
 */
public class ActionComboBoxValidator extends ComboBoxNotNullValidator {

    public ActionComboBoxValidator(final String errorMsgText) {
        super(errorMsgText);
    }

    @Override
    public void validate(final Problems problems, final String compName, final ComboBoxModel model) {
        super.validate(problems, compName, model);
        // Stops after a fatal problem from the not-null check, so the hint is never added next to
        // it.
        if (problems.hasFatal()) {
            return;
        }
        /*
         * if the currently selected item is an e-mail or a SMS action add a hint
         * to the problems list explaining the specifics of this action
         */
        if (model.getSelectedItem() instanceof ActionEMail || model.getSelectedItem() instanceof ActionSMS) {
            // Appended with INFO severity, so it only informs and does not count as a fatal
            // problem.
            problems.append(NbBundle.getMessage(ActionComboBoxValidator.class,
                    "ActionComboBoxValidator.debouncing.hint.text"), Severity.INFO);
        }
    }
}
