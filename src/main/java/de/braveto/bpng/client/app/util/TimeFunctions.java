package de.braveto.bpng.client.app.util;

import java.util.TimeZone;

/**
 * Time helpers used by the download and conversion windows.
 */
public final class TimeFunctions {

    /**
     * No instances; the class holds only static helpers.
     */
    private TimeFunctions() {
    }

    /**
     * @param posixTz time zone as the logger reports it, e.g. "CET-1CEST,M3.5.0,M10.5.0/3"
     * @return the matching Java time zone, see {@link TimeZoneUtilities#convertFromPosixTZ(String)}
     */
    public static TimeZone convertFromPosixTZ(String posixTz) {
        // Delegates unchanged, so null or unparseable input behaves as in TimeZoneUtilities.
        return TimeZoneUtilities.convertFromPosixTZ(posixTz);
    }
}
