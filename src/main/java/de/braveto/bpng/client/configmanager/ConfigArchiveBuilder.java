/*
 * Declares the operations for assembling a configuration archive for a ConfigPackage, with one add
 * call per kind of content: config files, schema, license, versions, password and signal
 * description entries. It also checks that config files are available and can remove the archive.
 * Most add methods can throw IOException, and the builder is Closeable, so callers should release
 * it with close or try-with-resources once done.
 */
package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.AbstractFile;
import de.braveto.bpng.client.app.util.AdditionalZipConfig;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.PasswordConfigWriter;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

/**
 * Extending Closeable lets implementations be used in try-with-resources, where close may itself
 * throw IOException.
 */
interface ConfigArchiveBuilder extends Closeable {

    void addExistingConfigFile(ConfigFileType cft, ConfigPackage configPackage) throws IOException;

    void addConfigFile(ConfigFileHandler cfh, WritingSetup ws) throws IOException;

    void addDefaultConfigFile(ConfigFileType cft, ConfigPackage configPackage) throws IOException;

    void addGlobalsXsd(ConfigPackage configPackage) throws IOException;

    void addLicenseFile(ConfigPackage configPackage) throws IOException;

    void addVersionsFile(ConfigPackage configPackage) throws IOException;

    void addAbstractFile(ConfigPackage configPackage, TMVersionNumber logicalVersion, AbstractFile.ArchiveType archiveType);

    void addPasswordFile(PasswordConfigWriter passwordConfigWriter, ConfigPackage configPackage) throws IOException;

    void deleteArchive();

    void assertConfigFilesAvailable(ConfigPackage configPackage) throws IOException;

    void setConfigFiles(List<ConfigFileType> configFiles);

    void addSignalDescription(ConfigPackage configPackage) throws IOException;

    void writeMbnrToVersionsFile(int number) throws IOException;

    void addAdditionalConfigZipFileModules(List<AdditionalZipConfig> configs) throws IOException;

}
