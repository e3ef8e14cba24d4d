/*
 * Holds the compu scales that convert an internal value to a physical one, and derives two things
 * from them: a linear factor and offset, and a value description table. Factor and offset are read
 * from the first scale that reports a linear function, falling back to 1 and 0 when none does. The
 * table takes only the scales that report a single value. Scales are kept in the order the parser
 * adds them, and that order decides which linear scale is used.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.app.util.DBValueDescTable;
import de.braveto.bpng.client.app.util.ValueDescriptionTableEntry;
import de.braveto.bpng.client.parser.xml.internal.ParserXmlAdd;
import de.braveto.bpng.client.parser.xml.model.Validateable;

import java.util.ArrayList;
import java.util.List;

public class CompuInternalToPhys implements Validateable {
    private List<CompuScale> compuScales;

    public boolean isValid() {
        // Counts as valid only once at least one scale has been added; the empty list that
        // getCompuScales creates still counts as invalid.
        return (compuScales != null && !compuScales.isEmpty());
    }

    public List<CompuScale> getCompuScales() {
        if (this.compuScales == null) {
            this.compuScales = new ArrayList<>();
        }
        return this.compuScales;
    }

    public double getFactor() {
        CompuScale linearFunction = findLinearFunction();
        if (linearFunction == null)
            return 1.0d;
        return linearFunction.getFactor();
    }

    public double getOffset() {
        CompuScale linearFunction = findLinearFunction();
        if (linearFunction == null)
            return 0.0d;
        return linearFunction.getOffset();
    }

    private CompuScale findLinearFunction() {
        // Returns the first linear scale in insertion order; getFactor and getOffset each scan
        // again, so they read the same scale only while the list is unchanged between the two
        // calls.
        for (CompuScale compuScale : getCompuScales()) {
            if (compuScale.isLinearFunction()) {
                return compuScale;
            }
        }
        return null;
    }

    /**
     * creates a canDB ValueDescriptionTable from all single value CompuScales
     *
     * @return canDB ValueDescriptionTable
     */
    public DBValueDescTable toCanDBValueDescTable() {
        DBValueDescTable canDBValTabInv = new DBValueDescTable();

        for (CompuScale compuScale : getCompuScales()) {
            if (compuScale.isSingleValue()) {
                ValueDescriptionTableEntry tableEntry = new ValueDescriptionTableEntry();
                // Each single-value scale becomes one entry, with its lower limit as the value and
                // its short label as the text; for example, a scale with lower limit 3 and label X
                // gives the entry 3 with text X.
                tableEntry.setValue(compuScale.getLowerLimitValue());
                tableEntry.setValueDescription(compuScale.getShortLabel());
                canDBValTabInv.addTableEntry(tableEntry);
            }
        }
        return canDBValTabInv;
    }

    @ParserXmlAdd
    public void addCompuScale(CompuScale compuScale) {
        getCompuScales().add(compuScale);
    }
}
