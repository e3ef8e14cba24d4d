/*
 * Loads the default config for an already loaded config, reading it through the given reader.
 * Remote status comes from that config's connection, and the progress text is a fixed bundle
 * message whether the config is remote or local.
 */
package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.configmanager.ConfigReader;
import de.braveto.bpng.client.configmanager.api.Config;

import java.io.IOException;

import org.openide.util.NbBundle;

public class ConfigUiLoadingPolicyDefaultXmls implements ConfigUiLoadingPolicy {

    private final Config currentConfig;
    private final ConfigReader reader;

    public ConfigUiLoadingPolicyDefaultXmls(Config currentConfig, ConfigReader reader) {
        this.currentConfig = currentConfig;
        this.reader = reader;
    }

    @Override
    public boolean isRemote() {
        return currentConfig.getConnection().isRemoteConnection();
    }

    @Override
    public String getProgressText() {
        return NbBundle.getMessage(ConfigUiLoadingPolicyDefaultXmls.class, "ConfigUiLoadingPolicyDefaultXmls.loadingText");
    }

    @Override
    public Config loadConfig() throws IOException {
        // Delegates to the reader with the current config; any IOException propagates unchanged.
        return reader.readDefaultConfig(currentConfig);
    }

}
