/*
 * Drives the device combo box and its label in a connector view for one Ethernet channel. The
 * constructor sets visibility and enablement once. Listeners on the common interface and on the
 * channel then repeat that whenever either bean reports an "ethInterfaceSetup" or "active" change.
 * initBindings fills the combo from the channel's interface list and ties its selection to the
 * channel's ethernetInterface property, and initValidators attaches two checks to the same combo.
 */
package de.braveto.bpng.client.log.ethernet;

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

public class EthConnectionConnectorPresenter implements EthConnectionPresenter {
    private final EthernetChannel ethChannel;
    private final EthernetCommonInterface ethCommon;
    private final ConfigVariant configVariant;
    private final EthConnectionConnectorView connectorView;
    private final boolean disableWhenInactive;
    private final boolean frontLoggingAllowedInTSL;
    private final TSLDeviceTypeProperty tslConfig;

    public EthConnectionConnectorPresenter(EthernetChannel ethChannel,
        EthernetCommonInterface ethCommon,
        TSLDeviceTypeProperty tslConfig,
        ConfigVariant configVariant,
        EthConnectionConnectorView connectorView,
        boolean disableWhenInactive,
        boolean frontLoggingAllowedInTSL) {
        this.ethChannel = ethChannel;
        this.ethCommon = ethCommon;
        this.tslConfig = tslConfig;
        this.connectorView = connectorView;
        this.configVariant = configVariant;
        this.disableWhenInactive = disableWhenInactive;
        this.frontLoggingAllowedInTSL = frontLoggingAllowedInTSL;
        // Runs before the listeners are added, so the view starts in the right state even if no
        // change event ever fires.
        updateConnectorView();

        // add Property Change Listeners to update the connector selection panel (for eth connection panels)
        ethCommon.addPropertyChangeListener(new ConnectorChangeListener());
        // Each bean gets its own listener instance, and both call back into the same
        // updateConnectorView.
        ethChannel.addPropertyChangeListener(new ConnectorChangeListener());
        
    }


    @Override
    public void setViewVisible(boolean visible) {
        connectorView.getDeviceComboBox().setVisible(visible);
        connectorView.getDeviceLabel().setVisible(visible);
    }

    @Override
    public void setViewEnabled(boolean enabled) {
        connectorView.getDeviceComboBox().setEnabled(enabled);
        connectorView.getDeviceLabel().setEnabled(enabled);
    }
    
    @Override
    public boolean isEthConnectionView() {
       return false;
    }

    @Override
    public void loadPreferences() {
    }

    
    @Override
    public void initBindings(BindingGroup bindingGroup) {
        // READ_ONCE copies the interface list into the combo a single time, so entries added to
        // that list later do not appear; the READ_WRITE binding below keeps the combo selection
        // and the channel's ethernetInterface in step in both directions.
        bindingGroup.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ_ONCE, ethChannel.getEthInterfaces(), connectorView.getDeviceComboBox()));
        bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, ethChannel, BeanProperty.create("ethernetInterface"), connectorView.getDeviceComboBox(), BeanProperty.create("selectedItem")));
    }


    @Override
    public void initValidators(ConfigValidatorUnit validatorUnit) {
        // Both validators check the combo's current selection: the SpyNotAllowedForEth1Validator
        // nested in EthernetPanel, and a TSL-port check that also takes frontLoggingAllowedInTSL
        // into account.
        validatorUnit.getValGroup().add(
            connectorView.getDeviceComboBox(),
            new EthernetPanel.SpyNotAllowedForEth1Validator(
                ethChannel,
                ethCommon
            )
        );
        validatorUnit.getValGroup().add(
            connectorView.getDeviceComboBox(),
            new LoggingWithTSLPortsNotRecommendedValidator(
                ethChannel,
                tslConfig, 
                frontLoggingAllowedInTSL
            )
        );
        // Passes item changes on the combo to the same validation group, so both checks see each
        // new selection.
        connectorView.getDeviceComboBox().addItemListener(new ValidateItemListener(validatorUnit.getValGroup()));
    }

    @Override
    public void updateFromBusSpec(BusSpecDefinitionEthernet ethBusDef) {
    }

    /**
     * The controls are visible only when eth0 and eth1 are not bridged and the product has more
     * than one Ethernet interface. For example, two interfaces and no bridge make them visible,
     * while one interface or an active bridge hides them. With disableWhenInactive the channel
     * must also be active for them to be enabled, so a visible but inactive channel shows them
     * greyed out.
     */
    private void updateConnectorView() {
        boolean localhostBridge = ethCommon.isEth0Eth1Bridged();
        boolean right = configVariant.getProduct().getEthInterfaceCount() > 1;
        
        boolean visible = !localhostBridge && right;
        
        if (disableWhenInactive) {
            this.setViewEnabled(visible && ethChannel.isActive());
        }
        else {
            this.setViewEnabled(visible);
        }
        this.setViewVisible(visible);
    }


    private class ConnectorChangeListener implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Any other property name is ignored, so the view refreshes only on interface-setup or
            // activity changes.
            if ("ethInterfaceSetup".equals(evt.getPropertyName()) || "active".equals(evt.getPropertyName())) {
                updateConnectorView();
            }

        }
        
    }
    
   
}
