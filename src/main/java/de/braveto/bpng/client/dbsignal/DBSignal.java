/*
 * Describes a database signal, generic over its position field type: its name, channel, bus,
 * layout (position fields, byte order, length), scaling (offset, scale), display settings (format,
 * precision, unit), multiplexing and value table. getCopy returns a DBSignal of the same field
 * type. Two nested helpers sit alongside: StartBitConverter mirrors a bit's index inside its byte,
 * and DBSignalIdComparator orders hexadecimal id strings, or sets of them.
 */
package de.braveto.bpng.client.dbsignal;

import de.braveto.bpng.client.app.util.DBValueDescTable;

import de.braveto.bpng.client.app.util.ValueType;
import de.braveto.bpng.client.app.util.BusId;
import de.braveto.bpng.client.app.util.FormatType;
import de.braveto.bpng.client.app.util.PropertyChangeable;

import java.math.BigInteger;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

public interface DBSignal<T extends PositionField> extends PropertyChangeable {
    
    public String getName();

    public int getChannelID();

    DBSignal<T> getCopy();

    List<T> getPositionList();

    T getFirstPositionField();

    T getLastPositionField();

    boolean isByteOrderLE();

    /**
     * @return BusId as enum
     */
    BusId getBusId();

    /**
     * @return value type as enum
     */
    ValueType getValueType();

    /**
     * set FormatType
     *
     * @param formatType
     */
    void setFormatType(FormatType formatType);

    /**
     * @return FormatType enum
     */
    FormatType getFormatType();

    /**
     * @param numPrecision number of fractional digits (0-7)
     */
    void setNumPrecision(short numPrecision);

    /**
     * @return number of fractional digits of actual physical value
     */
    short getNumPrecision();

    /**
     * @return formatted signal description
     */
    String getEventElementString();

    /**
     * Defined, if signal is taken from database or if it was put together
     * manually.
     */
    boolean isManuallyDefined();

    String getUnit();

    void setUnit(String string);

    int getLength();

    BigInteger getMaxRawValue();

    void invalidateSignal();

    String getContainerName(boolean translated);

    String getMessageNames();

    String getSenderNames();

    Long[] getIdentifiers();

    boolean isMultiplexer();
    
    boolean isMultiplexed();

    long getMultiplexValue();

    double getOffset();
    
    double getScale();

    DBValueDescTable getValueTable();

    static class StartBitConverter {

        /**
         * Keeps the byte and reverses the bit inside it: for bit 10, 10/8*8 is 8 and 7-(10%8) is
         * 5, giving 13. Bits 0 and 7 swap, and applying the method twice returns the input. For
         * negative input the result leaves the byte, for example -1 gives 8.
         */
        public static int bitSwitch(int bit) {
            return (bit / 8 * 8) + (7 - (bit % 8));
        }
    }

    static class DBSignalIdComparator implements Comparator<Object> {

        /**
         * Only two Strings or two Sets are actually compared; any other pair, including a String
         * against a Set, returns 0 and counts as equal.
         */
        @Override
        public int compare(Object t, Object t1) {
            if (t instanceof String && t1 instanceof String) {
                return compareStrings((String) t, (String) t1);
            } else if (t instanceof Set && t1 instanceof Set) {
                return compareSets(((Set<String>) t), (Set<String>) t1);
            } else {
                return 0;
            }
        }

        /**
         * An empty set sorts before a non-empty one. Otherwise only the element each set's
         * iterator yields first is compared, which for sets without a defined order is not a fixed
         * choice.
         */
        private int compareSets(Set<String> t, Set<String> t1) {
            try {
                if (t.isEmpty() && t1.isEmpty()) {
                    return 0;
                } else if (t.isEmpty()) {
                    return -1;
                } else if (t1.isEmpty()) {
                    return 1;
                } else {
                    return compareStrings(t.iterator().next(), t1.iterator().next());
                }
            } catch (NumberFormatException nEx) {
                // Not reached: compareStrings orders ids that do not parse itself.
                return Integer.compare(1, 2);
            }
        }

        /**
         * Anything up to and including the first x or X is dropped, and the rest is parsed as
         * hexadecimal: "0x1A" gives 26 and "1f" gives 31, so the result is negative. If either
         * parse fails (an empty rest such as "0x", or a value above Integer.MAX_VALUE such as
         * "80000000"), the fallback puts the string that parses first. When neither parses, the
         * two are compared lexicographically.
         */
        private int compareStrings(String t, String t1) {
            try {
                int i;
                if (t.toLowerCase().contains("x")) {
                    i = Integer.parseInt(t.substring(t.toLowerCase().indexOf("x") + 1), 16);
                } else {
                    i = Integer.parseInt(t, 16);
                }
                int i1;
                if (t1.toLowerCase().contains("x")) {
                    i1 = Integer.parseInt(t1.substring(t1.toLowerCase().indexOf("x") + 1), 16);
                } else {
                    i1 = Integer.parseInt(t1, 16);
                }

                return Integer.compare(i, i1);
            } catch (NumberFormatException nEx) {
                boolean valid = parsesAsId(t);
                if (valid != parsesAsId(t1)) {
                    return valid ? -1 : 1;
                }
                return t.compareTo(t1);
            }
        }

        /**
         * Uses the same prefix-stripping rule as compareStrings, so the fallback's valid/invalid
         * split agrees with the parse that just failed.
         */
        private static boolean parsesAsId(String s) {
            try {
                Integer.parseInt(s.toLowerCase().contains("x") ? s.substring(s.toLowerCase().indexOf("x") + 1) : s, 16);
                return true;
            } catch (NumberFormatException nEx) {
                return false;
            }
        }
    }
}
