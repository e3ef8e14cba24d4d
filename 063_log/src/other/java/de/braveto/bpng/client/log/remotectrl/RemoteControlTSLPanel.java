/*
 * Stacks one remote-control panel per config file in a single column and forwards each
 * config-panel call (loading, saving, labels, validation) to all of them. Panels are kept in a
 * HashMap keyed by each file's properties object, so forwarding follows that map's iteration
 * order, which need not match the display order.
 */
package de.braveto.bpng.client.log.remotectrl;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

public class RemoteControlTSLPanel extends ConfigPanelBase {

    private final Map<RemoteCtrlProperties, RemoteControlPanel> remoteCtrlProperties = new HashMap<RemoteCtrlProperties, RemoteControlPanel>();

    public RemoteControlTSLPanel(ConfigFileList<? extends RemoteCtrlConfigFile> remoteCtrlConfigs) {
        setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        for (RemoteCtrlConfigFile r : remoteCtrlConfigs) {
            RemoteControlPanel p = new RemoteControlPanel(r);
            add(p, gbc);
            remoteCtrlProperties.put(r.getRemoteControlProperties(), p);
            // Each panel takes the next row, so three files fill rows 0 to 2.
            gbc.gridy++;
        }
        // A filler panel after the last row takes all the vertical weight, pushing the stacked
        // panels to the top.
        gbc.weighty = 1;
        add(new JPanel(), gbc);
    }

    @Override
    public void updatePanelFromProp() {
        for (RemoteControlPanel p : remoteCtrlProperties.values()) {
            p.updatePanelFromProp();
        }
    }

    @Override
    public void updatePropFromPanel() {
        for (RemoteControlPanel p : remoteCtrlProperties.values()) {
            p.updatePropFromPanel();
        }
    }

    @Override
    protected void setDisplayedLabels() {
        for (RemoteControlPanel p : remoteCtrlProperties.values()) {
            p.setDisplayedLabels();
        }
    }

    @Override
    protected ConfigError validateConfigImpl() {
        for (RemoteControlPanel p : remoteCtrlProperties.values()) {
            ConfigError error = p.validateConfigImpl();
            // Only fatal errors stop the loop and are returned; non-fatal ones are dropped, so the
            // result is either the first fatal error met or NO_ERROR.
            if (error.isFatal()) {
                return error;
            }
        }
        return ConfigError.NO_ERROR;
    }
}
