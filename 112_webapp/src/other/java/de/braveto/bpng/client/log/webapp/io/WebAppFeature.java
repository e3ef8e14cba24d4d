/*
 * Decides whether the web app configuration applies to a configuration package and, if it does,
 * reads that package's web app XML into a WebAppConfiguration. There are two ways for the feature
 * to be active. From 8.0.0 up to but not including 8.5.0, both the web app license and the
 * firmware feature are needed. From 8.5.0 on, the firmware feature alone is enough. readFeature
 * unmarshals the XML with the binding that getBindingName picks for the package's config version.
 * It then sets flags on the model from the version, license and product, and wraps the model with
 * this class as its binding mapper.
 */
package de.braveto.bpng.client.log.webapp.io;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.AbstractConfigFeature;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFiles;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFilesDefault;
import de.braveto.bpng.client.configmanager.api.ConfigFileJiBX;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.api.JiBXHelper;
import de.braveto.bpng.client.log.webapp.model.WebAppConfiguration;

import java.io.IOException;
import java.io.InputStream;

public class WebAppFeature extends AbstractConfigFeature implements ConfigFileJiBX.BindingMapper {
    public WebAppFeature() {
    }

    /**
     * The two version ranges do not overlap, so at most one of the two checks can hold for a given
     * package.
     */
    public boolean isActive(ConfigPackage config) {
        return this.isPreAccessFeatureActive(config) || this.isOfficialFeatureActive(config);
    }

    /**
     * The lower bound is inclusive and the upper bound exclusive. For example, 8.4.9 with the
     * license and firmware feature qualifies, while 8.5.0 is left to the official check.
     */
    private boolean isPreAccessFeatureActive(ConfigPackage config) {
        return config.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_0_0) && config.getConfigVersion().isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_5_0) && config.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_WEB_APP) && config.isFirmwareFeatureActive(ConfigFileType.CFT_WEBAPP);
    }

    private boolean isOfficialFeatureActive(ConfigPackage config) {
        return config.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_5_0) && config.isFirmwareFeatureActive(ConfigFileType.CFT_WEBAPP);
    }

    /**
     * The stream is always closed before the method returns or throws. The lookup config is
     * attached to the model, and the model's flags are set before it is wrapped, so the wrapper
     * holds a fully prepared configuration.
     */
    public ConfigFeatureFiles readFeature(ConfigPackage readingPackage, Config lookup, ConfigReaderInfo readerInfo) throws IOException {
        InputStream inStream = readingPackage.getXMLFileAsStream(ConfigFileType.CFT_WEBAPP);
        // Keeps any failure from the try block so the finally block can tell whether a close error
        // must be suppressed or allowed to propagate.
        Throwable primaryError = null;

        ConfigFeatureFiles featureFiles;
        try {
            WebAppConfiguration webAppConfig = this.createWebApp(inStream, readingPackage.getConfigVersion());
            webAppConfig.setConfig(lookup);
            // Both the 8.5.0-or-later firmware check and the license are required. An 8.2.0
            // package that has the license still gets false.
            webAppConfig.setExtendedLicenseActive(this.isOfficialFeatureActive(readingPackage) && readingPackage.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_WEB_APP));
            // Passwords are enabled from 8.4.0 on: 8.3.x gives false and 8.4.0 gives true.
            webAppConfig.setPasswordSupported(readingPackage.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_4_0));
            webAppConfig.setSignalSupported(readingPackage.getProduct().isLoggingDevice());
            featureFiles = ConfigFeatureFilesDefault.createForJiBX(webAppConfig, this);
        } catch (Throwable error) {
            primaryError = error;
            // Java's precise rethrow lets this rethrow compile with only IOException declared,
            // because the try block can throw nothing else checked.
            throw error;
        } finally {
            // When no stream was obtained, there is nothing to close.
            if (inStream != null) {
                // After a failure, a close error is added as suppressed so the original error
                // stays the one thrown. After success, a close error escapes as this method's
                // IOException.
                if (primaryError != null) {
                    try {
                        inStream.close();
                    } catch (Throwable closeError) {
                        primaryError.addSuppressed(closeError);
                    }
                } else {
                    inStream.close();
                }
            }

        }

        return featureFiles;
    }

    public ConfigFileType getConfigFileType() {
        return ConfigFileType.CFT_WEBAPP;
    }

    private WebAppConfiguration createWebApp(InputStream inStream, TMVersionNumber configVersion) throws IOException {
        // The binding name depends on the config version, so XML from each version range is parsed
        // with its matching layout.
        return (WebAppConfiguration)JiBXHelper.unmarshall(inStream, this.getBindingName(configVersion), WebAppConfiguration.class);
    }

    // Each config version range is read with its own JiBX binding.
    public String getBindingName(TMVersionNumber version) {
        // The ranges are checked in ascending order and the first upper bound the version falls
        // under wins. For example, 8.4.5 fails the first test but is below 8.5.0, so it gets
        // binding_v02. Likewise 8.8.1 gets v04, 8.8.2 gets v05, 8.9.0 gets v06, and 9.0.0 or later
        // gets v08.
        if (version.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_4_0)) {
            return "binding_v01";
        } else if (version.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_5_0)) {
            return "binding_v02";
        } else if (version.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_6_0)) {
            return "binding_v03";
        } else if (version.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_8_2)) {
            return "binding_v04";
        } else if (version.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_9_0)) {
            return "binding_v05";
        } else if (version.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_9_1)) {
            return "binding_v06";
        } else {
            return version.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_0_0) ? "binding_v07" : "binding_v08";
        }
    }
}
