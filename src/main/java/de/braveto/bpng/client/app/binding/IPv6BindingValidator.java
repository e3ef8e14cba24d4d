package de.braveto.bpng.client.app.binding;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.jdesktop.beansbinding.Validator;
import org.openide.util.NbBundle;

/**
 * Lets only a textual IPv6 address (full or "::" shortened form) reach the source.
 */
public class IPv6BindingValidator extends Validator<String> {

    /**
     * The 16 bytes of the address, or null if the text is no IPv6 address. A text with a colon is
     * parsed as an address literal only, never looked up by name.
     */
    static byte[] toBytes(final String value) {
        // Requiring a colon keeps getByName from doing a DNS lookup. Text with a "%" scope id is
        // refused.
        if (value == null || !value.contains(":") || value.contains("%")) {
            return null;
        }
        try {
            final byte[] bytes = InetAddress.getByName(value).getAddress();
            return bytes.length == 16 ? bytes : null;
        } catch (UnknownHostException ex) {
            return null;
        }
    }

    @Override
    public Validator<String>.Result validate(final String value) {
        if (toBytes(value) == null) {
            return new Result("invalidIPv6", NbBundle.getMessage(IPv6BindingValidator.class,
                    "IPv6BindingValidator.invalid", value));
        }
        return null;
    }
}
