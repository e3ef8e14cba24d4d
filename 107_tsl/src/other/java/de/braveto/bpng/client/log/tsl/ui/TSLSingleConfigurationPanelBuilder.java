/*
 * Builds the TSL single-configuration panel and its presenter, then ties the panel's check boxes
 * to one TSL configuration through a shared bindings object. createPresenter must run before
 * initBindings and getPresenter, because both read the panel or presenter it creates.
 */
package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.configmanager.files.DeviceConfig;
import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;

public class TSLSingleConfigurationPanelBuilder {
    private TSLSingleConfigurationPanel panel;
    private final TSLConfiguration tslConfiguration;

    private final TSLSingleConfigurationPanelBindings bindings;

    private TSLSingleConfigurationPanelPresenter presenter;
    private final DeviceConfig deviceConfig;

    public TSLSingleConfigurationPanelBuilder(final TSLConfiguration tslConfiguration, final DeviceConfig deviceCfg, final TSLSingleConfigurationPanelBindings bindings) {
        this.bindings = bindings;
        this.deviceConfig = deviceCfg;
        this.tslConfiguration = tslConfiguration;
    }

    /**
     * Each call makes a fresh panel and presenter, replacing any earlier pair.
     */
    void createPresenter() {
        panel = new TSLSingleConfigurationPanel();
        presenter = new TSLSingleConfigurationPanelPresenter(panel);
    }

    ConfigPanelPresenter getPresenter() {
        return presenter;
    }

    void initBindings() {
        bindings.addActiveBinding(tslConfiguration, panel.getTslActiveCheckBox());
        // The first-interface option needs config version 8.3.0 or higher and a device type whose
        // isBluePirat2 is false; otherwise its check box and both hint labels are hidden instead
        // of bound.
        if(tslConfiguration.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_3_0)
                && !deviceConfig.getDeviceType().isBluePirat2()) {
           bindings.addDisableFirstIfaceBinding(tslConfiguration, panel.getDisableFirstIfaceCheckBox(), panel.getDisableFirstIfaceActivatedHintLabel());
        }else{
            panel.getDisableFirstIfaceCheckBox().setVisible(false);
            panel.getDisableFirstIfaceHintLabel().setVisible(false);
            panel.getDisableFirstIfaceActivatedHintLabel().setVisible(false);
        }
        // Called after all bindings are added so the group binds them together in one step.
        bindings.bind();
    }

    void initValidators() {
    }

}
