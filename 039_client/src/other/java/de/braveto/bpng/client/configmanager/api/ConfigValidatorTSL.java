/*
 * Declares a check of lookup content against reader info that reports one of three
 * TSL_VALIDATION_STATUS values.
 */
package de.braveto.bpng.client.configmanager.api;

import org.openide.util.Lookup;

public interface ConfigValidatorTSL {

    public static enum TSL_VALIDATION_STATUS {

        TSL_OK,
        TSL_INVALID_XSD_VERSION,
        TSL_ERROR_NO_MASTER
    }

    public ConfigValidatorTSL.TSL_VALIDATION_STATUS validate(Lookup config_content, ConfigReaderInfo bpng_xml);

}
