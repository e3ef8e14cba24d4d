/*
 * Holds one bus list entry for a digital sensor input: a container ID, German and English names, a
 * shortcut name, a version and a type string, each set through its own setter, with the signal
 * type fixed to SIG_DIGITAL. Unlike the analog and CAN entries, it has no transfer rate field.
 * Sorting uses only the container ID, while equals and hashCode use all fields, so compareTo can
 * return 0 for entries that are not equal.
 */
package de.braveto.bpng.client.configmanager.busspec;

import java.util.Locale;

public class BusSpecDefinitionDigital implements BusSpecDefinition {

    String shortcutName;
    long containerID;
    String version;
    String nameDE;
    String nameEN;
    /**
     * The same constant for every instance, so equals, which first requires the same class, always
     * finds it matching.
     */
    private final SIGNAL_TYPE signalType = SIGNAL_TYPE.SIG_DIGITAL;
    String type;

    /**
     * Set Container Id for this digital sensor
     *
     * @param containerID Container Id
     */
    @Override
    public void setContainerID(long containerID) {
        this.containerID = containerID;
    }

    /**
     *
     * Get Container Id for this digital sensor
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
     * Demands the identical runtime class, so a digital entry never equals an analog or CAN entry
     * with the same values; null strings on both sides count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final BusSpecDefinitionDigital other = (BusSpecDefinitionDigital) obj;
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
        return true;
    }

    @Override
    public int hashCode() {
        // Starts at 3 with multiplier 83 and adds the fields in the same order as equals compares
        // them, so equal entries always get equal hashes.
        int hash = 3;
        hash = 83 * hash + (this.shortcutName != null ? this.shortcutName.hashCode() : 0);
        // XORs the upper 32 bits of the ID onto the lower ones before narrowing; for example,
        // 4294967295 has an upper half of 0 and becomes -1.
        hash = 83 * hash + (int) (this.containerID ^ (this.containerID >>> 32));
        hash = 83 * hash + (this.version != null ? this.version.hashCode() : 0);
        hash = 83 * hash + (this.nameDE != null ? this.nameDE.hashCode() : 0);
        hash = 83 * hash + (this.nameEN != null ? this.nameEN.hashCode() : 0);
        hash = 83 * hash + (this.signalType != null ? this.signalType.hashCode() : 0);
        hash = 83 * hash + (this.type != null ? this.type.hashCode() : 0);
        return hash;
    }

    /**
     * Compares container IDs by value rather than by subtraction, so the sign cannot flip through
     * int overflow for distant IDs; a null argument fails the instanceof test and throws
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
        // Every language other than English, not only German, shows the German name.
        if (Locale.getDefault().getLanguage().equals("en")) {
            // The name is left-aligned and padded to 22 characters, and a null name prints as
            // "null"; for example, "Door" with ID 12 gives "Door", 18 spaces, then " BusID=12".
            return String.format("%-22s BusID=%d", nameEN, containerID);
        } else {
            return String.format("%-22s BusID=%d", nameDE, containerID);
        }
    }
}
