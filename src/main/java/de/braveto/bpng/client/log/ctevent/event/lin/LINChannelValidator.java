/*
 * Checks the selected LIN channel of a combo box model rather than the string it is given. The
 * check runs only while the CTProperties report active. A missing selection is reported, and a
 * selected channel that is not active is reported as fatal.
 */
package de.braveto.bpng.client.log.ctevent.event.lin;

import de.braveto.bpng.client.configmanager.api.interfaces.LINChannel;
import de.braveto.bpng.client.log.ctevent.CTProperties;

import javax.swing.ComboBoxModel;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

class LINChannelValidator implements Validator<String> {

    private final ComboBoxModel model;
    private final CTProperties ct;

    public LINChannelValidator(ComboBoxModel model, CTProperties ct) {
        this.model = model;
        this.ct = ct;
    }

    @Override
    public void validate(Problems problems, String name, String toValidate) {
        // When the properties are inactive, no problem is ever added.
        if (ct.isActive()) {
            LINChannel channel = (LINChannel) model.getSelectedItem();
            // An empty selection is reported with the default severity, and the active check is
            // skipped.
            if (channel == null) {
                problems.add(NbBundle.getMessage(LINChannelValidator.class, "LINChannelValidator.pleaseSelectChannel"));
                return;
            }
            if (!channel.isActive()) {
                // A selected but inactive channel gets a FATAL problem naming the channel.
                problems.add(NbBundle.getMessage(LINChannelValidator.class, "LINChannelValidator.hasToBeActive", channel.toString()), Severity.FATAL);
            }
        }
    }

    public Class<String> modelType() {
        return String.class;
    }
}
