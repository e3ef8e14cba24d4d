/*
 * Parses dotted version strings into a single long, so comparing, equality and hashing all reduce
 * to that number. A string may have two to four numeric parts of up to three digits each, plus an
 * optional part that starts with a letter. The number is 0 for null or empty input, shown as
 * "n.a.", and -1 for text that fails the pattern. toString always returns the original text, or
 * "n.a.".
 */
package de.braveto.bpng.client.app.util;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

public class TMVersionNumber implements Comparable<TMVersionNumber> {

    private static final Logger log = Logger.getLogger("common.TmVersionNumber");
    

    /**
     * "1.2.3.rc1" matches; "1" (no dot), "1.2.3.4.5" (five parts) and "1000.1" (four digits) do
     * not.
     */
    private static final Pattern VERSION_PATTERN = Pattern
            .compile("[0-9]{1,3}(\\.[0-9]{1,3}){1,3}(\\.[a-zA-Z][a-zA-Z0-9]{0,9})?");

    /**
     * 0 means no version was given, -1 means the input was invalid, and any other value is the
     * packed version.
     */
    private final long versionLong;
    private final String versionString;

    public TMVersionNumber() {
        this.versionString = "n.a.";
        this.versionLong = 0;
    }

    public TMVersionNumber(String input) {
        // null or empty?
        if (input == null || input.isEmpty()) {
            this.versionString = "n.a.";
            this.versionLong = 0;
            return;
        }

        this.versionString = input;

        // check input string: valid version?
        if (!isValidVersion(input)) {
            log.log(Level.WARNING, "Invalid version input: {0}; ", input);
            this.versionLong = -1;
            return;
        }

        // valid version, extract digits
        ArrayList<String> digitAL = new ArrayList<>(4);
        // A suffix part such as "rc1" starts with a letter, so it fails the digit check and does
        // not affect the value.
        String[] digitA = input.split("\\.");
        for (String digit : digitA) {
            if (digit.matches("[0-9]+")) {
                digitAL.add(digit);
            }
        }

        // generate dummy digit strings as placeholders up to 4 digits
        while (digitAL.size() < 4) {
            digitAL.add("0");
        }

        // too many digits!
        if (digitAL.size() != 4) {
            log.log(Level.WARNING, "Invalid version input: {0}; ", input);
            this.versionLong = -1;
            return;
        }

        long version = 0;
        // Each part is at most 999, which is below 1024, so it fits in 10 bits without overlap and
        // numeric order matches version order. "1.2.3" becomes 1, 2, 3, 0 and so 1073741824 +
        // 2097152 + 3072 + 0 = 1075842048.
        long[] multA = new long[] { 1L << 30, 1L << 20, 1L << 10, 1L };
        int digitIndex = 0;
        for (String digitStr : digitAL) {
            try {
                long digitVal = Long.parseLong(digitStr) * multA[digitIndex];
                version += digitVal;
            } catch (NumberFormatException numberFormatException) {
                log.log(Level.WARNING, "Invalid version input: {0}, exception:{1}", new Object[] { input, numberFormatException.getMessage() });
            }
            digitIndex++;
        }

        this.versionLong = version;
    }

    public static boolean isValidVersion(String version) {
        return VERSION_PATTERN.matcher(version).matches();
    }

    @Override
    public String toString() {
        return this.versionString;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final TMVersionNumber other = (TMVersionNumber) obj;
        return this.versionLong == other.versionLong;
    }

    @Override
    public int hashCode() {
        int hash = 3;
        // Folds the long's upper and lower halves into the hash. It uses only versionLong, so it
        // stays consistent with equals.
        hash = 23 * hash + (int) (this.versionLong ^ (this.versionLong >>> 32));
        return hash;
    }

    @Override
    public int compareTo(TMVersionNumber o) {
        return Long.compare(this.versionLong, o.versionLong);
    }

    public long getVersionLong() {
        return this.versionLong;
    }

    /**
     * All comparisons use the packed value: an invalid version (-1) ranks below everything, and
     * "n.a." (0) ranks below every real version except "0.0".
     */
    public boolean isEqualOrHigher(TMVersionNumber other) {
        return this.versionLong >= other.getVersionLong();
    }

    public boolean isEqualOrLess(TMVersionNumber other) {
        return this.versionLong <= other.getVersionLong();
    }

    public boolean isEqual(TMVersionNumber other) {
        return this.versionLong == other.getVersionLong();
    }

    public boolean isHigher(TMVersionNumber other) {
        return this.versionLong > other.getVersionLong();
    }

    public boolean isLess(TMVersionNumber other) {
        return this.versionLong < other.getVersionLong();
    }

    /**
     * False for input that is no version (value -1); "n.a." counts as valid.
     */
    public boolean isValid() {
        return this.versionLong != -1;
    }

    /**
     * False for the "n.a." placeholder (null or empty input).
     */
    public boolean isAvailable() {
        // A valid "0.0" also packs to 0, so it too reports as not available.
        return this.versionLong != 0;
    }

    /**
     * Cuts at the first underscore, so "2.1_rc1" becomes "2.1"; input without an underscore is
     * returned unchanged.
     */
    private String removeSuffix(String input) {
        // cut release candidate or similar suffix
        int separatorIndex = input.indexOf('_');
        if (separatorIndex == -1) {
            return input;
        }
        return input.substring(0, separatorIndex);
    }

}
