package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.AbstractFile;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.configmanager.schema.ValidationException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * This builder pattern is used to create a config fragment archive from various
 * config files
 *
 */
class ConfigArchiveDirectorFragment extends ConfigArchiveDirector {

	public ConfigArchiveDirectorFragment(ConfigFilesHandler configFiles) {
		super(configFiles);
	}

	/**
	 * Calling to this function should start the archiving of various config Files
	 * that are present in this project
	 *
	 * @throws IOException
	 * @throws ValidationException
	 */
	@Override
	public void saveConfig(ConfigArchiveBuilder configArchiver, WritingStrategy writing, WritingSetup setup) throws IOException, ValidationException {
		final ConfigPackage packageToSave = setup.getTargetPackage();
		// The active files are collected once and reused for both the type list and the loop, so
		// both see the same handlers.
		final List<ConfigFileHandler> activeFiles = features.getActiveFiles(writing, setup.getTargetPackage());
		configArchiver.setConfigFiles(getConfigFileTypes(activeFiles));

		// Add schema files
		configArchiver.addGlobalsXsd(packageToSave);

		// The signal description is only added for target versions 6.1.0 and later; older targets
		// get no such entry.
		if (setup.getTargetVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_6_1_0)) {
			configArchiver.addSignalDescription(packageToSave);
		}

		configArchiver.addAbstractFile(packageToSave, AbstractFile.ArchiveType.CONFIG_FRAGMENT);


		// Add license file
		if (writing.shouldWriteLicenseFile()) {
			configArchiver.addLicenseFile(packageToSave);
		}

		// Add configuration files
		for (ConfigFileHandler fileHandler : activeFiles) {
			// Transform must run before validate: both share the cached document, so validating
			// first would check the untransformed export.
			fileHandler.transform(setup);
			fileHandler.validate(setup);
			configArchiver.addConfigFile(fileHandler, setup);
		}
	}

	/**
	 * Keeps the order of the handlers, so the file types line up one-to-one with the files added
	 * in saveConfig.
	 */
	private List<ConfigFileType> getConfigFileTypes(List<ConfigFileHandler> fileHandlers) {
		List<ConfigFileType> result = new ArrayList<>(fileHandlers.size());
		for (ConfigFileHandler handler : fileHandlers) {
			result.add(handler.getConfigType());
		}
		return result;
	}
}
