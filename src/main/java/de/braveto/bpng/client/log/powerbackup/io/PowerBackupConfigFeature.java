/*
 * Plugs the power backup configuration into the config manager. isActive gates the feature on the
 * firmware and the config version. readConfigFeatureFiles unmarshals the package's power backup
 * XML through JiBX and reads defaults from the matching XSD with PowerBackupConfigDefaultsReader.
 * It then attaches package data and the device firmware version, and wraps the result with this
 * object as binding mapper.
 */
package de.braveto.bpng.client.log.powerbackup.io;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.AbstractConfigFeature;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFiles;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFilesDefault;
import de.braveto.bpng.client.configmanager.api.ConfigFileJiBX;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.api.JiBXHelper;
import de.braveto.bpng.client.log.powerbackup.model.PowerBackupConfigDefaults;
import de.braveto.bpng.client.log.powerbackup.model.PowerBackupConfiguration;

import java.io.IOException;
import java.io.InputStream;

/**
 * The PowerBackupConfigFeature handles the {@link PowerBackupConfiguration} configuration
 */
public class PowerBackupConfigFeature extends AbstractConfigFeature implements ConfigFileJiBX.BindingMapper {

	/**
	 * One reader is shared by every read this feature instance performs.
	 */
	private final PowerBackupConfigDefaultsReader defaultsReader;
	
	/**
	 * Instantiates a new power backup config feature.
	 */
	public PowerBackupConfigFeature() {
		this(new PowerBackupConfigDefaultsReader());
	}
	
	/**
	 * Package-private, so code in the same package can supply a different reader.
	 */
	PowerBackupConfigFeature(PowerBackupConfigDefaultsReader defaultsReader){
		this.defaultsReader = defaultsReader;
	}

	/** {@inheritDoc} */
	@Override
	public boolean isActive(ConfigPackage config) {
		// Both conditions must hold: the firmware config reports CFT_POWERBACKUP as active and the
		// package's config version is equal to or higher than CLIENT_CONFIG_VERSION_9_2_2.
		return config.getFirmwareConfig().isFeatureActive(ConfigFileType.CFT_POWERBACKUP) && config.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_2);
	}

	@Override
	protected ConfigFeatureFiles readConfigFeatureFiles(ConfigPackage readingPackage, Config config, ConfigReaderInfo readerInfo) throws IOException {
		// try-with-resources closes the XML stream even when unmarshalling or any later step
		// throws.
		try (InputStream inStream = readingPackage.getXMLFileAsStream(ConfigFileType.CFT_POWERBACKUP)) {
			PowerBackupConfiguration powerBackupConfiguration = createConfiguration(inStream, readingPackage.getConfigVersion());
			// Runs only after unmarshalling succeeded; the XSD is loaded on its own, apart from
			// the XML stream.
			PowerBackupConfigDefaults defaults = defaultsReader.readDefaults(readingPackage.loadXSDFile(ConfigFileType.CFT_POWERBACKUP));
			powerBackupConfiguration.setDefaults(defaults);
			powerBackupConfiguration.setPackageId(readingPackage.getPackageId());
			powerBackupConfiguration.setConfigVariant(readingPackage);
			// The firmware version is looked up by package id through the config's connection.
			powerBackupConfiguration.setDevicePBVersion(config.getConnection().getPBFirmwareVersion(readingPackage.getPackageId()));
			// This feature is passed as the BindingMapper for later JiBX use.
			return ConfigFeatureFilesDefault.createForJiBX(powerBackupConfiguration, this);
		}
	}
	
	@Override
	protected ConfigFileType getConfigFileType() {
		return ConfigFileType.CFT_POWERBACKUP;
	}

	private PowerBackupConfiguration createConfiguration(InputStream inStream, TMVersionNumber version) throws IOException {
		return (PowerBackupConfiguration) JiBXHelper.unmarshall(inStream, getBindingName(version), PowerBackupConfiguration.class);
	}

	@Override
	public String getBindingName(TMVersionNumber targetVersion) {
		// Returns the same binding for every target version; the parameter is not read.
		return "binding_01";
	}
}
