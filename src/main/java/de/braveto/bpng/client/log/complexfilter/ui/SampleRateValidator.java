/*
 * Checks sample-rate text by parsing it as an int, reporting a negative value, and also requiring
 * at least 1 when the linked format box has MDF_SORTED selected. For example, "0" with MDF_SORTED
 * adds only greaterThanNull, "-5" with MDF_SORTED adds both problems, and "abc" adds only
 * notAValidInteger.
 */
package de.braveto.bpng.client.log.complexfilter.ui;

import de.braveto.bpng.client.log.complexfilter.model.FileFormat;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.JComboBox;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Validator;

public class SampleRateValidator implements Validator<String> {
    
    /**
     * The bundle name is built from the package name with dots turned into slashes, followed by
     * "/Bundle".
     */
    private static final ResourceBundle BUNDLE
            = ResourceBundle.getBundle(SampleRateValidator.class.getPackage().getName()
                    .replace(".", "/").concat("/Bundle"));
    
    private final JComboBox<FileFormat> formatComboBox;
    
    public SampleRateValidator(JComboBox<FileFormat> formatComboBox){
        this.formatComboBox = formatComboBox;
    }
    
    @SuppressWarnings("override")
    @Override
    public void validate(Problems problems, String compName, String model) {
        try {
            int sampleRate = Integer.parseInt(model);
            if (sampleRate < 0) {
                problems.add(MessageFormat.format(BUNDLE.getString("notNegative"), model));
            }
            // The instanceof test also covers an empty selection, because null is never an
            // instance of any type.
            if (formatComboBox.getSelectedItem() instanceof FileFormat
                    && ((FileFormat) formatComboBox.getSelectedItem()).equals(FileFormat.MDF_SORTED)
                    && sampleRate < 1) {
                problems.add(BUNDLE.getString("greaterThanNull"));
            }
        } catch (NumberFormatException ex) {
            problems.add(MessageFormat.format(BUNDLE.getString("notAValidInteger"), model));
        }
    }
    
    @SuppressWarnings("override")
    @Override
    public Class<String> modelType() {
        return String.class;
    }
    
}
