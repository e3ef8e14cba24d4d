/*
 * Reads the config validation mode from the module's NetBeans preferences and builds a
 * SchemaValidator from it. A single, eagerly created instance is shared. init stores "strict" only
 * when no mode is saved yet, and reads also fall back to "strict", so the validator has a mode
 * even without init.
 */
package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.configmanager.schema.SchemaValidator;

import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import org.openide.util.NbPreferences;

public final class ConfigSettings {

    private static final Logger LOG = Logger.getLogger(ConfigSettings.class.getName());

    private static final String KEY_VALIDATION_MODE = "Configuration.ValidationMode";

    private static final ConfigSettings instance = new ConfigSettings();

    public static ConfigSettings getDefault() {
        return instance;
    }

    private ConfigSettings() {
    }

    private static Preferences preferences() {
        return NbPreferences.forModule(ConfigSettings.class);
    }

    public void init() {
        if (preferences().get(KEY_VALIDATION_MODE, null) == null) {
            preferences().put(KEY_VALIDATION_MODE, "strict");
        }
    }

    public SchemaValidator getSchemaValidator() {
        return SchemaValidator.create(getPref(KEY_VALIDATION_MODE, "strict"));
    }

    private String getPref(String key, String defaultVal) {
        String value = preferences().get(key, defaultVal);
        // Each lookup logs the key and its value at INFO level.
        LOG.log(Level.INFO, "{0}={1}", new Object[]{key, value});
        return value;
    }
}
