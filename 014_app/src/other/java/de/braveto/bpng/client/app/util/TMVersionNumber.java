package de.braveto.bpng.client.app.util;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

/**
 * Represents a firmware version number, stored as a long with 10 bits per
 * version part.
 */
public class TMVersionNumber implements Comparable<TMVersionNumber> {

    private static final Logger log = Logger.getLogger("common.TmVersionNumber");
    /**
     * Accepts 3 or 4 numeric parts of 1-3 digits each, optionally followed by a dot and a suffix
     * that starts with a letter, e.g. "1.2.10" or "1.2.10.3.rc1".
     */
    private static final Pattern VERSION_PATTERN = Pattern.compile("[0-9]{1,3}(\\.[0-9]{1,3}){2,3}(\\.[a-zA-Z][a-zA-Z0-9]{0,9})?");

    private final long versionLong;
    private final String versionString;

    /**
     * The default instance has versionLong 0, so it sorts above invalid versions (-1) and below
     * every parsed valid version other than 0.0.0.
     */
    public TMVersionNumber() {
        this.versionString = "n.a.";
        this.versionLong = 0;
    }

    /**
     * Side effects: - sets the version long to -1 if input is not a valid
     * tm-version
     *
     * @param input
     */
    public TMVersionNumber(String input) {
        this.versionString = input;

        // Invalid input keeps its text for toString but compares as -1, below every valid version.
        if (!isValidVersion(input)) {
            log.log(Level.WARNING, "Invalid version input: {0}; ", new Object[]{input});
            this.versionLong = -1;
            return;
        }

        // transform string version to long, 10 bits per part: "1.2.10.3"
        ArrayList<String> digitAL = new ArrayList<>(4);
        String[] digitA = input.split("\\.");
        for (String digit : digitA) {
            // Drops the non-numeric suffix part so that only numeric parts are encoded.
            if (digit.matches("[0-9]+")) {
                digitAL.add(digit);
            }
        }
        while (digitAL.size() < 4) {
            digitAL.add("0");
        }
        if (digitAL.size() != 4) {
            log.log(Level.WARNING, "Invalid version input: {0}; ", new Object[]{input});
            this.versionLong = -1;
            return;
        }

        long version = 0;
        long[] multA = {1073741824, 1048576, 1024, 1};  // 2^(30 20 10 0)
        long digitVal;
        int digitIndex = 0;
        for (String digitStr : digitAL) {
            try {
                digitVal = Long.parseLong(digitStr);
                digitVal *= multA[digitIndex];
                version += digitVal;
            } catch (NumberFormatException numberFormatException) {
                log.log(Level.WARNING, "Invalid version input: {0}, exception:{1}", new Object[]{input, numberFormatException.getMessage()});
            }
            digitIndex++;
        }
        this.versionLong = version;
    }

    public static boolean isValidVersion(String version) {
        return TMVersionNumber.VERSION_PATTERN.matcher(version).matches();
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

        // Equality uses only the numeric value, so versions that differ only in suffix are equal,
        // and all invalid versions are equal to each other.
        return this.versionLong == other.versionLong;
    }

    @Override
    public int hashCode() {
        int hash = 3;
        hash = 23 * hash + (int) (this.versionLong ^ (this.versionLong >>> 32));
        return hash;
    }

    @Override
    public int compareTo(TMVersionNumber o) {
        return Long.compare(this.versionLong, o.versionLong);
    }

    /**
     * @return if valid the long representation of the version, else -1
     */
    public long getVersionLong() {
        return versionLong;
    }

    /**
     * @param other
     * @return true if this >= other
     */
    public boolean isEqualOrHigher(TMVersionNumber other) {
        return this.versionLong >= other.getVersionLong();
    }

    /**
     * @param other
     * @return true if this <= other
     */
    public boolean isEqualOrLess(TMVersionNumber other) {
        return this.versionLong <= other.getVersionLong();
    }

    /**
     * @param other
     * @return true if this == other
     */
    public boolean isEqual(TMVersionNumber other) {
        return this.versionLong == other.getVersionLong();
    }

    /**
     * @param other
     * @return true if this > other
     */
    public boolean isHigher(TMVersionNumber other) {
        return this.versionLong > other.getVersionLong();
    }

    /**
     * @param other
     * @return true if this < other
     */
    public boolean isLess(TMVersionNumber other) {
        return this.versionLong < other.getVersionLong();
    }

    private String removeSuffix(String input) {
        int separatorIndex = input.indexOf('_');
        if (separatorIndex == -1) {
            return input;
        }
        return input.substring(0, separatorIndex);
    }
}
