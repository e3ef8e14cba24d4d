/*
 * Checks the selection of a combo box of wake-up line channels against one digital input channel
 * given at construction. validate reports a fatal problem only when that input is active, uses the
 * wake-up line protocol and forwards pulses, while the selected wake-up line channel is inactive.
 * modelType tells the validation framework which model type this validator takes.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.configmanager.api.interfaces.DIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.WakeUpLineChannel;
import de.braveto.bpng.client.log.global.DigitalInProtocol;

import javax.swing.ComboBoxModel;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

/**
 * Validator for the {@link JComboBox} for selecting a wake up line channel.
 * 
 */
public class WakeUpLineChannelValidator implements Validator<ComboBoxModel> {

    /**
     * Read on every validate call, so changes to the channel after construction are seen.
     */
    private final DIChannel diChannel;

    /** 
     * Constructor
     * 
     * @param channel The owning {@link DIChannel}
     */
    public WakeUpLineChannelValidator(DIChannel channel) {
        this.diChannel = channel;
    }

    /** {@inheritDoc} */
    @Override
    public void validate(Problems problems, String name, ComboBoxModel toValidate) {
        // All three conditions must hold; if any is false, no problem is appended and any
        // selection is accepted.
        if (this.diChannel.isActive() && this.diChannel.getProtocol().equals(DigitalInProtocol.WAKEUPLINE) &&
                this.diChannel.isForwardPulse()) {
            // The cast expects every item of the model to be a WakeUpLineChannel; any other item
            // type throws ClassCastException.
            WakeUpLineChannel wulChannel = (WakeUpLineChannel) toValidate.getSelectedItem();
            // An empty selection yields null and is not reported.
            if (wulChannel != null && !wulChannel.isActive()) {
                // The bundle text is a format pattern into which the channel's toString is
                // inserted.
                problems.append(String.format(
                        NbBundle.getMessage(WakeUpLineChannelValidator.class, "WakeUpLineChannelValidator.hasToBeActive"), //NOI18N
                        wulChannel.toString()),
                        Severity.FATAL);
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public Class<ComboBoxModel> modelType() {
        return ComboBoxModel.class;
    }
}
