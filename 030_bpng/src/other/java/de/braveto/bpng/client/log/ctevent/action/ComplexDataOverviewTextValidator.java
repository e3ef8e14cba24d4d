/*
 * Validates the complex data overview text pane for the NetBeans validation framework. It reports
 * a fatal problem when the action's view text is empty, and another when the full view text is too
 * long. Both checks run on every call, so one validation can report both problems at once.
 */
package de.braveto.bpng.client.log.ctevent.action;

import de.braveto.bpng.client.log.ctevent.ComplexDataOverviewTextPane;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

public class ComplexDataOverviewTextValidator implements Validator<ComplexDataOverviewTextPane> {

    @Override
    public void validate(Problems problems, String compName, ComplexDataOverviewTextPane model) {
        // Emptiness is checked on the inner view text, while the length check below uses the
        // string form of the whole view-text object.
        if (model.getActionComplex().getCompleteViewText().getViewText().isEmpty()) {
            problems.add(NbBundle.getMessage(ComplexDataOverviewTextValidator.class, "ComplexDataOverviewTextNotEmptyValidator.empty.action.text"),
                Severity.FATAL);
        }
        // The limit is inclusive: 255 characters passes, and 256 adds the fatal size problem.
        if (model.getActionComplex().getCompleteViewText().toString().length() > 255) {
            problems.add(NbBundle.getMessage(ComplexDataOverviewTextValidator.class, "ComplexDataOverviewTextNotEmptyValidator.size.text"), Severity.FATAL);

        }
    }

    @Override
    public Class<ComplexDataOverviewTextPane> modelType() {
        return ComplexDataOverviewTextPane.class;
    }
}
