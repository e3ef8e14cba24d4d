/*
 * Contract for signals whose scaling, range, unit, value table and types are each resolved against
 * a given AutosarDB. Only the length is read without one, and all implementations are also
 * Referrable.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.app.util.DBValueDescTable;
import de.braveto.bpng.client.app.util.FormatType;
import de.braveto.bpng.client.app.util.ValueType;
import de.braveto.bpng.client.parser.xml.model.Referrable;

public interface AutosarSignal extends Referrable {
    double getFactor(AutosarDB db);
    FormatType getFormatType(AutosarDB db);
    double getMax(AutosarDB db);
    double getMin(AutosarDB db);
    double getOffset(AutosarDB db);
    String getUnit(AutosarDB db);
    DBValueDescTable getValueTable(AutosarDB db);
    ValueType getValueType(AutosarDB db);
    int getLength();

}
