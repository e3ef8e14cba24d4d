/*
 * Conversion from internal to physical values. Scaling and the value table come from an optional
 * CompuInternalToPhys, and the unit is kept as a reference string that is looked up in an
 * AutosarDB only when its display name is requested.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.app.util.DBValueDescTable;
import de.braveto.bpng.client.parser.xml.internal.ParserXmlAdd;
import de.braveto.bpng.client.parser.xml.model.Referrable;

public class CompuMethod implements Referrable {
    private String shortName;
    private String shortNamePath;
    private CompuInternalToPhys internalToPhys;
    private String unitRef;

    @Override
    public String getShortName() {
        return this.shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    @Override
    public String getIdentifier() {
        return this.shortNamePath;
    }

    public void setIdentifier(String shortNamePath) {
        this.shortNamePath = shortNamePath;
    }


    public CompuInternalToPhys getInternalToPhys() {
        return this.internalToPhys;
    }

    @ParserXmlAdd
    public void setInternalToPhys(CompuInternalToPhys internalToPhys) {
        this.internalToPhys = internalToPhys;
    }

    public void setUnitRef(String unitRef) {
        this.unitRef = unitRef;
    }

    public String getUnitRef() {
        return unitRef;
    }

    @Override
    public boolean isValid() {

        return true;
    }

    /**
     * Without a conversion this falls back to neutral scaling: factor 1.0 here and offset 0.0
     * below, so multiplying and adding them leaves a value unchanged.
     */
    public double getInternalToPhysFactor() {
        if (internalToPhys != null) {
            return internalToPhys.getFactor();
        }
        return 1.0;
    }

    public double getInternalToPhysOffset() {
        if (internalToPhys != null) {
            return internalToPhys.getOffset();
        }
        return 0.0;
    }

    DBValueDescTable getInternalToPhysValueDescTable() {
        DBValueDescTable result = null;
        if (getInternalToPhys() != null) {
            result = getInternalToPhys().toCanDBValueDescTable();
        }
        // A missing conversion, a null table and an empty table all yield null, so callers need
        // only a null check to know whether any value descriptions exist.
        return result == null || result.isEmpty() ? null : result;
    }

    /**
     * When the lookup finds no unit, an empty string is returned instead of null.
     */
    public String getUnitDisplayName(AutosarDB autosarDB) {
        final Unit unit = getUnit(autosarDB);
        if (unit == null) {
            return "";
        } else {
            return unit.getDisplayName();
        }
    }

    private Unit getUnit(AutosarDB autosarDB) {
        return autosarDB.get(unitRef, Unit.class);
    }

}
