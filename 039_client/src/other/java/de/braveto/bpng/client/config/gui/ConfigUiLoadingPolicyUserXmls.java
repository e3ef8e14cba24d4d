/*
 * Loads a config for the config UI. It first asks ConnectionController for a connection for the
 * ConfigInfo, then reads the config through ConfigReader. The progress text and the remote flag
 * both follow the ConfigInfo's remote flag.
 */
package de.braveto.bpng.client.config.gui;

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
        return NbBundle.getMessage(ConfigUiLoadingPolicy.class, configInfo.isRemote() ? "STR_READ_CONFIGURATION_MESSAGE" : "STR_CONFIG_READING_MESSAGE");
    }

    @Override
    public Config loadConfig() throws IOException {
        // This background-thread rule is checked only when assertions are enabled.
        assert !SwingUtilities.isEventDispatchThread() : "Should be performed in background";
        LoggerConnectionConfig connection = connectionController.initConnection(configInfo);
        // A null connection ends the load with a null Config and no read, so callers must check
        // for null.
        if (connection == null) {
            return null;
        }
        return reader.readConfig(connection);
    }

}
