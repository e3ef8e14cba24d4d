package de.braveto.bpng.client.app.util;

import java.text.NumberFormat;

/**
 * Formats whole numbers with the grouping separator of the user's locale, e.g. 500000 as
 * "500,000" or "500.000".
 */
public final class LocalDecimalFormatter {

    private LocalDecimalFormatter() {
    }

    public static String formatValue(long value) {
        // NumberFormat is not thread-safe, so a new instance is made per call.
        NumberFormat format = NumberFormat.getIntegerInstance();
        format.setGroupingUsed(true);
        return format.format(value);
    }
}
