/*
 * Reports a localized problem when an active, non-spy Ethernet channel's logger and target
 * addresses fall in different networks under the channel's single subnet mask. The comparison is
 * delegated to one SubnetChecker created per validator. Invalid or unparsable input adds no
 * problem here.
 */
package de.braveto.bpng.client.configmanager.baseapi;

import de.braveto.bpng.client.app.util.IPAddressUtility;
import de.braveto.bpng.client.app.util.ipv6.IPv6Address;
import de.braveto.bpng.client.app.util.ipv6.IPv6NetworkMask;
import de.braveto.bpng.client.config.validation.SubnetChecker;
import de.braveto.bpng.client.configmanager.api.model.EthernetChannel;

import java.net.UnknownHostException;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Validator;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

public class SameSubnetValidator implements Validator<String> {

	private final SubnetChecker checker;
	private final EthernetChannel ethernetChannel;

	public SameSubnetValidator(EthernetChannel ethernetChannel) {
		this.ethernetChannel = ethernetChannel;
		checker = new SubnetChecker();
	}

	public Class<String> modelType() {
		return String.class;
	}

	@Override
    public void validate(Problems problems, String compName, String model) {
		if ((!ethernetChannel.isActive())||(ethernetChannel.isSpyMode()) ){
            return;
        }
        // Both IPv4 outcomes end the method: true returns at once, and false breaks out of a
        // switch with nothing after it.
        switch (ethernetChannel.getIpAddressType()) {
            case IP_V4:
				if (validateIPv4(problems)) {
                    return;
                }
				break;
            case IP_V6:
                validateIPv6(problems);
                return;
            default:
                throw new AssertionError(ethernetChannel.getIpAddressType().name());
        }
    }
	
	/**
	 * Returns true when any of the three strings fails the IPv4 check and no comparison was made,
	 * false once a comparison was attempted.
	 */
	private boolean validateIPv4(Problems problems) {
		String loggerIP = ethernetChannel.getLoggerIP();
		String targetIP = ethernetChannel.getTargetIP();
		String subnetMask = ethernetChannel.getSubnetMask();
		if (IPAddressUtility.isIPv4Address(loggerIP) && IPAddressUtility.isIPv4Address(targetIP)
				&& IPAddressUtility.isIPv4Address(subnetMask)) {

			try {
				if (!checker.sameNetwork(loggerIP, subnetMask, targetIP, subnetMask)) {
                        problems.append(NbBundle.getMessage(SameSubnetValidator.class, "SameSubnetValidator.notSameSubnet"));
                    }
            } catch (UnknownHostException ex) {
                    Exceptions.printStackTrace(ex);
            }
			return false;
		}
		return true;
	}

	private void validateIPv6(Problems problems) {
		try {
			IPv6Address loggerIP = IPv6Address.fromString(ethernetChannel.getLoggerIP());
			IPv6Address targetIP = IPv6Address.fromString(ethernetChannel.getTargetIP());
			// The mask is parsed with the same parser as the two addresses, then converted to a
			// network mask; a malformed value in any of the three throws and ends the check
			// silently.
			IPv6NetworkMask subnet = IPv6NetworkMask.fromAddress(IPv6Address.fromString(ethernetChannel.getSubnetMask()));
			if (checker.sameNetwork(loggerIP, targetIP, subnet)) {
				return;
			}
			problems.append(NbBundle.getMessage(SameIPValidator.class, "SameSubnetValidator.notSameSubnet"));
        } catch (IllegalArgumentException e) {
            // DON'T CARE.
        }
    }
}
