package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.parser.xml.model.Validateable;

/**
 * One interval of a data constraint; each limit is a value plus an interval type of "INFINITE",
 * "OPEN" or "CLOSED".
 */
public class DataConstrRule implements Validateable {

    private double lowerLimitValue;
    private double upperLimitValue;
    private String lowerLimitIntervalType;
    private String upperLimitIntervalType;

    public double getLowerLimitValue() {
        return lowerLimitValue;
    }

    public void setLowerLimitValue(double lowerLimit) {
        this.lowerLimitValue = lowerLimit;
    }

    public double getUpperLimitValue() {
        return upperLimitValue;
    }

    public void setUpperLimitValue(double upperLimit) {
        this.upperLimitValue = upperLimit;
    }

    public String getLowerLimitIntervalType() {
        return lowerLimitIntervalType;
    }

    public void setLowerLimitIntervalType(String lowerLimitIntervalType) {
        this.lowerLimitIntervalType = lowerLimitIntervalType;
    }

    public String getUpperLimitIntervalType() {
        return upperLimitIntervalType;
    }

    public void setUpperLimitIntervalType(String upperLimitIntervalType) {
        this.upperLimitIntervalType = upperLimitIntervalType;
    }

    /**
     * @return Replacement for "INFINITE" and "OPEN" interval type for uses where
     * inclusive result is preferred.
     */
    public double getLowerLimit() {
        // Unknown interval types fall through to the closed case, so the raw value is used.
        double result = 0;
        // A missing interval type is treated as closed, as for the upper limit.
        if (getLowerLimitIntervalType() == null) {
            return getLowerLimitValue();
        }
        switch (getLowerLimitIntervalType()) {
            case "INFINITE":
                result = Double.NEGATIVE_INFINITY;
                break;
            case "OPEN":
                // Turns an exclusive bound into an inclusive one by stepping one unit, assuming
                // integer values: an open lower limit of 3 becomes 3 + 1 = 4.
                result = getLowerLimitValue() + 1.0;
                break;
            case "CLOSED":
            default:
                result = getLowerLimitValue();
                break;
        }
        return result;
    }

    /**
     * @return Replacement for "INFINITE" and "OPEN" interval type for uses where
     * inclusive result is preferred.
     */
    public double getUpperLimit() {
        // Initial value is always overwritten by every branch.
        double result = 0;
        // A missing interval type is treated as closed
        if (getUpperLimitIntervalType() == null) {
            return getUpperLimitValue();
        }
        switch (getUpperLimitIntervalType()) {
            case "INFINITE":
                result = Double.POSITIVE_INFINITY;
                break;
            case "OPEN":
                // An open upper limit of 10 becomes the inclusive 10 - 1 = 9, assuming integer
                // steps.
                result = getUpperLimitValue() - 1.0;
                break;
            case "CLOSED":
            default:
                result = getUpperLimitValue();
                break;
        }
        return result;
    }

    public boolean isValid() {
        return true;
    }
}
