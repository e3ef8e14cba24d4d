/*
 * Handles one config file on its way to a logger: it exports the file once into a cached byte
 * array, checks that array against the working package's XSD schema, may replace it with a
 * transformed version, and writes it with a CRC to an output stream. The `document` field links
 * these steps. The first getDocument call fixes its content, transform overwrites it, and writeXML
 * writes whatever it holds at that moment. So validate and transform must run before writeXML, and
 * writeXML works only once per instance.
 */
package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.config.gui.ConfigSettings;
import de.braveto.bpng.client.configmanager.api.ConfigFile;
import de.braveto.bpng.client.configmanager.api.ConfigRoot;
import de.braveto.bpng.client.configmanager.schema.SchemaValidator;
import de.braveto.bpng.client.configmanager.schema.ValidationException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;

/**
 * Handles Input/Output of a single config file, to be accessed by a config feature.
 */
class ConfigFileHandler {

    private static final Logger LOG = Logger.getLogger(ConfigFileHandler.class.getName());

    private final ConfigFile<? extends ConfigRoot> configFile;

    /**
     * Cached export bytes. The field is null until the first getDocument call, and transform
     * replaces it.
     */
    private byte[] document;
    private final SchemaValidator validator;
    // used as precaution to avoid double writing of files
    private boolean canWrite = true;
    private final ConfigFileTransformer transformer;

    ConfigFileHandler(ConfigFile<? extends ConfigRoot> configFile, ConfigFileTransformer transformer) {
        this.configFile = configFile;
        // The validator comes from the global settings and is fixed when the handler is
        // constructed.
        this.validator = ConfigSettings.getDefault().getSchemaValidator();
        this.transformer = transformer;
    }

    public static ConfigFileHandler createInstance(ConfigFile<? extends ConfigRoot> configFile) {
        return new ConfigFileHandler(configFile, new ConfigFileTransformer());
    }

    /**
     * Exports only when nothing is cached yet. Once the array is set, later calls return it
     * unchanged, whatever packages they pass.
     */
    private byte[] getDocument(ConfigPackage sourcePackage, ConfigPackage targetPackage) throws IOException {
        if (document == null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            configFile.export(out, sourcePackage, targetPackage);
            out.flush();
            document = out.toByteArray();
        }

        return document;
    }

    private byte[] getDocument(WritingSetup writingSetup) throws IOException {
        // When the device runs the XSLT itself, the file is exported with the source package as
        // both source and target, so it stays in source form. Otherwise it is exported from the
        // source package to the target package.
        if (writingSetup.willXSLTBeDoneByDevice()) {
            return getDocument(writingSetup.getSourcePackage(), writingSetup.getSourcePackage());
        } else {
            return getDocument(writingSetup.getSourcePackage(), writingSetup.getTargetPackage());
        }
    }

    /**
     * Validates the export XML against the XSD schema file of the working package.
     *
     * @throws IOException if the document cannot be exported or the schema cannot be read
     * @throws
     * de.braveto.bpng.client.configmanager.schema.ValidationException if the document is invalid
     */
    public void validate(WritingSetup writing) throws IOException, ValidationException {
        try {
            Source xmlSource = new StreamSource(new ByteArrayInputStream(getDocument(writing)));
            Source xsdSource = getXSDSource(writing);
            validator.validate(xmlSource, xsdSource, configFile.getConfigClass());
        } catch (ValidationException ex) {
            // The whole XML is logged, decoded with the platform default charset, and the
            // exception is rethrown so the caller still sees the failure.
            LOG.log(Level.WARNING, String.format("Invalid document:\n%s", new String(getDocument(writing))));
            throw ex;
        }
    }

    private Source getXSDSource(WritingSetup writing) throws IOException {
        return writing.getWorkingPackage().getXSDSource(configFile.getConfigClass());
    }

    public void transform(WritingSetup writing) throws IOException {
        // Firmware config is exported target to target, with no XSLT step. If a document is
        // already cached, those cached bytes are kept. For device-side XSLT the export stays
        // untransformed. Otherwise the transformer converts it from the source version to the
        // target version, using the target package's base name.
        if (configFile.getConfigClass().equals(ConfigFileType.CFT_FIRMWARE_CONFIG)) {
            document = getDocument(writing.getTargetPackage(), writing.getTargetPackage());
        } else if (writing.willXSLTBeDoneByDevice()) {
            document = getDocument(writing);
        } else {
            ConfigPackage targetPackage = writing.getTargetPackage();
            document = transformer.transform(getDocument(writing), targetPackage.getBaseName(configFile.getConfigClass()), writing.getSourceVersion(), writing.getTargetVersion(), targetPackage);
        }
    }

    /**
     * Writes the config to the ZIP.
     * @param outStream the stream to write the config to
     * @param writing setup of the current writing process
     * @throws IOException if the document cannot be exported or written
     */
    public void writeXML(OutputStream outStream, WritingSetup writing) throws IOException {
        // The write-once check runs before the null checks, so a repeated call fails with
        // IllegalStateException even when its arguments are null.
        if (!this.canWrite) {
            throw new IllegalStateException(String.format("Config class \"%s\" was already written", configFile.getConfigClass().toString()));
        } else if (writing == null || outStream == null) {
            throw new NullPointerException("Argument may not be null");
        }

        byte[] doc = getDocument(writing);
        outStream.write(doc);
        // The CRC of the same bytes is appended after them. canWrite is cleared only after the
        // flush, so an IOException leaves the handler writable.
        CommonFunctions.addCRC(doc, outStream);
        outStream.flush();
        this.canWrite = false;
    }

    public InputStream getSchemaFileAsStream(ConfigPackage configPackage) throws IOException {
        return configPackage.getXSDFileAsStream(configFile.getConfigClass());
    }

    String getConfigFileXMLName(ConfigPackage configPackage) {
        return configPackage.getXMLName(configFile.getConfigClass());
    }

    String getConfigFileXSDName(ConfigPackage configPackage) {
        return configPackage.getXSDName(configFile.getConfigClass());
    }

    ConfigFileType getConfigType() {
        return this.configFile.getConfigClass();
    }

    void setBackupArchiveName(String backupArchiveName) {
        // This changes the wrapped file's config root, not state held by the handler.
        configFile.getConfigRoot().setBackupArchive(backupArchiveName);
    }
}
