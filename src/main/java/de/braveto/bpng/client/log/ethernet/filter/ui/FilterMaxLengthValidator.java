/*
 * Adds an informational, non-blocking message naming the channel and the parsed value whenever the
 * text is an integer; null text or text that is not an integer produces nothing.
 */
package de.braveto.bpng.client.log.ethernet.filter.ui;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

public class FilterMaxLengthValidator implements Validator<String> {

    private static final Logger LOG = Logger.getLogger(FilterMaxLengthValidator.class.getName());

    /**
     * Channel label used in the message; it is set only in the constructor.
     */
    private String ethernetChannel;

    public FilterMaxLengthValidator(String ethernetChannel) {
        this.ethernetChannel = ethernetChannel;
    }

    @Override
    public void validate(Problems problems, String compName, String model) {
        if (model == null) {
            return;
        }
        try {
            // Any integer triggers the message; for example "1500" yields an INFO entry with the
            // channel and 1500, and no range is checked here.
            final int value = Integer.valueOf(model);
            problems.append(
                    NbBundle.getMessage(FilterMaxLengthValidator.class, "FilterMaxLengthValidator.filterMaxLengthAutoCorrected", ethernetChannel, value),
                    Severity.INFO);
        } catch (NumberFormatException ex) {
            LOG.log(Level.FINEST, "Value is not an integer", ex);
        }
    }

    public Class<String> modelType() {
        return String.class;
    }

}
