/*
 * Used for the none mode. Both public validate overloads are overridden with empty bodies, so
 * neither the XML nor the schema is read, and nothing is logged or thrown.
 */
package de.braveto.bpng.client.configmanager.schema;

import de.braveto.bpng.client.app.common.ConfigFileType;

import java.io.File;
import java.io.IOException;

import javax.xml.transform.Source;

import org.xml.sax.SAXException;

/**
 * Another simple variant that doesn't check anything.
 */
class SchemaValidatorNone extends SchemaValidator {

	@Override
	public void validate(final File xmlFile, final File schemaFile, final ConfigFileType configClass) {
	}

	@Override
	public void validate(final Source xml, final Source schema, final ConfigFileType configClass) throws IOException, ValidationException {
	}

	/**
	 * This handler is not reached through validate, because both overrides bypass the base path
	 * that calls it.
	 */
	@Override
	protected void handleValidationError(final SAXException ex, final ConfigFileType configClass) {
		//no op
	}

}
