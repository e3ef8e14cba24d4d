/*
 * Validator that rejects a short name already used by another signal of the same measurement,
 * naming the clashing signal in the problem message.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement.nodessig;

import de.braveto.bpng.client.ccpxcp.model.measurement.MeasurementT;
import de.braveto.bpng.client.ccpxcp.model.measurement.SignalT;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

class SignalShortNameValidator implements Validator<String> {

    private final MeasurementT measurement;
    private final SignalT signal;

    public SignalShortNameValidator(MeasurementT measurement, SignalT signal) {
        this.measurement = measurement;
        this.signal = signal;
    }

    @Override
    public Class<String> modelType() {
        return String.class;
    }

    @Override
    public void validate(Problems problems, String compName, String model) {
        for (SignalT currentSignal : measurement.getSignal()) {
            // The edited signal itself is skipped, so keeping its own name passes. The loop
            // returns at the first clash, so at most one problem is appended. The comparison is
            // case-sensitive.
            if (currentSignal.getShortName().equals(model) && !currentSignal.equals(signal)) {
                problems.append(NbBundle.getMessage(SignalShortNameValidator.class, "ShortNameUniqueValidator.multipleShortName", currentSignal.getName()));
                return;
            }
        }
    }
}
