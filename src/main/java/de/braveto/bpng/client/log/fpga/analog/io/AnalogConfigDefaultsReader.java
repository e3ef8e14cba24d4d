/*
 * Builds the default values for an analog channel by reading them from an XML schema with XPath.
 * readDefaults creates a fresh AnalogConfigDefaults and fills in four properties one at a time:
 * the active flag, the sampling interval, its unit and its allowed range. For each property, the
 * XPath and the value the new object already holds go to a typed SchemaFile lookup, and the setter
 * stores what that lookup returns.
 */
package de.braveto.bpng.client.log.fpga.analog.io;

import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.configmanager.api.SchemaFile;
import de.braveto.bpng.client.log.fpga.analog.model.AnalogConfigDefaults;

public class AnalogConfigDefaultsReader {

	/**
	 * All four expressions target elements of the complexType named analogChannel. The first three
	 * select attributes (default, tmng:unit), while the range expression selects the
	 * xs:restriction element itself.
	 */
	private static final String XPATH_ACTIVE = "//xs:complexType[@name='analogChannel']/xs:sequence/xs:element[@name='active']/@default";
	private static final String XPATH_SAMPLINGINTERVAL = "//xs:complexType[@name='analogChannel']/xs:sequence/xs:element[@name='samplingInterval']/@default";
	private static final String XPATH_SAMPLINGINTERVAL_UNIT = "//xs:complexType[@name='analogChannel']/xs:sequence/xs:element[@name='samplingInterval']/@tmng:unit";
	private static final String XPATH_SAMPLINGINTERVAL_RANGE = "//xs:complexType[@name='analogChannel']/xs:sequence/xs:element[@name='samplingInterval']/xs:simpleType/xs:restriction";

	
	/**
	 * Each property is read independently of the others, so the order of these four steps does not
	 * change the result.
	 */
	public AnalogConfigDefaults readDefaults(SchemaFile schemaFile) {
		AnalogConfigDefaults defaults = new AnalogConfigDefaults();
		defaults.setActive(readActive(schemaFile, defaults.isActive()));
		defaults.setSamplingInterval(readSamplingInterval(schemaFile, defaults.getSamplingInterval()));
		defaults.setSamplingIntervalUnit(readSamplingIntervalUnit(schemaFile, defaults.getSamplingIntervalUnit()));
		defaults.setSamplingIntervalRange(readSamplingIntervalRange(schemaFile, defaults.getSamplingIntervalRange()));
		return defaults;
	}

	private boolean readActive(SchemaFile schemaFile, boolean currentActive) {
		return schemaFile.getBooleanValue(XPATH_ACTIVE, currentActive);
	}
	private long readSamplingInterval(SchemaFile schemaFile, long currentSamplingIntervalDefault) {
		return schemaFile.getLongValue(XPATH_SAMPLINGINTERVAL, currentSamplingIntervalDefault);
	}

	private String readSamplingIntervalUnit(SchemaFile schemaFile, String currentUnitDefault) {
		return schemaFile.getStringValue(XPATH_SAMPLINGINTERVAL_UNIT, currentUnitDefault);
	}

	/**
	 * The range is read as Integer bounds, even though the interval value itself is read as a
	 * long.
	 */
	private TMRange<Integer> readSamplingIntervalRange(SchemaFile schemaFile, TMRange<Integer> currentSamplingIntervalRange) {
		return schemaFile.getIntegerRange(XPATH_SAMPLINGINTERVAL_RANGE, currentSamplingIntervalRange);
	}
}
