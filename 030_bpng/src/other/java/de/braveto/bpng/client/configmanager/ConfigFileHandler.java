/*
 * Wraps one config file for a single write: it exports the file to XML bytes once, may convert
 * those bytes to the target version, validates them against the target schema and streams them
 * out. The exported bytes are kept in the document field, and every step reads and shares them.
 * The first export fixes their content, and transform then replaces them, so validate and writeXML
 * see the converted bytes only when transform ran first. writeXML succeeds at most once per
 * instance, and the remaining accessors resolve names and schema streams for this file's config
 * class from a given package.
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

class ConfigFileHandler {

    private static final Logger LOG = Logger.getLogger(ConfigFileHandler.class.getName());
    private final ConfigFile<? extends ConfigRoot> configFile;
    /**
     * Cache of the exported XML, replaced by the converted bytes once transform has run; it is
     * null until the first getDocument call.
     */
    private byte[] document;
    private final SchemaValidator validator;
    /**
     * Cleared by the first writeXML that completes, so any later call throws.
     */
    private boolean canWrite = true;
    private final ConfigFileTransformer transformer;

    ConfigFileHandler(final ConfigFile<? extends ConfigRoot> configFile, final ConfigFileTransformer transformer) {
        this.configFile = configFile;
        // The validator is taken from the global settings once, at construction.
        this.validator = ConfigSettings.getDefault().getSchemaValidator();
        this.transformer = transformer;
    }

    public static ConfigFileHandler createInstance(final ConfigFile<? extends ConfigRoot> configFile) {
        return new ConfigFileHandler(configFile, new ConfigFileTransformer());
    }

    private byte[] getDocument(ConfigPackage sourcePackage, ConfigPackage targetPackage) throws IOException {
        // Only the first call exports. Later calls return the cached bytes and ignore their
        // package arguments.
        if (document == null) {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            configFile.export(out, sourcePackage, targetPackage);
            out.flush();
            document = out.toByteArray();
        }
        return document;
    }

    private byte[] getDocument(final WritingSetup writingSetup) throws IOException {
        return getDocument(writingSetup.getSourcePackage(), writingSetup.getTargetPackage());
    }

    public void validate(final WritingSetup writing) throws IOException, ValidationException {
        try {
            final Source xmlSource = new StreamSource(new ByteArrayInputStream(getDocument(writing)));
            final Source xsdSource = writing.getTargetPackage().getXSDSource(configFile.getConfigClass());
            validator.validate(xmlSource, xsdSource, configFile.getConfigClass());
        } catch (ValidationException ex) {
            // The catch reads the cached bytes again without exporting anew and logs the whole
            // document before rethrowing. IOExceptions pass through unlogged.
            LOG.log(Level.WARNING, String.format("Invalid document:\n%s", new String(getDocument(writing))));
            throw ex;
        }
    }

    public void transform(final WritingSetup writing) throws IOException {
        if (configFile.getConfigClass().equals(ConfigFileType.CFT_FIRMWARE_CONFIG)) {
            //never transform or change firmware configuration
            document = getDocument(writing.getTargetPackage(), writing.getTargetPackage());
        } else {
            final ConfigPackage targetPackage = writing.getTargetPackage();
            // Converts the current bytes from the source to the target version, using the target
            // package's base name for this config class. The result replaces the cache.
            document = transformer.transform(getDocument(writing), targetPackage.getBaseName(configFile.getConfigClass()), writing.getSourceVersion(), writing.getTargetVersion(), targetPackage);
        }
    }

    public void writeXML(final OutputStream outStream, final WritingSetup writing) throws IOException {
        // The single-use check comes before the null checks, so a second call throws
        // IllegalStateException even with null arguments.
        if (!canWrite) {
            throw new IllegalStateException(String.format("Config class \"%s\" was already written", configFile.getConfigClass().toString()));
        }
        if (writing == null || outStream == null) {
            throw new NullPointerException("Argument may not be null");
        }
        final byte[] doc = getDocument(writing);
        outStream.write(doc);
        // The checksum step receives the same bytes and the stream after the document itself has
        // been written.
        CommonFunctions.addCRC(doc, outStream);
        outStream.flush();
        // Set only after write and flush return, so if either throws, canWrite stays true and the
        // call can be made again.
        canWrite = false;
    }

    public InputStream getSchemaFileAsStream(final ConfigPackage configPackage) throws IOException {
        return configPackage.getXSDFileAsStream(configFile.getConfigClass());
    }

    String getConfigFileXMLName(final ConfigPackage configPackage) {
        return configPackage.getXMLName(configFile.getConfigClass());
    }

    String getConfigFileXSDName(final ConfigPackage configPackage) {
        return configPackage.getXSDName(configFile.getConfigClass());
    }

    ConfigFileType getConfigType() {
        return configFile.getConfigClass();
    }

    void setBackupArchiveName(final String backupArchiveName) {
        configFile.getConfigRoot().setBackupArchive(backupArchiveName);
    }
}
