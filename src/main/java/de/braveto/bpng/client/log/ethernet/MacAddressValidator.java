/*
 * Validates MAC address text as six colon-separated pairs of hex digits, delegating to a
 * regular-expression validator chosen in the constructor. The wildcard variant also accepts '*' in
 * any digit position and reports a different error message.
 */
package de.braveto.bpng.client.log.ethernet;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Validator;
import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.openide.util.NbBundle;

/**
 * Validation is defined on ethernet mac address of type xx:xx:xx:xx:xx:xx.
 */
public class MacAddressValidator implements Validator<String> {

    private Validator<String> validator;

    /**
     * default is that wildcard symbols are not allowed
     */
    public MacAddressValidator() {
        this(false);
    }

    public MacAddressValidator(boolean wildcardsAllowed) {
        if (wildcardsAllowed) {
            // With wildcards, each digit may be a hex character or '*', so "00:1A:**:*F:00:00" is
            // accepted.
            this.validator = StringValidators.regexp("(([0-9a-fA-F\\*][0-9a-fA-F\\*]):){5}([0-9a-fA-F\\*][0-9a-fA-F\\*])",
                    NbBundle.getMessage(MacAddressValidator.class, "MacAddressValidator.invalidMacAddressRange"), false);
        } else {
            // Either letter case is accepted, as in "00:1a:2B:3c:4D:5e", while "00-1A-2B-3C-4D-5E"
            // fails because only colons separate the pairs.
            this.validator = StringValidators.regexp("(([0-9a-fA-F][0-9a-fA-F]):){5}([0-9a-fA-F][0-9a-fA-F])",
                    NbBundle.getMessage(MacAddressValidator.class, "MacAddressValidator.invalidMacAddress"), false);
        }
    }

    @Override
    public void validate(Problems problems, String name, String toValidate) {
        validator.validate(problems, name, toValidate);
    }

    @Override
    public Class<String> modelType() {
        return String.class;
    }

}
