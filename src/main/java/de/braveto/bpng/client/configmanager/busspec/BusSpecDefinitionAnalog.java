/*
 * Holds the fields of an analog signal group definition, filled through setters, with the signal
 * type fixed to SIG_ANALOG. Display text follows the default locale's language, and the CAN type
 * is derived from the base CAN ID. equals and hashCode cover the same fields, including the
 * transfer rate but not the base CAN ID. compareTo orders by container ID alone.
 */
package de.braveto.bpng.client.configmanager.busspec;

import de.braveto.bpng.client.log.global.CanType;

import java.util.Locale;

/**
 * Representation of an analog signal group definition.
 */
public class BusSpecDefinitionAnalog implements BusSpecDefinitionCanPseudo {

    String shortcutName;
    long containerID;
    String version;
    String nameDE;
    String nameEN;
    long baseCanId;
    private final SIGNAL_TYPE signalType = SIGNAL_TYPE.SIG_ANALOG;
    /**
     * Part of equality and the hash. It has no setter in this class, so only code in the same
     * package assigns it; otherwise it stays 0.
     */
    long rateOfTansfer;
    String type;

    @Override
    public void setContainerID(long containerID) {
        this.containerID = containerID;
    }

    @Override
    public long getContainerID() {
        return containerID;
    }

    @Override
    public long getBaseCanId() {
        return baseCanId;
    }

    @Override
    public void setBaseCanId(long baseCanId) {
        this.baseCanId = baseCanId;
    }

    /**
     * For example, an ID of 2047 gives STANDARD and 2048 gives EXTENDED; any negative value also
     * counts as STANDARD.
     */
    @Override
    public CanType getCanType() {
        // Standard IDs: 0x000 - 0x7ff, everything above is extended
        return baseCanId <= 2047 ? CanType.STANDARD : CanType.EXTENDED;
    }

    @Override
    public String getName() {
        // Only a language of exactly "en" picks the English name; every other language, such as
        // "fr", falls back to the German name.
        return Locale.getDefault().getLanguage().equals("en") ? nameEN : nameDE;
    }

    @Override
    public void setNameDE(String nameDE) {
        this.nameDE = nameDE;
    }

    @Override
    public String getNameDE() {
        return nameDE;
    }

    @Override
    public void setNameEN(String nameEN) {
        this.nameEN = nameEN;
    }

    @Override
    public String getNameEN() {
        return nameEN;
    }

    @Override
    public void setShortcutName(String shortcutName) {
        this.shortcutName = shortcutName;
    }

    @Override
    public String getShortcutName() {
        return shortcutName;
    }

    @Override
    public SIGNAL_TYPE getSignalType() {
        return signalType;
    }

    @Override
    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String getType() {
        return this.type;
    }

    /**
     * Requires the exact same runtime class, so a digital definition never equals an analog one,
     * and two null strings count as equal. Two definitions that differ only in base CAN ID are
     * equal.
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
        int hash = 3;
        hash = 53 * hash + (this.shortcutName != null ? this.shortcutName.hashCode() : 0);
        // Each long field is folded to an int by XORing its upper and lower 32 bits before being
        // mixed in with multiplier 53.
        hash = 53 * hash + (int) (this.containerID ^ (this.containerID >>> 32));
        hash = 53 * hash + (this.version != null ? this.version.hashCode() : 0);
        hash = 53 * hash + (this.nameDE != null ? this.nameDE.hashCode() : 0);
        hash = 53 * hash + (this.nameEN != null ? this.nameEN.hashCode() : 0);
        hash = 53 * hash + (this.signalType != null ? this.signalType.hashCode() : 0);
        hash = 53 * hash + (int) (this.rateOfTansfer ^ (this.rateOfTansfer >>> 32));
        hash = 53 * hash + (this.type != null ? this.type.hashCode() : 0);
        return hash;
    }

    @Override
    public int compareTo(BusSpecDefinition otherBuslistConfigEntry) {
        // The test fails only for a null argument, which therefore raises ClassCastException
        // rather than NullPointerException.
        if (!(otherBuslistConfigEntry instanceof BusSpecDefinition)) {
            throw new ClassCastException("Invalid object");
        }

        // Ordering uses only the container ID. Two definitions with the same ID but different
        // names compare as 0 even though equals returns false for them.
        long otherContainerID = ((BusSpecDefinition) otherBuslistConfigEntry).getContainerID();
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
        // %-22s left-aligns the name in at least 22 characters without cutting longer names; a
        // null name prints as "null".
        if (Locale.getDefault().getLanguage().equals("en")) {
            return String.format("%-22s BusID=%d", nameEN, containerID);
        } else {
            return String.format("%-22s BusID=%d", nameDE, containerID);
        }
    }

}
