package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.app.util.FormatType;
import de.braveto.bpng.client.app.util.DBValueDescTable;
import de.braveto.bpng.client.app.util.ValueType;

import java.util.logging.Level;
import java.util.logging.Logger;

public class SystemSignalDataTypeInteger implements SystemSignalDataType {
	private static final Logger LOG = Logger.getLogger(SystemSignalDataTypeInteger.class.getName());
	private static final SystemSignalDataTypeDefault DEFAULT_TYPE = new SystemSignalDataTypeDefault();


	@Override
	public double getFactor(SystemSignalAr3 systemSignal, AutosarDB autosarDB) {
		// getIntegerType returns null when the reference is unresolved; this and every other
		// delegating getter then falls back to the default type after the warning is logged.
		final IntegerType integerType = getIntegerType(systemSignal, autosarDB);
		return integerType == null ? DEFAULT_TYPE.getFactor(systemSignal, autosarDB) : integerType.getFactor(autosarDB);
	}


	@Override
	public DBValueDescTable getValueTable(SystemSignalAr3 systemSignal, AutosarDB autosarDB) {
		final IntegerType integerType = getIntegerType(systemSignal, autosarDB);
		return integerType == null ? DEFAULT_TYPE.getValueTable(systemSignal, autosarDB) : integerType.getValueDescTable(autosarDB);
	}


	/**
	 * @return Returns the data type associated to the SystemSignal. Returns null
	 *         if the type could not be found
	 */
	private IntegerType getIntegerType(SystemSignalAr3 systemSignal, AutosarDB autosarDB) {
		// Obtain the data type referenced by the system signal. Null if cannot be found
		final IntegerType intLiteral = autosarDB.get(systemSignal.getDataTypeRef(), IntegerType.class);
		if (intLiteral == null) {
			// {0} is filled with the data type reference using MessageFormat placeholder syntax.
			LOG.log(Level.WARNING, "Integer type \"{0}\" not found", systemSignal.getDataTypeRef());
			return null;
		}

		// Return the type
		return intLiteral;
	}

	@Override
	public FormatType getFormatType(SystemSignalAr3 systemSignal, AutosarDB autosarDB) {
		// Almost any value could be interpreted in different type presentations
		// Thus, we assume all of the signals to be encoded as decimal numbers
		return FormatType.DECIMAL;
	}


	@Override
	public double getMax(SystemSignalAr3 systemSignal, AutosarDB autosarDB) {
		// The limits come from the integer type itself, not from the signal length as in the
		// default type, unless the integer type is not found.
		final IntegerType integerType = getIntegerType(systemSignal, autosarDB);
		return integerType == null ? DEFAULT_TYPE.getMax(systemSignal, autosarDB) : integerType.getUpperLimit();
	}


	@Override
	public double getMin(SystemSignalAr3 systemSignal, AutosarDB autosarDB) {
		final IntegerType integerType = getIntegerType(systemSignal, autosarDB);
		return integerType == null ? DEFAULT_TYPE.getMin(systemSignal, autosarDB) : integerType.getLowerLimit();
	}


	@Override
	public double getOffset(SystemSignalAr3 systemSignal, AutosarDB autosarDB) {
		final IntegerType integerType = getIntegerType(systemSignal, autosarDB);
		return integerType == null ? DEFAULT_TYPE.getOffset(systemSignal, autosarDB) : integerType.getOffset(autosarDB);
	}


	@Override
	public ValueType getValueType(SystemSignalAr3 systemSignal, AutosarDB autosarDB) {
		// Fixed to unsigned whatever the integer type's lower limit is, even when getMin returns a
		// negative value.
		return ValueType.UNSIGNED;
	}


	@Override
	public String getUnit(SystemSignalAr3 systemSignal, AutosarDB autosarDB) {
		final IntegerType integerType = getIntegerType(systemSignal, autosarDB);
		return integerType == null ? DEFAULT_TYPE.getUnit(systemSignal, autosarDB) : integerType.getUnit(autosarDB);
	}
}
