/*
 * Reads analog configuration files as one FPGA bus feature of the config manager.
 * readFeatureInternal unmarshals the stream with JiBX through createConfiguration, using the
 * binding name chosen for the package's config version. It then stamps the package id and variant
 * onto the result and wraps it for the config manager. adjustInternal links the configuration to
 * the configured FPGAs, and readAndSetDefaults fills in schema defaults through
 * AnalogConfigDefaultsReader.
 */
package de.braveto.bpng.client.log.fpga.analog.io;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFiles;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFilesDefault;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.api.JiBXHelper;
import de.braveto.bpng.client.configmanager.api.SchemaFile;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.log.fpga.AbstractFPGABusConfigFeature;
import de.braveto.bpng.client.log.fpga.analog.model.AnalogConfiguration;
import de.braveto.bpng.client.log.fpga.model.FPGA;

import java.io.IOException;
import java.io.InputStream;

public class AnalogConfigFeature extends AbstractFPGABusConfigFeature<AnalogConfiguration> {

	/**
	 * The reader keeps only constant XPath strings, so one instance serves every
	 * readAndSetDefaults call.
	 */
	private final AnalogConfigDefaultsReader defaultsReader;

    public AnalogConfigFeature() {
        this.defaultsReader = new AnalogConfigDefaultsReader();
    }

	@Override
	protected ConfigFeatureFiles readFeatureInternal(InputStream is, ConfigPackage configPackage, Config config,
			ConfigReaderInfo configReaderInfo) throws IOException {
		AnalogConfiguration analogConfiguration = createConfiguration(is, configPackage.getConfigVersion());
		// The package id and variant can only be set after unmarshalling, because they come from
		// the package rather than from the XML.
		analogConfiguration.setPackageId(configPackage.getPackageId());
		analogConfiguration.setConfigVariant(configPackage);
		return ConfigFeatureFilesDefault.createForJiBX(analogConfiguration, this);
	}

	@Override
	protected AnalogConfiguration createConfiguration(InputStream is, TMVersionNumber configVersion)
			throws IOException {
		return JiBXHelper.unmarshall(is, getBindingName(configVersion), AnalogConfiguration.class);
	}

	@Override
	protected ConfigFileType getConfigFileType() {
		return ConfigFileType.CFT_ANALOG;
	}

	@Override
	protected void adjustInternal(ConfigFileList<? extends FPGA> configuredFpgas, AnalogConfiguration config) {
		// Passes the whole list of configured FPGAs to the configuration.
		config.setFPGAConfiguration(configuredFpgas);
	}
	
	@Override
	protected void readAndSetDefaults(SchemaFile schemaFile, AnalogConfiguration config) {
		config.setDefaults(this.defaultsReader.readDefaults(schemaFile));
	}

	/**
	 * Every config version maps to binding_01, the module binding name registered by
	 * JiBX_binding_01Factory.
	 */
	public String getBindingName(TMVersionNumber configVersion) {
		return "binding_01";
	}
}
