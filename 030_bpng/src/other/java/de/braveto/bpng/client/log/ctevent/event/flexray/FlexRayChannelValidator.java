/*
 * Checks the channel selected in a combo box model, but only while the CT properties report
 * active. When nothing is selected it adds a problem asking for a channel. A selected channel that
 * is not active adds a FATAL problem. The text passed in for validation is not looked at.
 */
package de.braveto.bpng.client.log.ctevent.event.flexray;

import de.braveto.bpng.client.configmanager.api.model.FlexRayChannel;
import de.braveto.bpng.client.log.ctevent.CTProperties;

import javax.swing.ComboBoxModel;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

class FlexRayChannelValidator implements Validator<String> {

    private final ComboBoxModel model;
    private final CTProperties ct;

    public FlexRayChannelValidator(ComboBoxModel model, CTProperties ct) {
        this.model = model;
        this.ct = ct;
    }

    @Override
    public void validate(Problems problems, String compName, String toValidate) {
        if (ct.isActive()) {
            // The model's selected item is cast, so the model must hold FlexRayChannel objects
            // only.
            FlexRayChannel channel = (FlexRayChannel) model.getSelectedItem();
            if (channel == null) {
                problems.add(NbBundle.getMessage(FlexRayChannelValidator.class, "FlexRayChannelValidator.pleaseSelectChannel"));
            } else if (!channel.isActive()) {
                // The channel's toString is passed as a message argument, so the message can name
                // the channel.
                problems.add(NbBundle.getMessage(FlexRayChannelValidator.class, "FlexRayChannelValidator.hasToBeActive", channel.toString()), Severity.FATAL);
            }
        }

    }

    /**
     * Reports String as the model type, matching the Validator<String> declaration.
     */
    public Class<String> modelType() {
        return String.class;
    }
}
