/*
 * Connects the wake-up line configuration to the config manager. When the firmware has the feature
 * enabled, it reads the package's XML file and picks the JiBX binding from the package's config
 * version. It then attaches the package id, the schema defaults and every FPGAAccessInterface
 * found by lookup. The version used for the last read is kept so that getTMVersionNumber can
 * report it.
 */
package de.braveto.bpng.client.log.wakeupline.io;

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
import de.braveto.bpng.client.configmanager.api.interfaces.FPGAAccessInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.log.wakeupline.model.WakeUpLineConfiguration;

import java.io.IOException;
import java.io.InputStream;

public class WakeUpLineConfigFeature extends AbstractConfigFeature implements ConfigFileJiBX.BindingMapper {

	private final WakeUpLineConfigDefaultsReader defaultsReader;
	/**
	 * Null until the first call to readConfigFeatureFiles, and each later read overwrites it.
	 */
	private TMVersionNumber targetVersion = null;

	public WakeUpLineConfigFeature() {
		defaultsReader = new WakeUpLineConfigDefaultsReader();
	}

	@Override
	public boolean isActive(final ConfigPackage configPackage) {
		return configPackage.isFirmwareFeatureActive(getConfigFileType());
	}

	@Override
	protected ConfigFeatureFiles readConfigFeatureFiles(final ConfigPackage configPackage, final Config config, final ConfigReaderInfo readerInfo) throws IOException {

		// Try-with-resources closes the XML stream even when unmarshalling or a later step throws.
		// The XSD is loaded separately through loadXSDFile.
		try (InputStream inStream = configPackage.getXMLFileAsStream(getConfigFileType())) {

			WakeUpLineConfiguration lineConfig = createConfiguration(inStream, configPackage.getConfigVersion());
			lineConfig.setPackageId(configPackage.getPackageId());
			lineConfig.setDefaults(defaultsReader.readDefaults(configPackage.loadXSDFile(getConfigFileType())));
			lineConfig.setFPGAConfiguration(new ConfigFileList(config.getLookup().lookupAll(FPGAAccessInterface.class)));

			// This object is passed as the BindingMapper, so the JiBX file wrapper can choose a
			// binding through getBindingName.
			return ConfigFeatureFilesDefault.createForJiBX(lineConfig, this);
		}
	}

	private WakeUpLineConfiguration createConfiguration(final InputStream inStream, final TMVersionNumber version) throws IOException {
		// The version is stored before unmarshalling, so a read that fails still leaves it
		// recorded.
		targetVersion = version;
		return JiBXHelper.unmarshall(inStream, getBindingName(version), WakeUpLineConfiguration.class);
	}

	public TMVersionNumber getTMVersionNumber() {
		return targetVersion;
	}

	@Override
	public String getBindingName(final TMVersionNumber targetVersion) {
		// Versions below CLIENT_CONFIG_VERSION_9_2_5 use binding_01. That version and any newer
		// one use binding_02, whose factory maps WakeUpLineConfiguration to
		// JiBX_binding_02WakeUpLineConfiguration_access.
		return targetVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_5) ? "binding_01" : "binding_02";
	}

	/**
	 * Return the config file type this instance is responsible for
	 *
	 * @return the wake-up line config file type
	 */
	@Override
	protected ConfigFileType getConfigFileType() {
		return ConfigFileType.CFT_WAKEUPLINE;
	}

}
