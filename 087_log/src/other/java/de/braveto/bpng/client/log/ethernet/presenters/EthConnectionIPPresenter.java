/*
 * Connects an Ethernet channel's IPv4 target, logger and subnet mask properties to the view's
 * three IPv4 address panels, and keeps the view limited to IPv4. initBindings adds two-way
 * bindings to the caller's binding group and hides the IPv6 and protocol components.
 * initValidators then registers format checks, listeners that trigger revalidation, and
 * cross-field checks on the config validator's shared validation group. updateFromBusSpec writes a
 * bus spec's addresses into the panels, and setViewVisible hides the IPv6 components again after
 * every visibility change.
 */
package de.braveto.bpng.client.log.ethernet.presenters;

import de.braveto.bpng.client.app.binding.IPBindingValidator;
import de.braveto.bpng.client.app.binding.SubnetBindingValidator;
import de.braveto.bpng.client.app.ui.IPAddressPanel;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.configmanager.api.model.EthernetChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigValidatorUnit;
import de.braveto.bpng.client.configmanager.baseapi.SameIPValidator;
import de.braveto.bpng.client.configmanager.baseapi.SameSubnetValidator;
import de.braveto.bpng.client.configmanager.baseapi.TerminalIPRangeValidator;
import de.braveto.bpng.client.configmanager.baseapi.ValidateConfigPropertyChangeListener;
import de.braveto.bpng.client.configmanager.busspec.BusSpecDefinitionEthernet;
import de.braveto.bpng.client.log.ethernet.EthConnectionIPView;

import javax.swing.JComponent;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.Validator;
import org.netbeans.validation.api.ui.ValidationGroup;

/**
 * Connection settings presenter for IPv4 addresses.
 */
public class EthConnectionIPPresenter implements EthConnectionPresenter
{
  private final ConfigVariant configVariant;
  private final EthernetChannel ethChannel;
  private final EthConnectionIPView panel;

  /**
   * Construct presenter for ethernet connection configuration
   *
   * @param ethChannel channel model for ethernet
   * @param panel target view to fill
   * @param configVariant config variant used for the terminal IP range validation
   */
  public EthConnectionIPPresenter(EthernetChannel ethChannel, EthConnectionIPView panel, ConfigVariant configVariant)
  {
    this.ethChannel = ethChannel;
    this.panel = panel;
    this.configVariant = configVariant;
  }

  @Override
  public void initBindings(BindingGroup group)
  {
    // Bind UI components to model
    addIPBinding(group, panel.getTargetIPPanel(), "targetIP", new IPBindingValidator());
    // The logger IP lives on the host panel, and the subnet mask uses a subnet-specific binding
    // validator instead of the plain IP one.
    addIPBinding(group, panel.getHostIPPanel(), "loggerIP", new IPBindingValidator());
    addIPBinding(group, panel.getSubnetMaskPanel(), "subnetMask", new SubnetBindingValidator());

    // Only IPv4 is offered here, hide IPv6 and IP protocol components
    disableIPv6Components();
  }

  /**
   * Creates a READ_WRITE auto binding from the named channel property to the panel's ipAddress
   * property, so values flow both ways; the validator checks panel values before they are written
   * back to the channel. Nothing takes effect until the caller binds the group.
   */
  private void addIPBinding(BindingGroup group, IPAddressPanel ipPanel, String propertyName, Validator validator)
  {
    AutoBinding targetIPBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, ethChannel,
                                                            BeanProperty.create(propertyName),
                                                            ipPanel, BeanProperty.create("ipAddress"));
    targetIPBinding.setValidator(validator);
    group.addBinding(targetIPBinding);
  }

  @Override
  public void initValidators(ConfigValidatorUnit configValidator)
  {
    initValidatorsTargetIP(configValidator);
    initValidatorsHostIP(configValidator);
    initValidatorsSubnetMask(configValidator);
  }

  private void initValidatorsSubnetMask(ConfigValidatorUnit configValidator)
  {
    ValidationGroup valGroup = configValidator.getValGroup();
    panel.getSubnetMaskPanel().addSubnetMaskValidator(valGroup);
    // Revalidates the whole configuration whenever the subnet panel fires an ipAddress property
    // change.
    panel.getSubnetMaskPanel().addPropertyChangeListener(new ValidateConfigPropertyChangeListener(configValidator, "ipAddress"));
  }

  private void initValidatorsHostIP(ConfigValidatorUnit configValidator)
  {
    ValidationGroup valGroup = configValidator.getValGroup();
    panel.getHostIPPanel().addIPAddressValidator(valGroup);
    panel.getHostIPPanel().addPropertyChangeListener(new ValidateConfigPropertyChangeListener(configValidator, "ipAddress"));

    // These cross-field checks read the channel itself, so the host address is compared against
    // the model's other addresses; they are attached to the panel's getByte3 component.
    valGroup.add(panel.getHostIPPanel().getByte3(), new SameIPValidator(ethChannel));
    valGroup.add(panel.getHostIPPanel().getByte3(), new SameSubnetValidator(ethChannel));
    valGroup.add(panel.getHostIPPanel().getByte3(), new TerminalIPRangeValidator(ethChannel, configVariant));
  }

  private void initValidatorsTargetIP(ConfigValidatorUnit configValidator)
  {
    ValidationGroup valGroup = configValidator.getValGroup();
    panel.getTargetIPPanel().addIPAddressValidator(valGroup);
    panel.getTargetIPPanel().addPropertyChangeListener(new ValidateConfigPropertyChangeListener(configValidator, "ipAddress"));

    // The target panel gets the same three cross-field checks as the host panel, each built as a
    // new instance over the same channel.
    valGroup.add(panel.getTargetIPPanel().getByte3(), new SameIPValidator(ethChannel));
    valGroup.add(panel.getTargetIPPanel().getByte3(), new SameSubnetValidator(ethChannel));
    valGroup.add(panel.getTargetIPPanel().getByte3(), new TerminalIPRangeValidator(ethChannel, configVariant));
  }

  @Override
  public void loadPreferences()
  {
    // no preferences to load
  }

  /**
   * Enables or disables all ethernet connection components.
   *
   * @param enabled whether to enable or disable ethernet connection components
   */
  @Override
  public void setViewEnabled(boolean enabled)
  {
    // This also enables the IPv6 and protocol components, but they stay hidden.
    for (JComponent component : panel.getAllEthConnectionComponents()) {
      component.setEnabled(enabled);
    }
  }

  /**
   * Makes all ethernet connection components visible or invisible; IPv6 and IP protocol components always stay hidden.
   *
   * @param visible whether to make components visible or invisible
   */
  @Override
  public void setViewVisible(boolean visible)
  {
    // Showing every component would reveal the IPv6 and protocol components, so the call below
    // hides them again afterwards.
    for (JComponent component : panel.getAllEthConnectionComponents()) {
      component.setVisible(visible);
    }
    // IPv6 components stay hidden
    disableIPv6Components();
  }

  private void disableIPv6Components()
  {
    for (JComponent component : panel.getEthIpv6ConnectionComponents()) {
      component.setVisible(false);
    }
    for (JComponent component : panel.getAllIPProtocolComponents()) {
      component.setVisible(false);
    }
  }

  @Override
  public void updateFromBusSpec(BusSpecDefinitionEthernet ethernetBusDef)
  {
    // only IPv4 addresses are taken from the bus spec
    String ecuIpAddress = ethernetBusDef.getECUIpAddress();
    // The address is written to the panel and not to the channel; once the bindings are bound, the
    // READ_WRITE binding carries it on to the channel.
    panel.getTargetIPPanel().setIpAddress(ecuIpAddress);
    String loggerIpAddress = ethernetBusDef.getLoggerIpAdress();
    panel.getHostIPPanel().setIpAddress(loggerIpAddress);
    String netMask = ethernetBusDef.getNetMask();
    panel.getSubnetMaskPanel().setIpAddress(netMask);
  }

  @Override
  public boolean isEthConnectionView()
  {
    // Reports true unconditionally for this presenter.
    return true;
  }
}
