/*
 * Builds a CCP/XCP sequence file and writes it to a stream. The export method creates a temp
 * folder named with the current millisecond time. Into it go the configuration and measurement XML
 * exported by the two ConfigFiles, the device and firmware config XML, and the needed XSD schemas.
 * After checking that folder, the logger connection is asked to generate CCPXCPSequence.xml there.
 * That file is copied to the output, and the same folder is then handed to the DBC service.
 */
package de.braveto.bpng.client.ccpxcp.model.io;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.io.LineBreakAwareOutputStream;
import de.braveto.bpng.client.ccpxcp.model.configuration.CCPXCPConfiguration;
import de.braveto.bpng.client.ccpxcp.model.spi.DBCService;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.ConfigFile;
import de.braveto.bpng.client.configmanager.api.ConfigRoot;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionCCPXCP;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Logger;

import org.openide.util.Lookup;

/**
 * Sequence file config object
 */
class SequenceFile implements ConfigFile {

    private final static Logger LOG = Logger.getLogger(SequenceFile.class.getName());
    /**
     * Fixed names for the files that the connection reads and writes inside the temp folder.
     */
    private static final String TEMP_CONFIGURATION_XML = "CCPXCPConfiguration.xml";
    private static final String TEMP_MEASUREMENT_XML = "CCPXCPMeasurement.xml";
    private static final String TEMP_SEQUENCE_XML = "CCPXCPSequence.xml";
    private static final String TEMP_SEQUENCE_FOLDER = "CCPXCPSequence_";

    /**
     * configuration and measurement are the two ConfigFiles that export themselves into the temp
     * folder. Their getConfigClass values also pick the matching schemas.
     */
    private final transient ConfigFile configuration;
    private final transient ConfigFile measurement;
    /**
     * connection produces the sequence files and supplies the error text if that fails. config is
     * passed only to DBC generation.
     */
    private final LoggerConnectionCCPXCP connection;
    private final CCPXCPConfiguration config;

    /**
     * Root object returned by getConfigRoot. The export path never reads it.
     */
    private final SequenceConfig sequence = new SequenceConfig();

    public SequenceFile(LoggerConnectionCCPXCP connection, CCPXCPConfiguration config,
            ConfigFile configurationFile, ConfigFile measurementFile) {
        this.connection    = connection;
        this.config        = config;
        this.configuration = configurationFile;
        this.measurement   = measurementFile;
    }

    /**
     * Copies the XSD for the given type from the given package, under the file name that target
     * uses for it. Try-with-resources closes the schema stream.
     */
    private void writeTransientSchema(ConfigFileType type, ConfigPackage target, File sequenceFolder) throws IOException {
        try (InputStream xsdStream = target.getXSDFileAsStream(type)) {
            writeTransientFile(xsdStream, getSchema(sequenceFolder, target, type));
        }
    }

    /**
     * Data files come from target or from the ConfigFiles' export, while the device, configuration
     * and measurement schemas come from source. All of them must be in the folder before
     * createCCPXCPFiles validates it.
     */
    private File createSequenceFile(File sequenceFolder, ConfigPackage source, ConfigPackage target) throws IOException {
        writeTransientFile(configuration, new File(sequenceFolder, TEMP_CONFIGURATION_XML), source, target);
        writeTransientFile(measurement, new File(sequenceFolder, TEMP_MEASUREMENT_XML), source, target);

        // write project config
        writeTransientFile(
                target.getXMLFileAsStream(ConfigFileType.CFT_DEVICE_CONFIG),
                new File(sequenceFolder, target.getXMLName(ConfigFileType.CFT_DEVICE_CONFIG)));

        // write firmware config
        writeTransientFile(
                target.getXMLFileAsStream(ConfigFileType.CFT_FIRMWARE_CONFIG),
                new File(sequenceFolder, target.getXMLName(ConfigFileType.CFT_FIRMWARE_CONFIG)));

        // write project schema
        writeTransientSchema(ConfigFileType.CFT_DEVICE_CONFIG, source, sequenceFolder);

        // write global xsd
        writeTransientFile(
                target.getGlobalsXSD(),
                new File(sequenceFolder, target.getGlobalsXSDName()));

        // write transient xsds
        writeTransientSchema(configuration.getConfigClass(), source, sequenceFolder);
        writeTransientSchema(measurement.getConfigClass(), source, sequenceFolder);
        // Only the sequence schema is taken from target, because it is the schema the generated
        // sequence must follow.
        writeTransientSchema(this.getConfigClass(), target, sequenceFolder);

        // generate files
        boolean success = createCCPXCPFiles(target, sequenceFolder);
        File seqFile = new File(sequenceFolder, TEMP_SEQUENCE_XML);

        // A failed generation, or a success report without CCPXCPSequence.xml on disk, both end in
        // an IOException carrying the connection's error text.
        if (success && seqFile.exists()) {
            seqFile.deleteOnExit();
            return seqFile;
        }
        else {
            throw new IOException(connection.getSequenceGenerationError());
        }
    }

    /**
     * Registers deleteOnExit only for files that did not exist yet, so a file already present is
     * overwritten but kept. FileNotFoundException is rethrown wrapped in a plain IOException.
     */
    private void writeTransientFile(ConfigFile ccpXcpFile, File file, ConfigPackage source, ConfigPackage target) throws IOException {
        if (!file.exists()) {
            file.deleteOnExit();
        }
        try (OutputStream output = new FileOutputStream(file)) {
            ccpXcpFile.export(output, source, target);
        }
        catch (FileNotFoundException ex) {
            throw new IOException(ex);
        }
    }

    /**
     * Copies one byte at a time until read returns -1. It does not close input, so the caller
     * keeps ownership of that stream.
     */
    private void writeTransientFile(InputStream input, File file) throws IOException {
        try (FileOutputStream output = new FileOutputStream(file)) {
            int b;
            while ((b = input.read()) != -1) {
                output.write(b);
            }
        }
    }

    /**
     * The folder and five required files are checked before generation starts. Without a
     * connection nothing is generated and false is returned.
     */
    private boolean createCCPXCPFiles(ConfigPackage target, File sequenceFolder) throws IOException {
        // check if all necessary Files exists
        FileStructureValidator validator = new FileStructureValidator();

        validator.checkFolderExisting(sequenceFolder);
        validator.checkFolderWriteable(sequenceFolder);
        validator.checkFile(new File(sequenceFolder, TEMP_CONFIGURATION_XML));
        validator.checkFile(new File(sequenceFolder, TEMP_MEASUREMENT_XML));
        validator.checkFile(getSchema(sequenceFolder, target, configuration.getConfigClass()));
        validator.checkFile(getSchema(sequenceFolder, target, measurement.getConfigClass()));
        validator.checkFile(getSchema(sequenceFolder, target, this.getConfigClass()));

        if (connection != null) {
            // The same absolute folder path is passed as both arguments, so input and output share
            // one directory.
            return connection.writeSequenceFiles(sequenceFolder.getAbsolutePath(), sequenceFolder.getAbsolutePath());
        }
        return false;
    }

    @Override
    public void export(OutputStream output, ConfigPackage source, ConfigPackage target) throws IOException {
        // The millisecond timestamp keeps folders from separate exports apart. The result of
        // mkdirs is not checked.
        File sequenceFolder = new File(
                System.getProperty("java.io.tmpdir"),
                TEMP_SEQUENCE_FOLDER + String.valueOf(System.currentTimeMillis()));
        sequenceFolder.mkdirs();

        File sequenceFile = createSequenceFile(sequenceFolder, source, target);
        // The generated sequence XML is streamed to the caller through a
        // LineBreakAwareOutputStream set up with "\n".
        new FileToStreamWriter().writeFile(sequenceFile, new LineBreakAwareOutputStream(output, "\n"));
        // DBC generation runs only after the sequence has been written, and it reuses the same
        // folder as both the XSD and XML location.
        generateDBCFiles(sequenceFolder, sequenceFolder);
    }

    private void generateDBCFiles(File xsd, File xml) throws IOException {
        // generate DBC-File
        DBCService service = Lookup.getDefault().lookup(DBCService.class);
        service.generateDBCFiles(config, connection, xsd.getAbsolutePath(), xml.getAbsolutePath());
    }

    @Override
    public ConfigFileType getConfigClass() {
        return ConfigFileType.CFT_CCPXCP_SEQUENCE;
    }

    /**
     * The schema file name always comes from target's XSD name for the type, whichever package
     * supplied its content.
     */
    private File getSchema(File sequenceFolder, ConfigPackage target, ConfigFileType type) {
        return new File(sequenceFolder, target.getXSDName(type));
    }

    public ConfigRoot getConfigRoot() {
        return sequence;
    }

}
