/*
 * Checks that an action is selected in the combo box while the TslID text is empty, and builds a
 * message naming the action type that caused the check. validate walks every available trigger
 * action from the shared CTProperties and handles only send-CAN and digital-out actions in their
 * TSL trigger version. The tslConfiguration flag set at construction decides whether the
 * TslID-reset case counts. Problems are appended as FATAL with bundle messages.
 */
package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.configmanager.api.interfaces.CTAction;
import de.braveto.bpng.client.log.ctevent.action.ActionDigitalOut;
import de.braveto.bpng.client.log.ctevent.action.ActionSendCAN;

import javax.swing.JComboBox;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

public class TslIdValidator implements Validator<String> {

    private CTProperties ct;
    private JComboBox actionCombobox;
    private String failureSource;
    /**
     * When true, the TslID-reset branch is skipped and only the logger-reset flag sets the
     * message.
     */
    private final boolean tslConfiguration;

    /**
     * Validates if the set TslID of an Action match the settings of the
     * configured Action.
     *
     */
    public TslIdValidator(JComboBox actionCombobox, CTProperties ct, boolean tslConfiguration) {
        this.actionCombobox = actionCombobox;
        this.ct = ct;
        this.tslConfiguration = tslConfiguration;
        failureSource = "";
    }

    @Override
    public void validate(Problems problems, String name, String toValidate) {
        // This local variable is what the messages use, and it is not reset per action, so a value
        // set by one action carries over to later actions that set nothing.
        String failureSource = "";
        for (CTAction action : ct.getTriggerActions().getAvailableActions()) {
            if (action instanceof ActionSendCAN && ((ActionSendCAN) action).isTslTriggerVersion()) {                
                // The TslID-reset case needs empty input and a non-TSL configuration; otherwise
                // the logger-reset flag alone gives the same message, with only the action name
                // differing.
                if (((ActionSendCAN) action).isTslidReset() && toValidate.equals("") && !tslConfiguration) {
                    failureSource = NbBundle.getMessage(TslIdValidator.class, "TslIdValidator.loggerForActionReset", NbBundle.getMessage(TslIdValidator.class, "ActionSendCAN.text"));
                } 
                else if(((ActionSendCAN) action).isTslLoggerReset()) {
                    failureSource = NbBundle.getMessage(TslIdValidator.class, "TslIdValidator.loggerForActionReset", NbBundle.getMessage(TslIdValidator.class, "ActionSendCAN.text"));
                }
            } else if (action instanceof ActionDigitalOut && ((ActionDigitalOut) action).isTslTriggerVersion()) {
                if (((ActionDigitalOut) action).isTslidReset() && toValidate.equals("") && !tslConfiguration) {
                    failureSource = NbBundle.getMessage(TslIdValidator.class, "TslIdValidator.loggerForActionReset", NbBundle.getMessage(TslIdValidator.class, "ActionDigitalOut.text"));
                }
                else if(((ActionDigitalOut) action).isTslLoggerReset()) {
                    failureSource = NbBundle.getMessage(TslIdValidator.class, "TslIdValidator.loggerForActionReset", NbBundle.getMessage(TslIdValidator.class, "ActionDigitalOut.text"));
                } 
            }
            // This check sits inside the loop, so with three available actions, no selection and
            // empty text, three FATAL problems are appended, each with the failureSource current
            // at that step.
            if (actionCombobox.getSelectedItem() == null && toValidate.equals("")) {
                problems.append(NbBundle.getMessage(TslIdValidator.class, "TslIdValidator.action.noActionSelected", failureSource), Severity.FATAL);
            }            
        }
    }

    @Override
    public Class<String> modelType() {
        return String.class;
    }

}
