/*
 * Checks the CAN channel selected in a Swing combo box model, but only while the CTProperties
 * report active. validate ignores the String values it receives and reads the model's selected
 * item instead. It appends messages to the Problems it is given, marking every channel rule break
 * as FATAL.
 */
package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.configmanager.api.model.CANChannel;

import java.util.ResourceBundle;

import javax.swing.ComboBoxModel;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

class CANChannelValidator implements Validator<String> {
    /**
     * Loads the package's Bundle by turning the package name into a resource path, for example
     * "de.braveto.bpng.client.log.ctevent" becomes
     * "de/braveto/bpng/client/log/ctevent/Bundle".
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(
            CANChannelValidator.class.getPackage().getName().replace(".", "/") + "/Bundle");
    
    private final ComboBoxModel model;
    private final boolean ackRequired;
    private final CTProperties ct;
    
    
    public CANChannelValidator(ComboBoxModel model, boolean acknowledgeRequired, CTProperties ct) {
        this.model = model;
        this.ackRequired = acknowledgeRequired;
        this.ct = ct;
    }


    @Override
    public void validate(Problems prblms, String string, String t) {
        // When ct is inactive, nothing is appended, so any selection (even none) passes.
        if(ct.isActive()){
            // The cast expects the model to hold CANChannel items; any other item type throws
            // ClassCastException.
            CANChannel channel = (CANChannel) model.getSelectedItem();
            if (channel == null) {
                // An empty selection gives one message at the default severity, and the return
                // skips the channel checks.
                prblms.append(BUNDLE.getString("CANChannelValidator.pleaseSelectChannel"));
                return;
            } else {
                // These checks are independent, so one channel can collect several FATAL problems,
                // for example inactive and RC interface.
                if (ackRequired && !channel.isSendCANSupported()) {
                    prblms.append(NbBundle.getMessage(CANChannelValidator.class, "CANChannelValidator.sendCanNotSupportedByFW", channel), Severity.FATAL);
                }
                if (!channel.isActive()) {
                    prblms.append(String.format(BUNDLE.getString("CANChannelValidator.hasToBeActive"), channel.toString()), Severity.FATAL);
                }
                if (ackRequired && !channel.isAcknowledge()) {
                    prblms.append(String.format(BUNDLE.getString("CANChannelValidator.acknowledgeHasToBeOn"), channel.toString()), Severity.FATAL);
                }
                if (channel.isRcInterface()) {
                    prblms.append(String.format(BUNDLE.getString("CANChannelValidator.rcInterfaceNotAllowed"), channel.toString()), Severity.FATAL);
                }
            }
        }
    }
    
    
    /**
     * Returns String.class, matching Validator<String>.
     */
    public Class<String> modelType() {
        return String.class;
    }
}
