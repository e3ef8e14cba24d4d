package de.braveto.bpng.client.app.binding;

import org.jdesktop.beansbinding.Validator;
import org.openide.util.NbBundle;

/**
 * Lets only an IPv4 subnet mask reach the source: a valid address whose bits are a run of ones
 * followed by zeros only, such as 255.255.240.0.
 */
public class SubnetBindingValidator extends Validator<String> {

    @Override
    public Validator<String>.Result validate(final String value) {
        if (IPBindingValidator.isIPv4Address(value)) {
            long mask = 0;
            for (final String part : value.split("\\.")) {
                mask = (mask << 8) | Long.parseLong(part);
            }
            // Masking to 32 bits clears the upper bits of the long that ~ sets.
            final long hostBits = ~mask & 0xFFFFFFFFL;
            if ((hostBits & (hostBits + 1)) == 0) {
                return null;
            }
        }
        return new Result("invalidSubnet", NbBundle.getMessage(SubnetBindingValidator.class,
                "SubnetBindingValidator.invalid", value));
    }
}
