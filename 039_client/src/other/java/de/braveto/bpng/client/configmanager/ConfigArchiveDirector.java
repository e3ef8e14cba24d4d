/*
 * Drives a ConfigArchiveBuilder through a fixed sequence to produce a complete configuration
 * archive from a ConfigFilesHandler. create picks the fragment variant for CONFIG_FRAGMENT
 * archives and this class otherwise. saveConfig registers the full type list first so the metadata
 * and the final completeness check cover both active and default files; it never closes the
 * builder, which is left to the caller.
 */
package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.AbstractFile;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.configmanager.schema.ValidationException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class ConfigArchiveDirector {

    protected final ConfigFilesHandler features;

    protected ConfigArchiveDirector(ConfigFilesHandler configFiles) {
        if (configFiles == null) {
            // A null handler fails here at construction rather than later in saveConfig.
            throw new NullPointerException("Parameter may not be null");
        }
        this.features = configFiles;
    }

    public static ConfigArchiveDirector create(ConfigFilesHandler configFiles) {
        if (configFiles.getConfigType() == AbstractFile.ArchiveType.CONFIG_FRAGMENT) {
            return new ConfigArchiveDirectorFragment(configFiles);
        } else {
            return new ConfigArchiveDirector(configFiles);
        }
    }

    public void saveConfig(ConfigArchiveBuilder configArchiver, WritingStrategy writing, WritingSetup setup) throws IOException, ValidationException {

        ConfigPackage packageToSave = setup.getTargetPackage();

        List<ConfigFileHandler> activeFiles = features.getActiveFiles(writing, setup.getTargetPackage());
        List<ConfigFileType> newFileTypes = features.getNewFileTypes(writing);

        // Must come before addAbstractFile and assertConfigFilesAvailable, which both read this
        // list.
        configArchiver.setConfigFiles(mergeToNewList(activeFiles, newFileTypes));

        // write globals XSD
        configArchiver.addGlobalsXsd(packageToSave);

        // write signal description XSD
        if (setup.getTargetVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_6_1_0)) {
            // Reached only when the target version is 6.1.0 or higher; older targets get no signal
            // description entry.
            configArchiver.addSignalDescription(packageToSave);
        }

        // write abstract file
        configArchiver.addAbstractFile(packageToSave, AbstractFile.ArchiveType.CONFIG);

        if (writing.shouldWriteLicenseFile()) {
            // write license.txt
            configArchiver.addLicenseFile(packageToSave);
        }

        // transform, validate and copy each given config file to the archive
        for (ConfigFileHandler fileHandler : activeFiles) {
            // Transform runs before validate, so the validated content is what gets added; a
            // ValidationException stops saving before this file is added.
            fileHandler.transform(setup);
            fileHandler.validate(setup);
            configArchiver.addConfigFile(fileHandler, setup);
        }

        // write all the missing, default config files
        for (ConfigFileType newType : newFileTypes) {
            configArchiver.addDefaultConfigFile(newType, packageToSave);
        }

        // write package ID to "versions.txt", if set
        if (packageToSave.getPackageId() != -1) {
            // -1 means no package ID; any other value is written as "mb SN=<id>".
            configArchiver.writeMbnrToVersionsFile(packageToSave.getPackageId());
        }

        // Final validation
        configArchiver.assertConfigFilesAvailable(setup.getTargetPackage());
    }

    private List<ConfigFileType> mergeToNewList(List<ConfigFileHandler> list1, List<ConfigFileType> list2) {
        // Active handler types come first, then the new types; duplicates are kept.
        List<ConfigFileType> result = new ArrayList<>(list1.size() + list2.size());
        for (ConfigFileHandler handler : list1) {
            result.add(handler.getConfigType());
        }
        result.addAll(list2);
        return result;
    }

}
