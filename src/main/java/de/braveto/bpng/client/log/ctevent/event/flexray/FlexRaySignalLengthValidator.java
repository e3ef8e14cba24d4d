/*
 * Adds a FlexRay limit to the shared signal length check. The base validation runs first. If it
 * reports no fatal problem, a problem is added when the signal occupies more than 8 bytes.
 */
package de.braveto.bpng.client.log.ctevent.event.flexray;

import de.braveto.bpng.client.dbsignal.StandardDBSignal;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.log.ctevent.CTProperties;
import de.braveto.bpng.client.log.ctevent.SignalLengthValidator;

import javax.swing.ComboBoxModel;

import org.netbeans.validation.api.Problems;
import org.openide.util.NbBundle;

class FlexRaySignalLengthValidator extends SignalLengthValidator {

    /**
     * The same object passed to super, kept here with its FlexRay type for the byte size check.
     */
    private final FlexRayDBSignal frSignal;

    public FlexRaySignalLengthValidator(FlexRayDBSignal signal, ComboBoxModel model, CTProperties ct, boolean isCANChannel) {
        super((StandardDBSignal) signal, model, ct, isCANChannel);
        frSignal = signal;
    }

    @Override
    public void validate(Problems problems, String name, String toValidate) {
        super.validate(problems, name, toValidate);
        // no use to validate if other validations fail
        if (!problems.hasFatal()) {
            // Checks the signal's byte size, not the text being validated. For example, a signal
            // of 9 bytes adds the bundle message with the field name, while 8 bytes passes.
            if (frSignal.getByteSize() > 8) {
                problems.append(NbBundle.getMessage(FlexRaySignalLengthValidator.class,
                        "FlexRaySignalLengthValidator.mustBeEncodableIn8Bytes", name));
            }
        }
    }

}
