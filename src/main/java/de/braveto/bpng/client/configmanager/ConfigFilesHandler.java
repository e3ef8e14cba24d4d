package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.AbstractFile;
import de.braveto.bpng.client.app.util.AdditionalZipConfig;
import de.braveto.bpng.client.config.gui.ConfigPackageMatchingPair;
import de.braveto.bpng.client.configmanager.api.PasswordConfigWriter;

import java.util.List;

/**
 * Interface to access the selected config files in a structured way.
 */
interface ConfigFilesHandler {

    /**
     * Returns a list of config files, that should be written to the
     * logger.
     */
    List<ConfigFileHandler> getActiveFiles(WritingStrategy strategy, ConfigPackageMatchingPair pair);

    /**
     * Returns a list of ConfigFileTypes representing files that should also be
     * added to the archive.
     */
    List<ConfigFileType> getSupplementFileTypes(WritingStrategy writingStrategy, List<ConfigFileType> addedFileTypes);

    AbstractFile.ArchiveType getConfigType();

    /**
     * Indicates whether given application configuration is going to be password protected.
     */
    boolean isPasswordProtectionEnabled(int packageId);

    PasswordConfigWriter getPasswordConfigWriter(int packageId);

    /**
     * True only when some additional zip config of the package lists at least one module.
     */
    boolean hasAdditionalConfigZipFileModules(int packageId);

    List<AdditionalZipConfig> getAdditionalZipConfigs(int packageId);

}
