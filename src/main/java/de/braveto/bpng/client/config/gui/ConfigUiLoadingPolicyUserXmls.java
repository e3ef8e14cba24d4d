/*
 * Loads the config described by a ConfigInfo. The connection controller first sets up a connection
 * for it, and then the reader reads the config over that connection. Remote status and the
 * progress message both follow configInfo.isRemote(), which selects the device-reading message for
 * remote configs.
 */
package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.configmanager.ConfigInfo;
import de.braveto.bpng.client.configmanager.ConfigReader;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionConfig;

import java.io.IOException;

import javax.swing.SwingUtilities;

import org.openide.util.NbBundle;

public class ConfigUiLoadingPolicyUserXmls implements ConfigUiLoadingPolicy {

    private final ConfigInfo configInfo;
    private final ConnectionController connectionController;
    private final ConfigReader reader;

    public ConfigUiLoadingPolicyUserXmls(ConfigInfo configInfo, ConnectionController connectionController, ConfigReader reader) {
        this.configInfo = configInfo;
        this.connectionController = connectionController;
        this.reader = reader;
    }

    @Override
    public boolean isRemote() {
        return configInfo.isRemote();
    }

    @Override
    public String getProgressText() {
        return NbBundle.getMessage(ConfigUiLoadingPolicy.class, configInfo.isRemote() ? "ConfigUiLoadingPolicyUserXmls.configReadingFromDeviceMessage" : "ConfigUiLoadingPolicyUserXmls.configReadingMessage");
    }

    @Override
    public Config loadConfig() throws IOException {
        // Setup and reading are meant to run off the event thread; with assertions enabled, a call
        // on it fails here.
        assert !SwingUtilities.isEventDispatchThread() : "Should be performed in background";
        LoggerConnectionConfig connection = connectionController.initConnection(configInfo);
        // A null connection makes loadConfig return null instead of throwing, so callers must
        // check for a null config.
        if (connection == null) {
            return null;
        }
        return reader.readConfig(connection);
    }

}
