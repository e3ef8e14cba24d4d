/*
 * Flags the 1 Gbit speed as a validation problem: validate appends a localized "not supported"
 * message only when the model string equals the 1 Gbit display name, and passes every other value,
 * null included.
 */
package de.braveto.bpng.client.log.ethernet.ports.fpgae.ui;

import de.braveto.bpng.client.log.global.EthernetSpeed;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

/**
 * Reports 1 Gbit speed as not supported.
 */
class EthernetSpeed1GValidator implements Validator<String> {

    @Override
    public void validate(Problems problems, String compName, String model) {
        // The match is by display text, so the speed box must hold the same display string for
        // this check to fire.
        if (EthernetSpeed._1_G.getDisplayName().equals(model)) {
            problems.append(NbBundle
                    .getMessage(EthernetSpeed1GValidator.class, "SpeedValidator.speedNotSupported", EthernetSpeed._1_G.getDisplayName()));
        }
    }

    @Override
    public Class<String> modelType() {
        return String.class;
    }
}
