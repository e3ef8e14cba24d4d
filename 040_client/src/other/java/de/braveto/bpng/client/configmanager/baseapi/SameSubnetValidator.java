/*
 * Reports an error when the logger's local subnet check fails. With no gateway, the logger and
 * target must share the subnet; with a gateway, the logger and gateway must. validate ignores its
 * component name and model and reads the logger, target, mask and gateway from the shared
 * EthernetChannel. It acts only on an active channel outside spy mode and branches on the address
 * type. Both branches pass the addresses to one SubnetChecker, and a branch adds no message when
 * an address fails to parse.
 */
package de.braveto.bpng.client.configmanager.baseapi;

import de.braveto.bpng.client.app.util.IPAddressUtility;
import de.braveto.bpng.client.app.util.ipv6.IPv6Address;
import de.braveto.bpng.client.app.util.ipv6.IPv6NetworkMask;
import de.braveto.bpng.client.config.validation.SubnetChecker;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetChannel;

import java.net.UnknownHostException;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Validator;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

public class SameSubnetValidator implements Validator<String> {

    /**
     * Created once in the constructor and reused by every validate call on this instance.
     */
    private final SubnetChecker checker;
    private final EthernetChannel ethernetChannel;

    public SameSubnetValidator(EthernetChannel ethernetChannel) {
        this.ethernetChannel = ethernetChannel;
        this.checker = new SubnetChecker();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public Class<String> modelType() {
        return String.class;
    }

    @Override
    public void validate(Problems problems, @SuppressWarnings("unused") String compName, @SuppressWarnings("unused") String model) {
        if (ethernetChannel.isActive() && !ethernetChannel.isSpyMode()) {
            switch (ethernetChannel.getIpAddressType()) {
            case IP_V4:
                validateIPv4(problems);
                break;
            case IP_V6:
                validateIPv6(problems);
                break;
            // Address types other than IP_V4 and IP_V6 raise an AssertionError that carries the
            // type name.
            default:
                throw new AssertionError(ethernetChannel.getIpAddressType().name());
            }
        }
    }

    private boolean validateIPv4(Problems problems) {
        String loggerIP = ethernetChannel.getLoggerIP();
        String targetIP = ethernetChannel.getTargetIP();
        String subnetMask = ethernetChannel.getSubnetMask();
        // A null gateway becomes an empty string so the length test below can pick the branch
        // without a separate null check; null and "" both lead to comparing the logger against the
        // target.
        String gatewayIP = ethernetChannel.getGatewayIP() == null ? "" : ethernetChannel.getGatewayIP();

        // Only the logger, target and mask are format-checked here. The gateway string goes to
        // sameNetwork as it is, and an UnknownHostException is printed rather than reported as a
        // problem.
        if (IPAddressUtility.isIPv4Address(loggerIP) && IPAddressUtility.isIPv4Address(targetIP)
                && IPAddressUtility.isIPv4Address(subnetMask)) {
            try {
                if (gatewayIP.length() == 0) {
                    if (!checker.sameNetwork(loggerIP, subnetMask, targetIP, subnetMask)) {
                        problems.append(NbBundle.getMessage(SameSubnetValidator.class,
                                "SameSubnetValidator.notSameSubnet"));
                    }
                } else if (!checker.sameNetwork(loggerIP, subnetMask, gatewayIP, subnetMask)) {
                    problems.append(NbBundle.getMessage(SameSubnetValidator.class, "SameSubnetValidator.notSameSubnet"));
                }
            } catch (UnknownHostException ex) {
                Exceptions.printStackTrace(ex);
            }
            return false;
        } else {
            // Ignore invalid IPs
            return true;
        }
    }

    private void validateIPv6(Problems problems) {
        try {
            IPv6Address loggerIP = IPv6Address.fromString(ethernetChannel.getLoggerIP());
            IPv6Address targetIP = IPv6Address.fromString(ethernetChannel.getTargetIP());
            // The mask is entered in address notation, parsed as an IPv6Address and then converted
            // to an IPv6NetworkMask. A parse failure here or for any other address, including the
            // gateway, lands in the catch below.
            IPv6NetworkMask subnet = IPv6NetworkMask.fromAddress(IPv6Address.fromString(ethernetChannel.getSubnetMask()));
            String gatewayIPStr = ethernetChannel.getGatewayIP() == null ? "" : ethernetChannel.getGatewayIP();

            if (gatewayIPStr.length() == 0) {
                if (!checker.sameNetwork(loggerIP, targetIP, subnet)) {
                    problems.append(NbBundle.getMessage(SameIPValidator.class, "SameSubnetValidator.notSameSubnet"));
                }
            } else {
                IPv6Address gatewayIP = IPv6Address.fromString(gatewayIPStr);
                if (!checker.sameNetwork(loggerIP, gatewayIP, subnet)) {
                    problems.append(NbBundle.getMessage(SameIPValidator.class, "SameSubnetValidator.notSameSubnet"));
                }
            }
        } catch (IllegalArgumentException ex) {
            // ignore - invalid addresses are not checked here
        }
    }
}
