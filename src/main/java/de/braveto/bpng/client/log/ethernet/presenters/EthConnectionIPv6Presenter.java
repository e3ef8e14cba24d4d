/*
 * Keeps an Ethernet channel's address settings (target, logger, subnet mask and, for config 9.2.2
 * or higher, gateway) in step with a view that has one input panel set for IPv4 and one for IPv6.
 * Each set has its own binding group and its own group of switchable cross-field validators. Both
 * sets point at the same channel properties, so a protocol switch unbinds and disables everything
 * and then binds and enables only the chosen set. initBindings selects the protocol stored in the
 * channel. initValidators must run before channel property changes trigger any revalidation.
 */
package de.braveto.bpng.client.log.ethernet.presenters;

import de.braveto.bpng.client.app.binding.IPBindingValidator;
import de.braveto.bpng.client.app.binding.IPv6BindingValidator;
import de.braveto.bpng.client.app.binding.SubnetBindingValidator;
import de.braveto.bpng.client.app.binding.SubnetIPv6BindingValidator;
import de.braveto.bpng.client.app.ui.IPAddressPanel;
import de.braveto.bpng.client.app.ui.IPv6AddressPanel;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.validation.SwitchableValidator;
import de.braveto.bpng.client.app.validation.SwitchableValidatorGroup;
import de.braveto.bpng.client.app.validation.ValidateConfigPropertyChangeListener;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetChannel;
import de.braveto.bpng.client.configmanager.api.model.IPAddressType;
import de.braveto.bpng.client.configmanager.baseapi.ConfigValidatorUnit;
import de.braveto.bpng.client.configmanager.baseapi.SameIPValidator;
import de.braveto.bpng.client.configmanager.baseapi.SameSubnetValidator;
import de.braveto.bpng.client.configmanager.baseapi.TerminalIPRangeValidator;
import de.braveto.bpng.client.configmanager.busspec.BusSpecDefinitionEthernet;
import de.braveto.bpng.client.log.ethernet.EthConnectionIPView;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.Validator;
import org.netbeans.validation.api.ui.ValidationGroup;
import org.openide.util.NbBundle;

/**
 * Also listens to the channel itself, so that any channel property change reruns the whole
 * validation group.
 */
public class EthConnectionIPv6Presenter implements EthConnectionPresenter, PropertyChangeListener {

	private final ConfigVariant configVariant;
	private final EthernetChannel ethChannel;
	private final EthConnectionIPView panel;
	/**
	 * Only one of the two binding groups is bound at a time, because both write the same channel
	 * properties.
	 */
	private final BindingGroup ipv4Binding;
	private final BindingGroup ipv6Binding;
	/**
	 * Holds the same-IP, same-subnet and, for IPv4 only, terminal-range validators, so the
	 * inactive protocol's checks can be switched off.
	 */
	private final SwitchableValidatorGroup ipv4ValidationGroup;
	private final SwitchableValidatorGroup ipv6ValidationGroup;
	/**
	 * Stays null until initValidators runs; propertyChange does nothing before then.
	 */
	private ConfigValidatorUnit configValidator;

	public EthConnectionIPv6Presenter(final EthernetChannel ethChannel, final EthConnectionIPView panel, final ConfigVariant configVariant) {
		this.configVariant = configVariant;
		this.ethChannel = ethChannel;
		this.panel = panel;

		this.ipv4Binding = new BindingGroup();
		this.ipv6Binding = new BindingGroup();

		this.ipv4ValidationGroup = new SwitchableValidatorGroup();
		this.ipv6ValidationGroup = new SwitchableValidatorGroup();

		this.ethChannel.addPropertyChangeListener(this);
	}

	@Override
	public void initBindings(BindingGroup bindings) {

		// IPv4
		addIPBinding(ipv4Binding, panel.getTargetIPPanel(), "targetIP", new IPBindingValidator());
		// The IPv4 and IPv6 panels bind the same bean names ("targetIP", "loggerIP", ...), so each
		// property has two possible editors.
		addIPBinding(ipv4Binding, panel.getHostIPPanel(), "loggerIP", new IPBindingValidator());
		addIPBinding(ipv4Binding, panel.getSubnetMaskPanel(), "subnetMask", new SubnetBindingValidator());

		// IPv6
		addIPv6Binding(ipv6Binding, panel.getTargetIPv6Panel(), "targetIP", new IPv6BindingValidator());
		// Only the IPv6 panels get a name from the resource bundle here.
		panel.getTargetIPv6Panel().setName(NbBundle.getMessage(EthConnectionIPv6Presenter.class, "EthConnectionIPv6Presenter.targetIPv6Panel.name"));
		addIPv6Binding(ipv6Binding, panel.getHostIPv6Panel(), "loggerIP", new IPv6BindingValidator());
		panel.getHostIPv6Panel().setName(NbBundle.getMessage(EthConnectionIPv6Presenter.class, "EthConnectionIPv6Presenter.hostIPv6Panel.name"));
		addIPv6Binding(ipv6Binding, panel.getSubnetMaskv6Panel(), "subnetMask", new SubnetIPv6BindingValidator());
		panel.getSubnetMaskv6Panel().setName(NbBundle.getMessage(EthConnectionIPv6Presenter.class, "EthConnectionIPv6Presenter.subnetMaskv6Panel.name"));

		
		// On older config versions no gatewayIP binding is added to either group.
		if (this.configVariant.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_2)) {
		// GatewayIP (since 9.2.2)
			addIPBinding(ipv4Binding, panel.getGatewayIPPanel(), "gatewayIP", new IPBindingValidator());
			addIPv6Binding(ipv6Binding, panel.getGatewayIPv6Panel(), "gatewayIP", new IPv6BindingValidator());
			panel.getGatewayIPv6Panel().setName(NbBundle.getMessage(EthConnectionIPv6Presenter.class, "EthConnectionIPv6Presenter.gatewayIPv6Panel.name"));
		}

		// A user click passes true, so the addresses are replaced by that protocol's defaults; the
		// initial selection below passes false and keeps the stored values.
		panel.getIpv4ProtocolRadioButton().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				switchToIPv4(true);
			}
		});
		panel.getIpv6ProtocolRadioButton().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				switchToIPv6(true);
			}
		});

		// Any type other than IP_V4 takes the IPv6 branch. setSelected does not fire
		// ActionListeners, so the switch is called directly.
		if (ethChannel.getIpAddressType().equals(IPAddressType.IP_V4)) {
			panel.getIpv4ProtocolRadioButton().setSelected(true);
			switchToIPv4(false);
		} else {
			panel.getIpv6ProtocolRadioButton().setSelected(true);
			switchToIPv6(false);
		}


	}

	@Override
	public void propertyChange(final PropertyChangeEvent evt) {
		if (null != this.configValidator) {
			this.configValidator.getValGroup().performValidation();
		}
	}

	/**
	 * Both groups are cleared first, so a later bind never leaves both protocols writing the same
	 * properties.
	 */
	private void unbindIPBindingsAndValidators() {
		ipv4ValidationGroup.setEnabled(false);
		ipv6ValidationGroup.setEnabled(false);

		ipv4Binding.unbind();
		ipv6Binding.unbind();
	}

	/**
	 * Order matters: the IPv4 panels are shown and bound before the defaults are written, so the
	 * new values reach the panels through the READ_WRITE binding.
	 */
	private void switchToIPv4(boolean resetIPs) {
		unbindIPBindingsAndValidators();
		showIPv4Panels();

		// activate ipv4 stuff
		ipv4Binding.bind();
		ipv4ValidationGroup.setEnabled(true);
		ethChannel.setIpAddressType(IPAddressType.IP_V4);
		// Writes IPv4 defaults and clears the gateway; with false the stored addresses stay as
		// they are.
		if (resetIPs) {
			ethChannel.setLoggerIP("192.168.1.233");
			ethChannel.setTargetIP("192.168.1.101");
			ethChannel.setSubnetMask("255.255.255.0");
			ethChannel.setGatewayIP("");
		}
		
		// The gateway starts out inactive after every switch: the IPv4 field is shown but
		// disabled, and the checkbox is shown and unticked.
		if (this.configVariant.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_2)) {
			panel.getGatewayIPv6Panel().setVisible(false);
			panel.getGatewayIPv6Panel().setEnabled(false);
			panel.getGatewayIPPanel().setVisible(true);
			panel.getGatewayIPPanel().setEnabled(false);
			panel.getGatewayActiveCheckbox().setVisible(true);
			panel.getGatewayActiveCheckbox().setSelected(false);
		}
		
	}

	/**
	 * Mirrors switchToIPv4 for the IPv6 panel set and its default addresses.
	 */
	private void switchToIPv6(boolean resetIPs) {
		unbindIPBindingsAndValidators();
		showIPv6Panels();

		// activate ipv6 stuff
		ipv6Binding.bind();
		ipv6ValidationGroup.setEnabled(true);
		ethChannel.setIpAddressType(IPAddressType.IP_V6);
		if (resetIPs) {
			ethChannel.setLoggerIP("0:0:0:0:0:FFFF:C0A8:01E9");
			ethChannel.setTargetIP("0:0:0:0:0:FFFF:C0A8:0165");
			ethChannel.setSubnetMask("FFFF:FFFF:FFFF:FFFF:FFFF:FFFF:FFFF:FF00");
			ethChannel.setGatewayIP("");
		}
		
		// The IPv6 gateway field is shown but disabled and the checkbox is unticked, as on the
		// IPv4 path.
		if (this.configVariant.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_2)) {
			panel.getGatewayIPPanel().setVisible(false);
			panel.getGatewayIPv6Panel().setVisible(true);
			panel.getGatewayIPv6Panel().setEnabled(false);
			panel.getGatewayActiveCheckbox().setVisible(true);
			panel.getGatewayActiveCheckbox().setSelected(false);
		}
	}

	/**
	 * Creates a READ_WRITE binding between the named channel property and the panel's "ipAddress"
	 * property. The validator checks panel input before it is written back to the channel. The
	 * binding stays inactive until its group is bound.
	 */
	private void addIPBinding(BindingGroup group, IPAddressPanel ipPanel, String beanProperty, Validator<String> v) {
		AutoBinding<EthernetChannel, String, IPAddressPanel, String> targetIPBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, ethChannel, BeanProperty.<EthernetChannel, String>create(beanProperty), ipPanel, BeanProperty.<IPAddressPanel, String> create("ipAddress"));
		targetIPBinding.setValidator(v);
		group.addBinding(targetIPBinding);

	}

	/**
	 * Same as addIPBinding, but binds the IPv6 panel's "ipv6Address" property.
	 */
	private void addIPv6Binding(BindingGroup group, IPv6AddressPanel ipPanel, String beanProperty, Validator<String> v) {
		AutoBinding<EthernetChannel, String, IPv6AddressPanel, String> targetIPBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, ethChannel, BeanProperty.<EthernetChannel, String>create(beanProperty), ipPanel, BeanProperty.<IPv6AddressPanel, String> create("ipv6Address"));
		targetIPBinding.setValidator(v);
		group.addBinding(targetIPBinding);

	}

	@Override
	public void initValidators(ConfigValidatorUnit configValidator) {
		// Stored first because every initValidators* helper reads configValidator.
		this.configValidator = configValidator;
		// IPv4
		initValidatorsTargetIP();
		initValidatorsHostIP();
		initValidatorsSubnetMask();
		initValidatorsGatewayIP();
		// IPv6
		initValidatorsTargetIPv6();
		initValidatorsHostIPv6();
		initValidatorsSubnetv6Mask();
		initValidatorsGatewayIPv6();

		// at the beginning enable only one validator group, according to the selected radio button
		ipv4ValidationGroup.setEnabled(false);
		ipv6ValidationGroup.setEnabled(false);
		if (ethChannel.getIpAddressType().equals(IPAddressType.IP_V4)) {
			ipv4ValidationGroup.setEnabled(true);
		} else {
			ipv6ValidationGroup.setEnabled(true);
		}

	}

	private void initValidatorsSubnetMask() {
		// The subnet mask gets only a format validator and a revalidate listener; no same-IP or
		// subnet cross checks are attached to it.
		panel.getSubnetMaskPanel().addSubnetMaskValidator(this.configValidator.getValGroup());
		panel.getSubnetMaskPanel().addPropertyChangeListener(new ValidateConfigPropertyChangeListener(this.configValidator.getValGroup(), "ipAddress"));

	}

	private void initValidatorsHostIP() {
		initValidatorsToIPPanel(panel.getHostIPPanel());
	}

	private void initValidatorsTargetIP() {
		initValidatorsToIPPanel(panel.getTargetIPPanel());
	}

	private void initValidatorsGatewayIP() {
		initValidatorsToIPPanel(panel.getGatewayIPPanel());
	}

	/**
	 * The parameter shadows the view field. Each IPv4 address panel gets a format check,
	 * revalidation whenever "ipAddress" changes, and three new switchable validators that compare
	 * against the channel. These are attached to the panel's getByte3 component.
	 */
	private void initValidatorsToIPPanel(IPAddressPanel panel) {

		ValidationGroup valGroup = this.configValidator.getValGroup();

		panel.addIPAddressValidator(valGroup);
		panel.addPropertyChangeListener(new ValidateConfigPropertyChangeListener(this.configValidator.getValGroup(), "ipAddress"));
		SwitchableValidator<SameIPValidator> sameIPValidator = new SwitchableValidator<SameIPValidator>(new SameIPValidator(ethChannel));
		SwitchableValidator<SameSubnetValidator> sameSubnetValidator = new SwitchableValidator<SameSubnetValidator>(new SameSubnetValidator(ethChannel));
		SwitchableValidator<TerminalIPRangeValidator> terminalIPRangeValidator = new SwitchableValidator<TerminalIPRangeValidator>(new TerminalIPRangeValidator(ethChannel, configVariant));

		// Registered in the IPv4 group, so switching to IPv6 silences these cross checks without
		// removing them from valGroup.
		ipv4ValidationGroup.addValidators(sameIPValidator, sameSubnetValidator, terminalIPRangeValidator);

		valGroup.add(panel.getByte3(), sameIPValidator);
		valGroup.add(panel.getByte3(), sameSubnetValidator);
		valGroup.add(panel.getByte3(), terminalIPRangeValidator);

	}

	// ############ IPv6 ##########
	private void initValidatorsSubnetv6Mask() {
		this.panel.getSubnetMaskv6Panel().addIPv6AddressValidator(this.configValidator.getValGroup());
		this.panel.getSubnetMaskv6Panel().addPropertyChangeListener(new ValidateConfigPropertyChangeListener(this.configValidator.getValGroup(), "ipv6Address"));

	}

	private void initValidatorsHostIPv6() {
		initValidatorsToIPv6Panel(panel.getHostIPv6Panel());
	}

	private void initValidatorsTargetIPv6() {
		initValidatorsToIPv6Panel(panel.getTargetIPv6Panel());
	}

	private void initValidatorsGatewayIPv6() {
		initValidatorsToIPv6Panel(panel.getGatewayIPv6Panel());
	}

	/**
	 * The IPv6 counterpart has no terminal range check, and its two validators are attached to the
	 * panel's text field.
	 */
	private void initValidatorsToIPv6Panel(IPv6AddressPanel panel) {

		ValidationGroup valGroup = this.configValidator.getValGroup();

		panel.addIPv6AddressValidator(valGroup);
		panel.addPropertyChangeListener(new ValidateConfigPropertyChangeListener(this.configValidator.getValGroup(), "ipv6Address"));
		SwitchableValidator<SameIPValidator> sameIPValidator = new SwitchableValidator<SameIPValidator>(new SameIPValidator(ethChannel));
		SwitchableValidator<SameSubnetValidator> sameSubnetValidator = new SwitchableValidator<SameSubnetValidator>(new SameSubnetValidator(ethChannel));

		// Registered in the IPv6 group, so they only run while IPv6 is active.
		ipv6ValidationGroup.addValidators(sameIPValidator, sameSubnetValidator);

		valGroup.add(panel.getIpTextField(), sameIPValidator);
		valGroup.add(panel.getIpTextField(), sameSubnetValidator);

	}

	@Override
	public void updateFromBusSpec(BusSpecDefinitionEthernet ethernetBusDef) {
		// reset to default ipv4
		panel.getIpv4ProtocolRadioButton().setSelected(true);
		switchToIPv4(true);

		// update bus spec dependant values
		String ecuIpAddress = ethernetBusDef.getECUIpAddress();
		// The value reaches the channel's targetIP through the IPv4 binding that switchToIPv4 just
		// bound.
		panel.getTargetIPPanel().setIpAddress(ecuIpAddress);

		String loggerIpAddress = ethernetBusDef.getLoggerIpAdress();
		panel.getHostIPPanel().setIpAddress(loggerIpAddress);

		String netMask = ethernetBusDef.getNetMask();
		panel.getSubnetMaskPanel().setIpAddress(netMask);
		
		String gatewayIpAddress = ethernetBusDef.getGatewayIpAddress();
		// Written even when the config version adds no gateway binding.
		panel.getGatewayIPPanel().setIpAddress(gatewayIpAddress);
	}

	@Override
	public void loadPreferences() {
		// nothing to do			
	}

	@Override
	public void setViewEnabled(boolean enabled) {
		// Every component is set first. When enabling, the inactive protocol's components are then
		// disabled again; when disabling, the first loop already covers everything.
		for (JComponent component : panel.getAllEthConnectionComponents()) {
			component.setEnabled(enabled);
		}

		// show only activated panel (2 panels: ipv4 or ipv6)
		if (ethChannel.getIpAddressType().equals(IPAddressType.IP_V4) && enabled) {
			for (JComponent component : panel.getEthIpv6ConnectionComponents()) {
				component.setEnabled(false);
			}
		}
		if (ethChannel.getIpAddressType().equals(IPAddressType.IP_V6) && enabled) {
			for (JComponent component : panel.getEthIpv4ConnectionComponents()) {
				component.setEnabled(false);
			}
		}
	}

	@Override
	public void setViewVisible(boolean visibility) {
		// Same two-step pattern as setViewEnabled, applied to visibility.
		for (JComponent component : panel.getAllEthConnectionComponents()) {
			component.setVisible(visibility);
		}

		// show only activated panel (2 panels: ipv4 or ipv6)
		if (ethChannel.getIpAddressType().equals(IPAddressType.IP_V4) && visibility) {
			for (JComponent component : panel.getEthIpv6ConnectionComponents()) {
				component.setVisible(false);
			}
		}
		if (ethChannel.getIpAddressType().equals(IPAddressType.IP_V6) && visibility) {
			for (JComponent component : panel.getEthIpv4ConnectionComponents()) {
				component.setVisible(false);
			}
		}
	}

	@Override
	public boolean isEthConnectionView() {
		return true;
	}

	/**
	 * Disables and hides both panel sets, so showIPv4Panels and showIPv6Panels start from a blank
	 * state.
	 */
	private void disableAllIPPanels() {
		for (JComponent component : panel.getEthIpv6ConnectionComponents()) {
			component.setEnabled(false);
			component.setVisible(false);
		}
		for (JComponent component : panel.getEthIpv4ConnectionComponents()) {
			component.setEnabled(false);
			component.setVisible(false);
		}
	}

	private void showIPv4Panels() {
		// Cleared first so the IPv6 components cannot stay visible next to the IPv4 ones.
		disableAllIPPanels();

		for (JComponent component : panel.getEthIpv4ConnectionComponents()) {
			component.setEnabled(true);
			component.setVisible(true);
		}
	}

	private void showIPv6Panels() {
		disableAllIPPanels();

		for (JComponent component : panel.getEthIpv6ConnectionComponents()) {
			component.setEnabled(true);
			component.setVisible(true);
		}
	}

}
