package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.TSLDeviceTypeProperty;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.IdentityHashMap;
import java.util.Map;

import javax.swing.JPanel;

/**
 * Stacks one NamePanel per general config file vertically, followed by a hint panel linking to the
 * TSL settings.
 */
public class NameTSLPanel extends ConfigPanelBase {

    /**
     * Keyed by NameProperties instance identity, so each file keeps its own entry even when
     * two files share the same logger name.
     */
    private final Map<NameProperties, NamePanel> nameProperties = new IdentityHashMap<>();

    private TslSettingsHintPanel tslHintPanel = new TslSettingsHintPanel();

    private ConfigFileList<? extends TSLDeviceTypeProperty> tslConfig; 

    private ConfigurationUIService uiService;

    /**
     * Creates one NamePanel per general config file, followed by a hint panel
     * that links to the TSL settings.
     * 
     * @param generalConfigs ... List of config files of type @GeneralConfig
     * @param tslConfig ... List of config files of type @TSLDeviceTypeProperty
     * @param uiService ... context of the node
     */
    public NameTSLPanel(ConfigFileList<? extends GeneralConfig> generalConfigs,
            ConfigFileList<? extends TSLDeviceTypeProperty> tslConfig, ConfigurationUIService uiService) {
        super(uiService);
        this.tslConfig = tslConfig;
        this.uiService = uiService;
        this.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1;
        gbc.anchor=GridBagConstraints.NORTHWEST;
        for(GeneralConfig g: generalConfigs) {
            NamePanel p = new NamePanel(g, uiService);
            this.add(p, gbc);
            this.nameProperties.put(g.getNameProperties(),p);
            gbc.gridy++;
            // Routes each child panel's validation results to this container's UI.
            p.getValGroup().addUI(new ConfigPanelBaseValidationUI(this));
        }
        this.add(this.tslHintPanel,gbc);
        gbc.gridy++;
        // A filler panel with vertical weight takes the spare height so the rows stay at the top.
        gbc.weighty = 1.0;
        this.add(new JPanel(), gbc);
        if (this.tslHintPanel != null) {
            this.tslHintPanel.addGotoTslAction(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // Jumps to the first TSL config; this throws if tslConfig is empty.
                    uiService.selectNodeByLookupContent(NameTSLPanel.this.tslConfig.iterator().next());
                }
            });
        }
    }

    @Override
    public void updatePanelFromProp() {
        for(NamePanel p: this.nameProperties.values()) {
            p.updatePanelFromProp();
        }
    }

    @Override
    public void updatePropFromPanel() {
        for(NamePanel p: this.nameProperties.values()) {
            p.updatePropFromPanel();
        }
    }

    @Override
    protected void setDisplayedLabels() {
        for(NamePanel p: this.nameProperties.values()) {
            p.setDisplayedLabels();
        }
    }

    @Override
    protected ConfigError validateConfigImpl() {
        // Returns the first error found; map order makes which panel reports first
        // unspecified.
        for(NamePanel p: this.nameProperties.values()) {
            ConfigError error = p.validateConfig();
            if (!ConfigError.NO_ERROR.equals(error)) {
                return error;
            }
        }
        return ConfigError.NO_ERROR;
    }
}
