/*
 * Groups one device configuration with its device type, its own panel and a bindings object built
 * from the UI service. initBindings connects the config to the panel's three mode combo boxes and
 * to a display-label listener keyed by the config's package id, then activates them;
 * initValidators registers checks for the same three boxes on a presenter's validation group. The
 * panel and bindings are created in the constructor, so each set owns one of each.
 */
package de.braveto.bpng.client.log.extmemdevice.ui;

import de.braveto.bpng.client.app.util.BPDeviceType;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.log.extmemdevice.model.ExtMemDevice;

public class ExtMemDevicePanelSet {

    private final ExtMemDevicePanelBindings bindings;
    private final ExtMemDevice config;
    private final BPDeviceType deviceType;
    private final ExtMemDevicePanel panel;

    public ExtMemDevicePanelSet(ExtMemDevice config, BPDeviceType deviceType, ConfigurationUIService uiService) {
        this.bindings = new ExtMemDevicePanelBindings(uiService);
        this.config = config;
        this.deviceType = deviceType;
        this.panel = new ExtMemDevicePanel();
    }

    public ExtMemDevicePanelBindings getBindings() {
        return bindings;
    }

    public ExtMemDevice getConfig() {
        return config;
    }

    public BPDeviceType getDeviceType() {
        return deviceType;
    }

    public ExtMemDevicePanel getPanel() {
        return panel;
    }

    public void initBindings() {
        bindings.addExternalLoggingBinding(config, panel.getExternalLoggingModeComboBox());
        bindings.addConfigurationUpdateModeBinding(config, panel.getConfigurationUpdateModeComboBox());
        bindings.addFwUpateModeBinding(config, panel.getFwUpateModeComboBox());
        bindings.addDisplayLabelChangeListener(config.getPackageId(), panel);
        // Called last, after every binding above has been added.
        bindings.bind();
    }

    public void initValidators(ExtMemDevicePanelPresenter presenter) {
        presenter.getValGroup().add(panel.getExternalLoggingModeComboBox(), new ExtMemDeviceExternalLoggingValidator());
        // Both update-mode boxes get their own validator instance over the same config, because
        // the check depends on that config's external logging mode.
        presenter.getValGroup().add(panel.getConfigurationUpdateModeComboBox(), new ExtMemDeviceConfigurationFWUpdateModeValidator(config));
        presenter.getValGroup().add(panel.getFwUpateModeComboBox(), new ExtMemDeviceConfigurationFWUpdateModeValidator(config));
    }

}
