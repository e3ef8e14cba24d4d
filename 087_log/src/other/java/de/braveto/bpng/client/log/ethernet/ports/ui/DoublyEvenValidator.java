/*
 * Checks that text holding an integer is a multiple of four and, when it is not, adds a fatal
 * problem whose localized message names the component. Null or non-numeric text adds no problem.
 */
package de.braveto.bpng.client.log.ethernet.ports.ui;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

/**
 * Checks is a value is a doubly even number.
 */
class DoublyEvenValidator implements Validator<String> {

    /**
     * Used only to record, at the finest level, input that is not an integer.
     */
    private static final Logger LOG = Logger.getLogger(DoublyEvenValidator.class.getName());

    /**
     * Creates a new instance of DoublyEvenValidator
     */
    public DoublyEvenValidator() {
    }

    public Class<String> modelType() {
        return String.class;
    }

    @Override
    public void validate(Problems problems, String compName, String model) {
        // A null model has nothing to check, so no problem is added.
        if (model == null) {
            return;

        }
        int value;
        try {
            value = Integer.valueOf(model);
            // The test is a plain remainder: 12 gives 0 and passes, 6 gives 2 and fails, and -8
            // gives 0 and passes.
            if (value % 4 != 0) {
                problems.append(NbBundle.getMessage(DoublyEvenValidator.class, "DoublyEvenValidator.notDoublyEven", compName), Severity.FATAL);
            }
        } catch (NumberFormatException ex) {
            // Non-numeric text such as "abc" adds no problem here.
            LOG.log(Level.FINEST, "Value is not an integer", ex);
        }
    }
}
