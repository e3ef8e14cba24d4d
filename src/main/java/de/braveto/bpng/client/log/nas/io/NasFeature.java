/*
 * Plugs the NAS configuration file into the config manager. The feature counts as active only for
 * packages whose firmware enables CFT_NAS and whose config version is at least 9.1.0. Reading
 * unmarshals the package's NAS XML stream with the JiBX binding from getBindingName, stamps the
 * package id and wraps the result together with this feature as its binding mapper.
 */
package de.braveto.bpng.client.log.nas.io;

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
import de.braveto.bpng.client.log.nas.model.NasConfiguration;

import java.io.IOException;
import java.io.InputStream;

public class NasFeature extends AbstractConfigFeature implements ConfigFileJiBX.BindingMapper {

	@Override
	public boolean isActive(ConfigPackage configPackage) {
		// Both conditions must hold; for example, a package below 9.1.0 is inactive even when the
		// firmware enables NAS.
		return configPackage.getFirmwareConfig().isFeatureActive(ConfigFileType.CFT_NAS) 
				&& configPackage.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_1_0);
	}

	@Override
	protected ConfigFeatureFiles readConfigFeatureFiles(ConfigPackage configPackage, Config config, ConfigReaderInfo configReaderInfo) throws IOException {
		// try-with-resources closes the stream even when unmarshalling throws.
		try (InputStream inStream = configPackage.getXMLFileAsStream(ConfigFileType.CFT_NAS)) {
			NasConfiguration nasConfig = createNAS(inStream, configPackage.getConfigVersion());
			// The package id is not part of the bound XML, so it is copied from the package after
			// parsing.
			nasConfig.setPackageId(configPackage.getPackageId());
			return ConfigFeatureFilesDefault.createForJiBX(nasConfig, this);
		}
	}

	@Override
	protected ConfigFileType getConfigFileType() {
		return ConfigFileType.CFT_NAS;
	}

	/**
	 * Returns binding_01 for every target version; the name matches the binding built by
	 * JiBX_binding_01Factory.
	 */
	@Override
	public String getBindingName(TMVersionNumber targetVersion) {
		// there is currently only one version for this config file
		return "binding_01";
	}

	private NasConfiguration createNAS(InputStream istr, TMVersionNumber configVersion) throws IOException {
		NasConfiguration nas = (NasConfiguration) JiBXHelper.unmarshall(istr, getBindingName(configVersion),
				NasConfiguration.class);
		return nas;
	}
}
