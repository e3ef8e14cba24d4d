/*
 * Reports an error when a channel's logger and target IP addresses are equal, using the NetBeans
 * validation API. validate ignores the component name and model text it is given and reads the
 * current values from the shared EthernetChannel instead. It acts only when the channel is active
 * and not in spy mode, then dispatches on the channel's address type. Addresses that do not parse
 * produce no message from this class.
 */
package de.braveto.bpng.client.configmanager.baseapi;

import de.braveto.bpng.client.app.util.IPAddressUtility;
import de.braveto.bpng.client.app.util.ipv6.IPv6Address;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetChannel;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

public class SameIPValidator implements Validator<String> {

    private final EthernetChannel ethernetChannel;

    public SameIPValidator(EthernetChannel ethernetChannel) {
        this.ethernetChannel = ethernetChannel;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public Class<String> modelType() {
        return String.class;
    }

    @Override
    public void validate(Problems problems, @SuppressWarnings("unused") String compName,
            @SuppressWarnings("unused") String model) {
        if (ethernetChannel.isActive() && !ethernetChannel.isSpyMode()) {
            switch (ethernetChannel.getIpAddressType()) {
            case IP_V4:
                validateIPv4(problems);
                break;
            case IP_V6:
                validateIPv6(problems);
                break;
            // Any address type other than IP_V4 or IP_V6 ends in an AssertionError that carries
            // the type's name.
            default:
                throw new AssertionError(ethernetChannel.getIpAddressType().name());

            }
        }
    }

    /**
     * Compares the numeric values from ipToLong rather than the raw strings, and reports nothing
     * unless both strings first pass isIPv4Address.
     */
    private void validateIPv4(Problems problems) {
        String loggerIP = ethernetChannel.getLoggerIP();
        String targetIP = ethernetChannel.getTargetIP();

        if (IPAddressUtility.isIPv4Address(loggerIP) && IPAddressUtility.isIPv4Address(targetIP)) {
            if (IPAddressUtility.ipToLong(loggerIP)
                    == IPAddressUtility.ipToLong(targetIP)) {
                problems.append(NbBundle.getMessage(SameIPValidator.class,
                        "SameIPValidator.ipsMayNotBeEqual"));
            }
        }
    }

    /**
     * Uses IPv6Address equality; if either fromString call rejects its input with
     * IllegalArgumentException, the method returns without adding a problem.
     */
    private void validateIPv6(Problems problems) {
        try {
            IPv6Address loggerIP = IPv6Address.fromString(ethernetChannel.getLoggerIP());
            IPv6Address targetIP = IPv6Address.fromString(ethernetChannel.getTargetIP());

            if (loggerIP.equals(targetIP)) {
                problems.append(
                        NbBundle.getMessage(SameIPValidator.class, "SameIPValidator.ipsMayNotBeEqual"));
            }
        } catch (IllegalArgumentException ex) {
            // ignore - invalid addresses are not checked here
        }
    }

}
