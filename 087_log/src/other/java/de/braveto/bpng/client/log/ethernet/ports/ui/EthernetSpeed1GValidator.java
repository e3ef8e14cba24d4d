/*
 * Adds a problem whose localized message names the 1 G speed when the chosen text equals that
 * speed's display name. Any other text, including null, passes.
 */
package de.braveto.bpng.client.log.ethernet.ports.ui;

import de.braveto.bpng.client.log.ethernet.ports.model.EthernetSpeed;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

/**
 * Checks is @link{EthernetSpeed._1_G} is chosen. This one is not supported yet.
 */
class EthernetSpeed1GValidator implements Validator<String> {

    /**
     * Creates a new instance of EthernetSpeed1GValidator
     */
    public EthernetSpeed1GValidator() {
    }

    public Class<String> modelType() {
        return String.class;
    }

    @Override
    public void validate(Problems problems, String compName, String model) {
        // Comparing from the constant's side means a null model simply fails to match instead of
        // throwing.
        if (EthernetSpeed._1_G.getDisplayName().equals(model)) {
            // Unlike the doubly-even check, this call passes no explicit severity.
            problems.add(NbBundle.getMessage(EthernetSpeed1GValidator.class,
                    "SpeedValidator.speedNotSupported",
                    EthernetSpeed._1_G.getDisplayName()));
        }
    }
}
