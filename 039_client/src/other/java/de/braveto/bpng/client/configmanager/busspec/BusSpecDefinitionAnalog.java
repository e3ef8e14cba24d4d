/*
 * Holds one bus list entry for an analog sensor input: a container ID, German and English names, a
 * shortcut name, a version and a type string, each filled in by its own setter, with the signal
 * type fixed to SIG_ANALOG. Entries sort by container ID alone, while equals and hashCode cover
 * every field, so two entries can compare as 0 and still be unequal. toString shows the name for
 * the default locale's language, padded to a column, followed by the container ID.
 */
package de.braveto.bpng.client.configmanager.busspec;

import java.util.Locale;

public class BusSpecDefinitionAnalog implements BusSpecDefinition {

    String shortcutName;
    long containerID;
    String version;
    String nameDE;
    String nameEN;
    /**
     * Set once by this initializer and the same for every instance, so equals, which already
     * requires the same class, always finds it matching.
     */
    private final SIGNAL_TYPE signalType = SIGNAL_TYPE.SIG_ANALOG;
    /**
     * Package-private like the other fields and with no accessor in this class, yet it still takes
     * part in equals and hashCode.
     */
    long rateOfTansfer;
    String type;

    /**
     * Set Container Id for this analog sensor
     *
     * @param containerID Container Id
     */
    @Override
    public void setContainerID(long containerID) {
        this.containerID = containerID;
    }

    /**
     *
     * Get Container Id for this analog sensor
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
     * Requires the exact same runtime class, so an analog entry never equals a digital or CAN
     * entry, even with the same ID and names; string fields are compared null-safely, and two
     * nulls count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final BusSpecDefinitionAnalog other = (BusSpecDefinitionAnalog) obj;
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
        if (this.rateOfTansfer != other.rateOfTansfer) {
            return false;
        }
        if ((this.type == null) ? (other.type != null) : !this.type.equals(other.type)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts at 3 and multiplies by 53 before adding each field, so the order of the fields
        // changes the result; it hashes the same fields that equals compares, which keeps equal
        // entries at equal hashes.
        int hash = 3;
        hash = 53 * hash + (this.shortcutName != null ? this.shortcutName.hashCode() : 0);
        // Folds the 64-bit ID into 32 bits by XORing its high half onto its low half; for example,
        // 4294967295 (0xFFFFFFFF) has a high half of 0 and casts to -1.
        hash = 53 * hash + (int) (this.containerID ^ (this.containerID >>> 32));
        hash = 53 * hash + (this.version != null ? this.version.hashCode() : 0);
        hash = 53 * hash + (this.nameDE != null ? this.nameDE.hashCode() : 0);
        hash = 53 * hash + (this.nameEN != null ? this.nameEN.hashCode() : 0);
        hash = 53 * hash + (this.signalType != null ? this.signalType.hashCode() : 0);
        hash = 53 * hash + (int) (this.rateOfTansfer ^ (this.rateOfTansfer >>> 32));
        hash = 53 * hash + (this.type != null ? this.type.hashCode() : 0);
        return hash;
    }

    /**
     * Orders by container ID only, whatever the concrete entry type. It compares instead of
     * subtracting, so IDs that are far apart, such as 0 and 4294967295, cannot overflow an int
     * result. The instanceof test fails only for null, which therefore ends in ClassCastException.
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
        // Any language other than English, not only German, uses the German name.
        if (Locale.getDefault().getLanguage().equals("en")) {
            // %-22s left-aligns the name in at least 22 characters and prints "null" if the name
            // is unset; for example, "Temp" with ID 5 gives "Temp", then 18 spaces, then "
            // BusID=5".
            return String.format("%-22s BusID=%d", nameEN, containerID);
        } else {
            return String.format("%-22s BusID=%d", nameDE, containerID);
        }
    }
}
