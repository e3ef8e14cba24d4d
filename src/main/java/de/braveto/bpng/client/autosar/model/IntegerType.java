package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.app.util.DBValueDescTable;
import de.braveto.bpng.client.parser.xml.model.Referrable;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Model class to represent Autosar Integer Types.
 */
public class IntegerType implements Referrable {

    private static final Logger LOG = Logger.getLogger(IntegerType.class.getName());

    private String shortName;
    private String shortNamePath;
    private String compuMethodRef;
    private double lowerLimitValue;
    private double upperLimitValue;
    private String lowerLimitIntervalType;
    private String upperLimitIntervalType;

    @Override
    public String getShortName() {
        return this.shortName;
    }

    /**
     * sets the short name.
     *
     * @param shortName parameter.
     */
    public void setShortName(final String shortName) {
        this.shortName = shortName;
    }

    @Override
    public String getIdentifier() {
        return this.shortNamePath;
    }

    /**
     * Falls back to offset 0 when there is no compu method or it has no internal-to-physical part.
     */
    double getOffset(final AutosarDB autosarDB) {
        final CompuMethod compuMethod = this.getCompuMethod(autosarDB);
        if (compuMethod != null) {
            final CompuInternalToPhys internalToPhys = compuMethod.getInternalToPhys();
            if (internalToPhys != null) {
                return internalToPhys.getOffset();
            }
        }

        return 0;
    }

    /**
     * Falls back to factor 1.0 under the same conditions as getOffset, giving identity scaling.
     */
    double getFactor(final AutosarDB autosarDB) {
        final CompuMethod compuMethod = this.getCompuMethod(autosarDB);

        if (compuMethod != null) {
            final CompuInternalToPhys internalToPhys = compuMethod.getInternalToPhys();
            if (internalToPhys != null) {
                return internalToPhys.getFactor();
            }
        }

        return 1.0;
    }

    /**
     * Empty string, not null, when there is no compu method.
     */
    public String getUnit(final AutosarDB autosarDB) {
        final CompuMethod compuMethod = this.getCompuMethod(autosarDB);
        if (compuMethod != null) {
            return compuMethod.getUnitDisplayName(autosarDB);
        }

        return "";
    }

    /**
     * A null ref short-circuits without consulting the map.
     */
    private CompuMethod getCompuMethod(final AutosarDB autosarDB) {
        if (this.getCompuMethodRef() == null) {
            return null;
        }

        return autosarDB.get(this.getCompuMethodRef(), CompuMethod.class);
    }

    public DBValueDescTable getValueDescTable(final AutosarDB autosarDB) {
        final CompuMethod compuMethod = this.getCompuMethod(autosarDB);
        if (compuMethod == null) {
            if (IntegerType.LOG.isLoggable(Level.FINER)) {
                IntegerType.LOG.log(Level.FINER, "No compu method found for \"{0}\"", this.getIdentifier());
            }

            return null;
        }

        return compuMethod.getInternalToPhysValueDescTable();
    }

    /**
     * Sets the short name path to the given value
     *
     * @param shortNamePath parameter.
     */
    public void setIdentifier(final String shortNamePath) {
        this.shortNamePath = shortNamePath;
    }

    /**
     * @return returns the compuMethodRef
     */
    public String getCompuMethodRef() {
        return this.compuMethodRef;
    }

    /**
     * sets the compuMethodRef
     *
     * @param compuMethodRef parameter.
     */
    public void setCompuMethodRef(final String compuMethodRef) {
        this.compuMethodRef = compuMethodRef;
    }

    /**
     * @return the lower limit of the integer type
     */
    public double getLowerLimit() {
        // A null interval type is treated as CLOSED. OPEN excludes
        // the bound, so an open lower limit of 0 yields 1; any other value, such as CLOSED,
        // returns the value as is.
        switch (this.getLowerLimitIntervalType() == null ? "CLOSED" : this.getLowerLimitIntervalType()) {
            case "INFINITE": {
                return Double.NEGATIVE_INFINITY;
            }
            case "OPEN": {
                return this.getLowerLimitValue() + 1;
            }
            default: {
                return this.getLowerLimitValue();
            }
        }
    }

    /**
     * @return the upper limit of the integer type
     */
    public double getUpperLimit() {
        // Mirrors getLowerLimit: an open upper limit of 255 yields 254, and INFINITE yields
        // positive infinity.
        switch (this.getUpperLimitIntervalType() == null ? "CLOSED" : this.getUpperLimitIntervalType()) {
            case "INFINITE": {
                return Double.POSITIVE_INFINITY;
            }
            case "OPEN": {
                return this.getUpperLimitValue() - 1;
            }
            default: {
                return this.getUpperLimitValue();
            }
        }
    }

    /**
     * @return the lower limit value of the integer type.
     */
    public double getLowerLimitValue() {
        return this.lowerLimitValue;
    }

    /**
     * sets the lower limit value of the integer type.
     *
     * @param lowerLimitValue parameter.
     */
    public void setLowerLimitValue(final double lowerLimitValue) {
        this.lowerLimitValue = lowerLimitValue;
    }

    /**
     * @return the upper limit value of the integer type.
     */
    public double getUpperLimitValue() {
        return this.upperLimitValue;
    }

    /**
     * sets the upper limit value of the integer type.
     *
     * @param upperLimitValue parameter.
     */
    public void setUpperLimitValue(final double upperLimitValue) {
        this.upperLimitValue = upperLimitValue;
    }

    /**
     * @return the lower limit interval type.
     */
    public String getLowerLimitIntervalType() {
        return this.lowerLimitIntervalType;
    }

    /**
     * sets the lower limit interval type.
     *
     * @param lowerLimitIntervalType parameter.
     */
    public void setLowerLimitIntervalType(final String lowerLimitIntervalType) {
        this.lowerLimitIntervalType = lowerLimitIntervalType;
    }

    /**
     * @return the upper limit interval type.
     */
    public String getUpperLimitIntervalType() {
        return this.upperLimitIntervalType;
    }

    /**
     * sets the upper limit interval type.
     *
     * @param upperLimitIntervalType parameter.
     */
    public void setUpperLimitIntervalType(final String upperLimitIntervalType) {
        this.upperLimitIntervalType = upperLimitIntervalType;
    }

    /**
     * @return whether the integer type is valid.
     */
    public boolean isValid() {
        return true;
    }

}
