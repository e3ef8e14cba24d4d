/*
 * Validates IPv4 text for a binding: validate returns null to let a value through, or a Result
 * carrying the localized message with the rejected text; SubnetBindingValidator reuses
 * isIPv4Address.
 */
package de.braveto.bpng.client.app.binding;

import java.util.regex.Pattern;

import org.jdesktop.beansbinding.Validator;
import org.openide.util.NbBundle;

/**
 * Lets only a dotted decimal IPv4 address (four numbers 0 to 255) reach the source.
 */
public class IPBindingValidator extends Validator<String> {

    private static final Pattern IPV4 = Pattern.compile(
            "((25[0-5]|2[0-4][0-9]|1[0-9][0-9]|[1-9]?[0-9])\\.){3}(25[0-5]|2[0-4][0-9]|1[0-9][0-9]|[1-9]?[0-9])");

    static boolean isIPv4Address(final String value) {
        return value != null && IPV4.matcher(value).matches();
    }

    @Override
    public Validator<String>.Result validate(final String value) {
        if (!isIPv4Address(value)) {
            return new Result("invalidIP", NbBundle.getMessage(IPBindingValidator.class,
                    "IPBindingValidator.invalid", value));
        }
        return null;
    }
}
