/*
 * Builds a ComplexFilterDefaults object by starting from the model's own initial values and
 * replacing each one with a value looked up in the complex filter XSD through an XPath query. Each
 * lookup receives the current model value as its fallback argument to the SchemaFile accessor.
 */
package de.braveto.bpng.client.log.complexfilter.io;

import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.configmanager.api.SchemaFile;
import de.braveto.bpng.client.log.complexfilter.model.ComplexFilterDefaults;

/**
 * Reads the default values from the schema file for configuration of the complex filter
 */
public class ComplexFilterDefaultsReader {

    /**
     * The first three queries select the default attribute of a named child element inside the
     * ComplexFilterConfiguration sequence.
     */
    private static final String XPATH_IS_ACTIVE = "//xs:element[@name='ComplexFilterConfiguration']/xs:complexType/xs:sequence/xs:element[@name='isActive']/@default";
    private static final String XPATH_VERSION = "//xs:element[@name='ComplexFilterConfiguration']/xs:complexType/xs:sequence/xs:element[@name='version']/@default";
    private static final String XPATH_RING_BUFFER_SIZE = "//xs:element[@name='ComplexFilterConfiguration']/xs:complexType/xs:sequence/xs:element[@name='ringBufferSize']/@default";
    /**
     * Unlike the others, this query selects the restriction node of the ringBufferSize simple type
     * rather than a default attribute, and that node is what getIntegerRange reads.
     */
    private static final String XPATH_RING_BUFFER_SIZE_RANGE = "//xs:element[@name='ComplexFilterConfiguration']/xs:complexType/xs:sequence/xs:element[@name='ringBufferSize']/xs:simpleType/xs:restriction";

    public ComplexFilterDefaults readDefaults(SchemaFile schemaFile) {
        ComplexFilterDefaults defaults = new ComplexFilterDefaults();
        // Each getter on the freshly created object supplies the fallback for its own field, so
        // the four steps are independent and their order does not matter.
        defaults.setActive(readIsActive(schemaFile, defaults.isActive()));
        defaults.setVersion(readVersion(schemaFile, defaults.getVersion()));
        defaults.setRingBufferSize(readRingBufferSize(schemaFile, defaults.getRingBufferSize()));
        defaults.setRingBufferSizeRange(readRingBufferSizeRange(schemaFile, defaults.getRingBufferSizeRange()));

        return defaults;
    }

    private boolean readIsActive(final SchemaFile schemaFile, boolean defaultValue) {
        return schemaFile.getBooleanValue(XPATH_IS_ACTIVE, defaultValue);
    }

    private String readVersion(final SchemaFile schemaFile, String defaultValue) {
        return schemaFile.getStringValue(XPATH_VERSION, defaultValue);
    }

    private int readRingBufferSize(final SchemaFile schemaFile, int defaultValue) {
        return schemaFile.getIntegerValue(XPATH_RING_BUFFER_SIZE, defaultValue);
    }

    private TMRange<Integer> readRingBufferSizeRange(final SchemaFile schemaFile, TMRange<Integer> defaultValue) {
        return schemaFile.getIntegerRange(XPATH_RING_BUFFER_SIZE_RANGE, defaultValue);
    }
}
