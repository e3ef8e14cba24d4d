/*
 * Writes a configuration ZIP archive one entry at a time through a single SaveZipOutputStream
 * opened on the target file. Most files go under an "etc/" prefix built by createConfigEntry,
 * while versions.txt sits at the archive root. Each add method opens an entry, streams content
 * into it and closes it before the next one starts. setConfigFiles must be called before
 * addAbstractFile and assertConfigFilesAvailable, because both read the stored type list.
 * assertConfigFilesAvailable reopens the target file from disk and compares entry base names with
 * the expected XML and XSD names, close ends the stream, and deleteArchive removes the file.
 */
package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.AbstractFile;
import de.braveto.bpng.client.app.util.AdditionalConfigZipFileModule;
import de.braveto.bpng.client.app.util.AdditionalZipConfig;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.app.util.ZipFileHandler;
import de.braveto.bpng.client.configmanager.api.PasswordConfigWriter;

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

import org.apache.commons.io.IOUtils;

class ConfigArchiveBuilderZip implements ConfigArchiveBuilder {

    private static final Logger LOG = Logger.getLogger(ConfigArchiveBuilderZip.class.getName());

    /**
     * Holds the caller's list itself rather than a copy, so later changes the caller makes to that
     * list are seen here.
     */
    private List<ConfigFileType> configFileTypes;
    private final SaveZipOutputStream zipOutputStream;
    private final FileToStreamWriter fileWriter;
    /**
     * Used by deleteArchive and by assertConfigFilesAvailable, which reads the archive back from
     * this path.
     */
    private final File zipFile;

    public static ConfigArchiveBuilderZip createInstance(File targetZipFile) throws FileNotFoundException {
        // The file is opened for overwriting, so bytes already in the target file are replaced by
        // the new archive data.
        return new ConfigArchiveBuilderZip(targetZipFile,
                                           new FileToStreamWriter(),
                                           new SaveZipOutputStream(new FileOutputStream(targetZipFile, false)));
    }

    /**
     * Takes its writer and stream ready-made, so any SaveZipOutputStream can be supplied;
     * createInstance wires one to a truncating FileOutputStream.
     */
    ConfigArchiveBuilderZip(File targetZipFile,
                            FileToStreamWriter fileWriter,
                            SaveZipOutputStream zipOutputStream) throws FileNotFoundException {
        LOG.log(Level.INFO, "Creating new configuration ZIP archive \"{0}\"", targetZipFile.getAbsolutePath());
        this.zipFile = targetZipFile;
        this.zipOutputStream = zipOutputStream;
        this.fileWriter = fileWriter;
    }

    @Override
    public void addConfigFile(ConfigFileHandler fileHandler, WritingSetup writing) throws IOException {
        // The XML entry comes first, then its schema, and both land under etc/ with names taken
        // from the working package.
        addConfigXmlFile(fileHandler, writing);
        addConfigXsdFile(fileHandler, writing.getWorkingPackage());
    }

    @Override
    public void addLicenseFile(ConfigPackage configPackage) throws IOException {
        // Becomes "etc/license.txt", and the license text is written straight into the open entry.
        String zipEntry = createConfigEntry("license.txt");
        zipOutputStream.putNextEntry(zipEntry);
        configPackage.getLicenses().writeLicenseFile(zipOutputStream);
        zipOutputStream.closeEntry();
    }

    @Override
    public void addVersionsFile(ConfigPackage configPackage) throws IOException {
        // Unlike the etc/ files, this entry sits at the archive root.
        zipOutputStream.putNextEntry("versions.txt");
        IOUtils.copy(configPackage.getVersionsInfoAsStream(), zipOutputStream);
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
        // Uses the same root entry name as addVersionsFile; for mbnr 42 the content is the single
        // line "mb SN=42", encoded with the platform default charset.
        String zipEntry = "versions.txt";
        String content = "mb SN=" + mbnr;
        BufferedInputStream stream = new BufferedInputStream(new ByteArrayInputStream(content.getBytes()));
        zipOutputStream.putNextEntry(zipEntry);
        fileWriter.writeFile(stream, zipOutputStream);
        zipOutputStream.closeEntry();
    }

    /**
     * Shared by the globals, signal description, existing, default and schema paths. Any
     * IOException from creating the entry or copying is wrapped in a new one that names the file
     * and keeps the original as its cause.
     */
    private void addConfigFile(InputStream inStream, String fileName) throws IOException {
        try {
            String zipEntry = createConfigEntry(fileName);
            zipOutputStream.putNextEntry(zipEntry);
            fileWriter.writeFile(inStream, zipOutputStream);
            zipOutputStream.closeEntry();
        }
        catch (IOException ex) {
            throw new IOException(MessageFormat.format("Could not add config file \"{0}\" to ZIP archive",
                                                       fileName),
                                  ex);
        }
    }

    @Override
    public void addExistingConfigFile(ConfigFileType configType, ConfigPackage configPackage) throws IOException {
        // Copies the package's stored XML and XSD for the type unchanged, with no transform or
        // validation step.
        addConfigFile(configPackage.getXMLFileAsStream(configType), configPackage.getXMLName(configType));
        addConfigFile(configPackage.getXSDFileAsStream(configType), configPackage.getXSDName(configType));
    }

    @Override
    public void addDefaultConfigFile(ConfigFileType configType,
                                     ConfigPackage configPackage) throws IOException {
        // Works like addExistingConfigFile, but takes the default XML and XSD content under the
        // same entry names.
        addConfigFile(configPackage.getDefaultXMLAsStream(configType), configPackage.getXMLName(configType));
        addConfigFile(configPackage.getDefaultXSDAsStream(configType), configPackage.getXSDName(configType));
    }

    private void addConfigXmlFile(ConfigFileHandler configFile, WritingSetup writing) throws IOException {
        // The entry name comes from the working package, and the handler writes the XML body
        // itself into the open entry.
        String zipEntry = createConfigEntry(configFile.getConfigFileXMLName(writing.getWorkingPackage()));

        zipOutputStream.putNextEntry(zipEntry);
        configFile.writeXML(zipOutputStream, writing);
        zipOutputStream.closeEntry();
    }

    private String createConfigEntry(String configFileName) {
        // For example, "Foo.xsd" becomes "etc/Foo.xsd".
        return String.format("etc/%s", configFileName);
    }

    private void addConfigXsdFile(ConfigFileHandler configFile, ConfigPackage configPackage) throws IOException {
        InputStream inStream = configFile.getSchemaFileAsStream(configPackage);
        String fileName = configFile.getConfigFileXSDName(configPackage);
        // The finally block closes the schema stream whether or not the copy succeeds;
        // addConfigFile has already wrapped any failure by then.
        try {
            addConfigFile(inStream, fileName);
        }
        finally {
            inStream.close();
        }
    }

    @Override
    public void addAbstractFile(ConfigPackage packageToSave,
                                TMVersionNumber xsdVersion,
                                AbstractFile.ArchiveType configType) {
        AbstractFile abstractFile = new AbstractFile();
        // System.getProperty returns null when netbeans.buildnumber is unset, so the client
        // version can be null.
        abstractFile.setClientVersion(System.getProperty("netbeans.buildnumber"));
        abstractFile.setArchiveType(configType);
        abstractFile.setConfigClassList(configFileTypes);
        abstractFile.setXsdVersion(xsdVersion.toString());
        abstractFile.setBackupArchive(packageToSave.getBackupArchiveName());
        abstractFile.writeAbstractFile(zipOutputStream);
    }

    @Override
    public void addPasswordFile(PasswordConfigWriter pwFileWriter,
                                ConfigPackage packageToSave) throws IOException {
        // A null writer means no password file, and the method returns without creating an entry.
        if (pwFileWriter == null) {
            return;
        }
        zipOutputStream.putNextEntry(createConfigEntry("PasswordConfiguration.xml"));
        pwFileWriter.writePasswordConfig(zipOutputStream);
        // Pushes anything still buffered through the stream while this entry is still open.
        zipOutputStream.flush();
        zipOutputStream.closeEntry();
    }

    @Override
    public void close() throws IOException {
        LOG.log(Level.INFO, "Writing of ZIP archive finished.");
        // A ZipException on close is logged as a warning and swallowed, while any other
        // IOException reaches the caller.
        try {
            zipOutputStream.close();
        }
        catch (ZipException ex) {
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
        // Missing names are collected across all types, so a single exception lists every one of
        // them.
        List<String> missingFiles = new ArrayList<>();
        Set<String> fileNames = getConfigFilesInZip(zipFile);
        for (ConfigFileType fileType : configFileTypes) {
            addMissingFile(fileType, pack, fileNames, missingFiles);
        }
        if (!missingFiles.isEmpty()) {
            String msg = String.format("Invalid config at \"%s\". The following files are missing: %s",
                                       zipFile.getAbsolutePath(),
                                       Arrays.toString(missingFiles.toArray()));
            // FileNotFoundException is an IOException, so callers receive it through the declared
            // throws clause.
            throw new FileNotFoundException(msg);
        }
    }

    private void addMissingFile(ConfigFileType configFileType,
                                ConfigPackage pack,
                                Set<String> allAvailableFileNames,
                                List<String> missingFiles) {
        String xmlName = pack.getXMLName(configFileType);
        String xsdName = pack.getXSDName(configFileType);
        // Matching is by bare name, so a file with this name in any folder of the archive counts
        // as present.
        if (!allAvailableFileNames.contains(xmlName)) {
            missingFiles.add(xmlName);
        }
        if (!allAvailableFileNames.contains(xsdName)) {
            missingFiles.add(xsdName);
        }
    }

    private Set<String> getConfigFilesInZip(File configFileNamePath) throws IOException {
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
        // Keeps only the last path segment: "etc/sub/A.xml" adds "A.xml", and a directory entry
        // "etc/" adds "etc" because split drops the trailing empty string.
        String[] splitted = entry.getName().split("/");
        fileNames.add(splitted[splitted.length - 1]);
    }

    private String createAdditionalConfigZipEntry(String tsaBinaryModuleName) {
        return createConfigEntry(tsaBinaryModuleName);
    }

    @Override
    public void addAdditionalConfigZipFileModules(List<AdditionalZipConfig> additionalZipConfigs) throws IOException {
        // Each config becomes one nested ZIP entry that holds the local files of all its modules;
        // a config with no modules adds nothing.
        for (AdditionalZipConfig<? extends AdditionalConfigZipFileModule> config : additionalZipConfigs) {
            List<File> fileList = new ArrayList<>();
            for (AdditionalConfigZipFileModule module : config.getModulesWithAdditionalConfigZipFiles()) {
                fileList.add(new File(module.getLocalFilePath()));
            }
            if (!fileList.isEmpty()) {
                // ZipFileHandler packs the module files into a separate ZIP and returns its path.
                // Those bytes are then copied unchanged into the entry etc/<additional config zip
                // name>.
                String tempZipFilePath = ZipFileHandler.writeZipFile(null, fileList, true);

                // Try-with-resources closes the temporary file stream even if copying fails.
                try (FileInputStream fis = new FileInputStream(new File(tempZipFilePath))) {
                    String zipEntry = createAdditionalConfigZipEntry(config.getAdditionalConfigZipName());
                    zipOutputStream.putNextEntry(zipEntry);
                    fileWriter.writeFile(fis, zipOutputStream);
                    zipOutputStream.closeEntry();
                }
            }
        }
    }

}
