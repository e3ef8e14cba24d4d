/*
 * Checks the length and, in hex mode, the characters of a WPA key typed into a text field, adding
 * fatal problems for the validation framework. validate first calls shouldValidate, which combines
 * the subclass hooks shouldValidateInternal and retrieveAuthentification with the key type of the
 * returned authentication. Only when that passes does it compare the length with getValidRange and
 * the text with HEX_PATTERN.
 */
package de.braveto.bpng.client.log.wlan.ui;

import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.log.wlan.model.WLANWPAAuthentification;
import de.braveto.bpng.client.log.wlan.model.WlanConfig;
import de.braveto.bpng.client.log.wlan.model.WlanWPAKeyType;

import java.text.MessageFormat;
import java.util.regex.Pattern;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

public abstract class AbstractEncryptionKeyValidator implements Validator<String> {

    private final static Pattern HEX_PATTERN = Pattern.compile("[0-9a-fA-F]*");
    /**
     * Selects hex mode, which expects key type HEXADECIMAL and exactly 64 characters; otherwise
     * the key type must be PASSPHRASE with 8 to 64 characters.
     */
    private final boolean hex;

    private final WlanConfig wlan;

    public AbstractEncryptionKeyValidator(WlanConfig wlan, boolean hex) {
        this.wlan = wlan;
        this.hex = hex;
    }

    @Override
    public final void validate(Problems problems, String compName, String model) {
        // The model must not be null, because its length is read before any other check.
        final int size = model.length();
        if (!shouldValidate(size)) {
            // Disabled certificates are not a problem
            return;
        }
        final TMRange<Integer> validKeyRange = getValidRange();
        if (!validKeyRange.contains(size)) {
            // Equal bounds pick the exact-length message: a 10-character hex key reports expected
            // 64, got 10, while a 5-character passphrase reports the range 8 to 64 and size 5.
            if (validKeyRange.getLowerBound().equals(validKeyRange.getUpperBound())) {
                problems.add(messageExactValue(validKeyRange.getLowerBound(), size), Severity.FATAL);
            } else {
                problems.add(messageRange(validKeyRange, size), Severity.FATAL);
            }
        }
        // This check runs separately from the length check, so one call can add both problems; the
        // pattern accepts an empty string, so only the length check reports that case.
        if (hex && !HEX_PATTERN.matcher(model).matches()) {
            problems.add(NbBundle.getMessage(EncryptionKeyValidator.class,
                    "AbstractEncryptionKeyValidator.notHexString"), Severity.FATAL);
        }
    }

    @Override
    public final Class<String> modelType() {
        return String.class;
    }

    protected abstract WLANWPAAuthentification retrieveAuthentification();

    protected abstract boolean shouldValidateInternal();

    protected WlanConfig getWlan() {
        return wlan;
    }


    private boolean shouldValidate(int inputSize) {
        if (!shouldValidateInternal()) {
            return false;
        }
        // An empty field under WPA-EAP is skipped, so an unset key there raises no problem.
        if (inputSize == 0 && wlan.ifWPAEAP()) {
            return false;
        }
        final WLANWPAAuthentification auth = retrieveAuthentification();
        if (auth == null) {
            return false;
        }
        if (hex) {
            return auth.getKeyType().equals(WlanWPAKeyType.HEXADECIMAL);
        } else {
            return auth.getKeyType().equals(WlanWPAKeyType.PASSPHRASE);
        }
    }

    private TMRange<Integer> getValidRange() {
        if (hex) {
            return new TMRange<Integer>(64, 64);
        } else {
            return new TMRange<Integer>(8, 64);
        }
    }

    private String messageRange(TMRange<Integer> validKeyRange, int size) {
        return MessageFormat
                .format(NbBundle.getMessage(EncryptionKeyValidator.class, "AbstractEncryptionKeyValidator.outOfRange"),
                        validKeyRange.getLowerBound(), validKeyRange.getUpperBound(), size);
    }

    private String messageExactValue(final Integer value, final int size) {
        return MessageFormat
                .format(NbBundle.getMessage(EncryptionKeyValidator.class, "AbstractEncryptionKeyValidator.notExactValue"),
                        value, size);
    }
}
