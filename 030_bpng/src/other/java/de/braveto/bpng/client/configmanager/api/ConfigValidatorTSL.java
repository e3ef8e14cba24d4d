package de.braveto.bpng.client.configmanager.api;

import org.openide.util.Lookup;

/**
 * Checks whether the TSL can start with the given configuration.
 */
public interface ConfigValidatorTSL {

  // Returns a status to indicate whether TSL could be started with given configuration and corresponding TSL Configuration
  public enum TSL_VALIDATION_STATUS {

    TSL_OK,
    TSL_INVALID_XSD_VERSION,
    TSL_ERROR_NO_TSL_COFNIGURATION_FOUND
  }

  TSL_VALIDATION_STATUS validate(Lookup lookup, ConfigReaderInfo configReaderInfo);
}
