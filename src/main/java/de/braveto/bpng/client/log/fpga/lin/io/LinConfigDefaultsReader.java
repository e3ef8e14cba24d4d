package de.braveto.bpng.client.log.fpga.lin.io;

import de.braveto.bpng.client.configmanager.api.SchemaFile;
import de.braveto.bpng.client.log.fpga.lin.model.LinConfigDefaults;
import de.braveto.bpng.client.log.global.LinBaudRate;
import de.braveto.bpng.client.log.global.LinSamplePosition;
import de.braveto.bpng.client.log.global.LinVersion;

/**
 * Provides Default values for a LIN Configuration.
 */
public class LinConfigDefaultsReader {

	/** XPath to the default value of the active element */
	private static final String XPATH_ACTIVE = "//xs:complexType[@name='linChannel']/xs:sequence/xs:element[@name='active']/@default";
	/** XPath to the default value of the wakeUp element */
	private static final String XPATH_WAKEUP = "//xs:complexType[@name='linChannel']/xs:sequence/xs:element[@name='wakeUp']/@default";
	/** XPath to the default value of the keepAwake element */
	private static final String XPATH_KEEPAWAKE = "//xs:complexType[@name='linChannel']/xs:sequence/xs:element[@name='keepAwake']/@default";
	/** XPath to the default value of the nml element */
	private static final String XPATH_NML = "//xs:complexType[@name='linChannel']/xs:sequence/xs:element[@name='nml']/@default";
	/** XPath to the default value of the baudrate element */
	private static final String XPATH_BAUDRATE = "//xs:complexType[@name='linChannel']/xs:sequence/xs:element[@name='baudRate']/@default";
	/** XPath to the unit of the baudrate element */
	private static final String XPATH_BAUDRATE_UNIT = "//xs:complexType[@name='linChannel']/xs:sequence/xs:element[@name='baudRate']/@tmng:unit";
	/** XPath to the default value of the sample position element */
	private static final String XPATH_SAMPLEPOSITION = "//xs:complexType[@name='linChannel']/xs:sequence/xs:element[@name='samplePosition']/@default";
	/** XPath to the default value of the version element */
	private static final String XPATH_VERSION = "//xs:complexType[@name='linChannel']/xs:sequence/xs:element[@name='version']/@default";

	/**
	 * Reads default values for a LIN Configuration from schemafile.
	 * 
	 * @param schemaFile
	 *            the Schemafile from where the default values should be read.
	 * @return the defaults; values not found in the schemafile keep their built-in default
	 */
	public LinConfigDefaults readDefaults(SchemaFile schemaFile) {
		// Starts from the built-in defaults, so any value missing from the schema keeps its
		// hard-coded value; each read gets the current field as its fallback.
		LinConfigDefaults defaults = new LinConfigDefaults();
		defaults.setActive(readActive(schemaFile, defaults.isActive()));
		defaults.setWakeUp(readWakeUp(schemaFile, defaults.isWakeUp()));
		defaults.setKeepAwake(readKeepAwake(schemaFile, defaults.isKeepAwake()));
		defaults.setNoMessageLostMode(readNml(schemaFile, defaults.isNoMessageLostMode()));
		defaults.setBaudRate(readBaudRate(schemaFile, defaults.getBaudRate()));
		defaults.setBaudRateUnit(readBaudRateUnit(schemaFile, defaults.getBaudRateUnit()));
		defaults.setSamplePosition(readSamplePosition(schemaFile, defaults.getSamplePosition()));
		defaults.setVersion(readVersion(schemaFile, defaults.getVersion()));
		return defaults;
	}

	private boolean readActive(SchemaFile schemaFile, boolean defaultValue) {
		return schemaFile.getBooleanValue(XPATH_ACTIVE, defaultValue);
	}

	private boolean readWakeUp(SchemaFile schemaFile, boolean defaultValue) {
		return schemaFile.getBooleanValue(XPATH_WAKEUP, defaultValue);
	}
	
	private boolean readKeepAwake(SchemaFile schemaFile, boolean defaultValue) {
		return schemaFile.getBooleanValue(XPATH_KEEPAWAKE, defaultValue);
	}
	
	private boolean readNml(SchemaFile schemaFile, boolean defaultValue) {
		return schemaFile.getBooleanValue(XPATH_NML, defaultValue);
	}

	private LinBaudRate readBaudRate(SchemaFile schemaFile, LinBaudRate defaultValue) {
		// The current default's XML value is the fallback, so a missing attribute converts back to
		// the same constant.
		LinBaudRate value = LinBaudRate.convert(schemaFile.getStringValue(XPATH_BAUDRATE, defaultValue.xmlValue()));
		// A null from convert is replaced by the built-in default, so this never returns null.
		if (value == null) {
			return defaultValue;
		} else {
			return value;
		}
	}

	/**
	 * The unit string is passed through without checks; only the schema attribute or the built-in
	 * unit is returned.
	 */
	private String readBaudRateUnit(SchemaFile schemaFile, String defaultValue) {
		return schemaFile.getStringValue(XPATH_BAUDRATE_UNIT, defaultValue);
	}

	private LinSamplePosition readSamplePosition(SchemaFile schemaFile, LinSamplePosition defaultValue) {
		// Same fallback pattern as the baud rate: a null from convert falls back to defaultValue.
		LinSamplePosition samplePosition = LinSamplePosition.convert(schemaFile.getStringValue(XPATH_SAMPLEPOSITION, defaultValue.xmlValue()));
		if (samplePosition == null) {
			return defaultValue;
		} else {
			return samplePosition;
		}
	}

	private LinVersion readVersion(SchemaFile schemaFile, LinVersion defaultValue) {
		// Same fallback pattern: a null from convert keeps the built-in version.
		LinVersion version = LinVersion.convert(schemaFile.getStringValue(XPATH_VERSION, defaultValue.xmlValue()));
		if (version == null) {
			return defaultValue;
		} else {
			return version;
		}
	}

}
