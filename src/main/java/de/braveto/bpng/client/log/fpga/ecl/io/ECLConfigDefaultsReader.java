/*
 * Builds ECLConfigDefaults from the XML schema. For the eclChannel complex type, it reads the
 * default attributes of the active, wakeUp, keepAwake and eclNodeClass elements, plus the
 * restriction that bounds eclNodeClass. Each value starts as whatever a fresh ECLConfigDefaults
 * holds and is replaced by what SchemaFile returns for the matching XPath.
 */
package de.braveto.bpng.client.log.fpga.ecl.io;

import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.configmanager.api.SchemaFile;
import de.braveto.bpng.client.log.fpga.ecl.model.ECLConfigDefaults;

public class ECLConfigDefaultsReader {
    private static final String XPATH_ACTIVE =
            "//xs:complexType[@name='eclChannel']/xs:sequence/xs:element[@name='active']/@default";
    private static final String XPATH_WAKEUP =
            "//xs:complexType[@name='eclChannel']/xs:sequence/xs:element[@name='wakeUp']/@default";
    private static final String XPATH_KEEPAWAKE =
            "//xs:complexType[@name='eclChannel']/xs:sequence/xs:element[@name='keepAwake']/@default";
    private static final String XPATH_ECLNODECLASS =
            "//xs:complexType[@name='eclChannel']/xs:sequence/xs:element[@name='eclNodeClass']/@default";
    /**
     * Points at the restriction element itself rather than a default attribute, so getIntegerRange
     * works on the whole restriction node instead of a single attribute value.
     */
    private static final String XPATH_ECLNODECLASS_RANGE =
            "//xs:complexType[@name='eclChannel']/xs:sequence/xs:element[@name='eclNodeClass']/xs:simpleType/xs:restriction";

    /**
     * The five reads touch separate fields, so their order does not affect the result. Each hands
     * the fresh object's current value to SchemaFile as _default.
     */
    public ECLConfigDefaults readDefaults(SchemaFile schemaFile) {
        ECLConfigDefaults defaults = new ECLConfigDefaults();
        defaults.setActive(readActive(schemaFile, defaults.isActive()));
        defaults.setWakeUp(readWakeUp(schemaFile, defaults.isWakeUp()));
        defaults.setKeepAwake(readKeepAwake(schemaFile, defaults.isKeepAwake()));
        defaults.setEclNodeClass(readEclNodeClass(schemaFile, defaults.getEclNodeClass()));
        defaults.setEclNodeClassRange(readEclNodeClassRange(schemaFile, defaults.getEclNodeClassRange()));
        return defaults;
    }

    private boolean readActive(SchemaFile schemaFile, boolean _default) {
        return schemaFile.getBooleanValue(XPATH_ACTIVE, _default);
    }

    private boolean readWakeUp(SchemaFile schemaFile, boolean _default) {
        return schemaFile.getBooleanValue(XPATH_WAKEUP, _default);
    }

    private boolean readKeepAwake(SchemaFile schemaFile, boolean _default) {
        return schemaFile.getBooleanValue(XPATH_KEEPAWAKE, _default);
    }

    private int readEclNodeClass(SchemaFile schemaFile, int _default) {
        return schemaFile.getIntegerValue(XPATH_ECLNODECLASS, _default);
    }

    /**
     * The fallback is passed as a TMRange<Integer>, the same type that comes back, so the object's
     * existing range is used as _default.
     */
    private TMRange<Integer> readEclNodeClassRange(SchemaFile schemaFile, TMRange<Integer> _default) {
        return schemaFile.getIntegerRange(XPATH_ECLNODECLASS_RANGE, _default);
    }
}
