/*
 * Validates the trace-cutter pattern field for the NetBeans validation API. It reports a problem
 * when the pattern equals the text of another field, or when it lacks the %T placeholder. Each
 * message is prefixed with a tab title from the ConversionOptionsPanel resource bundle.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import javax.swing.JTextField;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

class TraceCutterPatternValidator implements Validator<String> {

    private JTextField otherPatternField;

    public TraceCutterPatternValidator(JTextField other) {
        otherPatternField = other;
    }


    @Override
    public void validate(Problems problems, String compName, String pattern) {

        // The other field is read on every validation, so its current text is compared.
        String offlinePattern = otherPatternField.getText();

        if (pattern.equals(offlinePattern)) {
            String msg = NbBundle.getMessage(ConversionOptionsPanel.class, "ConversionPanel.jPanel5.TabConstraints.tabTitle") + ": " + NbBundle.getMessage(ConversionOptionsPanel.class, "TraceCutterPatternValidator.traceCutterPatternField.mustNotBeIdentical");
            problems.append(msg);
        }
        // Both checks are independent, so one pattern can append two problems.
        if (!pattern.contains("%T")) {
            String msg = NbBundle.getMessage(ConversionOptionsPanel.class, "ConversionPanel.jPanel5.TabConstraints.tabTitle") + ": " + NbBundle.getMessage(ConversionOptionsPanel.class, "TraceCutterPatternValidator.traceCutterPatternField.mustContainPlaceholderT");
            problems.append(msg);
        }
    }

    public Class<String> modelType() {
        return String.class;
    }
}
