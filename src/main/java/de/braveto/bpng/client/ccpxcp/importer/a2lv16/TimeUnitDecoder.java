/*
 * Converts a time unit string from an A2L file into a TimeUnitT constant. Known unit names are
 * matched exactly; any other text is tried as a decimal integer and handed to
 * TimeUnitT.findTimeUnitFromA2LInt, and text that is neither logs a warning and yields null.
 */
package de.braveto.bpng.client.ccpxcp.importer.a2lv16;

import de.braveto.bpng.client.ccpxcp.model.measurement.TimeUnitT;

import java.util.logging.Level;
import java.util.logging.Logger;

public class TimeUnitDecoder {

    private static final Logger LOG = Logger.getLogger(TimeUnitDecoder.class.getName());

    /**
     * Returns the time unit from the string representation in A2L. If the
     * time unit is specified as `Integer`, see {@link TimeUnitT#findTimeUnitFromA2LInt(int) 
     * }.
     */
    public static TimeUnitT getTimeUnit(String unitStr) {
        // The string switch is case-sensitive, so "unit_1ns" goes to the default branch; a null
        // unitStr throws NullPointerException here.
        switch (unitStr) {
            case "UNIT_1NS":
                return TimeUnitT._1_NS;
            case "UNIT_10NS":
                return TimeUnitT._10_NS;
            case "UNIT_100NS":
                return TimeUnitT._100_NS;
            case "UNIT_1US":
                return TimeUnitT._1_US;
            case "UNIT_10US":
                return TimeUnitT._10_US;
            case "UNIT_100US":
                return TimeUnitT._100_US;
            case "UNIT_1MS":
                return TimeUnitT._1_MS;
            case "UNIT_10MS":
                return TimeUnitT._10_MS;
            case "UNIT_100MS":
                return TimeUnitT._100_MS;
            case "UNIT_1S":
                return TimeUnitT._1_S;
            case "UNIT_1PS":
                return TimeUnitT._1_PS;
            case "UNIT_10PS":
                return TimeUnitT._10_PS;
            case "UNIT_100PS":
                return TimeUnitT._100_PS;
            default:
                try {
                    // For example "3" is parsed to 3 and looked up by number, while "0x03" fails
                    // parseInt and reaches the catch below.
                    return TimeUnitT.findTimeUnitFromA2LInt(Integer.parseInt(unitStr));
                } catch (final NumberFormatException ex) {
                    LOG.log(Level.WARNING, "Unknown time unit resolution type: \"{0}\"", unitStr);
                    return null;
                }
        }
    }
}
