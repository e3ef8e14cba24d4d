/*
 * Validates the hex CAN ID typed for a digital pseudo message. Validation is skipped while no
 * channel is selected or the ID field is disabled. Otherwise it sets the upper bound from the
 * extended check box of its components and leaves the range check to HexRangeValidator.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.validation.HexRangeValidator;
import de.braveto.bpng.client.dbsignal.can.DBCParser;

import java.util.HashMap;
import java.util.Map;

import org.netbeans.validation.api.Problems;

class PseudoCANDigitalIdValidator extends HexRangeValidator {

    private final PseudoCANDigitalComponents components;
    private final ConversionOptionsPanelController controller;
    private static final Map<String, DBCParser> DBC_MAP = new HashMap<>();

    public PseudoCANDigitalIdValidator(final long min, final long max, final PseudoCANDigitalComponents comp,
                                       final ConversionOptionsPanelController controller) {
        // The maximum passed here holds only until the first validation overwrites it. For
        // example, with the extended box unchecked, an ID of 2048 exceeds the 2047 limit.
        super(min, max);
        components = comp;
        this.controller = controller;
    }

    @Override
    public void validate(final Problems problems, final String name, final String stringVal) {
        if ((components.getCanChannel().getSelectedIndex() == -1) || (!components.getCanId().isEnabled())) {
            // Nothing to validate without a selected channel or an enabled ID field.
            return;
        }
        // Extended CAN IDs use 29 bits, standard IDs 11 bits
        if (components.getExtCheckBox().isSelected())
            super.setMaxValue(0x1fffffffL);
        else
            super.setMaxValue(2047L);
        final int size = problems.allProblems().size();
        super.validate(problems, name, stringVal);
        final int newSize = problems.allProblems().size();
        if (newSize > size) {
            // Already failed, so no further checks are needed.
            return;
        }
    }
}
