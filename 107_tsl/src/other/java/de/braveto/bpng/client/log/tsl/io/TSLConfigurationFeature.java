/*
 * Registers the TSL configuration as a feature of the config manager. isActive decides whether a
 * package carries TSL data. readFeature unmarshals the package's TSL XML with JiBX, reads defaults
 * from the TSL schema, attaches those defaults and the package id, and wraps the result together
 * with this object as the binding mapper.
 */
package de.braveto.bpng.client.log.tsl.io;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.ConfigFeature;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFiles;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFilesDefault;
import de.braveto.bpng.client.configmanager.api.ConfigFileJiBX;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.api.JiBXHelper;
import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;
import de.braveto.bpng.client.log.tsl.model.TSLConfigurationDefaults;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public class TSLConfigurationFeature implements ConfigFeature, ConfigFileJiBX.BindingMapper {


	private TSLConfigurationDefaultsReader defaultsReader;

	public TSLConfigurationFeature() {
		this(new TSLConfigurationDefaultsReader());
	}

	/**
	 * Lets a caller in the same package supply its own defaults reader; the public constructor
	 * passes a new standard one.
	 */
	TSLConfigurationFeature(TSLConfigurationDefaultsReader reader) {
		defaultsReader = reader;
	}

	@Override
	public boolean isActive(ConfigPackage pack) {
		// The package-id check comes first, so for a package with id -1 the firmware config is
		// never consulted.
		if ((pack.getPackageId() == -1) || !pack.getFirmwareConfig().isFeatureActive(ConfigFileType.CFT_TSL)) {
			return false;
		}
		return true;
	}

	@Override
	public ConfigFeatureFiles readFeature(ConfigPackage pack, Config config,
			ConfigReaderInfo readerInfo) throws IOException {
		// try-with-resources closes the XML stream even if unmarshalling or reading the defaults
		// throws. The XSD is loaded separately through loadXSDFile.
		try(InputStream in = pack.getXMLFileAsStream(ConfigFileType.CFT_TSL)){
			TSLConfiguration tsl = createTSLConfiguration(in, pack.getConfigVersion());
			TSLConfigurationDefaults defaults = defaultsReader.readDefaults(pack.loadXSDFile(ConfigFileType.CFT_TSL));
			tsl.setDefaults(defaults);
			tsl.setPackageId(pack.getPackageId());
			return ConfigFeatureFilesDefault.createForJiBX(tsl, this);
		}
	}

	@Override
	public List<ConfigFileType> getFileTypes() {
		return Collections.singletonList(ConfigFileType.CFT_TSL);
	}


	private TSLConfiguration createTSLConfiguration(InputStream in, TMVersionNumber version) throws IOException {
		return (TSLConfiguration) JiBXHelper.unmarshall(in, getBindingName(version), TSLConfiguration.class);
	}

	/**
	 * Returns "binding" whatever the version, which is the same name the JiBX factory in the model
	 * package passes to its base constructor.
	 */
	@Override
	public String getBindingName(TMVersionNumber version) {
		return "binding";
	}

}
