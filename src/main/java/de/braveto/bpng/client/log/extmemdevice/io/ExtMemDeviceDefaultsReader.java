/*
 * Reads the default attributes of the configUpdateMode, fwUpdateMode and externalLoggingMode
 * elements of the ExtMemDevice schema via XPath and turns them into an ExtMemDeviceDefaults. Each
 * private reader asks the SchemaFile for the attribute string, passing the matching enum's XML
 * value as the fallback argument. It then maps the string back to an enum entry with that enum's
 * convert method.
 */
package de.braveto.bpng.client.log.extmemdevice.io;

import de.braveto.bpng.client.configmanager.api.SchemaFile;
import de.braveto.bpng.client.log.extmemdevice.model.ConfigUpdateType;
import de.braveto.bpng.client.log.extmemdevice.model.ExtMemDeviceDefaults;
import de.braveto.bpng.client.log.extmemdevice.model.ExternalLoggingType;
import de.braveto.bpng.client.log.extmemdevice.model.FwUpdateType;

/**
 * This class is responsible to read the defaults from
 * the ExtMemDevice XML schema
 */
public class ExtMemDeviceDefaultsReader {
    /**
     * Each of these three paths selects the default attribute of one named child in the sequence
     * of the ExtMemDevice complex type; they differ only in the element name.
     */
    private static final String XPATH_CONFIG_UPDATE_MODE = "//xs:element[@name='ExtMemDevice']/xs:complexType/xs:sequence/xs:element[@name='configUpdateMode']/@default";
    private static final String XPATH_FW_UPDATE_MODE = "//xs:element[@name='ExtMemDevice']/xs:complexType/xs:sequence/xs:element[@name='fwUpdateMode']/@default";
    private static final String XPATH_EXTERNAL_LOGGING_MODE = "//xs:element[@name='ExtMemDevice']/xs:complexType/xs:sequence/xs:element[@name='externalLoggingMode']/@default";

    public ExtMemDeviceDefaultsReader() {
    }

    /**
     * Builds a fresh defaults object on every call; the fallbacks USER, USER and OFF are the same
     * values the fields of ExtMemDeviceDefaults start with.
     */
    public ExtMemDeviceDefaults readDefaults(SchemaFile schemaFile) {
        ExtMemDeviceDefaults defaults = new ExtMemDeviceDefaults();
        defaults.setConfigUpdateType(readConfigUpdateType(schemaFile, ConfigUpdateType.USER));
        defaults.setFwUpdateType(readFwUpdateType(schemaFile, FwUpdateType.USER));
        defaults.setExternalLoggingType(readExternalLoggingType(schemaFile, ExternalLoggingType.OFF));
        return defaults;
    }

    private ConfigUpdateType readConfigUpdateType(SchemaFile schemaFile, ConfigUpdateType defaultValue) {
        String value = schemaFile.getStringValue(XPATH_CONFIG_UPDATE_MODE, defaultValue.xmlValue());
        // A string that equals neither an XML value nor a display text of any entry makes convert
        // return null, and that null is then stored as the default.
        return ConfigUpdateType.convert(value);
    }

    private FwUpdateType readFwUpdateType(SchemaFile schemaFile, FwUpdateType defaultValue) {
        String value = schemaFile.getStringValue(XPATH_FW_UPDATE_MODE, defaultValue.xmlValue());
        return FwUpdateType.convert(value);
    }

    private ExternalLoggingType readExternalLoggingType(SchemaFile schemaFile, ExternalLoggingType defaultValue) {
        String value = schemaFile.getStringValue(XPATH_EXTERNAL_LOGGING_MODE, defaultValue.xmlValue());
        return ExternalLoggingType.convert(value);
    }
}
