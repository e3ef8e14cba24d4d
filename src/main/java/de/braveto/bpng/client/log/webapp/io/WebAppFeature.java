/*
 * Decides whether the web-app configuration feature applies to a configuration package, and loads
 * its XML into a WebAppConfiguration. isActive accepts two version windows. From
 * CLIENT_CONFIG_VERSION_8_0_0 up to but excluding 8_5_0, it needs the web-app license and the
 * firmware feature. From 8_5_0 on, it needs only the firmware feature. readConfigFeatureFiles
 * unmarshals the CFT_WEBAPP file with the binding that getBindingName picks for the package's
 * version, sets derived flags on the result and wraps it with this object as binding mapper.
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

	/**
	 * For example, a package between 8_0_0 and 8_5_0 that has the firmware feature but lacks the
	 * web-app license is inactive; at 8_5_0 or higher the same package is active.
	 */
	public boolean isActive(ConfigPackage config) {
		return isPreAccessFeatureActive(config) || isOfficialFeatureActive(config);
	}

	private boolean isPreAccessFeatureActive(ConfigPackage config) {
		return config.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_0_0)
				&& config.getConfigVersion().isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_5_0)
				&& config.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_WEB_APP)
				&& config.isFirmwareFeatureActive(ConfigFileType.CFT_WEBAPP);
	}

	private boolean isOfficialFeatureActive(ConfigPackage config) {
		return config.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_5_0)
				&& config.isFirmwareFeatureActive(ConfigFileType.CFT_WEBAPP);
	}

	@Override
	protected ConfigFeatureFiles readConfigFeatureFiles(ConfigPackage readingPackage, Config config, ConfigReaderInfo readerInfo) throws IOException {
		// The try-with-resources closes the stream whether unmarshalling returns or throws, and
		// any IOException goes to the caller.
		try (InputStream inStream = readingPackage.getXMLFileAsStream(ConfigFileType.CFT_WEBAPP)) {
			WebAppConfiguration webAppConfig = createWebApp(inStream, readingPackage.getConfigVersion());
			webAppConfig.setConfig(config);
			// This is true only on the 8_5_0-and-up path and only with the web-app license as
			// well, so a package accepted through the pre-access window always gets false.
			webAppConfig.setExtendedLicenseActive(isOfficialFeatureActive(readingPackage) && readingPackage.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_WEB_APP));
			// Passwords are supported in a half-open range: 8_4_0 inclusive up to 8_12_0
			// exclusive.
			webAppConfig.setPasswordSupported(readingPackage.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_4_0) && readingPackage.getConfigVersion().isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_12_0));
			webAppConfig.setSignalSupported(readingPackage.getProduct().isLoggingDevice());
			return ConfigFeatureFilesDefault.createForJiBX(webAppConfig, this);
		}
	}

	@Override
	public ConfigFileType getConfigFileType() {
		return ConfigFileType.CFT_WEBAPP;
	}

	private WebAppConfiguration createWebApp(InputStream inStream, TMVersionNumber configVersion) throws IOException {
		return (WebAppConfiguration) JiBXHelper.unmarshall(inStream, getBindingName(configVersion), WebAppConfiguration.class);
	}

	@Override
	public String getBindingName(TMVersionNumber version) {
		// Upper bounds are checked in ascending order, and the first one the version is below
		// wins. A version exactly at 8_5_0 fails the first two checks and returns binding_v03. Any
		// version at or above 9_1_0 falls through to binding_v09.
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
		} else if (version.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_0_0)) {
			return "binding_v07";
		} else if (version.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_1_0)) {
			return "binding_v08";
		} else {
			return "binding_v09";
		}
	}
}
