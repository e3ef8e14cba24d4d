/*
 * Checks that the text typed as a ring-buffer size is an integer inside the inclusive range given
 * by the defaults. When it is not, a problem that quotes both bounds is added.
 */
package de.braveto.bpng.client.log.complexfilter.ui;

import de.braveto.bpng.client.log.complexfilter.model.ComplexFilterDefaults;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

public class RingBufferSizeValidator implements Validator<String> {

    private final ComplexFilterDefaults defaults;

    public RingBufferSizeValidator(ComplexFilterDefaults defaults) {
        this.defaults = defaults;
    }

    @Override
    public void validate(Problems problems, String compName, String model) {
        try {
            // Every dot is removed before parsing, so "1.048.576" is read as 1048576 and dots act
            // as digit-group separators.
            int ringBufferSize = Integer.parseInt(model.replaceAll("\\.", ""));
            // Both bounds are allowed; only values strictly below the lower bound or above the
            // upper bound are reported.
            if (ringBufferSize < defaults.getRingBufferSizeRange().getLowerBound() || ringBufferSize > defaults.getRingBufferSizeRange().getUpperBound()) {
                problems.add(NbBundle.getMessage(RingBufferSizeValidator.class, "RingBufferSizeValidator.invalidValue.text", defaults.getRingBufferSizeRange().getLowerBound(), defaults.getRingBufferSizeRange().getUpperBound()));
            }
        } catch (NumberFormatException ex) {
            // Reached for empty text, letters, or numbers beyond the int range; the message
            // repeats the raw input.
            problems.add(NbBundle.getMessage(RingBufferSizeValidator.class, "RingBufferSizeValidator.notAValidInteger.text", model, defaults.getRingBufferSizeRange().getLowerBound(), defaults.getRingBufferSizeRange().getUpperBound()));
        }
    }

    @Override
    public Class<String> modelType() {
        return String.class;
    }

}
