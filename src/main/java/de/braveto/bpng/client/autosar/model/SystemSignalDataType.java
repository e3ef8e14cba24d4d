/*
 * Strategy contract for how a signal's data type supplies its unit, value table, range, scaling,
 * value type and format. SystemSignalAr3 forwards each of these queries here, passing itself and
 * the database. An implementation can therefore read the signal's references and resolve them
 * against that database.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.app.util.DBValueDescTable;
import de.braveto.bpng.client.app.util.FormatType;
import de.braveto.bpng.client.app.util.ValueType;

/**
 * Interface for the different data types for system signals.
 * Different data types store the signal values differently.
 */
interface SystemSignalDataType {

    DBValueDescTable getValueTable(SystemSignalAr3 systemSignal, AutosarDB autosarDB);

    String getUnit(SystemSignalAr3 systemSignal, AutosarDB autosarDB);

    double getMax(SystemSignalAr3 systemSignal, AutosarDB autosarDB);

    double getMin(SystemSignalAr3 systemSignal, AutosarDB autosarDB);

    double getFactor(SystemSignalAr3 systemSignal, AutosarDB autosarDB);

    double getOffset(SystemSignalAr3 systemSignal, AutosarDB autosarDB);

    ValueType getValueType(SystemSignalAr3 systemSignal, AutosarDB autosarDB);

    FormatType getFormatType(SystemSignalAr3 systemSignal, AutosarDB autosarDB);

}
