/*
 * Assembles the presenters for one Ethernet channel's connection settings and drives them as a
 * unit. A builder creates each sub-presenter from the view it is given, and every presenter shares
 * the same channel. Any view that is not supplied leaves its presenter null. The built object
 * forwards bindings, validators, preferences and bus spec updates to a presenter group. It also
 * keeps direct references to the port, VLAN and connector presenters so their views can be shown
 * or hidden one at a time.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.configmanager.api.TSLDeviceTypeProperty;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetCommonInterface;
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
     * Receives all five presenters in a fixed order; an entry is null when the matching builder
     * method was not called.
     */
    private final EthConnectionPresenterGroup presenters;
    private final EthConnectionHostPortPresenter loggerPortPresenter;
    private final EthConnectionTargetPortPresenter targetPortPresenter;
    private final EthConnectionVlanPresenter vlanPresenter;
    private final EthConnectionConnectorPresenter devicePresenter;

    public static final class EthConnectionViewPresenterBuilder {
        private final EthernetChannel ethChannel;
        private final EthernetCommonInterface ethCommon;
        private EthConnectionHostPortPresenter loggerPortPresenter;
        private EthConnectionTargetPortPresenter targetPortPresenter;
        private EthConnectionVlanPresenter vlanPresenter;
        private EthConnectionConnectorPresenter devicePresenter;

        /**
         * Typed as the general presenter interface because withIPView picks either the IPv4 or the
         * IPv6 implementation.
         */
        private EthConnectionPresenter ipViewPresenter;
        private final ConfigVariant configVariant;
        private final TSLDeviceTypeProperty tslConfig;

        public EthConnectionViewPresenterBuilder(EthernetChannel ethChannel, EthernetCommonInterface ethCommon,
                                                 TSLDeviceTypeProperty tslConfig, ConfigVariant configVariant) {
            this.ethChannel = ethChannel;
            this.ethCommon = ethCommon;
            this.tslConfig = tslConfig;
            this.configVariant = configVariant;
        }

        /**
         * The choice depends on the channel's supportsIPv6, not on the view's.
         */
        public EthConnectionViewPresenterBuilder withIPView(EthConnectionIPView ipView) {
            if (ethChannel.supportsIPv6()) {
                this.ipViewPresenter = new EthConnectionIPv6Presenter(ethChannel, ipView, configVariant);
            } else {
                this.ipViewPresenter = new EthConnectionIPPresenter(ethChannel, ipView, configVariant);
            }

            return this;
        }

        /**
         * Each with-method builds its presenter at once; calling it again replaces the stored
         * presenter with a new one.
         */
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

        /**
         * Constructing the connector presenter here already computes its initial visibility and
         * registers its listeners on the channel and the common interface.
         */
        public EthConnectionViewPresenterBuilder withConnectorView(EthConnectionConnectorView connectorView,
                                                                   boolean disableWhenInactive, boolean frontLoggingAllowedInTSL) {
            this.devicePresenter = new EthConnectionConnectorPresenter(ethChannel, ethCommon, tslConfig, configVariant,
                    connectorView, disableWhenInactive, frontLoggingAllowedInTSL);
            return this;
        }

        /**
         * Can be called with any subset of views; builder fields that were never set reach the
         * constructor as null.
         */
        public EthConnectionViewPresenter build() {
            return new EthConnectionViewPresenter(this);
        }
    }

    /**
     * The IP presenter is held only inside the group, so it is reached through the group-wide
     * methods and has no individual setter below.
     */
    private EthConnectionViewPresenter(EthConnectionViewPresenterBuilder builder) {
        this.presenters = new EthConnectionPresenterGroup(
                builder.ipViewPresenter,
                builder.loggerPortPresenter,
                builder.targetPortPresenter,
                builder.vlanPresenter,
                builder.devicePresenter);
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

    /**
     * One flag sets both enabled and visible; the call does nothing when no VLAN view was given to
     * the builder.
     */
    public void setVlanView(boolean vlanView) {
        if(vlanPresenter != null) {
            vlanPresenter.setViewEnabled(vlanView);
            vlanPresenter.setViewVisible(vlanView);
        }
    }

    /**
     * Same pattern as setVlanView: one flag for enabled and visible, and nothing happens without a
     * target port view.
     */
    public void setTargetPortView(boolean targetPortView) {
        if(targetPortPresenter != null) {
            targetPortPresenter.setViewEnabled(targetPortView);
            targetPortPresenter.setViewVisible(targetPortView);
        }
    }

    /**
     * Same pattern for the logger (host) port view; it is skipped when none was supplied.
     */
    public void setLoggerPortView(boolean loggerPortView) {
        if(loggerPortPresenter != null) {
            loggerPortPresenter.setViewEnabled(loggerPortView);
            loggerPortPresenter.setViewVisible(loggerPortView);
        }
    }

    /**
     * Unlike the other setters, visibility and enabled state are passed separately. The connector
     * presenter recomputes both on its next ethInterfaceSetup or active change, replacing the
     * values set here.
     */
    public void setEthDeviceView(boolean deviceViewVisible, boolean deviceViewEnabled) {
        if(devicePresenter != null) {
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
}
