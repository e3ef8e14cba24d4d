/*
 * Keeps the Ethernet device selector, a combo box and its label, in step with an Ethernet channel
 * and the shared Ethernet settings. The combo box lists the channel's interfaces and writes the
 * chosen one back to the channel through bean bindings, and two validators check the choice.
 * Property listeners on both models recompute whether the selector is shown and enabled whenever
 * the interface setup or the active flag changes, so the view follows the models without outside
 * calls.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.validation.ValidateItemListener;
import de.braveto.bpng.client.configmanager.api.TSLDeviceTypeProperty;
import de.braveto.bpng.client.configmanager.api.model.EthernetChannel;
import de.braveto.bpng.client.configmanager.api.model.EthernetCommonInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigValidatorUnit;
import de.braveto.bpng.client.configmanager.busspec.BusSpecDefinitionEthernet;
import de.braveto.bpng.client.log.ethernet.presenters.EthConnectionPresenter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.swingbinding.SwingBindings;

public class EthConnectionConnectorPresenter implements EthConnectionPresenter{

  private final EthernetChannel ethChannel;
  private final EthernetCommonInterface ethCommon;
  private final TSLDeviceTypeProperty tslConfig;
  private final EthConnectionConnectorView connectorView;
  private final ConfigVariant configVariant;
  private final boolean frontLoggingAllowedInTSL;
  private final boolean disableWhenInactive;

  public EthConnectionConnectorPresenter(EthernetChannel ethChannel, EthernetCommonInterface ethCommon, TSLDeviceTypeProperty tslConfig, ConfigVariant configVariant, EthConnectionConnectorView connectorView, boolean disableWhenInactive, boolean frontLoggingAllowedInTSL) {
    this.ethChannel = ethChannel;
    this.ethCommon = ethCommon;
    this.tslConfig = tslConfig;
    this.connectorView = connectorView;
    this.configVariant = configVariant;
    this.disableWhenInactive = disableWhenInactive;
    this.frontLoggingAllowedInTSL = frontLoggingAllowedInTSL; 
    // Runs before the listeners are registered so the view matches the models from the start;
    // every field it reads is already assigned above.
    updateConnectorView(); // initial setting
    // Uses two separate listener instances, one per model; events from either model run the same
    // update.
    ethCommon.addPropertyChangeListener(new ConnectorChangeListener());
    ethChannel.addPropertyChangeListener(new ConnectorChangeListener());
  }
  
  @Override
  public boolean isEthConnectionView() {
    return false;
  }

  public void setViewVisible(boolean visible){
    connectorView.getDeviceComboBox().setVisible(visible);
    connectorView.getDeviceLabel().setVisible(visible);
  }
  
  @Override
  public void setViewEnabled(boolean enabled) {
    connectorView.getDeviceComboBox().setEnabled(enabled);
    connectorView.getDeviceLabel().setEnabled(enabled);
  }

  @Override
  public void initBindings(BindingGroup group) {
    // READ_ONCE fills the list from the channel's interfaces at bind time only, while the second
    // binding keeps the selection and the channel's ethernetInterface property in sync in both
    // directions.
    group.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ_ONCE, ethChannel.getEthInterfaces(), connectorView.getDeviceComboBox()));
    group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, ethChannel, BeanProperty.create("ethernetInterface"), connectorView.getDeviceComboBox(), BeanProperty.create("selectedItem")));
  }

  @Override
  public void initValidators(ConfigValidatorUnit configValidator) {
    configValidator.getValGroup().add(connectorView.getDeviceComboBox(), new EthernetPanel.SpyNotAllowedForEth1Validator(ethChannel, ethCommon));
    configValidator.getValGroup().add(connectorView.getDeviceComboBox(), new LoggingWithTSLPortsNotRecommendedValidator(ethChannel, tslConfig, frontLoggingAllowedInTSL));
    // Re-runs the validation group when the selection changes, so both validators above reflect
    // the new device.
    connectorView.getDeviceComboBox().addItemListener(new ValidateItemListener(configValidator.getValGroup()));
  }

  @Override
  public void loadPreferences() { /* do nothing */ }

  @Override
  public void updateFromBusSpec(BusSpecDefinitionEthernet ethernetBusDef) { /* do nothing */ }
   
  private class ConnectorChangeListener implements PropertyChangeListener {

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
      // Any other property name is ignored.
      if("ethInterfaceSetup".equals(evt.getPropertyName())
          || "active".equals(evt.getPropertyName())) {
        updateConnectorView();
      }
    }
  }
   
  private void updateConnectorView() {
    // The selector is shown when the config version is 8.12.0 or higher, or else when eth0 and
    // eth1 are not bridged and the product has more than one interface. For example, an older
    // version with a bridged pair, or with a single interface, hides the selector.
    boolean visible =
        configVariant.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_12_0) 
        || (!ethCommon.isEth0Eth1Bridged() && configVariant.getProduct().getEthInterfaceCount() > 1);
    // With disableWhenInactive the selector is also greyed out while the channel is inactive, even
    // though it stays visible.
    if(disableWhenInactive) {
      setViewEnabled(visible && ethChannel.isActive());
    } else {
      setViewEnabled(visible);
    }
    setViewVisible(visible);
  }  
}
