/*
 * Text-field validator that holds a WlanConfig, but its validate adds no problem, so every input
 * passes.
 */
package de.braveto.bpng.client.log.wlan.ui;

import de.braveto.bpng.client.log.wlan.model.WlanConfig;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Validator;

public class CertificateValidator implements Validator<String> {

    @SuppressWarnings("unused")
    private final WlanConfig config;

    public CertificateValidator(WlanConfig config) {
        this.config = config;
    }

    @Override
    public void validate(Problems problems, String compName, String model) {
    }

    @Override
    public Class<String> modelType() {
        return String.class;
    }
}
