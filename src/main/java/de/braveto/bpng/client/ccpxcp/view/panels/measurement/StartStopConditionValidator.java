/*
 * Checks one chooser's selected event against the other chooser's selection and its own active
 * flag. The presenter registers two instances with the roles swapped. At most one problem is added
 * per call: equality is checked first, and an equal but inactive event reports only the equality.
 * A null selection passes. For example, start E1 and stop E1 flags both boxes, while an inactive
 * E1 against E2 flags only the E1 box.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement;

import de.braveto.bpng.client.ccpxcp.model.measurement.Event;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.ComboBoxModel;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;

/**
 * Makes sure that start and stop conditions are not equal and that the
 * selected condition is active.
 */
class StartStopConditionValidator implements Validator<String> {

    private static final ResourceBundle BUNDLE
            = ResourceBundle.getBundle(StartStopConditionValidator.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
    private final ComboBoxModel boxModel1;
    private final ComboBoxModel boxModel2;

    /**
     * Creates a new instance of {@link StartStopConditionValidator}.
     *
     * @param box1
     * @param box2
     */
    public StartStopConditionValidator(ComboBoxModel box1, ComboBoxModel box2) {
        this.boxModel1 = box1;
        this.boxModel2 = box2;
    }

    @Override
    public void validate(Problems problems, String name, String toValidate) {
        Event event = (Event) boxModel1.getSelectedItem();

        if (event != null && event.equals(boxModel2.getSelectedItem())) {
            problems.add(new Problem(
                    BUNDLE.getString("StartStopConditionValidator.startAndStopEqual"),
                    Severity.FATAL));
        } else if (event != null && !event.isActive()) {
            problems.add(new Problem(
                    MessageFormat.format(BUNDLE.getString("StartStopConditionValidator.mustBeActive"),
                            event.toString()),
                    Severity.FATAL));
        }
    }

    @Override
    public Class<String> modelType() {
        return String.class;
    }
}
