/*
 * Stacks one NamePanel per general config vertically and forwards the update and label calls to
 * each of them. Each sub-panel's validation group also gets a ConfigPanelBaseValidationUI built on
 * this panel.
 */
package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.IdentityHashMap;
import java.util.Map;

import javax.swing.JPanel;

public class NameTSLPanel extends ConfigPanelBase {

    /**
     * Keyed by NameProperties instance identity, so each config keeps its own panel even when
     * their properties compare equal. The map does not keep the order of the panels.
     */
    private final Map<NameProperties, NamePanel> nameProperties = new IdentityHashMap<>();

    public NameTSLPanel(final ConfigFileList<? extends GeneralConfig> generalConfigs) {
        setLayout(new GridBagLayout());
        // Every sub-panel sits in column 0 and takes one new row each. weightx 1.0 stretches it to
        // the full width, and NORTHWEST anchors it top-left.
        final GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;

        for (GeneralConfig g : generalConfigs) {
            final NamePanel p = new NamePanel(g);
            add(p, gbc);
            nameProperties.put(g.getNameProperties(), p);
            gbc.gridy++;
            // Created with this panel for both constructor arguments, so each sub-panel's
            // validation results are reported through this container.
            p.getValGroup().addUI(new ConfigPanelBaseValidationUI(this, this));
        }
        // A trailing empty panel with weighty 1.0 takes up the leftover height and pushes the name
        // panels to the top. With three configs, for example, the panels fill rows 0 to 2 and the
        // filler takes row 3.
        gbc.weighty = 1.0;
        add(new JPanel(), gbc);
    }

    @Override
    public void updatePanelFromProp() {
        // Each NamePanel's own update methods are empty because binding keeps fields and
        // properties in sync, so forwarding here mainly keeps the contract uniform.
        for (NamePanel p : nameProperties.values()) {
            p.updatePanelFromProp();
        }
    }

    @Override
    public void updatePropFromPanel() {
        for (NamePanel p : nameProperties.values()) {
            p.updatePropFromPanel();
        }
    }

    @Override
    protected void setDisplayedLabels() {
        // Each sub-panel sets its own border title from its own package id.
        for (NamePanel p : nameProperties.values()) {
            p.setDisplayedLabels();
        }
    }

    @Override
    protected ConfigError validateConfigImpl() {
        //Validation via Validation-API
        return ConfigError.NO_ERROR;
    }

}
