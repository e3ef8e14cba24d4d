/*
 * Builds a configuration panel that stacks one RemoteControlPanel per remote control config file
 * from top to bottom. All sub-panels share the base panel's validation group. The map keeps the
 * sub-panels reachable so that label refreshes can be passed down to them. Panel and property
 * synchronization do nothing at this level, and validation always reports no error.
 */
package de.braveto.bpng.client.log.remotectrl;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;

import java.util.HashMap;
import java.util.Map;

import javax.swing.Box;
import javax.swing.BoxLayout;

public final class RemoteControlTSLPanel extends ConfigPanelBase {

    /**
     * Keyed by each file's properties object. If two files return equal keys, the later panel
     * replaces the earlier map entry, and the earlier panel stays on screen but no longer receives
     * label refreshes.
     */
    private final Map<RemoteCtrlProperties, RemoteControlPanel> remoteCtrlProperties = new HashMap<RemoteCtrlProperties, RemoteControlPanel>();

    public RemoteControlTSLPanel(final ConfigFileList<? extends RemoteCtrlConfigFile> remoteCtrlConfigs,
            ConfigurationUIService uiService) {
        super(uiService);
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        for (RemoteCtrlConfigFile r : remoteCtrlConfigs) {
            RemoteControlPanel p = new RemoteControlPanel(r, uiService, getValGroup());
            add(p);
            remoteCtrlProperties.put(r.getRemoteControlProperties(), p);
        }
        // Added after all sub-panels, so any extra vertical space collects below them rather than
        // between them.
        add(Box.createVerticalGlue());
    }

    @Override
    public void updatePanelFromProp() {

    }

    @Override
    public void updatePropFromPanel() {

    }

    @Override
    protected void setDisplayedLabels() {
        for (RemoteControlPanel p : remoteCtrlProperties.values()) {
            p.setDisplayedLabels();
        }
    }

    @Override
    protected ConfigError validateConfigImpl() {
        return ConfigError.NO_ERROR;
    }
}
