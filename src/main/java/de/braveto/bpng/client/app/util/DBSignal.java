package de.braveto.bpng.client.app.util;

import java.beans.PropertyChangeListener;
import java.math.BigInteger;
import java.util.Comparator;

/**
 * Interface for database signal data objects
 *
 */
public interface DBSignal {
    
    public String getName();
    
    public DBSignal getCopy();
    
    /**
     * @return the id of the signal
     */
    public int getId();
    
    public BusId getBusId();
    
    public void setFormatType(FormatType formatType);
    
    public FormatType getFormatType();
    
    public void setNumPrecision(short numPrecision);
    
    public short getNumPrecision();
    
    /**
     * Creates the EventElementString for the signal.
     *
     * @return the EventElementString
     */
    public String getEventElementString();
    
    public boolean isManuallyDefined();
    
    public String getUnit();
    
    public void setUnit(String unit);

    public String getParentMessageName();

    public int getLength();
    
    public BigInteger getMaxRawValue();
    
    /**
     * Invalidates this signal.
     */
    public void invalidateSignal();
    
    /**
     * Returns the simple name of the container of this signal.
     * For example, the parent database file.
     */
    public String getContainerName();
    
    public void addPropertyChangeListener(PropertyChangeListener listener);
    
    public void removePropertyChangeListener(PropertyChangeListener listener);

    static class DBSignalIdComparator implements Comparator<String> {

        @Override
        public int compare(String first, String second) {

            try {
                int firstId;
                // Text after the first "x" is parsed as hex, so "0x1A" and "1A" both give 26. Only
                // a lowercase "x" is found by indexOf.
                if (first.toLowerCase().contains("x")) {
                    firstId = Integer.parseInt(first.substring(first.indexOf("x") + 1), 16);
                } else {
                    firstId = Integer.parseInt(first, 16);
                }

                int secondId;
                if (second.toLowerCase().contains("x")) {
                    secondId = Integer.parseInt(second.substring(second.indexOf("x") + 1), 16);
                } else {
                    secondId = Integer.parseInt(second, 16);
                }

                return Integer.compare(firstId, secondId);
            } catch (NumberFormatException nEx) {
                // Ids that parse come before ids that do not; ids that do not parse are ordered
                // as plain strings.
                boolean firstValid = isValidId(first);
                boolean secondValid = isValidId(second);
                if (firstValid != secondValid) {
                    return firstValid ? -1 : 1;
                }
                return first.compareTo(second);
            }
        }

        private static boolean isValidId(String id) {
            try {
                Integer.parseInt(id.toLowerCase().contains("x") ? id.substring(id.indexOf("x") + 1) : id, 16);
                return true;
            } catch (NumberFormatException nEx) {
                return false;
            }
        }
    }

    static class StartBitConverter {

        /**
         * Mirrors the bit position within its byte.
         */
        public static int bitSwitch(int bit) {
            // The bit keeps its byte and its position inside the byte is mirrored: bit 3 gives 4,
            // and bit 10 gives 13.
            return (bit / 8) * 8 + (7 - (bit % 8));

        }
    }
}
