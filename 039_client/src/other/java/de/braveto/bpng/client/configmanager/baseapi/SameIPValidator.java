/*
 * Checks an Ethernet channel's logger and target addresses and appends a localized problem when
 * they are the same address. The model string and component name passed by the validation
 * framework are ignored; the channel's current values are read on each call.
 */
package de.braveto.bpng.client.configmanager.baseapi;

import de.braveto.bpng.client.app.util.IPAddressUtility;
import de.braveto.bpng.client.app.util.ipv6.IPv6Address;
import de.braveto.bpng.client.configmanager.api.model.EthernetChannel;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

public class SameIPValidator implements Validator<String> {

	private final EthernetChannel ethernetChannel;

	public SameIPValidator(EthernetChannel ethernetChannel) {
		this.ethernetChannel = ethernetChannel;
	}

	public Class<String> modelType() {
		return String.class;
	}

	@Override
	public void validate(Problems problems, String compName, String model) {
		// Inactive or spy-mode channels get no check at all, so equal addresses are accepted
		// there.
		if ((!ethernetChannel.isActive())||(ethernetChannel.isSpyMode()) ){
			return;
		}
		switch (ethernetChannel.getIpAddressType()) {
		case IP_V4:
			validateIPv4(problems);
			return;
		case IP_V6:
			validateIPv6(problems);
			return;
		}
		// Reached only for an address type that has no case above.
		throw new AssertionError(ethernetChannel.getIpAddressType().name());
	}

	private void validateIPv4(Problems problems) {
		String loggerIP = ethernetChannel.getLoggerIP();
		String targetIP = ethernetChannel.getTargetIP();
		// The addresses are compared by their numeric value from ipToLong; if either string fails
		// the IPv4 check, nothing is reported.
		if (IPAddressUtility.isIPv4Address(loggerIP) && IPAddressUtility.isIPv4Address(targetIP)) {
			if (IPAddressUtility.ipToLong(loggerIP) == IPAddressUtility.ipToLong(targetIP)) {
				problems.append(NbBundle.getMessage(SameIPValidator.class, "SameIPValidator.ipsMayNotBeEqual"));
			}
		}
	}

	private void validateIPv6(Problems problems) {
		try {
			IPv6Address loggerIP = IPv6Address.fromString(ethernetChannel.getLoggerIP());
			IPv6Address targetIP = IPv6Address.fromString(ethernetChannel.getTargetIP());
			// ok so far
			if (!loggerIP.equals(targetIP)) {
				return;
			}
			problems.append(NbBundle.getMessage(SameIPValidator.class, "SameIPValidator.ipsMayNotBeEqual"));
		} catch (IllegalArgumentException e) {
			// validator for address will display error message, no need to override/duplicate it here.
		}
	}

}
