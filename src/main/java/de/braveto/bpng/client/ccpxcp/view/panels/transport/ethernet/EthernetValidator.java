/*
 * Attaches input checks for the Ethernet panel's fields to a shared ValidationGroup. It also adds
 * listeners that rerun the whole group when a field changes, so problems update while the user
 * types or selects.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.transport.ethernet;

import de.braveto.bpng.client.app.ui.IPAddressPanel;
import de.braveto.bpng.client.app.validation.ComboBoxNotEmptyValidator;
import de.braveto.bpng.client.app.validation.ValidateItemListener;
import de.braveto.bpng.client.ccpxcp.view.common.ValidateDocumentListener;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.netbeans.validation.api.Validator;
import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.netbeans.validation.api.ui.ValidationGroup;

public class EthernetValidator {
	/**
	 * An address passes only if each of its four octet fields holds a number from 0 to 255; for
	 * example, 300 in any octet fails the range check.
	 */
	public void addIPAddressValidator(IPAddressPanel ipPanel,
			final ValidationGroup valGroup) {
		addIPAddressByte(ipPanel.getByte0(), valGroup);
		addIPAddressByte(ipPanel.getByte1(), valGroup);
		addIPAddressByte(ipPanel.getByte2(), valGroup);
		addIPAddressByte(ipPanel.getByte3(), valGroup);
	}

	private void addIPAddressByte(JTextField byteField,
			final ValidationGroup valGroup) {
		valGroup.add(byteField, StringValidators.numberRange(0, 255));
		valGroup.add(byteField,
				(Validator<String>) StringValidators.REQUIRE_VALID_NUMBER);
		byteField.getDocument().addDocumentListener(
				new ValidateDocumentListener(valGroup));
	}

	/**
	 * The port must be an integer from 0 to 65535, and both checks are added in one call; for
	 * example, 70000 fails the range check and 8a fails the integer check.
	 */
	public void addPortAddressValidator(JTextField portField,
			final ValidationGroup valGroup) {

		valGroup.add(portField,
				(Validator<String>) StringValidators.REQUIRE_VALID_INTEGER,
				StringValidators.numberRange(0, 65535));
		portField.getDocument().addDocumentListener(
				new ValidateDocumentListener(valGroup));
	}

	void addDeviceValidator(JComboBox connectorBox,
			final ValidationGroup valGroup) {
		valGroup.add(connectorBox,
				(Validator) new ComboBoxNotEmptyValidator());
		connectorBox.addItemListener(new ValidateItemListener(valGroup));
	}

	/**
	 * The checks come from the panel itself. On every ipAddress change the panel fires, the
	 * listener reruns the entire group, not just this field; ipAddress is the same property the
	 * binding writes to loggerIP.
	 */
	void addHostIpValidator(IPAddressPanel hostIpPanel,
			final ValidationGroup valGroup) {
		hostIpPanel.addIPAddressValidator(valGroup);

		hostIpPanel.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				if ("ipAddress".equals(evt.getPropertyName())) {
					valGroup.performValidation();
				}
			}
		});
	}

	void addMaskIpValidator(IPAddressPanel maskPanel,
			final ValidationGroup valGroup) {
		// Follows the same pattern as the host address, but uses the panel's subnet mask check.
		maskPanel.addSubnetMaskValidator(valGroup);

		maskPanel.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				if ("ipAddress".equals(evt.getPropertyName())) {
					valGroup.performValidation();
				}
			}
		});
	}
}
