/*
 * Used by SchemaValidator.create for the nice mode. Its handler logs a document validation error
 * at SEVERE level with the config class name, on top of the base class's warning, and throws
 * nothing, so validate returns normally.
 */
package de.braveto.bpng.client.configmanager.schema;

import de.braveto.bpng.client.app.common.ConfigFileType;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;

/**
 * Variant of {@link SchemaValidator} that simply logs schema validation errors
 * and proceeds.
 */
class SchemaValidatorNice extends SchemaValidator {
	private static final Logger LOG = Logger.getLogger(SchemaValidatorNice.class.getName());

	@Override
	protected void handleValidationError(SAXException ex, final ConfigFileType configClass) throws IOException {
		LOG.log(Level.SEVERE, String.format("Schema validation of component \"%s\" failed", configClass.toString()), ex);
	}
}
