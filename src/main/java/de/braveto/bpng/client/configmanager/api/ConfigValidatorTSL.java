package de.braveto.bpng.client.configmanager.api;

import org.openide.util.Lookup;

/**
 * Checks the TSL against the loaded configuration and reports the result as a status.
 */
public interface ConfigValidatorTSL {
	/**
	 * Validates the TSL currently contained in the context and compares this with the configuration currently loaded.
	 * Dependent on the state, a message may be shown to the user.
	 * @param context  The context currently loaded
	 */
	public TSL_VALIDATION_STATUS validate(Lookup context, ConfigReaderInfo configReaderInfo);
	/**
	 * Only TSL_OK means the TSL matches; the other values name why it failed.
	 */
	public static enum TSL_VALIDATION_STATUS {
		TSL_OK,
		/**
		 * XSD version contained in TSL is not the same as in the configuration.
		 */
		TSL_INVALID_XSD_VERSION,
		/**
		 * The TSL configuration could not be found.
		 */
		TSL_ERROR_NO_TSL_CONFIGURATION_FOUND;
	};
}
