/*
 * Checks that a trigger logger is chosen in the combo box whenever the current action calls for
 * one, working as a String validator for the NetBeans validation API. The validated text is
 * ignored: validate reads the action from the shared CTProperties and the combo box selection,
 * then appends FATAL problems with messages from the bundle. Both checks can fire in one call,
 * giving two problems.
 */
package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.log.ctevent.action.ActionDigitalOut;
import de.braveto.bpng.client.log.ctevent.action.CTActionBase;
import de.braveto.bpng.client.log.ctevent.action.ActionSendCAN;

import javax.swing.JComboBox;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

public class TriggerLoggerValidator implements Validator<String> {

    private CTProperties ct;
    private JComboBox tslComboBox;
    
    /**
     * Validates if the set LoggerIDs of an Action match the settings of the related Logger.
     */
    public TriggerLoggerValidator(JComboBox tslComboBox, CTProperties ct) {
        this.tslComboBox = tslComboBox;
        this.ct = ct;
    }
    
    @Override
    public void validate(Problems problems, String name, String toValidate) {
        
        // A send-CAN or digital-out action with its logger-reset flag set needs a selected
        // trigger; other action types never trigger this message.
        if (((ct.getAction() instanceof ActionSendCAN) && (((ActionSendCAN) ct.getAction()).isTslLoggerReset())
                && (tslComboBox.getSelectedItem() == null))
                || ((ct.getAction() instanceof ActionDigitalOut) && ((ActionDigitalOut) ct.getAction()).isTslLoggerReset()
                && (tslComboBox.getSelectedItem() == null))) {
            problems.append(NbBundle.getMessage(TriggerLoggerValidator.class, "TriggerLoggerValidator.triggerlogger.noTriggerSelected"), Severity.FATAL);
        }
        
        // The cast assumes the action extends CTActionBase; a NullPointerException, for example
        // from a null action, is swallowed so that no problem is added.
        try {
            if (tslComboBox.getSelectedItem() == null && !((CTActionBase) ct.getAction()).getTriggerLoggers().isEmpty() ) {
                problems.append(NbBundle.getMessage(TriggerLoggerValidator.class, "TriggerLoggerValidator.triggerlogger.noLoggerSelected"), Severity.FATAL);
            }
        } catch (NullPointerException e) {
            // ignore if no loggers are found. 
        } 
        
    }
    
    @Override
    public Class<String> modelType() {
        return String.class;
    }
    
}
