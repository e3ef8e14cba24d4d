package de.braveto.bpng.client.configmanager.busspec;

import java.util.Locale;

/**
 * This class is specific for the Ethernet system and all
 * configuration parameter needed for this sub system.
 */
public class BusSpecDefinitionEthernet implements BusSpecDefinition {

    String shortcutName;
    long containerID;
    String version;
    String nameDE;
    String nameEN;
    private final SIGNAL_TYPE signalType = SIGNAL_TYPE.SIG_ETHERNET;
    String ECUIpAddress;
    String loggerIpAdress;
    String netMask;
    long port;
    String protocol;
    int debugLevel;
    String type;
    private String dltEcuId;
    private String dltTraceStatus;

    /**
     * @return the dltVlanActive
     */
    public boolean isDltVlanActive() {
        return dltVlanActive;
    }

    /**
     * @param dltVlanActive the dltVlanActive to set
     */
    public void setDltVlanActive(boolean dltVlanActive) {
        this.dltVlanActive = dltVlanActive;
    }

    /**
     * @return the dltVerboseMode
     */
    public boolean isDltVerboseMode() {
        return dltVerboseMode;
    }

    /**
     * @param dltVerboseMode the dltVerboseMode to set
     */
    public void setDltVerboseMode(boolean dltVerboseMode) {
        this.dltVerboseMode = dltVerboseMode;
    }
    private int vlanID;
    private boolean dltVerboseMode;
    private boolean dltVlanActive;

    public BusSpecDefinitionEthernet() {
    }

    /**
     * @return the dltTraceStatus
     */
    public String getDltTraceStatus() {
        return dltTraceStatus;
    }

    /**
     * @param dltTraceStatus the dltTraceStatus to set
     */
    public void setDltTraceStatus(String dltTraceStatus) {
        this.dltTraceStatus = dltTraceStatus;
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
        return this.signalType;
    }

    @Override
    public void setVersion(String friendlyName) {
        this.version = friendlyName;
    }

    @Override
    public String getVersion() {
        return this.version;
    }

    /**
     * @return the ECUIpAddress
     */
    public String getECUIpAddress() {
        return ECUIpAddress;
    }

    /**
     * @param ECUIpAddress the ECUIpAddress to set
     */
    public void setECUIpAddress(String ECUIpAddress) {
        this.ECUIpAddress = ECUIpAddress;
    }

    /**
     * @return the loggerIpAdress
     */
    public String getLoggerIpAdress() {
        return loggerIpAdress;
    }

    /**
     * @param loggerIpAdress the loggerIpAdress to set
     */
    public void setLoggerIpAdress(String loggerIpAdress) {
        this.loggerIpAdress = loggerIpAdress;
    }

    /**
     * @return the netMask
     */
    public String getNetMask() {
        return netMask;
    }

    /**
     * @param netMask the netMask to set
     */
    public void setNetMask(String netMask) {
        this.netMask = netMask;
    }

    /**
     * @return the port
     */
    public long getPort() {
        return port;
    }

    /**
     * @param port the port to set
     */
    public void setPort(long port) {
        this.port = port;
    }

    /**
     * @return the protocol
     */
    public String getProtocol() {
        return protocol;
    }

    /**
     * @param protocol the protocol to set
     */
    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    /**
     * @return the debugLevel
     */
    public int getDebugLevel() {
        return debugLevel;
    }

    /**
     * @param debugLevel the debugLevel to set
     */
    public void setDebugLevel(int debugLevel) {
        this.debugLevel = debugLevel;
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
     * Creates a hash for this entry so it can be used as a key in a hash map
     *
     * @return the calculated hash
     */
    @Override
    public int hashCode() {
        // Each field is folded in with multiplier 97, so the result depends on field order as well
        // as values. Every field compared in equals is hashed here, which keeps equal objects at
        // equal hashes.
        int hash = 7;
        hash = 97 * hash + (this.shortcutName != null ? this.shortcutName.hashCode() : 0);
        // A long is folded to an int by XOR-ing its high and low halves. For example, containerID
        // 0x1_0000_0002 gives 2 ^ 1 = 3.
        hash = 97 * hash + (int) (this.containerID ^ (this.containerID >>> 32));
        hash = 97 * hash + (this.version != null ? this.version.hashCode() : 0);
        hash = 97 * hash + (this.nameDE != null ? this.nameDE.hashCode() : 0);
        hash = 97 * hash + (this.nameEN != null ? this.nameEN.hashCode() : 0);
        hash = 97 * hash + (this.signalType != null ? this.signalType.hashCode() : 0);
        hash = 97 * hash + (this.ECUIpAddress != null ? this.ECUIpAddress.hashCode() : 0);
        hash = 97 * hash + (this.loggerIpAdress != null ? this.loggerIpAdress.hashCode() : 0);
        hash = 97 * hash + (this.netMask != null ? this.netMask.hashCode() : 0);
        hash = 97 * hash + (int) (this.port ^ (this.port >>> 32));
        hash = 97 * hash + (this.protocol != null ? this.protocol.hashCode() : 0);
        hash = 97 * hash + this.debugLevel;
        hash = 97 * hash + (this.type != null ? this.type.hashCode() : 0);
        hash = 97 * hash + (this.dltEcuId != null ? this.dltEcuId.hashCode() : 0);
        hash = 97 * hash + (this.dltTraceStatus != null ? this.dltTraceStatus.hashCode() : 0);
        // vlanID is an int, so it is added directly without folding.
        hash = 97 * hash + this.vlanID;
        return hash;
    }

    /**
     * Compares this object to another object of this class
     *
     * @param obj object this object shall be compared to
     * @return returnes 'true' if both objects are equal and 'false' if not
     */
    @Override
    public boolean equals(Object obj) {

        // A null argument is never equal. The class check below also rejects subclasses and the
        // other bus types, even when they share the same container ID.
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final BusSpecDefinitionEthernet other = (BusSpecDefinitionEthernet) obj;
        // A null field matches only a null field in the other object. Otherwise String.equals
        // decides.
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
        // signalType is final and fixed per class, so after the class check this comparison always
        // passes.
        if (this.signalType != other.signalType) {
            return false;
        }
        if ((this.ECUIpAddress == null) ? (other.ECUIpAddress != null) : !this.ECUIpAddress.equals(other.ECUIpAddress)) {
            return false;
        }
        if ((this.loggerIpAdress == null) ? (other.loggerIpAdress != null) : !this.loggerIpAdress.equals(other.loggerIpAdress)) {
            return false;
        }
        if ((this.netMask == null) ? (other.netMask != null) : !this.netMask.equals(other.netMask)) {
            return false;
        }
        if (this.port != other.port) {
            return false;
        }
        if ((this.protocol == null) ? (other.protocol != null) : !this.protocol.equals(other.protocol)) {
            return false;
        }
        if (this.debugLevel != other.debugLevel) {
            return false;
        }
        if ((this.type == null) ? (other.type != null) : !this.type.equals(other.type)) {
            return false;
        }
        if ((this.dltEcuId == null) ? (other.dltEcuId != null) : !this.dltEcuId.equals(other.dltEcuId)) {
            return false;
        }
        if ((this.dltTraceStatus == null) ? (other.dltTraceStatus != null) : !this.dltTraceStatus.equals(other.dltTraceStatus)) {
            return false;
        }
        if (this.vlanID != other.vlanID) {
            return false;
        }
        return true;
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
        // A null argument fails instanceof, so it ends in the ClassCastException below rather than
        // a NullPointerException.
        if (otherBuslistConfigEntry instanceof BusSpecDefinition) {
            long otherContainerID = ((BusSpecDefinition) otherBuslistConfigEntry).getContainerID();
            // The order uses only containerID. Two entries with the same ID compare as 0 even when
            // their other fields differ, so compareTo can report 0 where equals reports false.
            // Explicit comparisons are used instead of subtraction, so the result cannot overflow.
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
        // Only a default locale whose language is "en" shows the English name. Every other
        // language falls back to the German name.
        if (Locale.getDefault().getLanguage().equals("en")) {
            // %-22s left-aligns the name in 22 columns and does not cut longer names. A null name
            // prints as "null".
            return String.format("%-22s BusID=%d", nameEN, containerID);
        } else {
            return String.format("%-22s BusID=%d", nameDE, containerID);
        }
    }

    /**
     * @return the dltEcuId
     */
    public String getDltEcuId() {
        return dltEcuId;
    }

    /**
     * @param dltEcuId the dltEcuId to set
     */
    public void setDltEcuId(String dltEcuId) {
        this.dltEcuId = dltEcuId;
    }

    /**
     * @return the vlanID
     */
    public int getVlanID() {
        return vlanID;
    }

    /**
     * @param vlanID the vlanID to set
     */
    public void setVlanID(int vlanID) {
        this.vlanID = vlanID;
    }
}
