/*
 * Assembles the presenters of one Ethernet connection panel (IP settings, logger and target ports,
 * VLAN and device selector) from views handed to a builder, and drives them as a unit. All
 * presenters built by one builder share the same channel, common settings, TSL config and variant.
 * Bindings, validators, the connection-view switch, preferences and bus spec updates go to the
 * presenter group, while the VLAN, port and device setters reach single presenters directly. A
 * presenter whose with-method was never called stays null.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.configmanager.api.TSLDeviceTypeProperty;
import de.braveto.bpng.client.configmanager.api.model.EthernetChannel;
import de.braveto.bpng.client.configmanager.api.model.EthernetCommonInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigValidatorUnit;
import de.braveto.bpng.client.configmanager.busspec.BusSpecDefinitionEthernet;
import de.braveto.bpng.client.log.ethernet.presenters.EthConnectionHostPortPresenter;
import de.braveto.bpng.client.log.ethernet.presenters.EthConnectionIPPresenter;
import de.braveto.bpng.client.log.ethernet.presenters.EthConnectionIPv6Presenter;
import de.braveto.bpng.client.log.ethernet.presenters.EthConnectionPresenter;
import de.braveto.bpng.client.log.ethernet.presenters.EthConnectionPresenterGroup;
import de.braveto.bpng.client.log.ethernet.presenters.EthConnectionTargetPortPresenter;
import de.braveto.bpng.client.log.ethernet.presenters.EthConnectionVlanPresenter;

import org.jdesktop.beansbinding.BindingGroup;

public class EthConnectionViewPresenter {

    /**
     * Holds all five presenters, including any left null by the builder; the group-wide calls go
     * through it.
     */
    private final EthConnectionPresenterGroup presenters;
    private final EthConnectionHostPortPresenter loggerPortPresenter;
    private final EthConnectionTargetPortPresenter targetPortPresenter;
    private final EthConnectionVlanPresenter vlanPresenter;
    private final EthConnectionConnectorPresenter devicePresenter;

    /**
     * Private so instances come only from the builder's build method, which passes itself in.
     */
    private EthConnectionViewPresenter(EthConnectionViewPresenterBuilder builder) {
        this.presenters = new EthConnectionPresenterGroup(builder.ipViewPresenter, builder.loggerPortPresenter, builder.targetPortPresenter, builder.vlanPresenter, builder.devicePresenter);
        this.loggerPortPresenter = builder.loggerPortPresenter;
        this.targetPortPresenter = builder.targetPortPresenter;
        this.vlanPresenter = builder.vlanPresenter;
        this.devicePresenter = builder.devicePresenter;
    }

    public void addBindings(BindingGroup group) {
        presenters.initBindings(group);
    }

    public void initValidators(ConfigValidatorUnit configValidator) {
        presenters.initValidators(configValidator);
    }

    public void setEthConnectionView(boolean viewEnabled) {
        presenters.setEthConnectionView(viewEnabled);
    }

    public void setVlanView(boolean vlanView) {
        // Null when withVlanView was not called, and the call then does nothing; the same flag
        // sets both enabled and visible.
        if(this.vlanPresenter != null) {
            vlanPresenter.setViewEnabled(vlanView);
            vlanPresenter.setViewVisible(vlanView);
        }
    }

    public void setTargetPortView(boolean targetPortView) {
        // Follows the same pattern as the VLAN setter and is skipped when no target port view was
        // given.
        if(this.targetPortPresenter != null) {
            targetPortPresenter.setViewEnabled(targetPortView);
            targetPortPresenter.setViewVisible(targetPortView);
        }
    }

    public void setLoggerPortView(boolean loggerPortView) {
        if(this.loggerPortPresenter != null) {
            loggerPortPresenter.setViewEnabled(loggerPortView);
            loggerPortPresenter.setViewVisible(loggerPortView);
        }
    }

    /**
     * Unlike the other setters, visibility and enabled state come separately. The connector
     * presenter recomputes both on its own when the interface setup or active flag changes, so
     * these values hold only until the next such event.
     */
    public void setEthDeviceView(boolean deviceViewVisible, boolean deviceViewEnabled) {
        if(this.devicePresenter != null){
            devicePresenter.setViewEnabled(deviceViewEnabled);
            devicePresenter.setViewVisible(deviceViewVisible);
        }
    }

    public void loadPreferences() {
        presenters.loadPreferences();
    }

    public void updateFromBusSpec(BusSpecDefinitionEthernet ethernetBusDef) {
        presenters.updateFromBusSpec(ethernetBusDef);
    }

    /**
     * Collects the shared models once and builds each presenter as its view is supplied.
     * With-methods return the builder for chaining and may be called in any order or left out, and
     * calling one twice replaces the earlier presenter.
     */
    public static final class EthConnectionViewPresenterBuilder {

        private final EthernetChannel ethChannel;
        private final EthernetCommonInterface ethCommon;
        private final TSLDeviceTypeProperty tslConfig;
        private final ConfigVariant configVariant;
        private EthConnectionPresenter ipViewPresenter;
        private EthConnectionHostPortPresenter loggerPortPresenter;
        private EthConnectionTargetPortPresenter targetPortPresenter;
        private EthConnectionVlanPresenter vlanPresenter;
        private EthConnectionConnectorPresenter devicePresenter;

        public EthConnectionViewPresenterBuilder(EthernetChannel ethChannel, EthernetCommonInterface ethCommon, TSLDeviceTypeProperty tslConfig, ConfigVariant configVariant) {
            this.ethChannel = ethChannel;
            this.ethCommon = ethCommon;
            this.tslConfig = tslConfig;
            this.configVariant = configVariant;
        }

        public EthConnectionViewPresenterBuilder withIPView(EthConnectionIPView ipView) {
            // The presenter type follows the channel's IPv6 support, not the view's supportsIPv6
            // flag, and the result is stored under the common presenter interface.
            if(ethChannel.supportsIPv6()) {
                this.ipViewPresenter = new EthConnectionIPv6Presenter(ethChannel, ipView, configVariant);
            } else {
              this.ipViewPresenter = new EthConnectionIPPresenter(ethChannel, ipView, configVariant);
            }
            return this;
        }

        public EthConnectionViewPresenterBuilder withHostPortView(EthConnectionHostPortView loggerPortView) {
            this.loggerPortPresenter = new EthConnectionHostPortPresenter(ethChannel, loggerPortView);
            return this;
        }

        public EthConnectionViewPresenterBuilder withTargetPortView(EthConnectionTargetPortView targetPortView) {
            this.targetPortPresenter = new EthConnectionTargetPortPresenter(ethChannel, targetPortView);
            return this;
        }

        public EthConnectionViewPresenterBuilder withVlanView(EthConnectionVlanView vlanView) {
            this.vlanPresenter = new EthConnectionVlanPresenter(ethChannel, vlanView);
            return this;
        }

        public EthConnectionViewPresenterBuilder withConnectorView(EthConnectionConnectorView connectorView, boolean disableWhenInactive, boolean frontLoggingAllowedInTSL) {
            // The connector presenter updates its view and registers its listeners right here at
            // construction, not at build time.
            this.devicePresenter = new EthConnectionConnectorPresenter(ethChannel, ethCommon, tslConfig, configVariant, connectorView, disableWhenInactive, frontLoggingAllowedInTSL);
            return this;
        }

        /**
         * Each call makes a new presenter that shares the presenters already built by this
         * builder.
         */
        public EthConnectionViewPresenter build() {
            return new EthConnectionViewPresenter(this);
        }
    }
}
