/*
 * Builds a WakeUpLineConfigurationDefaults from the schema of the wake-up line configuration,
 * running one XPath query per field against the wakeImpulseConfig complex type. Each field starts
 * with the value a new defaults object holds, and that value goes to the SchemaFile lookup as
 * defValue. The reader keeps no state between calls, so one instance can serve any number of
 * schema files.
 */
package de.braveto.bpng.client.log.wakeupline.io;

import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.configmanager.api.SchemaFile;
import de.braveto.bpng.client.log.wakeupline.model.WakeUpLineConfigurationDefaults;

public class WakeUpLineConfigDefaultsReader {

	private static final String XPATH_ACTIVE = "//xs:complexType[@name='wakeImpulseConfig']/xs:all/xs:element[@name='active']/@default";
	private static final String XPATH_AMPLITUDE_UNIT = "//xs:complexType[@name='wakeImpulseConfig']/xs:all/xs:element[@name='amplitude']/@tmng:unit";
	private static final String XPATH_AMPLITUDE_RANGE = "//xs:complexType[@name='wakeImpulseConfig']/xs:all/xs:element[@name='amplitude']/xs:simpleType/xs:restriction";
	private static final String XPATH_DURATION_UNIT = "//xs:complexType[@name='wakeImpulseConfig']/xs:all/xs:element[@name='duration']/@tmng:unit";
	private static final String XPATH_DURATION_RANGE = "//xs:complexType[@name='wakeImpulseConfig']/xs:all/xs:element[@name='duration']/xs:simpleType/xs:restriction";
	private static final String XPATH_PAUSE_DURATION_UNIT = "//xs:complexType[@name='wakeImpulseConfig']/xs:all/xs:element[@name='pauseDuration']/@tmng:unit";
	private static final String XPATH_PAUSE_DURATION_RANGE = "//xs:complexType[@name='wakeImpulseConfig']/xs:all/xs:element[@name='pauseDuration']/xs:simpleType/xs:restriction";
	private static final String XPATH_COUNT = "//xs:complexType[@name='wakeImpulseConfig']/xs:all/xs:element[@name='count']/@default";
	private static final String XPATH_COUNT_RANGE = "//xs:complexType[@name='wakeImpulseConfig']/xs:all/xs:element[@name='count']/xs:simpleType/xs:restriction";
	/**
	 * The element queried here is recordOwnPulse, and its default feeds the record field.
	 */
	private static final String XPATH_RECORD = "//xs:complexType[@name='wakeImpulseConfig']/xs:all/xs:element[@name='recordOwnPulse']/@default";

	public WakeUpLineConfigDefaultsReader() {
		// nothing to do here
	}

	/**
	 * Each read takes its defValue from the field's current value in parsedDefaults before that
	 * field's setter runs. So no field's fallback depends on what the schema gave for another
	 * field.
	 */
	public WakeUpLineConfigurationDefaults readDefaults(final SchemaFile schemaFile) {
		WakeUpLineConfigurationDefaults parsedDefaults = new WakeUpLineConfigurationDefaults();

		parsedDefaults.setActive(readActive(schemaFile, parsedDefaults.isActive()));
		parsedDefaults.setAmplitudeUnit(readAmplitudeUnit(schemaFile, parsedDefaults.getAmplitudeUnit()));
		parsedDefaults.setAmplitudeRange(readAmplitudeRange(schemaFile, parsedDefaults.getAmplitudeRange()));
		parsedDefaults.setDurationUnit(readDurationUnit(schemaFile, parsedDefaults.getDurationUnit()));
		parsedDefaults.setDurationRange(readDurationRange(schemaFile, parsedDefaults.getDurationRange()));
		parsedDefaults.setPauseDurationUnit(readPauseDurationUnit(schemaFile, parsedDefaults.getPauseDurationUnit()));
		parsedDefaults.setPauseDurationRange(readPauseDurationRange(schemaFile, parsedDefaults.getPauseDurationRange()));
		parsedDefaults.setCount(readCount(schemaFile, parsedDefaults.getCount()));
		parsedDefaults.setCountRange(readCountRange(schemaFile, parsedDefaults.getCountRange()));
		parsedDefaults.setRecord(readRecord(schemaFile, parsedDefaults.getRecord()));

		return parsedDefaults;
	}

	private boolean readActive(final SchemaFile schemaFile, final boolean defValue) {
		return schemaFile.getBooleanValue(XPATH_ACTIVE, defValue);
	}

	/**
	 * The unit comes from the tmng-prefixed unit attribute of the amplitude element and is kept as
	 * a string without parsing.
	 */
	private String readAmplitudeUnit(final SchemaFile schemaFile, final String defValue) {
		return schemaFile.getStringValue(XPATH_AMPLITUDE_UNIT, defValue);
	}

	/**
	 * The range is read from the restriction element rather than from an attribute, and
	 * getIntegerRange turns its bounds into a TMRange of Integer.
	 */
	private TMRange<Integer> readAmplitudeRange(final SchemaFile schemaFile, final TMRange<Integer> defValue) {
		return schemaFile.getIntegerRange(XPATH_AMPLITUDE_RANGE, defValue);
	}

	private String readDurationUnit(final SchemaFile schemaFile, final String defValue) {
		return schemaFile.getStringValue(XPATH_DURATION_UNIT, defValue);
	}

	private TMRange<Integer> readDurationRange(final SchemaFile schemaFile, final TMRange<Integer> defValue) {
		return schemaFile.getIntegerRange(XPATH_DURATION_RANGE, defValue);
	}

	private String readPauseDurationUnit(final SchemaFile schemaFile, final String defValue) {
		return schemaFile.getStringValue(XPATH_PAUSE_DURATION_UNIT, defValue);
	}

	private TMRange<Integer> readPauseDurationRange(final SchemaFile schemaFile, final TMRange<Integer> defValue) {
		return schemaFile.getIntegerRange(XPATH_PAUSE_DURATION_RANGE, defValue);
	}

	private int readCount(final SchemaFile schemaFile, final int defValue) {
		// The default count and its allowed range come from separate queries on the same count
		// element and are stored independently.
		return schemaFile.getIntegerValue(XPATH_COUNT, defValue);
	}

	private TMRange<Integer> readCountRange(final SchemaFile schemaFile, final TMRange<Integer> defValue) {
		return schemaFile.getIntegerRange(XPATH_COUNT_RANGE, defValue);
	}

	private boolean readRecord(final SchemaFile schemaFile, final boolean defValue) {
		return schemaFile.getBooleanValue(XPATH_RECORD, defValue);
	}
}
