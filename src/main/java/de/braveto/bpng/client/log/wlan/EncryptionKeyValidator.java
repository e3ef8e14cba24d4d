/*
 * Checks a WLAN key string against the length range and key type that the WLANSetup holds, adding
 * one localized message to the problems for each failed rule. The length and hex checks are
 * independent, so one key can produce two problems. The range and key type are read from the setup
 * on every call, so the rules follow later changes to the setup.
 */
package de.braveto.bpng.client.log.wlan;

import de.braveto.bpng.client.app.util.TMRange;

import java.text.MessageFormat;
import java.util.regex.Pattern;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

/**
 * Validator for WLAN encryption key
 */
@Deprecated
public class EncryptionKeyValidator implements Validator<String> {
    /**
     * The star quantifier lets an empty string match, so an empty key passes the hex check and can
     * only fail on length.
     */
    private static final Pattern HEX_PATTERN = Pattern.compile("[0-9a-fA-F]*");
    private final WLANSetup wlanSetup;

    public EncryptionKeyValidator(WLANSetup wlanSetup) {
        this.wlanSetup = wlanSetup;
    }

    @Override
    public void validate(Problems problems, String name, String toValidate) {
        // A null value throws NullPointerException here before any check runs.
        final int size = toValidate.length();
        // validate key length range
        final TMRange<Integer> validKeyRange = wlanSetup.getValidKeyRange();
        if (!validKeyRange.contains(size)) {
            // special case = only one possible length
            if (validKeyRange.getLowerBound().equals(validKeyRange.getUpperBound())) {
                problems.add(messageExactValue(validKeyRange.getLowerBound(), size));
            } else {
                problems.add(messageRange(validKeyRange, size));
            }
        }
        // for Hexadecimal key check validate pattern
        if ("hexadecimal".equals(wlanSetup.getKeyType())) {
            if (!HEX_PATTERN.matcher(toValidate).matches()) {
                problems.add(NbBundle.getMessage(EncryptionKeyValidator.class, "EncryptionKeyValidator.notHexString"));
            }
        }
    }

    @Override
    public Class<String> modelType() {
        return String.class;
    }

    private String messageRange(TMRange<Integer> validKeyRange, final int valueSize) {
        final String rawText = NbBundle.getMessage(EncryptionKeyValidator.class, "EncryptionKeyValidator.outOfRange");
        // The lower bound, upper bound and actual length go in as format arguments 0, 1 and 2.
        return MessageFormat.format(rawText, validKeyRange.getLowerBound(), validKeyRange.getUpperBound(), valueSize);
    }

    private String messageExactValue(final Integer validLength, final int valueSize) {
        final String rawText = NbBundle.getMessage(EncryptionKeyValidator.class, "EncryptionKeyValidator.notExactValue");
        // The required length is format argument 0 and the actual length is argument 1.
        return MessageFormat.format(rawText, validLength, valueSize);
    }
}
