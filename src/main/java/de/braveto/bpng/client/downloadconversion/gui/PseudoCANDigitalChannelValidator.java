package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.validation.ComboBoxNotEmptyValidator;

import javax.swing.ComboBoxModel;

import org.netbeans.validation.api.Problems;

/**
 * Validator for CAN channel in pseudo message generation configuration.
 */
class PseudoCANDigitalChannelValidator extends ComboBoxNotEmptyValidator {

    /**
     * Pseudo signal configuration controller.
     */
    final private ConversionOptionsPanelController controller;

    public PseudoCANDigitalChannelValidator(final ConversionOptionsPanelController controller) {
        this.controller = controller;
    }

    @Override
    public void validate(final Problems problems, final String name, final ComboBoxModel model) {
        // Only the base non-empty check applies; unlike the analogue channel validator, no
        // database assignment is required.
        final int size = problems.allProblems().size();
        super.validate(problems, name, model);
        final int newSize = problems.allProblems().size();
        if (newSize > size) {
            // Already failed, so no further checks are needed.
            return;
        }
    }
}
