/*
 * Keeps a list of writers that save user settings and runs them all on demand, plus copy helpers
 * between Properties and Preferences in either direction.
 */
package de.braveto.bpng.client.ccpxcp.view.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public class UserSettingsService {

    public interface UserSettingsWriter {
        void writeUserSettings();
    }

    private static final Logger LOG = Logger.getLogger(UserSettingsService.class.getName());

    private final transient List<UserSettingsWriter> writers = new ArrayList<>();

    public void addSettings(UserSettingsWriter writer) {
        // There is no duplicate check, so a writer added twice is also run twice.
        writers.add(writer);
    }

    public void convertProperties(Properties properties, Preferences preferences) {
        // stringPropertyNames covers only entries whose key and value are Strings, including those
        // from the defaults table; existing preference entries with the same key are overwritten.
        for (String key : properties.stringPropertyNames()) {
            preferences.put(key, properties.getProperty(key));
        }
    }

    public void convertProperties(Preferences preferences, Properties properties) {
        try {
            // keys() is the only call that can throw, and it runs before any copying, so on
            // failure nothing is copied and only a warning is logged.
            for (String key : preferences.keys()) {
                properties.put(key, preferences.get(key, ""));
            }
        } catch (BackingStoreException e) {
            LOG.log(Level.WARNING, "Saving of user settings failed", e);
        }
    }

    public void writeAllSettings() {
        for (UserSettingsWriter writer : writers) {
            // Writers run in the order they were added.
            writer.writeUserSettings();
        }
    }
}
