package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.app.util.FormatType;
import de.braveto.bpng.client.app.util.DBValueDescTable;
import de.braveto.bpng.client.app.util.ValueType;

/**
 * The default class for handling SystemSignals when no AUTOSAR conventional
 * element has been found in the MM describing a DataType
 */
class SystemSignalDataTypeDefault implements SystemSignalDataType {
	@Override
	public double getFactor(SystemSignalAr3 systemSignal, AutosarDB autosarDB) {
		// Factor 1 together with offset 0 leaves raw values unscaled.
		return 1;
	}

	@Override
	public FormatType getFormatType(SystemSignalAr3 systemSignal, AutosarDB autosarDB) {
		// Usually, it will be a decimal format type
		return FormatType.DECIMAL;
	}

	/**
	 * Largest unsigned raw value for the signal length, e.g. length 8 gives 2^8-1 = 255; computed
	 * as a double, so it does not overflow for long signals.
	 */
	@Override
	public double getMax(SystemSignalAr3 systemSignal, AutosarDB autosarDB) {
		// Default maximum is based on the raw data length with an offset 0
		return Math.pow(2, systemSignal.getLength())-1;
	}

	@Override
	public double getMin(SystemSignalAr3 systemSignal, AutosarDB autosarDB) {
		// Default minimum is based on the raw unsigned data type
		return 0;
	}

	@Override
	public double getOffset(SystemSignalAr3 systemSignal, AutosarDB autosarDB) {
		//  Default offset
		return 0;
	}

	@Override
	public DBValueDescTable getValueTable(SystemSignalAr3 systemSignal, AutosarDB autosarDB) {
		// No value table
		return null;
	}

	@Override
	public ValueType getValueType(SystemSignalAr3 systemSignal, AutosarDB autosarDB) {
		// Matches getMin returning 0: the raw value is read as unsigned.
		return ValueType.UNSIGNED;
	}

	@Override
	public String getUnit(SystemSignalAr3 systemSignal, AutosarDB autosarDB) {
		return "";
	}

}
