/*
 * Checks that no two signals of a measurement share a short name, but only while the DBC
 * configuration's generate flag is set.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement;

import de.braveto.bpng.client.ccpxcp.model.configuration.CanDBC;
import de.braveto.bpng.client.ccpxcp.model.measurement.MeasurementT;
import de.braveto.bpng.client.ccpxcp.model.measurement.SignalT;

import java.util.HashMap;
import java.util.Map;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

public class AllSignalsShortNameValidator implements Validator<String> {

    private final CanDBC dbcConfig;
    private final MeasurementT measurement;

    public AllSignalsShortNameValidator(MeasurementT measurement, CanDBC dbcConfig) {
        this.measurement = measurement;
        this.dbcConfig = dbcConfig;
    }

    @Override
    public Class<String> modelType() {
        return String.class;
    }

    @Override
    public void validate(Problems problems, String compName, String model) {
        if (!dbcConfig.isGenerate()) {
            return;
        }

        // The field text passed in as model is ignored. The map keeps the first signal seen for
        // each short name, and the first repeat appends one message naming both signals and stops.
        // For example, short names x, y, x on signals A, B, C report A and C. HashMap accepts a
        // null key, so two null short names also count as a repeat.
        Map<String, SignalT> shortNames = new HashMap<>();
        for (SignalT s : measurement.getSignal()) {
            SignalT sn = shortNames.get(s.getShortName());
            if (sn == null) {
                shortNames.put(s.getShortName(), s);
            }
            else {
                problems.append(NbBundle.getMessage(AllSignalsShortNameValidator.class, "AllSignalsShortNameValidator.multipleShortName", sn.getName(), s.getName()));
                return;
            }
        }
    }
}
