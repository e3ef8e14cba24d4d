/*
 * Validates XML against an XML Schema, and lets a subclass choose how a document validation
 * failure is handled. create matches the mode string case-insensitively and falls back to the
 * strict variant for any other value, including null. The File overload wraps both files as
 * sources, and the Source overload compiles the schema and runs a new Validator. Only errors
 * raised while validating the document reach handleValidationError. Errors from compiling the
 * schema are logged, and the call returns normally.
 */
package de.braveto.bpng.client.configmanager.schema;

import de.braveto.bpng.client.app.common.ConfigFileType;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public abstract class SchemaValidator {
	private static final Logger LOG = Logger.getLogger(SchemaValidator.class.getName());

	public static final String NICE_MODE = "nice";
	public static final String NO_VALIDATION_MODE = "none";
	public static final String STRICT_MODE = "strict";

	public static final String DEFAULT_MODE = STRICT_MODE;

	protected SchemaValidator() {}

	public static SchemaValidator create(final String validationMode) {
		if (NICE_MODE.equalsIgnoreCase(validationMode)) {
			return new SchemaValidatorNice();
		} else if (NO_VALIDATION_MODE.equalsIgnoreCase(validationMode)) {
			return new SchemaValidatorNone();
		} else {
			return new SchemaValidatorStrict();
		}
	}

	/**
	 * Compiles the schema with a W3C XML Schema factory. Parse errors are logged with their line
	 * and column and other SAX errors without them, and both are rethrown to the caller.
	 */
	private Schema createSchema(final Source schemaFile) throws SAXException {
		try {
			return SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema").newSchema(schemaFile);
		} catch (SAXParseException ex) {
			LOG.log(Level.WARNING, String.format("Cannot parse XML schema file \"%s\". Line: \"%d\", Column: \"%d\"", schemaFile.getSystemId(),
					ex.getLineNumber(), ex.getColumnNumber()), ex);
			throw ex;
		} catch (SAXException ex) {
			LOG.log(Level.WARNING, String.format("Cannot parse XML schema file \"%s\"", schemaFile.getSystemId()), ex);
			throw ex;
		}
	}

	protected abstract void handleValidationError(final SAXException ex, final ConfigFileType configClass) throws IOException, ValidationException;

	public void validate(final File xmlFile, final File schemaFile, final ConfigFileType configClass) throws IOException, ValidationException {
		final StreamSource xmlSource = new StreamSource(xmlFile);
		// Setting the system ids lets the log messages name the files and lets relative references
		// inside the schema resolve.
		xmlSource.setSystemId(xmlFile);
		final StreamSource xsdSource = new StreamSource(schemaFile);
		xsdSource.setSystemId(schemaFile);
		validate(xmlSource, xsdSource, configClass);
	}

	private void validate(final Source source, final Schema schema, final ConfigFileType configClass) throws IOException, ValidationException {
		try {
			final Validator validator = schema.newValidator();
			validator.validate(source);
		} catch (SAXException ex) {
			LOG.log(Level.WARNING, String.format("Validation for config class \"%s\" failed.", configClass.toString()), ex);
			// The subclass decides the outcome here: it may log, ignore or throw
			// ValidationException.
			handleValidationError(ex, configClass);
		}
	}

	public void validate(final Source source, final Source schemaFile, final ConfigFileType configClass) throws IOException, ValidationException {
		try {
			// handleValidationError cannot throw SAXException, so any SAXException caught below
			// came from createSchema. It is logged and not rethrown, so the document stays
			// unvalidated without the caller being told.
			validate(source, createSchema(schemaFile), configClass);
		} catch (SAXParseException ex) {
			LOG.log(Level.WARNING, String.format("Cannot validate XML file \"%s\" against schema \"%s\". Line: \"%d\", Column: \"%d\"",
					source.getSystemId(), schemaFile.getSystemId(), ex.getLineNumber(), ex.getColumnNumber()), ex);
		} catch (SAXException ex) {
			LOG.log(Level.WARNING, String.format("Cannot validate XML file \"%s\" against schema \"%s\".", source.getSystemId(), schemaFile.getSystemId()), ex);
		}
	}
}
