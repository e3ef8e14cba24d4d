/*
 * Declares the steps for assembling a configuration archive: config XML/XSD pairs, default files,
 * shared schemas, license, abstract metadata and a versions entry, then a completeness check; as a
 * Closeable it is finished by close().
 */
package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.AbstractFile;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

interface ConfigArchiveBuilder extends Closeable {

    void addConfigFile(ConfigFileHandler fileHandler, WritingSetup writing) throws IOException;

    void addDefaultConfigFile(ConfigFileType configType, ConfigPackage configPackage) throws IOException;

    void addGlobalsXsd(ConfigPackage newConfigPackage) throws IOException;

    void addLicenseFile(ConfigPackage newConfigPackage) throws IOException;

    void addAbstractFile(ConfigPackage packageToSave, AbstractFile.ArchiveType configType);

    void deleteArchive();

    void assertConfigFilesAvailable(ConfigPackage pack) throws IOException;

    /**
     * In the ZIP implementation this list feeds both the abstract file's class list and the final
     * completeness check.
     */
    void setConfigFiles(List<ConfigFileType> newFileTypes);

    void addSignalDescription(ConfigPackage newConfigPackage) throws IOException;

    void writeMbnrToVersionsFile(int mbnr) throws IOException;

}
