/*
 * Checks a FlexRay channel combo box by reading the model's selected item, not the string passed
 * in. It does this only when the CT properties report active.
 */
package de.braveto.bpng.client.log.ctevent.event.flexray;

import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayChannel;
import de.braveto.bpng.client.log.ctevent.CTProperties;

import javax.swing.ComboBoxModel;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

@SuppressWarnings("PMD.VariableNamingConventions")
class FlexRayChannelValidator implements Validator<String> {

    private final ComboBoxModel model;
    private final CTProperties ct;

    public FlexRayChannelValidator(final ComboBoxModel model, final CTProperties ct) {
        this.model = model;
        this.ct = ct;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void validate(Problems problems, String compName, String toValidate) {

        // When CT is inactive, no problem is added whatever is selected.
        if (ct.isActive()) { // TODO fix severity with warning or error depending active state of CT
            FlexRayChannel channel = (FlexRayChannel) model.getSelectedItem();
            if (channel == null) {
                // No selection gives a problem with the default severity.
                problems.add(NbBundle.getMessage(FlexRayChannelValidator.class, "FlexRayChannelValidator.pleaseSelectChannel"));
            } else if (!channel.isActive()) {
                // A selected but inactive channel is reported as FATAL, and the channel's toString
                // text goes into the message.
                problems.add(NbBundle.getMessage(FlexRayChannelValidator.class, "FlexRayChannelValidator.hasToBeActive", channel.toString()), Severity.FATAL);
            }
        }

        // TODO set info state if FlexRay channel not connected
    }

    /**
     * Declares String as the value type, although validate never reads that value.
     */
    public Class<String> modelType() {
        return String.class;
    }
}
