package de.braveto.bpng.client.app.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Tells from which logger firmware version on a feature is available. The table is the resource
 * FeatureSupport.properties of this package: one line per feature, "feature name=first firmware
 * version". A feature that is not listed counts as not supported.
 */
public final class FeatureSupport {

    private static final Logger LOG = Logger.getLogger(FeatureSupport.class.getName());
    private static final Properties MIN_VERSIONS = new Properties();

    static {
        try (InputStream in = FeatureSupport.class.getResourceAsStream("FeatureSupport.properties")) {
            // A missing resource leaves the table empty, so every feature reports false.
            if (in != null) {
                MIN_VERSIONS.load(in);
            }
        } catch (IOException ex) {
            // A read error is only logged; lookups then see whatever was loaded, possibly nothing.
            LOG.log(Level.WARNING, "Feature table could not be read", ex);
        }
    }

    private FeatureSupport() {
    }

    /**
     * @param feature name of the feature
     * @param fwVersion firmware version of the logger, e.g. "8.10.0"
     * @return true if the firmware version is equal to or higher than the first one with the
     * feature
     */
    public static boolean isFeatureSupportedInFW(String feature, String fwVersion) {
        // Keys are matched exactly, case included.
        String minVersion = MIN_VERSIONS.getProperty(feature);
        if (minVersion == null) {
            return false;
        }
        // Only the table value is trimmed; fwVersion is passed as given.
        return new TMVersionNumber(fwVersion).isEqualOrHigher(new TMVersionNumber(minVersion.trim()));
    }
}
