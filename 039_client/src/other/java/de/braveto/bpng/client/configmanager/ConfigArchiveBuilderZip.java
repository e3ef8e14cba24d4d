/*
 * Writes a configuration archive as a ZIP file: each add method opens an entry, streams content
 * into it and closes it, so entries are appended in call order to one shared output stream. Config
 * files go under "etc/", the mainboard number goes to a root "versions.txt", and the abstract
 * metadata is written by AbstractFile itself. The list from setConfigFiles feeds both the abstract
 * file and assertConfigFilesAvailable, which reopens the target file from disk and checks that
 * each listed type has its XML and XSD by bare file name. close finishes the stream and
 * deleteArchive removes the file.
 */
package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.AbstractFile;
import de.braveto.bpng.client.app.util.CommonFunctions;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipInputStream;

class ConfigArchiveBuilderZip implements ConfigArchiveBuilder {

    private static final Logger LOG = Logger.getLogger(ConfigArchiveBuilderZip.class.getName());

    /**
     * Set by setConfigFiles; it must be set before addAbstractFile and assertConfigFilesAvailable,
     * which both read it.
     */
    private List<ConfigFileType> configFileTypes;

    private final SaveZipOutputStream zipOutputStream;
    private final FileToStreamWriter fileWriter;
    private final File zipFile;

    public static ConfigArchiveBuilderZip createInstance(File targetZipFile) throws FileNotFoundException {
        // The file is opened in overwrite mode, so bytes already in the target file are replaced
        // by the new ZIP data.
        return new ConfigArchiveBuilderZip(targetZipFile, new FileToStreamWriter(), new SaveZipOutputStream(new FileOutputStream(targetZipFile, false)));
    }

    /**
     * Package-private so the writer and stream can be passed in directly; it only logs and stores
     * its arguments.
     */
    ConfigArchiveBuilderZip(File targetZipFile, FileToStreamWriter fileWriter, SaveZipOutputStream zipOutputStream) throws FileNotFoundException {
        LOG.log(Level.INFO, "Creating new configuration ZIP archive \"{0}\"", targetZipFile.getAbsolutePath());
        this.zipFile = targetZipFile;
        this.zipOutputStream = zipOutputStream;
        this.fileWriter = fileWriter;
    }

    @Override
    public void addConfigFile(ConfigFileHandler fileHandler, WritingSetup writing) throws IOException {
        // The XML entry is written before its schema, both named for the target package.
        addConfigXmlFile(fileHandler, writing);
        addConfigXsdFile(fileHandler, writing.getTargetPackage());
    }

    @Override
    public void addLicenseFile(ConfigPackage configPackage) throws IOException {
        String zipEntry = createConfigEntry("license.txt");
        zipOutputStream.putNextEntry(zipEntry);
        // The license text is written straight into the open entry by the package's licenses
        // object.
        configPackage.getLicenses().writeLicenseFile(zipOutputStream);
        zipOutputStream.closeEntry();
    }

    @Override
    public void addGlobalsXsd(ConfigPackage configPackage) throws IOException {
        addConfigFile(configPackage.getGlobalsXSD(), configPackage.getGlobalsXSDName());
    }

    @Override
    public void addSignalDescription(ConfigPackage configPackage) throws IOException {
        addConfigFile(configPackage.getSignalDescriptionXSD(), configPackage.getSignalDescriptionXSDName());
    }

    @Override
    public void writeMbnrToVersionsFile(int mbnr) throws IOException {
        // This entry sits at the archive root, unlike the "etc/" config entries. For mbnr 4711 the
        // content is "mb SN=4711" in the platform default charset, the same "mb SN" key that
        // BpngClientBackupNameService searches for.
        String zipEntry = "versions.txt";
        String content = "mb SN=" + mbnr;
        BufferedInputStream stream = new BufferedInputStream(new ByteArrayInputStream(content.getBytes()));
        zipOutputStream.putNextEntry(zipEntry);
        fileWriter.writeFile(stream, zipOutputStream);
        zipOutputStream.closeEntry();
    }

    private void addConfigFile(InputStream inStream, String fileName) throws IOException {
        try {
            String zipEntry = createConfigEntry(fileName);
            zipOutputStream.putNextEntry(zipEntry);
            fileWriter.writeFile(inStream, zipOutputStream);
            zipOutputStream.closeEntry();
        } catch (IOException ex) {
            // Any IOException from opening, copying or closing the entry is rethrown with the file
            // name added and the original as cause.
            throw new IOException(MessageFormat.format("Could not add config file \"{0}\" to ZIP archive", fileName), ex);
        }
    }

    @Override
    public void addDefaultConfigFile(ConfigFileType configType, ConfigPackage configPackage) throws IOException {
        // Writes the package defaults for one type: XML first, then XSD, each as its own "etc/"
        // entry.
        addConfigFile(configPackage.getDefaultXMLAsStream(configType), configPackage.getXMLName(configType));
        addConfigFile(configPackage.getDefaultXSDAsStream(configType), configPackage.getXSDName(configType));
    }

    private void addConfigXmlFile(ConfigFileHandler configFile, WritingSetup writing) throws IOException {
        String zipEntry = createConfigEntry(configFile.getConfigFileXMLName(writing.getTargetPackage()));
        zipOutputStream.putNextEntry(zipEntry);
        // The handler writes its XML directly into the open entry, so nothing else may write to
        // the stream until closeEntry.
        configFile.writeXML(zipOutputStream, writing);
        zipOutputStream.closeEntry();
    }

    private String createConfigEntry(String configFileName) {
        // For "cfg.xml" this gives "etc/cfg.xml".
        return String.format("etc/%s", configFileName);
    }

    private void addConfigXsdFile(ConfigFileHandler configFile, ConfigPackage configPackage) throws IOException {
        InputStream inStream = configFile.getSchemaFileAsStream(configPackage);
        String fileName = configFile.getConfigFileXSDName(configPackage);

        // The finally closes the schema stream even when adding it fails, and the wrapped
        // IOException still reaches the caller.
        try {
            addConfigFile(inStream, fileName);
        } finally {
            // close the schema stream
            inStream.close();
        }
    }

    @Override
    public void addAbstractFile(ConfigPackage packageToSave, AbstractFile.ArchiveType configType) {
        AbstractFile abstractFile = new AbstractFile();
        // System.getProperty returns null when the property is unset.
        abstractFile.setClientVersion(System.getProperty("netbeans.buildnumber")); // write the client/build version
        abstractFile.setArchiveType(configType);
        abstractFile.setConfigClassList(configFileTypes);
        abstractFile.setXsdVersion(packageToSave.getConfigVersion().toString());
        abstractFile.setBackupArchive(packageToSave.getBackupArchiveName());
        abstractFile.writeAbstractFile(zipOutputStream);
    }

    @Override
    public void close() throws IOException {
        LOG.log(Level.INFO, "Writing of ZIP archive finished.");
        // ZipException is only logged; other IOExceptions from closing still reach the caller.
        try {
            zipOutputStream.close();
        } catch (ZipException ex) {
            // only logged, not passed on to the caller
            LOG.log(Level.WARNING, "Error occured while closing ZIP stream", ex);
        }
    }

    @Override
    public void deleteArchive() {
        CommonFunctions.deleteFile(zipFile);
    }

    @Override
    public void setConfigFiles(List<ConfigFileType> configFiles) {
        this.configFileTypes = configFiles;
    }

    @Override
    public void assertConfigFilesAvailable(ConfigPackage pack) throws IOException {
        List<String> missingFiles = new ArrayList<>();
        Set<String> fileNames = getConfigFilesInZip(zipFile);
        // Each type adds its XML and XSD names; all missing names are gathered before a single
        // FileNotFoundException lists them.
        for (ConfigFileType fileType : configFileTypes) {
            addMissingFile(fileType, pack, fileNames, missingFiles);
        }

        if (!missingFiles.isEmpty()) {
            String msg = String.format("Invalid config at \"%s\". The following files are missing: %s",
                    zipFile.getAbsolutePath(),
                    Arrays.toString(missingFiles.toArray()));
            throw new FileNotFoundException(msg);
        }
    }

    private void addMissingFile(ConfigFileType configFileType, ConfigPackage pack, Set<String> allAvailableFileNames, List<String> missingFiles) {
        String xmlName = pack.getXMLName(configFileType);
        String xsdName = pack.getXSDName(configFileType);

        if (!allAvailableFileNames.contains(xmlName)) {
            missingFiles.add(xmlName);
        }
        if (!allAvailableFileNames.contains(xsdName)) {
            missingFiles.add(xsdName);
        }
    }

    private Set<String> getConfigFilesInZip(File configFileNamePath) throws IOException {
        // try-with-resources closes the reader even when reading fails.
        try (ZipInputStream inStream = new ZipInputStream(new FileInputStream(configFileNamePath))) {
            Set<String> fileNames = new HashSet<>();
            ZipEntry entry = inStream.getNextEntry();
            while (entry != null) {
                addEntry(entry, fileNames);
                entry = inStream.getNextEntry();
            }
            return fileNames;
        }
    }

    private void addEntry(ZipEntry entry, Set<String> fileNames) {
        // Only the part after the last '/' is kept, so "etc/cfg.xsd" is recorded as "cfg.xsd" and
        // folders are ignored when matching names.
        String[] splitted = entry.getName().split("/");
        fileNames.add(splitted[splitted.length - 1]);
    }

}
