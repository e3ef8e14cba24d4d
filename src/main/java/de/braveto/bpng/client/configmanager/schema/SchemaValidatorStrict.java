package de.braveto.bpng.client.configmanager.schema;

import de.braveto.bpng.client.app.common.ConfigFileType;

import java.io.IOException;

import org.xml.sax.SAXException;

/**
 * Variant of {@link SchemaValidator} that turns any schema validation error
 * into a {@link ValidationException}.
 */
class SchemaValidatorStrict extends SchemaValidator {
	@Override
	protected void handleValidationError(final SAXException ex, final ConfigFileType configClass) throws IOException, ValidationException {
		throw new ValidationException(ex, configClass);
	}
}
