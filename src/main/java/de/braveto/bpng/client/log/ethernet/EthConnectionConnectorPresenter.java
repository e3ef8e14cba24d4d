/*
 * Keeps the Ethernet device (connector) combo box and its label in step with the channel and the
 * common interface settings. The constructor computes visibility once. It then registers listeners
 * on both the common interface and the channel, so later changes to the interface setup or to the
 * channel's active flag recompute it. Bindings fill the combo box from the channel's interfaces
 * and tie its selection to the channel's ethernetInterface property. A validator checks that
 * selection against the TSL settings.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.validation.ValidateItemListener;
import de.braveto.bpng.client.configmanager.api.TSLDeviceTypeProperty;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetCommonInterface;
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
    private final EthConnectionConnectorView connectorView;
    private final EthernetCommonInterface ethCommon;
    private final ConfigVariant configVariant;
    private final boolean disableWhenInactive;
    private final boolean frontLoggingAllowedInTSL;
    private final TSLDeviceTypeProperty tslConfig;

    /**
     * Reacts only to the two properties that feed updateConnectorView and ignores all other
     * property changes on the channel or common interface.
     */
    private class ConnectorChangeListener implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            if("ethInterfaceSetup".equals(evt.getPropertyName()) ||
                    "active".equals(evt.getPropertyName())) {
                updateConnectorView();
            }
        }
    }

    public EthConnectionConnectorPresenter(EthernetChannel ethChannel, EthernetCommonInterface ethCommon,
                                           TSLDeviceTypeProperty tslConfig, ConfigVariant configVariant,
                                           EthConnectionConnectorView connectorView,
                                           boolean disableWhenInactive, boolean frontLoggingAllowedInTSL) {
        this.ethChannel = ethChannel;
        this.ethCommon = ethCommon;
        this.tslConfig = tslConfig;
        this.connectorView = connectorView;
        this.configVariant = configVariant;
        this.disableWhenInactive = disableWhenInactive;
        this.frontLoggingAllowedInTSL = frontLoggingAllowedInTSL;

        // Runs before the listeners are registered, so the view starts in the correct state even
        // if no property ever changes.
        updateConnectorView();
        // One listener on each source, because either the common interface or the channel may fire
        // ethInterfaceSetup or active, and both can change visibility.
        ethCommon.addPropertyChangeListener(new ConnectorChangeListener());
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
    public void initBindings(BindingGroup group) {
        // The combo box items are read once from getEthInterfaces, so later changes to that list
        // do not reach the view. The selection binding is READ_WRITE, so picking an item writes
        // back into the channel's ethernetInterface.
        group.addBinding(SwingBindings.createJComboBoxBinding(
                AutoBinding.UpdateStrategy.READ_ONCE, ethChannel.getEthInterfaces(),
                connectorView.getDeviceComboBox()));
        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, ethChannel,
                BeanProperty.create("ethernetInterface"),
                connectorView.getDeviceComboBox(),
                BeanProperty.create("selectedItem")));
    }

    @Override
    public void initValidators(ConfigValidatorUnit configValidator) {
        LoggingWithTSLPortsNotRecommendedValidator eth1Validator =
                new LoggingWithTSLPortsNotRecommendedValidator(ethChannel, tslConfig, frontLoggingAllowedInTSL);

        // The validator is attached to the combo box, and the item listener re-runs the whole
        // validation group on each selection change, so the warning updates immediately.
        configValidator.getValGroup().add(connectorView.getDeviceComboBox(), eth1Validator);
        connectorView.getDeviceComboBox().addItemListener(new ValidateItemListener(configValidator.getValGroup()));
    }

    @Override
    public boolean isEthConnectionView() {
        // Returns false, so this presenter does not count as the connection view itself.
        return false;
    }

    @Override
    public void loadPreferences() {
        // not needed
    }

    @Override
    public void updateFromBusSpec(BusSpecDefinitionEthernet ethernetBusDef) {
        // not needed
    }

    private void updateConnectorView() {
        // Always visible from config version 8.12.0 on. Older versions show it only when eth0 and
        // eth1 are not bridged and the product has more than one interface. Example: an older
        // config on a two-interface product that is not bridged is visible; the same product
        // bridged is hidden.
        boolean visible = configVariant.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_12_0) ||
                (!this.ethCommon.isEth0Eth1Bridged() &&
                        configVariant.getProduct().getEthInterfaceCount() > 1);

        // With disableWhenInactive, the controls are also greyed out while the channel is
        // inactive. Because enabled is combined with visible, a hidden view is always disabled as
        // well.
        if (disableWhenInactive) {
            setViewEnabled(visible && ethChannel.isActive());
        } else {
            setViewEnabled(visible);
        }
        setViewVisible(visible);
    }
}
