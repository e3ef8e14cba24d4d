package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.AbstractFile;
import de.braveto.bpng.client.configmanager.api.ConfigContent;
import de.braveto.bpng.client.configmanager.api.ConfigFeature;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFiles;
import de.braveto.bpng.client.configmanager.api.ConfigFile;
import de.braveto.bpng.client.configmanager.api.ConfigRoot;
import de.braveto.bpng.client.configmanager.files.DeviceConfigFile;
import de.braveto.bpng.client.configmanager.files.FirmwareConfigFile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class provides a wrapper around the interface {@code ConfigContent}. All logic
 * that should be independent from hardware and client versions, and that is
 * specific to this application goes in here.
 *
 *
 */
class ConfigFilesWrapper implements ConfigFilesHandler {
    private static final Logger LOG = Logger.getLogger(ConfigFilesWrapper.class.getName());
	private final AbstractFile.ArchiveType configType;
	private final Collection<? extends ConfigFeature> features;
	private final ConfigContent config;	

	/**
	 * Creates a wrapper around a configuration.
	 *
	 * @param config the configuration
	 */
	public ConfigFilesWrapper(Collection<? extends ConfigFeature> feats, ConfigContent config,
							  AbstractFile.ArchiveType cf) {
		this.features = feats;
		this.config = config;
		this.configType = cf;
	}

	public void initWriting(ConfigPackage targetPackage) {
		for (ConfigFeatureFiles files : this.getActiveFeatureFiles(targetPackage, targetPackage.getPackageId())) {
            LOG.info(String.format("Init writing for feature \"%s\"", files.toString()));
			files.initWriting(targetPackage);
		}
	}

	public void writeFinished(boolean successful, boolean writeToLogger, ConfigPackage targetPackage) {
		for (ConfigFeatureFiles files : this.getActiveFeatureFiles(targetPackage, targetPackage.getPackageId())) {
            LOG.info(String.format("Finish writing for feature \"%s\"", files.toString()));
			files.writeFinished(successful, writeToLogger, targetPackage.getPackageId());
		}
	}

	private List<ConfigFeatureFiles> getActiveFeatureFiles(ConfigPackage targetPackage, int packageId) {
		// Checked here because both callers pass targetPackage through after already calling
		// getPackageId on it.
		if (targetPackage == null) {
			throw new NullPointerException("ConfigPackage might not be null");
		}

		List<ConfigFeatureFiles> result = new ArrayList<>();

		for (ConfigFeature feature : this.features) {
			if (feature.isActive(targetPackage)) {
				// A packageId of -1 falls back to the files of the first package in the config.
				ConfigFeatureFiles files = packageId == -1 ? this.config.getFiles(feature) : this.config.getFiles(feature, packageId);
				// An active feature without registered files is logged and skipped rather than
				// failing.
				if (files == null) {
                    LOG.warning(String.format("No registered handler found for active feature \"%s\" in config \"%s\"",
						feature.toString(), targetPackage.getName()));
				} else {
					result.add(files);
				}
			}
		}

		return result;
	}

	/**
	 * Collects the handlers of the config files to write.
	 *
	 * Device and firmware config are added if the writing strategy asks for them,
	 * feature config files only if the feature is active.
	 *
	 * @return {@code List<ConfigFileHandler>} handlers of the files to write
	 */
	@Override
	public List<ConfigFileHandler> getActiveFiles(WritingStrategy writingStrategy, ConfigPackage target) {
		List<ConfigFileHandler> result = new ArrayList<>();
		
		// Device and firmware config come first in the list, ahead of all feature files.
		if (writingStrategy.shouldWriteDeviceConfig()) {
			result.add(ConfigFileHandler.createInstance(new DeviceConfigFile(target.getDeviceConfig())));
		}
		
		if(writingStrategy.shouldWriteFirmwareConfig()) {
			result.add(ConfigFileHandler.createInstance(new FirmwareConfigFile(target.getFirmwareConfig())));
		}
		
		// Add files for enabled features
		for (ConfigFeature feature : features) {
			this.logFeature(feature, writingStrategy);
			// Activity is decided by the writing strategy here, whereas initWriting and
			// writeFinished ask the feature itself against the target package.
			if (writingStrategy.isFeatureActive(feature)) {
				// As in getActiveFeatureFiles, a missing registration here is logged and skipped.
				int packageId = target.getPackageId();
				ConfigFeatureFiles files = packageId == -1 ? config.getFiles(feature) : config.getFiles(feature, packageId);
				if (files == null) {
                    LOG.warning(String.format("No registered handler found for active feature \"%s\" in config \"%s\"",
						feature.toString(), target.getName()));
					continue;
				}
				for (ConfigFile<? extends ConfigRoot> configFile : files.getConfigFiles()) {
					ConfigFileHandler fileHandler = ConfigFileHandler.createInstance(configFile);
					// Every feature file is stamped with the target's backup archive name before
					// it is exported.
					fileHandler.setBackupArchiveName(target.getBackupArchiveName());
					result.add(fileHandler);
				}
			}
		}
		
		return result;
	}
	
	private void logFeature(ConfigFeature feature, WritingStrategy writingStrategy) {
		LOG.log(Level.INFO, "Configuration feature {0}: active: {1}, new: {2}",
				new Object[]{feature.toString(), writingStrategy.isFeatureActive(feature), writingStrategy.isFeatureNew(feature)});
	}


	/**
	 * Retrieves the types of the new config files.
	 *
	 * @return {@code List<ConfigFileType>} list of the config types of the new config
	 *         files
	 */
	@Override
	public List<ConfigFileType> getNewFileTypes(WritingStrategy writing) {
		List<ConfigFileType> result = new ArrayList<>();
		for (ConfigFeature feature : this.features) {
			if (writing.isFeatureNew(feature)) {
				// Duplicate types are not removed when several new features share a file type.
				result.addAll(feature.getFileTypes());
			}
		}
		return result;
	}
	
	@Override
	public AbstractFile.ArchiveType getConfigType(){
		return this.configType;
	}	
}
