/*
 * Base for config features that each handle exactly one config file type. Subclasses name that
 * type and read the files. The final readFeature then stamps each read file's root with the
 * reading package as its config variant, so every returned file records the package it came from.
 */
package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.configmanager.ConfigPackage;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public abstract class AbstractConfigFeature implements ConfigFeature {
	protected abstract ConfigFileType getConfigFileType();

	@Override
	public final List<ConfigFileType> getFileTypes() {
		// The list always has one element, so a subclass can never report more than one type.
		return Collections.singletonList(getConfigFileType());
		}

	@Override
	public String getDisplayName() {
		return getConfigFileType().getDisplayName();
	}

	@Override
	public String toString() {
		return getClass().getSimpleName();
	}

	@Override
	public final ConfigFeatureFiles readFeature(final ConfigPackage readingPackage, final Config config, final ConfigReaderInfo readerInfo) throws IOException {
		// The subclass does the actual reading; the loop below runs afterwards and overwrites any
		// variant it may have set.
		ConfigFeatureFiles configFeatureFiles = readConfigFeatureFiles(readingPackage, config, readerInfo);
		for (ConfigFile file : configFeatureFiles.getConfigFiles()) {
			file.getConfigRoot().setConfigVariant(readingPackage);
		}
		return configFeatureFiles;
	}

	protected abstract ConfigFeatureFiles readConfigFeatureFiles(final ConfigPackage readingPackage, final Config config, final ConfigReaderInfo readerInfo) throws IOException;
}
