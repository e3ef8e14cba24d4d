/*
 * Lets the user switch an Ethernet channel's target, logger and subnet mask settings between IPv4
 * and IPv6, keeping view, bindings and validators on the chosen protocol. Each protocol has its
 * own binding group and switchable validator group. switchToIPv4 and switchToIPv6 first unbind and
 * disable both, then show, bind and enable only the selected protocol's panels and record the type
 * on the channel. The radio buttons call these switches with address reset; initBindings calls
 * them without it. The presenter also listens to the channel and reruns the shared validation
 * group on any change once initValidators has supplied the validator.
 */
package de.braveto.bpng.client.log.ethernet.presenters;

import de.braveto.bpng.client.app.binding.IPBindingValidator;
import de.braveto.bpng.client.app.binding.IPv6BindingValidator;
import de.braveto.bpng.client.app.binding.SubnetBindingValidator;
import de.braveto.bpng.client.app.binding.SubnetIPv6BindingValidator;
import de.braveto.bpng.client.app.ui.IPAddressPanel;
import de.braveto.bpng.client.app.ui.IPv6AddressPanel;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.validation.SwitchableValidator;
import de.braveto.bpng.client.app.validation.SwitchableValidatorGroup;
import de.braveto.bpng.client.configmanager.api.model.EthernetChannel;
import de.braveto.bpng.client.configmanager.api.model.IPAddressType;
import de.braveto.bpng.client.configmanager.baseapi.ConfigValidatorUnit;
import de.braveto.bpng.client.configmanager.baseapi.SameIPValidator;
import de.braveto.bpng.client.configmanager.baseapi.SameSubnetValidator;
import de.braveto.bpng.client.configmanager.baseapi.TerminalIPRangeValidator;
import de.braveto.bpng.client.configmanager.baseapi.ValidateConfigPropertyChangeListener;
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
 * Provides connection settings for IPv4 and IPv6
 */
public class EthConnectionIPv6Presenter implements EthConnectionPresenter, PropertyChangeListener
{
  private final ConfigVariant configVariant;
  private final EthernetChannel ethChannel;
  private final EthConnectionIPView panel;

  /**
   * The presenter keeps its own groups instead of using the caller's, because both groups bind the
   * same channel properties (targetIP, loggerIP, subnetMask); only one may be bound at a time.
   */
  private final BindingGroup ipv4Binding;
  private final BindingGroup ipv6Binding;

  /**
   * These wrap the cross-field validators, so those checks can be switched on and off together
   * with the protocol. They are filled in initValidators.
   */
  private final SwitchableValidatorGroup ipv4ValidationGroup;
  private final SwitchableValidatorGroup ipv6ValidationGroup;

  /**
   * Stays null until initValidators runs; propertyChange skips revalidation while it is null.
   */
  private ConfigValidatorUnit configValidator;


  /**
   * Construct presenter for ethernet connection configuration
   *
   * @param ethChannel channel model for ethernet
   * @param panel target view to fill
   * @param configVariant config variant used for the terminal IP range validation
   */
  public EthConnectionIPv6Presenter(EthernetChannel ethChannel, EthConnectionIPView panel, ConfigVariant configVariant)
  {
    this.configVariant = configVariant;
    this.ethChannel = ethChannel;
    this.panel = panel;

    ipv4Binding = new BindingGroup();
    ipv6Binding = new BindingGroup();

    ipv4ValidationGroup = new SwitchableValidatorGroup();
    ipv6ValidationGroup = new SwitchableValidatorGroup();

    // Registers for every channel property change, including the ones this presenter makes itself
    // in the switch methods.
    this.ethChannel.addPropertyChangeListener(this);
  }

  @Override
  public void initBindings(BindingGroup bindingGroup)
  {
    // init binding groups (IPv4 / IPv6)
    addIPBinding(ipv4Binding, panel.getTargetIPPanel(), "targetIP", new IPBindingValidator());
    addIPBinding(ipv4Binding, panel.getHostIPPanel(), "loggerIP", new IPBindingValidator());
    addIPBinding(ipv4Binding, panel.getSubnetMaskPanel(), "subnetMask", new SubnetBindingValidator());

    // The IPv6 panels bind the same channel properties, but through their ipv6Address property and
    // IPv6-specific binding validators.
    addIPv6Binding(ipv6Binding, panel.getTargetIPv6Panel(), "targetIP", new IPv6BindingValidator());
    panel.getTargetIPv6Panel().setName(NbBundle.getMessage(EthConnectionIPv6Presenter.class, "EthConnectionIPv6Presenter.targetIPv6Panel.name"));

    addIPv6Binding(ipv6Binding, panel.getHostIPv6Panel(), "loggerIP", new IPv6BindingValidator());
    panel.getHostIPv6Panel().setName(NbBundle.getMessage(EthConnectionIPv6Presenter.class, "EthConnectionIPv6Presenter.hostIPv6Panel.name"));

    addIPv6Binding(ipv6Binding, panel.getSubnetMaskv6Panel(), "subnetMask", new SubnetIPv6BindingValidator());
    panel.getSubnetMaskv6Panel().setName(NbBundle.getMessage(EthConnectionIPv6Presenter.class, "EthConnectionIPv6Presenter.subnetMaskv6Panel.name"));

    // A user click resets the addresses to defaults, because the stored strings are in the other
    // protocol's format.
    panel.getIpv4ProtocolRadioButton().addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        switchToIPv4(true);
      }
    });

    panel.getIpv6ProtocolRadioButton().addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        switchToIPv6(true);
      }
    });

    // initially show the fields matching the channel's IP address type
    if (ethChannel.getIpAddressType().equals(IPAddressType.IP_V4)) {
      panel.getIpv4ProtocolRadioButton().setSelected(true);
      switchToIPv4(false);
    } else {
      panel.getIpv6ProtocolRadioButton().setSelected(true);
      switchToIPv6(false);
    }
  }

  // update validation on IP changes for updating combinations of target/host IP
  @Override
  public void propertyChange(PropertyChangeEvent evt)
  {
    if (configValidator != null) {
      // Reruns every validator in the shared group, so same-IP and same-subnet results follow
      // changes to either address, not only the field being edited.
      configValidator.getValGroup().performValidation();
    }
  }

  private void unbindIPBindingsAndValidators()
  {
    // disable all validation and unbind ipv4 and ipv6 components
    ipv4ValidationGroup.setEnabled(false);
    ipv6ValidationGroup.setEnabled(false);

    // Unbinding both groups before one is rebound keeps two panels from writing to the same
    // channel property.
    ipv4Binding.unbind();
    ipv6Binding.unbind();
  }

  private void switchToIPv4(boolean resetIPs)
  {
    // disable all validation and unbind ipv4 and ipv6 components
    unbindIPBindingsAndValidators();

    // enable view and data binding for IPv4
    showIPv4Panels();
    // The panels are shown before the binding is made, and the binding fills them from the
    // channel.
    ipv4Binding.bind();

    // enable the IPv4 validation group
    ipv4ValidationGroup.setEnabled(true);

    ethChannel.setIpAddressType(IPAddressType.IP_V4);
    // set IP address to default properly formatted addresses for IPv4
    if (resetIPs) {
      // These defaults are set after binding, so they reach the IPv4 panels through the READ_WRITE
      // bindings.
      ethChannel.setLoggerIP("192.168.1.233");
      ethChannel.setTargetIP("192.168.1.101");
      ethChannel.setSubnetMask("255.255.255.0");
    }
  }

  private void switchToIPv6(boolean resetIPs)
  {
    // disable all validation and unbind ipv4 and ipv6 components
    unbindIPBindingsAndValidators();

    // enable view and data binding for IPv6
    showIPv6Panels();
    ipv6Binding.bind();

    // enable the IPv6 validation group
    ipv6ValidationGroup.setEnabled(true);

    ethChannel.setIpAddressType(IPAddressType.IP_V6);
    // set IP address to default properly formatted addresses for IPv6
    if (resetIPs) {
      // IPv6-formatted defaults are written while the IPv6 binding is bound, so they reach the
      // IPv6 panels.
      ethChannel.setLoggerIP("0:0:0:0:0:FFFF:C0A8:01E9");
      ethChannel.setTargetIP("0:0:0:0:0:FFFF:C0A8:0165");
      ethChannel.setSubnetMask("FFFF:FFFF:FFFF:FFFF:FFFF:FFFF:FFFF:FF00");
    }
  }

  private void addIPBinding(BindingGroup group, IPAddressPanel ipPanel, String propertyName, Validator validator)
  {
    AutoBinding targetIPBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, ethChannel,
                                                            BeanProperty.create(propertyName),
                                                            ipPanel,
                                                            BeanProperty.create("ipAddress"));
    targetIPBinding.setValidator(validator);
    group.addBinding(targetIPBinding);
  }

  /**
   * Matches addIPBinding, except that it targets the IPv6 panel's ipv6Address property.
   */
  private void addIPv6Binding(BindingGroup group, IPv6AddressPanel ipPanel, String propertyName, Validator validator)
  {
    AutoBinding targetIPBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, ethChannel,
                                                            BeanProperty.create(propertyName),
                                                            ipPanel,
                                                            BeanProperty.create("ipv6Address"));
    targetIPBinding.setValidator(validator);
    group.addBinding(targetIPBinding);
  }

  /**
   * Initializes IPv4 and IPv6 validators. Binds target and host IPs for switchable IPv4 and IPv6 components.
   *
   * @param configValidator the config validator
   */
  @Override
  public void initValidators(ConfigValidatorUnit configValidator)
  {
    // Kept so that propertyChange and the helper methods below can reach the shared validation
    // group.
    this.configValidator = configValidator;

    initValidatorsTargetIP();
    initValidatorsHostIP();
    initValidatorsSubnetMask();

    // add IPv6 validators
    initValidatorsTargetIPv6();
    initValidatorsHostIPv6();
    initValidatorsSubnetv6Mask();

    // disable both validation groups first
    ipv4ValidationGroup.setEnabled(false);
    ipv6ValidationGroup.setEnabled(false);

    // then enable the group matching the current IP address type
    if (ethChannel.getIpAddressType().equals(IPAddressType.IP_V4)) {
      ipv4ValidationGroup.setEnabled(true);
    } else {
      ipv6ValidationGroup.setEnabled(true);
    }
  }

  private void initValidatorsSubnetMask()
  {
    // The subnet mask validator is added directly rather than through a switchable group, so
    // enabling or disabling the protocol groups does not affect it.
    panel.getSubnetMaskPanel().addSubnetMaskValidator(configValidator.getValGroup());
    panel.getSubnetMaskPanel().addPropertyChangeListener(new ValidateConfigPropertyChangeListener(configValidator, "ipAddress"));
  }

  private void initValidatorsHostIP()
  {
    initValidatorsToIPPanel(panel.getHostIPPanel());
  }

  private void initValidatorsTargetIP()
  {
    initValidatorsToIPPanel(panel.getTargetIPPanel());
  }

  private void initValidatorsToIPPanel(IPAddressPanel panel)
  {
    ValidationGroup valGroup = configValidator.getValGroup();
    panel.addIPAddressValidator(valGroup);
    panel.addPropertyChangeListener(new ValidateConfigPropertyChangeListener(configValidator, "ipAddress"));

    // Each IPv4 panel gets its own three wrapped checks. They are registered both in
    // ipv4ValidationGroup, for switching, and in the shared group on the getByte3 component, for
    // running.
    SwitchableValidator<SameIPValidator> sameIPValidator = new SwitchableValidator<SameIPValidator>(new SameIPValidator(ethChannel));
    SwitchableValidator<SameSubnetValidator> sameSubnetValidator = new SwitchableValidator<SameSubnetValidator>(new SameSubnetValidator(ethChannel));
    SwitchableValidator<TerminalIPRangeValidator> terminalIPRangeValidator = new SwitchableValidator<TerminalIPRangeValidator>(
                    new TerminalIPRangeValidator(ethChannel, configVariant));

    this.ipv4ValidationGroup.addValidators(sameIPValidator, sameSubnetValidator, terminalIPRangeValidator);

    valGroup.add(panel.getByte3(), sameIPValidator);
    valGroup.add(panel.getByte3(), sameSubnetValidator);
    valGroup.add(panel.getByte3(), terminalIPRangeValidator);
  }

  private void initValidatorsSubnetv6Mask()
  {
    panel.getSubnetMaskv6Panel().addSubnetMaskValidator(configValidator.getValGroup());
    panel.getSubnetMaskv6Panel().addPropertyChangeListener(new ValidateConfigPropertyChangeListener(configValidator, "ipv6Address"));
  }

  private void initValidatorsHostIPv6()
  {
    initValidatorsToIPv6Panel(panel.getHostIPv6Panel());
  }

  private void initValidatorsTargetIPv6()
  {
    initValidatorsToIPv6Panel(panel.getTargetIPv6Panel());
  }

  private void initValidatorsToIPv6Panel(IPv6AddressPanel panel)
  {
    ValidationGroup valGroup = configValidator.getValGroup();
    panel.addIPv6AddressValidator(valGroup);
    panel.addPropertyChangeListener(new ValidateConfigPropertyChangeListener(configValidator, "ipv6Address"));

    // IPv6 panels get only same-IP and same-subnet checks, with no terminal range check, attached
    // to the address text field.
    SwitchableValidator<SameIPValidator> sameIPValidator = new SwitchableValidator<SameIPValidator>(new SameIPValidator(ethChannel));
    SwitchableValidator<SameSubnetValidator> sameSubnetValidator = new SwitchableValidator<SameSubnetValidator>(new SameSubnetValidator(ethChannel));

    this.ipv6ValidationGroup.addValidators(sameIPValidator, sameSubnetValidator);

    valGroup.add(panel.getIpTextField(), sameIPValidator);
    valGroup.add(panel.getIpTextField(), sameSubnetValidator);
  }

  @Override
  public void updateFromBusSpec(BusSpecDefinitionEthernet ethernetBusDef)
  {
    // force set to IPv4!
    panel.getIpv4ProtocolRadioButton().setSelected(true);
    switchToIPv4(true);

    String ecuIpAddress = ethernetBusDef.getECUIpAddress();
    panel.getTargetIPPanel().setIpAddress(ecuIpAddress);
    String loggerIpAddress = ethernetBusDef.getLoggerIpAdress();
    panel.getHostIPPanel().setIpAddress(loggerIpAddress);
    String netMask = ethernetBusDef.getNetMask();
    panel.getSubnetMaskPanel().setIpAddress(netMask);
  }

  @Override
  public void loadPreferences()
  {
    // no preferences to load
  }

  /**
   * Enables or disables ethernet connection components. When enabling, the components of the IP protocol that is not
   * selected stay disabled.
   *
   * @param enabled whether to enable or disable ethernet connection components
   */
  @Override
  public void setViewEnabled(boolean enabled)
  {
    // Everything is enabled or disabled first. When enabling, the inactive protocol's components
    // are disabled again below; when disabling, everything stays disabled.
    for (JComponent component : panel.getAllEthConnectionComponents()) {
      component.setEnabled(enabled);
    }

    if (ethChannel.getIpAddressType().equals(IPAddressType.IP_V4) && enabled) {
      // disable all IPv6 components
      for (JComponent component : panel.getEthIpv6ConnectionComponents()) {
        component.setEnabled(false);
      }
    }

    if (ethChannel.getIpAddressType().equals(IPAddressType.IP_V6) && enabled) {
      // disable all IPv4 components
      for (JComponent component : panel.getEthIpv4ConnectionComponents()) {
        component.setEnabled(false);
      }
    }
  }

  /**
   * Makes panel components either be visible or invisible depending on selected IP protocol.
   *
   * @param visible whether to make components visible or invisible
   */
  @Override
  public void setViewVisible(boolean visible)
  {
    for (JComponent component : panel.getAllEthConnectionComponents()) {
      component.setVisible(visible);
    }

    // Hides the IPv6 components again after showing everything, when the channel is IPv4.
    if (ethChannel.getIpAddressType().equals(IPAddressType.IP_V4) && visible) {
      // hide all IPv6 components
      for (JComponent component : panel.getEthIpv6ConnectionComponents()) {
        component.setVisible(false);
      }
    }

    // Hides the IPv4 components again after showing everything, when the channel is IPv6.
    if (ethChannel.getIpAddressType().equals(IPAddressType.IP_V6) && visible) {
      // hide all IPv4 components
      for (JComponent component : panel.getEthIpv4ConnectionComponents()) {
        component.setVisible(false);
      }
    }
  }

  @Override
  public boolean isEthConnectionView()
  {
    return true;
  }

  /***********************************************************
   * Panel switching (IPv4 / IPv6)
   ***********************************************************/

  private void disableAllIPPanels()
  {
    // disable all components and hide panels
    for (JComponent component : panel.getEthIpv6ConnectionComponents()) {
      component.setEnabled(false);
      component.setVisible(false);
    }

    for (JComponent component : panel.getEthIpv4ConnectionComponents()) {
      component.setEnabled(false);
      component.setVisible(false);
    }
  }

  private void showIPv4Panels()
  {
    disableAllIPPanels();

    // Only the IPv4 components come back enabled and visible; the IPv6 ones stay as
    // disableAllIPPanels left them.
    for (JComponent component : panel.getEthIpv4ConnectionComponents()) {
      component.setEnabled(true);
      component.setVisible(true);
    }
  }

  private void showIPv6Panels()
  {
    disableAllIPPanels();

    for (JComponent component : panel.getEthIpv6ConnectionComponents()) {
      component.setEnabled(true);
      component.setVisible(true);
    }
  }
}
