/*
 * Holds the fields of a digital signal group definition, filled through setters, with the signal
 * type fixed to SIG_DIGITAL and no transfer rate. The name and toString follow the default
 * locale's language, and the CAN type comes from the base CAN ID. equals and hashCode agree on the
 * same fields and leave out the base CAN ID. compareTo orders by container ID alone, so it accepts
 * any BusSpecDefinition.
 */
package de.braveto.bpng.client.configmanager.busspec;

import de.braveto.bpng.client.log.global.CanType;

import java.util.Locale;

/**
 * Representation of a digital signal group definition.
 */
public class BusSpecDefinitionDigital implements BusSpecDefinitionCanPseudo{

    String shortcutName;
    long containerID;
    long baseCanId;
    String version;
    String nameDE;
    String nameEN;
    private final SIGNAL_TYPE signalType = SIGNAL_TYPE.SIG_DIGITAL;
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

    @Override
    public CanType getCanType() {
        // 2047 is the highest 11-bit ID, so 2047 yields STANDARD and 2048 yields EXTENDED;
        // negative values also yield STANDARD.
        return baseCanId <= 2047 ? CanType.STANDARD : CanType.EXTENDED;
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
    public String getName() {
        // Only an exact "en" language returns the English name; a German, French or any other
        // locale gets nameDE.
        return Locale.getDefault().getLanguage().equals("en") ? nameEN : nameDE;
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

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // An exact class match means an analog definition with identical fields never equals this
        // one. Two null strings count as equal, and the base CAN ID is not compared.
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
        int hash = 3;
        hash = 83 * hash + (this.shortcutName != null ? this.shortcutName.hashCode() : 0);
        // The long container ID is reduced to an int by XORing its high and low 32-bit halves
        // before it is mixed in with multiplier 83.
        hash = 83 * hash + (int) (this.containerID ^ (this.containerID >>> 32));
        hash = 83 * hash + (this.version != null ? this.version.hashCode() : 0);
        hash = 83 * hash + (this.nameDE != null ? this.nameDE.hashCode() : 0);
        hash = 83 * hash + (this.nameEN != null ? this.nameEN.hashCode() : 0);
        hash = 83 * hash + (this.signalType != null ? this.signalType.hashCode() : 0);
        hash = 83 * hash + (this.type != null ? this.type.hashCode() : 0);
        return hash;
    }

    @Override
    public int compareTo(BusSpecDefinition otherBuslistConfigEntry) {
        // Only null fails this test, so a null argument raises ClassCastException.
        if (!(otherBuslistConfigEntry instanceof BusSpecDefinition)) {
            throw new ClassCastException("Invalid object");
        }

        // Because only container IDs are compared, an analog and a digital definition with the
        // same ID compare as 0.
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
        // The name is left-aligned and padded to at least 22 characters, longer names are kept
        // whole, and a null name prints as "null". For example, "Temp" with ID 5 gives "Temp",
        // then 18 spaces, then " BusID=5".
        if (Locale.getDefault().getLanguage().equals("en")) {
            return String.format("%-22s BusID=%d", nameEN, containerID);
        } else {
            return String.format("%-22s BusID=%d", nameDE, containerID);
        }
    }

}
