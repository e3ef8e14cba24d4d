/*
 * Holds one CAN bus list entry: a container ID, German and English names, a shortcut name, a
 * version, a type string and a transfer rate in bits per second, each set through its own setter,
 * with the signal type fixed to SIG_CAN. Only this entry type has public accessors for the rate.
 * Sorting looks only at the container ID, but equals and hashCode include every field, the rate
 * among them, so entries with equal IDs can compare as 0 without being equal. toString shows the
 * name for the default locale's language together with the ID.
 */
package de.braveto.bpng.client.configmanager.busspec;

import java.util.Locale;

public class BusSpecDefinitionCan implements BusSpecDefinition {

    private String shortcutName;
    private long containerID;
    private String version;
    private String nameDE;
    private String nameEN;
    /**
     * Constant for every instance; because equals first requires the same class, this field always
     * matches there.
     */
    private final SIGNAL_TYPE signalType = SIGNAL_TYPE.SIG_CAN;
    private String type;
    /**
     * Rate in bits per second; it defaults to 0 until setRateOfTansfer is called, and it counts
     * toward equality and the hash.
     */
    private long rateOfTansfer;

    /**
     * Set Container Id for this can bus
     *
     * @param containerID Container Id
     */
    @Override
    public void setContainerID(long containerID) {
        this.containerID = containerID;
    }

    /**
     *
     * Get Container Id for this can bus
     *
     * @return containerID Container Id
     */
    @Override
    public long getContainerID() {
        return containerID;
    }

    /**
     * Sets the German name
     *
     * @param nameDE Name
     */
    @Override
    public void setNameDE(String nameDE) {
        this.nameDE = nameDE;
    }

    /**
     * Gets the German name
     *
     * @return Name
     */
    @Override
    public String getNameDE() {
        return nameDE;
    }

    /**
     * Sets the English name
     *
     * @param nameEN Name
     */
    @Override
    public void setNameEN(String nameEN) {
        this.nameEN = nameEN;
    }

    /**
     * Gets the English name
     *
     * @return Name
     */
    @Override
    public String getNameEN() {
        return nameEN;
    }

    /**
     * Sets the CAN speed
     *
     * @param rateOfTansfer Speed in bps
     */
    public void setRateOfTansfer(long rateOfTansfer) {
        // The value is stored as given, with no check of range or sign.
        this.rateOfTansfer = rateOfTansfer;
    }

    /**
     * Gets the CAN speed
     *
     * @return Speed
     */
    public long getRateOfTansfer() {
        return rateOfTansfer;
    }

    /**
     * Sets the shortcut name
     *
     * @param shortcutName Shortcut name
     */
    @Override
    public void setShortcutName(String shortcutName) {
        this.shortcutName = shortcutName;
    }

    /**
     * Gets the shortcut name
     *
     * @return Shortcut name
     */
    @Override
    public String getShortcutName() {
        return shortcutName;
    }

    /**
     * @return the signalType
     */
    @Override
    public SIGNAL_TYPE getSignalType() {
        return signalType;
    }

    /**
     * Set the version
     *
     * @param version version
     */
    @Override
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Gets the version
     *
     * @return version
     */
    @Override
    public String getVersion() {
        return version;
    }

    /**
     * @param type the type to set
     */
    @Override
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @return the type
     */
    @Override
    public String getType() {
        return type;
    }

    /**
     * Only another BusSpecDefinitionCan can be equal, never an analog or digital entry with the
     * same values. Strings are compared null-safely, and the transfer rate is checked last, so two
     * entries that differ only in speed are not equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final BusSpecDefinitionCan other = (BusSpecDefinitionCan) obj;
        if ((this.shortcutName == null) ? (other.shortcutName != null) : !this.shortcutName.equals(other.shortcutName)) {
            return false;
        }
        if (this.containerID != other.containerID) {
            return false;
        }
        if ((this.version == null) ? (other.version != null) : !this.version.equals(other.version)) {
            return false;
        }
        if ((this.nameDE == null) ? (other.nameDE != null) : !this.nameDE.equals(other.nameDE)) {
            return false;
        }
        if ((this.nameEN == null) ? (other.nameEN != null) : !this.nameEN.equals(other.nameEN)) {
            return false;
        }
        if (this.signalType != other.signalType) {
            return false;
        }
        if ((this.type == null) ? (other.type != null) : !this.type.equals(other.type)) {
            return false;
        }
        if (this.rateOfTansfer != other.rateOfTansfer) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Starts at 7 with multiplier 53 and covers exactly the fields equals compares, the rate
        // last, so equal entries hash alike and reordering the lines changes every hash.
        int hash = 7;
        hash = 53 * hash + (this.shortcutName != null ? this.shortcutName.hashCode() : 0);
        // Folds the 64-bit ID into an int by XORing its high and low halves; for example,
        // 4294967295 gives 0xFFFFFFFF, which is -1.
        hash = 53 * hash + (int) (this.containerID ^ (this.containerID >>> 32));
        hash = 53 * hash + (this.version != null ? this.version.hashCode() : 0);
        hash = 53 * hash + (this.nameDE != null ? this.nameDE.hashCode() : 0);
        hash = 53 * hash + (this.nameEN != null ? this.nameEN.hashCode() : 0);
        hash = 53 * hash + (this.signalType != null ? this.signalType.hashCode() : 0);
        hash = 53 * hash + (this.type != null ? this.type.hashCode() : 0);
        // The rate is folded the same way; for example, 500000 fits in the low half and stays
        // 500000.
        hash = 53 * hash + (int) (this.rateOfTansfer ^ (this.rateOfTansfer >>> 32));
        return hash;
    }

    /**
     * Orders by container ID alone, across all entry types, using comparisons so distant IDs
     * cannot overflow an int difference; only null fails the instanceof test, and it ends in
     * ClassCastException.
     */
    @Override
    public int compareTo(BusSpecDefinition otherBuslistConfigEntry) {
        if (!(otherBuslistConfigEntry instanceof BusSpecDefinition)) {
            throw new ClassCastException("Invalid object");
        }

        final long otherContainerID = otherBuslistConfigEntry.getContainerID();
        if (this.getContainerID() > otherContainerID) {
            return 1;
        } else if (this.getContainerID() < otherContainerID) {
            return -1;
        } else {
            return 0;
        }
    }

    @Override
    public String toString() {
        // Any language except English falls back to the German name; %-22s pads the name to 22
        // characters and prints "null" if it is unset, e.g. "CAN1" with ID 3 gives "CAN1", 18
        // spaces, then " BusID=3".
        if (Locale.getDefault().getLanguage().equals("en")) {
            return String.format("%-22s BusID=%d", nameEN, containerID);
        } else {
            return String.format("%-22s BusID=%d", nameDE, containerID);
        }
    }
}
