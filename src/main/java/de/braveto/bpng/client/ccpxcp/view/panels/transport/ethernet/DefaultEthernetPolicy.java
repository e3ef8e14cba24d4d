/*
 * Gives the standard wiring for an Ethernet transport panel. It leaves the panel as laid out, ties
 * the panel's fields to transport properties through one EthernetBindings object, and attaches
 * checks to the editable fields through EthernetValidator. EthernetPresenter calls the three
 * methods in turn when it is built.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.transport.ethernet;

import de.braveto.bpng.client.ccpxcp.model.configuration.EthernetTransport;

public class DefaultEthernetPolicy implements EthernetPolicy {

	private final EthernetBindings bindings;
	private final EthernetValidator validator;

	public DefaultEthernetPolicy(EthernetBindings bindings,
			EthernetValidator validator) {
		this.bindings = bindings;
		this.validator = validator;
	}

	@Override
	public void modifyView(EthernetPanel configPanel) {
		// no modification
	}

	@Override
	public void initBindings(EthernetTransport transport, EthernetPanel panel) {
		bindings.addIPAddressBinding(transport, panel.getTargetIpPanel());
		bindings.addPortAddressBinding(transport, panel.getPortField());
		bindings.addTransportVersionBinding(transport,
				panel.getTransportVersionDisplay());
		bindings.addProtocolNameBinding(transport, panel);
		bindings.addDeviceBinding(transport, panel.getConnectorBox());
		bindings.addHostIpBinding(transport, panel.getHostIpPanel());
		bindings.addHostMaskBinding(transport, panel.getMaskPanel());
		// Runs after all the add calls so that every binding queued above is activated together,
		// which first copies the transport's values into the fields.
		bindings.bind();
	}

	@Override
	public void initValidators(EthernetTransport transport, EthernetPanel panel) {
		// All checks join the panel's own validation group, the one EthernetPresenter.validateView
		// runs; the transport version and protocol name are display-only and get no checks.
		validator.addIPAddressValidator(panel.getTargetIpPanel(),
				panel.getValidationGroup());
		validator.addPortAddressValidator(panel.getPortField(),
				panel.getValidationGroup());
		validator.addDeviceValidator(panel.getConnectorBox(),
				panel.getValidationGroup());
		validator.addHostIpValidator(panel.getHostIpPanel(),
				panel.getValidationGroup());
		validator.addMaskIpValidator(panel.getMaskPanel(),
				panel.getValidationGroup());
	}

}
