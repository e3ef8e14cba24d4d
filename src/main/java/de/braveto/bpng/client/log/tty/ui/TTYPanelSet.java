/*
 * Groups one TTY configuration with its own panel and bindings. initBindings wires only the
 * channels the configuration supports, hides the panel sections of the others, and then binds the
 * group. initValidators attaches channel name validators to each supported name field and, when
 * QXDM and AndroidGW are both supported, one shared cross-channel name validator.
 */
package de.braveto.bpng.client.log.tty.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigValidators;
import de.braveto.bpng.client.log.tty.model.TTYConfiguration;

/**
 * Class encapsulates the bindings, configuration and panel of the enabled TTY loggers.
 */
public class TTYPanelSet {
    
    private final TTYPanelBindings bindings;
    private final TTYConfiguration config;
    private final TTYPanel panel;
    
    /**
     * Each set builds its own bindings and panel, so sets never share widgets or binding groups.
     */
    public TTYPanelSet(TTYConfiguration config, ConfigurationUIService uiService) {
        bindings = new TTYPanelBindings(uiService);
        this.config = config;
        this.panel = new TTYPanel();
    }

    public TTYPanelBindings getBindings() {
        return bindings;
    }

    public TTYConfiguration getConfig() {
        return config;
    }

    public TTYPanel getPanel() {
        return panel;
    }
    /**
     * Initialize all bindings for the TTY loggers, which are enabled on the specific connected device
     */
    public void initBindings(){
        // An unsupported channel gets no bindings and its section is hidden.
        if(config.supportsQXDM()) {
            bindings.addActiveBinding(config.getQXDM(), panel.getMLBevoActiveCheckBox());
            bindings.addNameBinding(config.getQXDM(), panel.getMLBevoNameTextField());
        }else {
            panel.getMLBevoPanel().setVisible(false);
        }
        
        if(config.supportsAndroidGW()) {
            bindings.addActiveBinding(config.getAndroidGW(), panel.getAndroidGatewayActiveCheckBox());
            bindings.addNameBinding(config.getAndroidGW(), panel.getAndroidGatewayNameTextField());
            // The configuration itself serves as the LoggerConnectionCrypt that encrypts and
            // decrypts the key.
            bindings.addTtyKeyBinding(config, config.getAndroidGW(), panel.getTtyKeyTextArea());
        }else {
            panel.getAndroidGatewayPanel().setVisible(false);
        }
        
        if(config.supportsQXDMBin()) {
            bindings.addActiveBinding(config.getQXDMBin(), panel.getQxdmActiveCheckBox());
            bindings.addNameBinding(config.getQXDMBin(), panel.getQxdmNameTextField());
            bindings.addConfigurationFileBinding(config.getQXDMBin(),
                    panel.getConfigurationFileTextField(),
                    panel.getChooseConfigurationFileButton());
        }else {
            panel.getQxdmPanel().setVisible(false);
        }
        // The border title listener is added whatever channels are supported.
        bindings.addDisplayLabelChangeListener(config.getPackageId(), panel);
        // Must come last so every binding added above is activated together.
        bindings.bind();
    }
    /**
     * Initialize all validators, which are relevant for the TTYPanel
     * @param presenter presenter whose validation group receives the validators
     */
    public void initValidators(TTYPanelPresenter presenter) {
        // Each supported name field gets the standard channel name validators.
        if(config.supportsQXDM())
            presenter.getValGroup().add(panel.getMLBevoNameTextField(), ConfigValidators.channelNameValidators());
        if(config.supportsAndroidGW())
            presenter.getValGroup().add(panel.getAndroidGatewayNameTextField(), ConfigValidators.channelNameValidators());
        if(config.supportsQXDMBin())
            presenter.getValGroup().add(panel.getQxdmNameTextField(), ConfigValidators.channelNameValidators());
        // The shared validator is added only when QXDM and AndroidGW are both supported; with QXDM
        // and QXDMBin alone, for example, no cross-channel check is added.
        if(config.supportsQXDM() && config.supportsAndroidGW()) {
            TTYChannelNameValidator nameValidator = new TTYChannelNameValidator(config);
            presenter.getValGroup().add(panel.getMLBevoNameTextField(), nameValidator);
            presenter.getValGroup().add(panel.getAndroidGatewayNameTextField(), nameValidator);
            if(config.supportsQXDMBin())
                presenter.getValGroup().add(panel.getQxdmNameTextField(), nameValidator);
        }
    }
}
