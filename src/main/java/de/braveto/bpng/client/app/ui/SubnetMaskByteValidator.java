package de.braveto.bpng.client.app.ui;

import javax.swing.JTextField;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

/**
 * Checks that the four byte fields of an IPv4 panel together form a subnet mask, i.e. leading
 * one bits followed only by zero bits (255.255.255.0 is one, 255.0.255.0 is not). Fields that do
 * not hold a number from 0 to 255 are left to the byte validators.
 */
public class SubnetMaskByteValidator implements Validator<String> {

    private final JTextField[] byteFields;

    public SubnetMaskByteValidator(JTextField[] byteFields) {
        this.byteFields = byteFields;
    }

    @Override
    public void validate(Problems problems, String compName, String model) {
        long mask = 0;
        for (JTextField field : byteFields) {
            final int value;
            try {
                value = Integer.parseInt(field.getText().trim());
            } catch (NumberFormatException ex) {
                // The check ends here without a problem, as it also does for an out-of-range value
                // below.
                return;
            }
            if (value < 0 || value > 255) {
                return;
            }
            mask = (mask << 8) | value;
        }
        // The zero bits of a mask are the low bits, so inverting gives 2^n - 1.
        final long inverted = ~mask & 0xFFFFFFFFL;
        if ((inverted & (inverted + 1)) != 0) {
            problems.append(NbBundle.getMessage(SubnetMaskByteValidator.class, "SubnetMaskByteValidator.invalidMask", compName));
        }
    }

    @Override
    public Class<String> modelType() {
        return String.class;
    }
}
