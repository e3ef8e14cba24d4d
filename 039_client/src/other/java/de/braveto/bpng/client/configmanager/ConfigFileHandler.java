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
 * Represents a config file. This class handles the logic independent from the
 * type of a configuration file.
 *
 * This class is not thread-safe.
 *
 */
class ConfigFileHandler {

	private static final Logger LOG = Logger.getLogger(ConfigFileHandler.class.getName());
	private final ConfigFile<? extends ConfigRoot> configFile;
	private byte[] document;
	private final SchemaValidator validator;
	private boolean canWrite = true;
	private final ConfigFileTransformer transformer;

	/**
	 * Creates a wrapper around a config file.
	 *
	 * @param configFile object that contains the config file
	 */
	ConfigFileHandler(ConfigFile<? extends ConfigRoot> configFile, ConfigFileTransformer transformer) {
		this.configFile = configFile;
		// The validator is taken from the global settings at construction, not per validation.
		this.validator = ConfigSettings.getDefault().getSchemaValidator();
		this.transformer = transformer;

	}

	public static ConfigFileHandler createInstance(ConfigFile<? extends ConfigRoot> configFile) {
		return new ConfigFileHandler(configFile, new ConfigFileTransformer());
	}

	/**
	 * Exports only on first call and caches the bytes; later calls ignore the writingSetup passed
	 * in and return the cached or transformed document.
	 */
	private byte[] getDocument(WritingSetup writingSetup) throws IOException {
		if (this.document == null) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			this.configFile.export(out, writingSetup.getSourcePackage(), writingSetup.getTargetPackage());
			out.flush();
			this.document = out.toByteArray();
		}

		return this.document;
	}

	/**
	 * Validates the config file.
	 *
	 * The config file needs to be transformed before calling this.
	 *
	 * @param writing
	 * @throws ValidationException when the validation finds configuration errors
	 * @throws IOException when an I/O-error occurs while accessing the config file
	 */
	public void validate(WritingSetup writing) throws IOException, ValidationException {
		try {
			Source xmlSource = new StreamSource(new ByteArrayInputStream(getDocument(writing)));
			Source xsdSource = writing.getTargetPackage().getXSDSource(this.configFile.getConfigClass());
			this.validator.validate(xmlSource, xsdSource, this.configFile.getConfigClass());
		} catch (ValidationException ex) {
			// Logs the whole document as text in the platform default charset before rethrowing,
			// so the failing XML can be inspected.
			LOG.log(Level.WARNING, String.format("Invalid document:\n%s", new String(this.getDocument(writing))));
			throw ex;
		}
	}

	/**
	 * Transforms the config file to the target version, if the target package
	 * supports transformation.
	 *
	 * @throws IOException
	 */
	public void transform(WritingSetup writing) throws IOException {
		ConfigPackage targetPackage = writing.getTargetPackage();
		// Replaces the cached document, so calling transform twice would transform already
		// transformed bytes again.
		this.document = transformer.transform(this.getDocument(writing), targetPackage.getBaseName(this.configFile.getConfigClass()),
			writing.getSourceVersion(), writing.getTargetVersion(), targetPackage);
	}

	/**
	 * Writes the configuration into an XML-file.
	 *
	 * @param outStream the target XML-file
	 * @throws IOException when an error occurs during access to the file
	 */
	public void writeXML(OutputStream outStream, WritingSetup writing) throws IOException {
		// A handler writes only once; a second call throws IllegalStateException even when the
		// first write succeeded.
		if (this.canWrite) {
			if (writing != null && outStream != null) {
				byte[] doc = this.getDocument(writing);
				outStream.write(doc);
				// The CRC is computed over the same bytes just written and appended after them.
				CommonFunctions.addCRC(doc, outStream);
				outStream.flush();
				// Set only after a complete write; if writing throws, canWrite stays true and the
				// write may be retried.
				this.canWrite = false;
			} else {
				// Either argument being null is reported as NullPointerException before any byte
				// is written.
				throw new NullPointerException("Argument may not be null");
			}
		} else {
			throw new IllegalStateException(String.format("Config class \"%s\" was already written", this.configFile.getConfigClass().toString()));
		}
	}

	/**
	 * Retrieves the schema of the config file.
	 *
	 * @return InputStream of schema file for the configuration object
	 */
	public InputStream getSchemaFileAsStream(ConfigPackage configPackage) throws IOException {
		return configPackage.getXSDFileAsStream(this.configFile.getConfigClass());
	}

	/**
	 * Retrieves the path of the XML-file. The name is for the given configuration
	 *
	 * @return {@code String} path of the file
	 */
	String getConfigFileXMLName(ConfigPackage configPackage) {
		return configPackage.getXMLName(this.configFile.getConfigClass());
	}

	/**
	 * Retrieves the path of the XSD-file. The name is for the given configuration
	 *
	 * @return {@code String} path of the file
	 */
	String getConfigFileXSDName(ConfigPackage configPackage) {
		return configPackage.getXSDName(this.configFile.getConfigClass());
	}

	/**
	 * Retrieves the configuration type of this handler.
	 *
	 * @return {@code ConfigFileType} type of the configuration
	 */
	ConfigFileType getConfigType() {
		return this.configFile.getConfigClass();
	}

	void setBackupArchiveName(String backupArchiveName) {
		this.configFile.getConfigRoot().setBackupArchive(backupArchiveName);
	}
}
