/*
 * Interprets integer scaling-unit codes. Codes 0 to 10 are timer units: calcUnit labels them from
 * µs to d, toMicroSeconds turns them into a microsecond multiplier and calcTimeValue scales a time
 * factor into the labeled unit. Codes 100 to 103 and 998 to 1000 map to localized labels read when
 * the class loads. calcDisplayValue joins calcUnit and calcTimeValue into one display string,
 * while callers such as the prescaler computation use isTimerEvent and toMicroSeconds for
 * arithmetic.
 */
package de.braveto.bpng.client.ccpxcp.model.measurement;

import java.math.BigInteger;
import java.util.ResourceBundle;
import java.util.logging.Logger;

public class ScalingCalc {

    /**
     * The base name is the package path with slashes plus /Bundle; a missing bundle or key throws
     * MissingResourceException during class initialization, so all label constants below fail
     * together.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(ScalingCalc.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
    /**
     * Indexed directly by scaling-unit code, so its 11 entries must stay in step with the 0..10
     * range of isTimerEvent; e.g. code 3 gives 1000 µs and code 8 gives 60000000 µs.
     */
    private static final long[] convertToMicro = new long[]{
        1L,
        10L,
        100L,
        1000L,
        10000L,
        100000L,
        1000000L,
        10000000L,
        60000000L,
        3600000000L,
        86400000000L};
    /**
     * Equals the lowest code that isMilliSecond accepts.
     */
    public static final int UNIT_MIILI_SECOND = 3;
    public static final Logger LOG = Logger.getLogger(ScalingCalc.class.getName());
    public static final String MICRO_SECOND = "µs";
    public static final String MILLI_SECOND = "ms";
    public static final String SECOND = "s";
    public static final String MINUTE = "min";
    public static final String HOUR = "h";
    public static final String DAY = "d";
    public static final String ANGULAR_DEGREES = BUNDLE.getString("ScalingCalc.angularDegrees");
    public static final String REVOLUTIONS_360_DEGREES = BUNDLE.getString("ScalingCalc.revolutions360");
    public static final String CYCLE_720_DEGREES = BUNDLE.getString("ScalingCalc.cycle720");
    public static final String CYLINDER_SEGMENT = BUNDLE.getString("ScalingCalc.cylinderSegment");
    public static final String WHEN_FRAME_AVAILABLE = BUNDLE.getString("ScalingCalc.whenFrameAvailable");
    public static final String ALWAYS_IF_NEW = BUNDLE.getString("ScalingCalc.alwaysIfNew");
    public static final String NON_DETERMINISTIC = BUNDLE.getString("ScalingCalc.nonDeterministic");

    public long calcTimeValue(final int timeFactor, final int scalingUnit) {

        // factor converting the time factor into the unit given by calcUnit
        int factor;

        // Codes that share a display unit with a smaller code get an extra factor: code 1 with
        // factor 5 gives 50, shown as µs; code 5 with factor 5 gives 500, shown as ms; code 7
        // multiplies by 10 in seconds. Codes 0, 3, 6 and every other value keep the factor
        // unchanged.
        switch (scalingUnit) {
            case 1:
                factor = 10;
                break;
            case 2:
                factor = 100;
                break;
            case 4:
                factor = 10;
                break;
            case 5:
                factor = 100;
                break;
            case 7:
                factor = 10;
                break;
            default:
                factor = 1;
        }

        // Widening to long before multiplying keeps a large int factor times 100 from overflowing.
        return (long) timeFactor * factor;
    }

    /**
     * The code ranges tested below do not overlap, so the order only affects speed; an unmatched
     * code logs a warning and yields an empty string, not null.
     */
    public String calcUnit(final int scalingUnit) {
        if (isMicroSecond(scalingUnit)) {
            return MICRO_SECOND;
        }
        if (isMilliSecond(scalingUnit)) {
            return MILLI_SECOND;
        }
        if (isSecond(scalingUnit)) {
            return SECOND;
        }
        if (isMinute(scalingUnit)) {
            return MINUTE;
        }
        if (isHour(scalingUnit)) {
            return HOUR;
        }
        if (isDay(scalingUnit)) {
            return DAY;
        }
        if (isAngularDegrees(scalingUnit)) {
            return ANGULAR_DEGREES;
        }
        if (isRevolutions360Degrees(scalingUnit)) {
            return REVOLUTIONS_360_DEGREES;
        }
        if (isCycle720Degrees(scalingUnit)) {
            return CYCLE_720_DEGREES;
        }
        if (isCylinderSegment(scalingUnit)) {
            return CYLINDER_SEGMENT;
        }
        if (isWhenFrameAvailable(scalingUnit)) {
            return WHEN_FRAME_AVAILABLE;
        }
        if (isAlwaysIfNew(scalingUnit)) {
            return ALWAYS_IF_NEW;
        }
        if (isNonDeterministic(scalingUnit)) {
            return NON_DETERMINISTIC;
        }

        LOG.warning(String.format("Unknown scaling unit: %d", scalingUnit));
        return "";
    }

    private boolean isDay(final int scalingUnit) {
        return scalingUnit == 10;
    }

    private boolean isHour(final int scalingUnit) {
        return scalingUnit == 9;
    }

    private boolean isMinute(final int scalingUnit) {
        return scalingUnit == 8;
    }

    private boolean isSecond(final int scalingUnit) {
        return scalingUnit == 6 || scalingUnit == 7;
    }

    private boolean isMilliSecond(final int scalingUnit) {
        return scalingUnit >= 3 && scalingUnit <= 5;
    }

    private boolean isMicroSecond(final int scalingUnit) {
        return scalingUnit >= 0 && scalingUnit <= 2;
    }

    public String calcDisplayValue(final int timeFactor, final int scalingUnit) {
        String unitDisplay = calcUnit(scalingUnit);
        // An unknown code gives an empty label, so the whole display is empty rather than a bare
        // number.
        if (unitDisplay == null || "".equals(unitDisplay)) {
            return "";
        }
        // Timer codes show value and unit, e.g. factor 2 with code 4 gives "20 ms"; angle, segment
        // and frame codes show only their label.
        if (isTimerEvent(scalingUnit)) {
            return String.format("%d %s", calcTimeValue(timeFactor, scalingUnit), unitDisplay);
        } else {
            return unitDisplay; //dont show the factor for non-timer units
        }
    }

    private boolean isAngularDegrees(final int scalingUnit) {
        return scalingUnit == 100;
    }

    private boolean isRevolutions360Degrees(final int scalingUnit) {
        return scalingUnit == 101;
    }

    private boolean isCycle720Degrees(final int scalingUnit) {
        return scalingUnit == 102;
    }

    private boolean isCylinderSegment(final int scalingUnit) {
        return scalingUnit == 103;
    }

    private boolean isWhenFrameAvailable(final int scalingUnit) {
        return scalingUnit == 998;
    }

    public boolean isTimerEvent(final int scalingUnit) {
        return scalingUnit >= 0 && scalingUnit <= 10;
    }

    /**
     * Throws IllegalArgumentException for codes outside 0..10 before indexing, so the table never
     * receives an out-of-range index.
     */
    public BigInteger toMicroSeconds(final int scalingUnit) {

        assertTimerEvent(scalingUnit);

        return BigInteger.valueOf(convertToMicro[scalingUnit]);
    }

    private void assertTimerEvent(final int scalingUnit) {
        if (!isTimerEvent(scalingUnit)) {
            throw new IllegalArgumentException(String.format("Scaling Unit '%d' is not a timer event", scalingUnit));
        }
    }

    private boolean isAlwaysIfNew(final int scalingUnit) {
        return scalingUnit == 999;
    }

    private boolean isNonDeterministic(final int scalingUnit) {
        return scalingUnit == 1000;
    }
}
