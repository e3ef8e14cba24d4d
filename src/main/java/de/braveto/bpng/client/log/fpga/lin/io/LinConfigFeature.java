/*
 * Reads a LIN configuration file of a config package into a LinConfiguration and prepares it for
 * use. createConfiguration picks a JiBX binding by schema version and unmarshals the stream, and
 * readFeatureInternal then attaches the package id, the BusSpec from the config's lookup and the
 * config variant. readAndSetDefaults hands schema defaults to the configuration, and
 * adjustInternal sizes its channels to the FPGA configs and links them. New channels are built
 * from those defaults, so the defaults must be set before adjustInternal has to add channels.
 */
package de.braveto.bpng.client.log.fpga.lin.io;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFiles;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFilesDefault;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.api.JiBXHelper;
import de.braveto.bpng.client.configmanager.api.SchemaFile;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;
import de.braveto.bpng.client.log.fpga.AbstractFPGABusConfigFeature;
import de.braveto.bpng.client.log.fpga.lin.model.LinConfiguration;
import de.braveto.bpng.client.log.fpga.model.FPGA;

import java.io.IOException;
import java.io.InputStream;

/**
 * IO operations for the LIN configuration.
 */
public class LinConfigFeature extends AbstractFPGABusConfigFeature<LinConfiguration> {

	/* defaults from schemafile */
	private final LinConfigDefaultsReader defaultsReader = new LinConfigDefaultsReader();

	/**
	 * Versions older than CLIENT_CONFIG_VERSION_9_2_4 are read with binding_01, and that version
	 * or any newer one with binding_02. The factories of both are listed in the JiBX_bindingList
	 * fields of LinConfiguration and LinChannel.
	 */
	public String getBindingName(TMVersionNumber schemaVersion) {
		if (schemaVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_4))
			return "binding_01";
		else
			return "binding_02";
	}

	@Override
	protected ConfigFeatureFiles readFeatureInternal(InputStream inputStream, ConfigPackage configPackage, Config config, ConfigReaderInfo configReaderInfo) throws IOException {
		// The binding is chosen from the package's config version, not from anything in the stream
		// itself.
		LinConfiguration linConfiguration = createConfiguration(inputStream, configPackage.getConfigVersion());
		linConfiguration.setPackageId(configPackage.getPackageId());
		linConfiguration.setBusSpec(config.getLookup().lookup(BusSpec.class));
		linConfiguration.setConfigVariant(configPackage);

		return ConfigFeatureFilesDefault.createForJiBX(linConfiguration, this);
	}

	@Override
	protected void adjustInternal(ConfigFileList<? extends FPGA> fpgas, LinConfiguration featureFile) {
		// Trims or extends the channel list to the FPGA channel count, then regroups the channels
		// by wake group.
		featureFile.setFPGAConfiguration(fpgas);
	}

	@Override
	protected LinConfiguration createConfiguration(InputStream inputStream, TMVersionNumber schemaVersion) throws IOException {
		return (LinConfiguration) JiBXHelper.unmarshall(inputStream, getBindingName(schemaVersion), LinConfiguration.class);
	}

	@Override
	protected ConfigFileType getConfigFileType() {
		return ConfigFileType.CFT_LIN;
	}

	@Override
	protected void readAndSetDefaults(SchemaFile schemaFile, LinConfiguration linConfiguration) {
		// Each call builds a fresh LinConfigDefaults and replaces any earlier one; only channels
		// created after this call start from it.
		linConfiguration.setDefaults(defaultsReader.readDefaults(schemaFile));
	}

}
