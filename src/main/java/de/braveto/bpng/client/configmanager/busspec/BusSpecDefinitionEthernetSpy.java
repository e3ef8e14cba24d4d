/*
 * Holds one bus specification entry of the Ethernet-spy kind: plain setters fill the container ID,
 * shortcut name, version, type and German and English names, while the signal type is fixed.
 * Sorting orders entries by container ID alone, whereas equals and hashCode use every field.
 * toString picks the display name from the JVM default locale.
 */
package de.braveto.bpng.client.configmanager.busspec;

import java.util.Locale;
import java.util.Objects;

public class BusSpecDefinitionEthernetSpy implements BusSpecDefinition {

    private String shortcutName;
    private long containerID;
    private String version;
    private String nameDE;
    private String nameEN;
    /**
     * Final and set here, so every instance reports SIG_ETHERNET_SPY; it still takes part in
     * equals and hashCode.
     */
    private final BusSpecDefinition.SIGNAL_TYPE signalType = BusSpecDefinition.SIGNAL_TYPE.SIG_ETHERNET_SPY;
    private String type;

    @Override
    public void setContainerID(long containerId) {
        this.containerID = containerId;
    }

    @Override
    public long getContainerID() {
        return containerID;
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
    public BusSpecDefinition.SIGNAL_TYPE getSignalType() {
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
        return type;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the order equals checks them, multiplying by 29 at each step; a null
        // string adds 0 through Objects.hashCode.
        int hash = 7;
        hash = 29 * hash + Objects.hashCode(this.shortcutName);
        // XOR of the high and low 32-bit halves folds the long into an int, e.g. ID 2^32+3 gives 1
        // ^ 3 = 2.
        hash = 29 * hash + (int) (this.containerID ^ (this.containerID >>> 32));
        hash = 29 * hash + Objects.hashCode(this.version);
        hash = 29 * hash + Objects.hashCode(this.nameDE);
        hash = 29 * hash + Objects.hashCode(this.nameEN);
        hash = 29 * hash + Objects.hashCode(this.signalType);
        hash = 29 * hash + Objects.hashCode(this.type);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Exact class match, so a subclass instance never equals one of this class even with equal
        // fields.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final BusSpecDefinitionEthernetSpy other = (BusSpecDefinitionEthernetSpy) obj;
        if (!Objects.equals(this.shortcutName, other.shortcutName)) {
            return false;
        }
        if (this.containerID != other.containerID) {
            return false;
        }
        if (!Objects.equals(this.version, other.version)) {
            return false;
        }
        if (!Objects.equals(this.nameDE, other.nameDE)) {
            return false;
        }
        if (!Objects.equals(this.nameEN, other.nameEN)) {
            return false;
        }
        if (this.signalType != other.signalType) {
            return false;
        }
        if (!Objects.equals(this.type, other.type)) {
            return false;
        }
        return true;
    }

    @Override
    public int compareTo(BusSpecDefinition otherBuslistConfigEntry) {
        // Only a null argument fails this test, so compareTo(null) throws ClassCastException.
        if (!(otherBuslistConfigEntry instanceof BusSpecDefinition)) {
            throw new ClassCastException("Invalid object");
        }
        // Two entries with the same ID but different names compare as 0 while equals returns
        // false, so a TreeSet keeps only one of them.
        long otherContainerID = otherBuslistConfigEntry.getContainerID();
        if (this.getContainerID() > otherContainerID) {
            return 1;
        } else if (this.getContainerID() < otherContainerID) {
            return -1;
        }
        return 0;
    }

    @Override
    public String toString() {
        // Only the exact language code "en" selects the English name; %-22s left-justifies the
        // name in 22 columns and prints null when it is unset.
        if (Locale.getDefault().getLanguage().equals("en")) {
            return String.format("%-22s BusID=%d", nameEN, containerID);
        } else {
            return String.format("%-22s BusID=%d", nameDE, containerID);
        }
    }

}
