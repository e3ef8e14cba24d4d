/*
 * Checked exception that wraps a document validation SAXException and keeps the display name of
 * the failing config class, so the user sees a localized message instead of the parser text.
 */
package de.braveto.bpng.client.configmanager.schema;

import de.braveto.bpng.client.app.common.ConfigFileType;

import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import org.xml.sax.SAXException;

public class ValidationException extends Exception {
	private static final Logger LOG = Logger.getLogger(ValidationException.class.getName());

	/**
	 * The base name is this package's path with dots turned into slashes, followed by Bundle.
	 */
	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(ValidationException.class.getPackage().getName().replace(".", "/").concat(
			"/Bundle"));

	private final String componentName;

	public ValidationException(final SAXException cause, final ConfigFileType configClass) {
		super(cause);
		// Only the display name is kept for the message, not the config class itself.
		componentName = configClass.getDisplayName();
	}

	@Override
	public String getLocalizedMessage() {
		return MessageFormat.format(BUNDLE.getString("ValidationException.userFriendlyErrorMessage"), componentName);
	}
}
