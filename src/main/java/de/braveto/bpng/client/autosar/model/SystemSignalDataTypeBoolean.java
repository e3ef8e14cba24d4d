/*
 * Strategy for two-valued signals that ignores both arguments and returns fixed answers: range 0
 * to 1, factor 1, offset 0, unsigned decimal, no unit and no value table.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.app.util.DBValueDescTable;
import de.braveto.bpng.client.app.util.FormatType;
import de.braveto.bpng.client.app.util.ValueType;

/**
 * Type of a system-wide Signal that can be either true or false.
 * Boolean signals do not have a unit, a scaling or a value table.
 */
class SystemSignalDataTypeBoolean implements SystemSignalDataType {

    @Override
    public DBValueDescTable getValueTable(final SystemSignalAr3 systemSignal, final AutosarDB autosarDB) {
        // Null rather than an empty table, so callers of getValueTable must handle null for
        // boolean signals.
        return null;
    }

    @Override
    public double getFactor(final SystemSignalAr3 systemSignal, final AutosarDB autosarDB) {
        // With factor 1 and offset 0, under the usual raw times factor plus offset scaling a raw 1
        // stays 1 and a raw 0 stays 0.
        return 1;
    }

    @Override
    public double getMax(final SystemSignalAr3 systemSignal, final AutosarDB autosarDB) {
        return 1;
    }

    @Override
    public double getMin(final SystemSignalAr3 systemSignal, final AutosarDB autosarDB) {
        return 0;
    }

    @Override
    public double getOffset(final SystemSignalAr3 systemSignal, final AutosarDB autosarDB) {
        return 0;
    }

    @Override
    public FormatType getFormatType(final SystemSignalAr3 systemSignal, final AutosarDB autosarDB) {
        return FormatType.DECIMAL;
    }

    @Override
    public ValueType getValueType(final SystemSignalAr3 systemSignal, final AutosarDB autosarDB) {
        return ValueType.UNSIGNED;
    }

    @Override
    public String getUnit(final SystemSignalAr3 systemSignal, final AutosarDB autosarDB) {
        // An empty string, not null, stands for "no unit" here.
        return "";
    }

}
