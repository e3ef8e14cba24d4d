/*
 * Reads the notification settings from a config package when its firmware enables them and its
 * config version is at least 9.1.0. The XML is unmarshalled with a JiBX binding chosen from the
 * package's config version. The result is then filled with defaults from the package's XSD, the
 * package id and two support flags taken from the product and version. It is returned wrapped for
 * JiBX with this class as the binding mapper.
 */
package de.braveto.bpng.client.log.notifications.io;

import static de.braveto.bpng.client.app.common.ConfigFileType.CFT_NOTIFICATION;
import static de.braveto.bpng.client.app.util.CommonFunctions.CLIENT_CONFIG_VERSION_9_1_0;
import static de.braveto.bpng.client.app.util.CommonFunctions.CLIENT_CONFIG_VERSION_9_2_5;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.AbstractConfigFeature;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFiles;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFilesDefault;
import de.braveto.bpng.client.configmanager.api.ConfigFileJiBX.BindingMapper;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.api.JiBXHelper;
import de.braveto.bpng.client.log.notifications.model.NotificationConfiguration;

import java.io.IOException;
import java.io.InputStream;

/**
 * Passes itself as the BindingMapper to createForJiBX, so the binding name there comes from
 * getBindingName as well.
 */
public class NotificationsConfigFeature extends AbstractConfigFeature implements BindingMapper {

	/**
	 * One reader per feature instance, reused for every package read.
	 */
	private final NotificationDefaultsReader defaultsReader = new NotificationDefaultsReader();

	@Override
	public boolean isActive(ConfigPackage readingPackage) {
		// Both checks must pass: firmware with the feature but config version 9.0 stays inactive.
		return (   readingPackage.getFirmwareConfig().isFeatureActive(CFT_NOTIFICATION)
				&& readingPackage.getConfigVersion().isEqualOrHigher(CLIENT_CONFIG_VERSION_9_1_0));
	}

	@Override
	protected ConfigFeatureFiles readConfigFeatureFiles(ConfigPackage readingPackage, Config config, ConfigReaderInfo readerInfo)
			throws IOException {
		// Try-with-resources closes the stream even when unmarshalling or a later setter throws.
		// The IOException still reaches the caller.
		try (InputStream inStream = readingPackage.getXMLFileAsStream(CFT_NOTIFICATION)) {
			NotificationConfiguration notificationConfiguration = createNotificationConfiguration(inStream, readingPackage.getConfigVersion());
			// Defaults come from the XSD for the same file type, not from the XML just read.
			notificationConfiguration.setDefaults(defaultsReader.readDefaults(readingPackage.loadXSDFile(CFT_NOTIFICATION)));
			notificationConfiguration.setPackageId(readingPackage.getPackageId());
			notificationConfiguration.setNotificationLevelSupported(readingPackage.getProduct().isLoggingDevice());
			// power management is supported from config version 9.2.5 and only for LSS devices
			notificationConfiguration.setPowerManagementSupported(
					readingPackage.getConfigVersion().isEqualOrHigher(CLIENT_CONFIG_VERSION_9_2_5)
					&& readingPackage.getProduct().isLSSDevice());
			return ConfigFeatureFilesDefault.createForJiBX(notificationConfiguration, this);
		}
	}

	private NotificationConfiguration createNotificationConfiguration(InputStream inStream, TMVersionNumber version) throws IOException {
		return JiBXHelper.unmarshall(inStream, getBindingName(version), NotificationConfiguration.class);
	}

	@Override
	public String getBindingName(TMVersionNumber targetVersion) {
		// Example: 9.1.0 gives binding_01, while exactly 9.2.5 is not less and gives binding_02.
		if (targetVersion.isLess(CLIENT_CONFIG_VERSION_9_2_5)) {
			return "binding_01";
		} else {
			// starting from config version 9.2.5 a different binding is used
			return "binding_02";
		}
	}

	@Override
	protected ConfigFileType getConfigFileType() {
		return CFT_NOTIFICATION;
	}
}
