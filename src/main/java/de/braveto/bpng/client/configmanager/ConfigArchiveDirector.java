/*
 * Decides which files go into a configuration archive and in what order, driving a
 * ConfigArchiveBuilder. create returns the fragment subclass for CONFIG_FRAGMENT handlers and this
 * class otherwise. saveConfig first sets the type list. It then adds schema, abstract, license,
 * versions, password and additional ZIP files, followed by the transformed active files and then
 * the files for supplemented types. Finally it checks that the expected XML and XSD names are
 * present before writing the package number.
 */
package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.AbstractFile;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.configmanager.schema.ValidationException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

class ConfigArchiveDirector {

    private static final Logger LOG = Logger.getLogger(ConfigArchiveDirector.class.getName());

    /**
     * Supplies active handlers, supplement types, and password and additional ZIP data per package
     * id; the fragment subclass uses it too.
     */
    protected final ConfigFilesHandler features;

    protected ConfigArchiveDirector(ConfigFilesHandler configFiles) {
        // Fails fast with an explicit message when the director is constructed directly with null.
        if (configFiles == null) {
            throw new NullPointerException("Parameter may not be null");
        }
        this.features = configFiles;
    }

    public static ConfigArchiveDirector create(ConfigFilesHandler configFiles) {
        if (configFiles.getConfigType() == AbstractFile.ArchiveType.CONFIG_FRAGMENT) {
            return new ConfigArchiveDirectorFragment(configFiles);
        }
        return new ConfigArchiveDirector(configFiles);
    }

    /**
     * Saves the package to the archive.
     *
     * Active config files are transformed, validated and added; config types that are new in the package get their
     * default or existing files added afterwards.
     */
    public void saveConfig(ConfigArchiveBuilder configArchiver,
                           WritingStrategy writing,
                           WritingSetup setup) throws IOException, ValidationException {
        ConfigPackage packageToSave = setup.getTargetPackage();
        List<ConfigFileHandler> activeFiles = features.getActiveFiles(writing, setup.getPackagePair());
        // Supplement types are requested using only the active types, with an empty list as the
        // new part.
        List<ConfigFileType> newFileTypes = features.getSupplementFileTypes(writing,
                                                                            mergeToNewList(activeFiles,
                                                                                           Collections.emptyList()));
        // The archive's type list is the active types followed by the supplement types. It must be
        // set before addAbstractFile records it and before the availability check reads it.
        configArchiver.setConfigFiles(mergeToNewList(activeFiles, newFileTypes));
        configArchiver.addGlobalsXsd(packageToSave);
        // The signal description schema is added only when the target version is 6.1.0 or higher.
        if (setup.getTargetVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_6_1_0)) {
            configArchiver.addSignalDescription(packageToSave);
        }

        configArchiver.addAbstractFile(packageToSave, setup.getWorkingPackage().getConfigVersion(),
                                       AbstractFile.ArchiveType.CONFIG);
        if (writing.shouldWriteLicenseFile()) {
            configArchiver.addLicenseFile(packageToSave);
        }
        if (writing.shouldWriteVersionsFile()) {
            configArchiver.addVersionsFile(packageToSave);
        }
        // The password file needs both the strategy flag and password protection enabled for this
        // package id.
        if (writing.shouldWritePasswordFile()
            && features.isPasswordProtectionEnabled(packageToSave.getPackageId())) {
            configArchiver.addPasswordFile(features.getPasswordConfigWriter(packageToSave.getPackageId()),
                                           packageToSave);
        }

        if (writing.shouldWriteAdditionalConfigZipFileModules()
            && features.hasAdditionalConfigZipFileModules(packageToSave.getPackageId())) {
            configArchiver.addAdditionalConfigZipFileModules(features.getAdditionalZipConfigs(packageToSave.getPackageId()));
        }

        for (ConfigFileHandler fileHandler : activeFiles) {
            // Handlers of a supplemented type are skipped here, because addMissingFileTypes adds
            // that type's files afterwards.
            if (!newFileTypes.contains(fileHandler.getConfigType())) {
                // Transform runs before validate, so validation sees the transformed content; a
                // ValidationException ends the save with the archive only partly written.
                fileHandler.transform(setup);
                fileHandler.validate(setup);
                configArchiver.addConfigFile(fileHandler, setup);
            }
        }

        addMissingFileTypes(newFileTypes, writing, configArchiver, packageToSave);
        // Expected names are looked up in the working package, and the check runs only after all
        // config files have been added.
        configArchiver.assertConfigFilesAvailable(setup.getWorkingPackage());

        // A package id of -1 skips writing the package number line.
        if (packageToSave.getPackageId() != -1) {
            configArchiver.writeMbnrToVersionsFile(packageToSave.getPackageId());
        }

    }

    private void addMissingFileTypes(List<ConfigFileType> newFileTypes,
                                     WritingStrategy writing,
                                     ConfigArchiveBuilder configArchiver,
                                     ConfigPackage packageToSave) throws IOException {
        LOG.log(Level.INFO, "New config types: {0}", Arrays.toString(newFileTypes.toArray()));
        for (ConfigFileType newType : newFileTypes) {
            // Prefers the target package's default XML, and falls back to the existing XML of the
            // package being written only when no default exists.
            if (writing.getOnTargetPackage().defaultXMLExists(newType)) {
                LOG.log(Level.INFO, "Add default config for type {0}", newType);
                configArchiver.addDefaultConfigFile(newType, packageToSave);
            }
            else {
                if (writing.getToWritePackage().xmlExists(newType)) {
                    LOG.log(Level.INFO, "Add existing config for type {0}", newType);
                    configArchiver.addExistingConfigFile(newType, packageToSave);
                }
                else {
                    // Nothing is added in this case, so the later availability check reports this
                    // type's names unless they are already in the archive.
                    LOG.log(Level.WARNING, "No XML found for type {0}", newType);
                }
            }
        }
    }

    private List<ConfigFileType> mergeToNewList(List<ConfigFileHandler> activeFiles, List<ConfigFileType> newFileTypes) {
        // Builds a fresh list with active types first and keeps any duplicates.
        List<ConfigFileType> result = new ArrayList<>();
        activeFiles.forEach(handler -> result.add(handler.getConfigType()));
        result.addAll(newFileTypes);
        return result;
    }
}
