/*
 * Binds the channel's targetPort string to a single text field. The field is capped at five
 * characters, validated as an integer in 0..65535, and revalidated on every document edit.
 * updateFromBusSpec fills the field, and the READ_WRITE binding carries the text into the channel.
 */
package de.braveto.bpng.client.log.ethernet.presenters;

import de.braveto.bpng.client.app.binding.NotEmptyBindingValidator;
import de.braveto.bpng.client.app.ui.JTextFieldLimiter;
import de.braveto.bpng.client.app.validation.ValidateDocumentListener;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigValidatorUnit;
import de.braveto.bpng.client.configmanager.busspec.BusSpecDefinitionEthernet;
import de.braveto.bpng.client.log.ethernet.EthConnectionTargetPortView;

import javax.swing.JComponent;
import javax.swing.JTextField;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.netbeans.validation.api.ui.ValidationGroup;

public class EthConnectionTargetPortPresenter implements EthConnectionPresenter {

	private final EthernetChannel ethChannel;
	private final EthConnectionTargetPortView panel;

	public EthConnectionTargetPortPresenter(final EthernetChannel ethChannel, final EthConnectionTargetPortView view) {
		this.ethChannel = ethChannel;
		this.panel = view;
		// The document is replaced here, before initValidators adds its listener to getDocument().
		// Replacing it afterwards would leave that listener on the discarded document. Five
		// characters fit the largest port, 65535.
		this.panel.getTargetPortField().setDocument(new JTextFieldLimiter(5));
	}

	@Override
	public void initBindings(BindingGroup group) {
		// register the targetPort JTextfield to the model
		final AutoBinding<EthernetChannel, String, JTextField, String> targetPortBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, ethChannel, BeanProperty.<EthernetChannel, String> create("targetPort"), panel.getTargetPortField(), BeanProperty.<JTextField, String> create("text"));
		// The validator checks field text before it is written back to the channel's targetPort.
		targetPortBinding.setValidator(new NotEmptyBindingValidator());
		group.addBinding(targetPortBinding);
	}

	@Override
	public void initValidators(ConfigValidatorUnit configValidator) {
		final ValidationGroup valGroup = configValidator.getValGroup();
		// validate targetPort textfield ( a number and number in range [0-65535] )
		valGroup.add(panel.getTargetPortField(), StringValidators.REQUIRE_VALID_INTEGER);
		valGroup.add(panel.getTargetPortField(), StringValidators.numberRange(0, 65535));
		panel.getTargetPortField().getDocument().addDocumentListener(new ValidateDocumentListener(configValidator.getValGroup()));
	}

	@Override
	public void loadPreferences() {
		// nothing to do			
	}

	@Override
	public void setViewEnabled(boolean enabled) {
		for (JComponent component : panel.getTargetPortComponents()) {
			component.setEnabled(enabled);
		}
	}

	@Override
	public void setViewVisible(boolean visibility) {
		for (JComponent component : panel.getTargetPortComponents()) {
			component.setVisible(visibility);
		}
	}

	@Override
	public void updateFromBusSpec(BusSpecDefinitionEthernet ethernetBusDef) {
		// update bus spec dependant values
		final long port = ethernetBusDef.getPort();
		// Non-positive ports show an empty field, for example 0 becomes "" and 502 becomes "502".
		// setText then goes through the binding to the channel.
		final String portStr = port > 0L ? String.valueOf(port) : "";
		panel.getTargetPortField().setText(portStr);
	}

	@Override
	public boolean isEthConnectionView() {
		return true;
	}

}
