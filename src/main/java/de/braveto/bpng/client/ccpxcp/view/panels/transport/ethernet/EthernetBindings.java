/*
 * Collects Beans Binding links between an EthernetTransport and the Swing controls of an
 * EthernetPanel into one BindingGroup. Each add method only queues a binding, and nothing syncs
 * until bind() activates the whole group. Editable fields use READ_WRITE, so edits flow back into
 * the transport. The version label uses READ, so it only mirrors the model.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.transport.ethernet;

import de.braveto.bpng.client.app.ui.IPAddressPanel;
import de.braveto.bpng.client.ccpxcp.model.configuration.EthernetTransport;
import de.braveto.bpng.client.ccpxcp.view.panels.common.TransportVersionConverter;
import de.braveto.bpng.client.configmanager.api.model.EthernetInterface;

import java.util.Arrays;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.swingbinding.SwingBindings;

public class EthernetBindings {

	/**
	 * There is one group per instance, so every binding added through this object is bound
	 * together by bind().
	 */
	private final BindingGroup group;

	public EthernetBindings() {
		this.group = new BindingGroup();
	}

	public void addIPAddressBinding(EthernetTransport transport,
			IPAddressPanel ipPanel) {
		group.addBinding(Bindings.createAutoBinding(
				AutoBinding.UpdateStrategy.READ_WRITE, transport,
				BeanProperty.create("targetIP"), ipPanel,
				BeanProperty.create("ipAddress")));
	}

	public void addPortAddressBinding(EthernetTransport transport,
			JTextField portField) {
		group.addBinding(Bindings.createAutoBinding(
				AutoBinding.UpdateStrategy.READ_WRITE, transport,
				BeanProperty.create("port"), portField,
				BeanProperty.create("text")));
	}

	public void addTransportVersionBinding(EthernetTransport transport,
			JLabel versionLabel) {
		Binding binding = Bindings.createAutoBinding(
				AutoBinding.UpdateStrategy.READ, transport,
				BeanProperty.create("transportVersion"), versionLabel,
				BeanProperty.create("text"));
		binding.setConverter(new TransportVersionConverter());
		group.addBinding(binding);
	}

	/**
	 * Adds two bindings. The combo's item list is filled once at bind time from the wired
	 * interfaces, so an interface that appears later is not listed. The selected item stays in
	 * sync with the transport's ethernetInterface.
	 */
	public void addDeviceBinding(EthernetTransport transport, JComboBox comboBox) {
		group.addBinding(SwingBindings.createJComboBoxBinding(
				AutoBinding.UpdateStrategy.READ_ONCE,
				Arrays.asList(EthernetInterface.getWiredInterfaces()),
				comboBox));

		group.addBinding(Bindings.createAutoBinding(
				AutoBinding.UpdateStrategy.READ_WRITE, transport,
				BeanProperty.create("ethernetInterface"), comboBox,
				BeanProperty.create("selectedItem")));
	}

	/**
	 * Not a binding: it copies the protocol type's text into the panel name and tooltip once, so
	 * later changes are not shown; getIpProtocolType must not return null here.
	 */
	public void addProtocolNameBinding(EthernetTransport transport,
			EthernetPanel panel) {
		panel.setTransportProtocolName(transport.getIpProtocolType().toString());
	}

	public void addHostIpBinding(EthernetTransport transport,
			IPAddressPanel ipPanel) {
		group.addBinding(Bindings.createAutoBinding(
				AutoBinding.UpdateStrategy.READ_WRITE, transport,
				BeanProperty.create("loggerIP"), ipPanel,
				BeanProperty.create("ipAddress")));
	}

	public void addHostMaskBinding(EthernetTransport transport,
			IPAddressPanel ipPanel) {
		group.addBinding(Bindings.createAutoBinding(
				AutoBinding.UpdateStrategy.READ_WRITE, transport,
				BeanProperty.create("subnetMask"), ipPanel,
				BeanProperty.create("ipAddress")));
	}

	public void bind() {
		group.bind();
	}
}
