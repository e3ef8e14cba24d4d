package de.braveto.bpng.client.app.binding;

import org.jdesktop.beansbinding.Validator;
import org.openide.util.NbBundle;

/**
 * Lets only an IPv6 network mask reach the source: a valid IPv6 address whose bits are a run of
 * ones followed by zeros only, such as ffff:ffff:ffff:ffff::.
 */
public class SubnetIPv6BindingValidator extends Validator<String> {

    @Override
    public Validator<String>.Result validate(final String value) {
        final byte[] bytes = IPv6BindingValidator.toBytes(value);
        if (bytes != null && isContiguousMask(bytes)) {
            return null;
        }
        return new Result("invalidSubnet", NbBundle.getMessage(SubnetIPv6BindingValidator.class,
                "SubnetIPv6BindingValidator.invalid", value));
    }

    private static boolean isContiguousMask(final byte[] bytes) {
        boolean zeroSeen = false;
        for (final byte b : bytes) {
            // Bits are read from the most significant bit of the first byte onward.
            for (int bit = 7; bit >= 0; bit--) {
                // The shift sign-extends the byte, but & 1 keeps only the tested bit.
                final boolean one = ((b >> bit) & 1) == 1;
                if (one && zeroSeen) {
                    return false;
                }
                // Once a zero has been seen, any later one fails. All-zero and all-one masks pass.
                zeroSeen |= !one;
            }
        }
        return true;
    }
}
