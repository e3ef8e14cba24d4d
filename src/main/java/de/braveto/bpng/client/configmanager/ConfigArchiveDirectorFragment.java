/*
 * Saves a CONFIG_FRAGMENT archive in a shorter sequence than the parent director: the type list
 * holds only the active handlers' types, and the abstract file is tagged as a fragment. Password
 * files, additional ZIP modules, supplement types, the availability check and the package number
 * line are all left out.
 */
package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.AbstractFile;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.configmanager.schema.ValidationException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class ConfigArchiveDirectorFragment extends ConfigArchiveDirector {

    public ConfigArchiveDirectorFragment(ConfigFilesHandler configFiles) {
        super(configFiles);
    }

    @Override
    public void saveConfig(ConfigArchiveBuilder configArchiver,
                           WritingStrategy writing,
                           WritingSetup setup) throws IOException, ValidationException {
        ConfigPackage packageToSave = setup.getTargetPackage();
        List<ConfigFileHandler> activeFiles = features.getActiveFiles(writing, setup.getPackagePair());

        // Must be set before addAbstractFile, which records this list in the abstract file.
        configArchiver.setConfigFiles(getConfigFileTypes(activeFiles));
        configArchiver.addGlobalsXsd(packageToSave);
        if (setup.getTargetVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_6_1_0)) {
            configArchiver.addSignalDescription(packageToSave);
        }
        configArchiver.addAbstractFile(packageToSave,
                                       setup.getWorkingPackage().getConfigVersion(),
                                       AbstractFile.ArchiveType.CONFIG_FRAGMENT);
        if (writing.shouldWriteLicenseFile()) {
            configArchiver.addLicenseFile(packageToSave);
        }
        if (writing.shouldWriteVersionsFile()) {
            configArchiver.addVersionsFile(packageToSave);
        }

        // Every active handler is transformed, validated and added, since no type is held back for
        // a supplement step.
        for (ConfigFileHandler fileHandler : activeFiles) {
            fileHandler.transform(setup);
            fileHandler.validate(setup);
            configArchiver.addConfigFile(fileHandler, setup);
        }
    }

    private List<ConfigFileType> getConfigFileTypes(List<ConfigFileHandler> activeFiles) {
        // The list is sized to the handler count up front, and its order follows activeFiles.
        List<ConfigFileType> result = new ArrayList<>(activeFiles.size());
        for (ConfigFileHandler handler : activeFiles) {
            result.add(handler.getConfigType());
        }
        return result;
    }

}
