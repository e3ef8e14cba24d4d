package de.braveto.bpng.client.configmanager.busspec;

import java.util.Locale;

/**
 * The configuration specific information that are needed to represent a Most
 * Bus
 */
public class BusSpecDefinitionMost implements BusSpecDefinition {

    String shortcutName;
    long containerID;
    String version;
    String nameDE;
    String nameEN;
    private final SIGNAL_TYPE signalType = SIGNAL_TYPE.SIG_MOST;
    long rateOfTansfer;
    String type;

    public BusSpecDefinitionMost() {
    }

    @Override
    public void setContainerID(long containerID) {
        this.containerID = containerID;
    }

    @Override
    public long getContainerID() {
        return this.containerID;
    }

    @Override
    public void setNameDE(String nameDE) {
        this.nameDE = nameDE;
    }

    @Override
    public String getNameDE() {
        return this.nameDE;
    }

    @Override
    public void setNameEN(String nameEN) {
        this.nameEN = nameEN;
    }

    @Override
    public String getNameEN() {
        return this.nameEN;
    }

    public void setRateOfTansfer(long rateOfTansfer) {
        this.rateOfTansfer = rateOfTansfer;
    }

    public long getRateOfTansfer() {
        return this.rateOfTansfer;
    }

    @Override
    public void setShortcutName(String shortcutName) {
        this.shortcutName = shortcutName;
    }

    @Override
    public String getShortcutName() {
        return this.shortcutName;
    }

    @Override
    public SIGNAL_TYPE getSignalType() {
        return signalType;
    }

    @Override
    public void setVersion(String friendlyName) {
        this.version = friendlyName;
    }

    @Override
    public String getVersion() {
        return this.version;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String getType() {
        return type;
    }

    /**
     * Compares this object to another object of this class
     *
     * @param obj object this object shall be compared to
     * @return returnes 'true' if both objects are equal and 'false' if not
     */
    @Override
    public boolean equals(Object obj) {
        // A null argument is never equal. The class check rejects other bus types that share the
        // same container ID.
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final BusSpecDefinitionMost other = (BusSpecDefinitionMost) obj;
        // A null field matches only a null field in the other object.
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

    /**
     * Creates a hash for this entry so it can be used as a key in a hash map
     *
     * @return the calculated hash
     */
    @Override
    public int hashCode() {
        int hash = 3;
        // Multiplier 43 combines fields in order. The hash covers exactly the fields compared in
        // equals.
        hash = 43 * hash + (this.shortcutName != null ? this.shortcutName.hashCode() : 0);
        hash = 43 * hash + (int) (this.containerID ^ (this.containerID >>> 32));
        hash = 43 * hash + (this.version != null ? this.version.hashCode() : 0);
        hash = 43 * hash + (this.nameDE != null ? this.nameDE.hashCode() : 0);
        hash = 43 * hash + (this.nameEN != null ? this.nameEN.hashCode() : 0);
        hash = 43 * hash + (this.signalType != null ? this.signalType.hashCode() : 0);
        // The long transfer rate is folded to an int by XOR-ing its high and low halves.
        hash = 43 * hash + (int) (this.rateOfTansfer ^ (this.rateOfTansfer >>> 32));
        hash = 43 * hash + (this.type != null ? this.type.hashCode() : 0);
        return hash;
    }

    /**
     * Compares this object to another one of this class. This method is being
     * used to sort a list of objects of this class
     *
     * @param otherBuslistConfigEntry object to compare against
     * @return returns the order of this object in relation to the other one
     */
    @Override
    public int compareTo(BusSpecDefinition otherBuslistConfigEntry) {
        // Ordering is by containerID alone across all bus types. A null argument fails instanceof
        // and throws ClassCastException.
        if (otherBuslistConfigEntry instanceof BusSpecDefinition) {
            long otherContainerID = ((BusSpecDefinition) otherBuslistConfigEntry).getContainerID();
            // Entries with equal IDs compare as 0 even when other fields differ. Explicit
            // comparisons avoid long overflow.
            if (getContainerID() > otherContainerID) {
                return 1;
            }
            if (getContainerID() < otherContainerID) {
                return -1;
            }
            return 0;
        }
        throw new ClassCastException("Invalid object");
    }

    /**
     * Method that will be used for displaying a list of entries of this class
     *
     * @return the String that shall be displayed
     */
    @Override
    public String toString() {
        // Only the default language "en" selects the English name. Any other language selects the
        // German one.
        if (Locale.getDefault().getLanguage().equals("en")) {
            // The name is left-aligned in 22 columns and not truncated. A null name prints as
            // "null".
            return String.format("%-22s BusID=%d", nameEN, containerID);
        } else {
            return String.format("%-22s BusID=%d", nameDE, containerID);
        }
    }
}
