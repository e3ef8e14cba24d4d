/*
 * Adds a fatal problem when the text parses as an integer that is not a multiple of four; null
 * text and text that is not an integer produce no problem.
 */
package de.braveto.bpng.client.log.ethernet.filter.ui;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

public class DoublyEvenValidator implements Validator<String> {

    private static final Logger LOG = Logger.getLogger(DoublyEvenValidator.class.getName());

    @Override
    public void validate(Problems problems, String compName, String model) {
        if (model == null) {
            return;
        }
        try {
            final int value = Integer.valueOf(model);
            // For example "12" passes, while "10" gives 10 % 4 = 2 and fails; "-8" gives 0 and
            // passes.
            if (value % 4 != 0) {
                problems.append(
                        NbBundle.getMessage(DoublyEvenValidator.class, "DoublyEvenValidator.notDoublyEven", compName),
                        Severity.FATAL);
            }
        } catch (NumberFormatException ex) {
            // A parse failure is only logged, so this validator adds no problem for it.
            LOG.log(Level.FINEST, "Value is not an integer", ex);
        }
    }

    public Class<String> modelType() {
        return String.class;
    }

}
