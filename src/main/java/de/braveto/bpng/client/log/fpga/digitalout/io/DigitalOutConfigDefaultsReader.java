/*
 * Builds a DigitalOutConfigDefaults object from the XML schema. It starts from the values a fresh
 * object already holds and replaces each one with the default attribute that the schema declares
 * for the matching element of the digitalOutChannel complex type.
 */
package de.braveto.bpng.client.log.fpga.digitalout.io;

import de.braveto.bpng.client.configmanager.api.SchemaFile;
import de.braveto.bpng.client.log.fpga.digitalout.model.DigitalOutConfigDefaults;

public class DigitalOutConfigDefaultsReader {
    private static final String XPATH_ACTIVE = "//xs:complexType[@name='digitalOutChannel']/xs:sequence" +
            "/xs:element[@name='active']/@default";
    private static final String XPATH_INITIALVALUE ="//xs:complexType[@name='digitalOutChannel']/xs:sequence" +
            "/xs:element[@name='initialValue']/@default";

    /**
     * Each read passes the value the fresh object already holds to SchemaFile as the _default
     * argument. The two reads touch separate fields, so their order does not change the result.
     */
    public DigitalOutConfigDefaults readDefaults(SchemaFile schemaFile) {
        DigitalOutConfigDefaults defaults = new DigitalOutConfigDefaults();
        defaults.setActive(readActive(schemaFile, defaults.isActive()));
        defaults.setInitialValue(readInitialValue(schemaFile, defaults.getInitialValue()));
        return defaults;
    }

    private boolean readActive(SchemaFile schemaFile, boolean _default) {
        return schemaFile.getBooleanValue(XPATH_ACTIVE, _default);
    }

    private int readInitialValue(SchemaFile schemaFile, int _default) {
        return schemaFile.getIntegerValue(XPATH_INITIALVALUE, _default);
    }
}
