/*
 * Reads the TAF configuration out of a config package. isActive requires three things: the
 * firmware config supports the TAF feature, the package config version is at least
 * CLIENT_CONFIG_VERSION_8_5_0, and the TAF license is active. readConfigFeatureFiles opens the
 * package's TAF XML and unmarshals it through JiBX with the "binding" binding. It then stamps the
 * package id on the result and wraps it with this object as binding mapper.
 */
package de.braveto.bpng.client.log.taf.io;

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
import de.braveto.bpng.client.log.taf.model.TAFConfiguration;

import java.io.IOException;
import java.io.InputStream;

public class TAFConfigurationFeature extends AbstractConfigFeature
		implements ConfigFileJiBX.BindingMapper {

	protected ConfigFileType getConfigFileType() {
		return ConfigFileType.CFT_TAF;
	}

	@Override
	public boolean isActive(final ConfigPackage readingPackage) {
		// All three conditions must hold, and && stops at the first false one, so later checks are
		// skipped.
		return readingPackage.getFirmwareConfig()
				.isFeatureActive(ConfigFileType.CFT_TAF)
				&& readingPackage.getConfigVersion().isEqualOrHigher(
						CommonFunctions.CLIENT_CONFIG_VERSION_8_5_0)
				&& readingPackage
						.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_TAF);
	}

	@Override
	protected ConfigFeatureFiles readConfigFeatureFiles(
			final ConfigPackage readingPackage, final Config config,
			final ConfigReaderInfo readerInfo) throws IOException {
		// try-with-resources closes the stream even when unmarshalling throws, and the IOException
		// still reaches the caller.
		try (final InputStream inStream =
				readingPackage.getXMLFileAsStream(ConfigFileType.CFT_TAF)) {
			final TAFConfiguration tafConfig =
					createTAFConfigurationFeature(inStream,
							readingPackage.getConfigVersion());

			// The id is set after unmarshalling, so the model records the package it was read
			// from.
			tafConfig.setPackageId(readingPackage.getPackageId());

			// Passing this as the BindingMapper means later JiBX work gets its binding name from
			// getBindingName.
			return ConfigFeatureFilesDefault.createForJiBX(tafConfig, this);
		}
	}

	@Override
	public String getBindingName(final TMVersionNumber targetVersion) {
		// Gives the same name for every target version, matching the name passed to the
		// JiBX_bindingFactory constructor.
		return "binding";
	}

	private TAFConfiguration createTAFConfigurationFeature(
			final InputStream inStream, final TMVersionNumber configVersion)
					throws IOException {
		return JiBXHelper.unmarshall(inStream, getBindingName(configVersion),
				TAFConfiguration.class);
	}
}
