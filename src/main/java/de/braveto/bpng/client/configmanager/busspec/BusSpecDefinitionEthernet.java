/*
 * Holds one Ethernet bus entry: identity fields shared with other bus spec definitions (container
 * ID, names, version, type) plus network, VLAN and DLT settings, all set through plain setters.
 * getName and toString choose the English or German name from the JVM default locale. equals and
 * hashCode compare the same field set. compareTo orders by container ID alone.
 */
package de.braveto.bpng.client.configmanager.busspec;

import java.util.Locale;

public class BusSpecDefinitionEthernet implements BusSpecDefinition {
    String shortcutName;
    long containerID;
    String version;
    String nameDE;
    String nameEN;
    /**
     * Final with no setter, so every instance reports SIG_ETHERNET whatever its type string says.
     */
    private final SIGNAL_TYPE signalType = SIGNAL_TYPE.SIG_ETHERNET;
    String ECUIpAddress;
    String loggerIpAdress;
    String netMask;
    /**
     * Left out of equals and hashCode, as are dltVerboseMode and dltVlanActive, so entries
     * differing only in these three compare equal.
     */
    String gatewayIpAddress;
    long port;
    String protocol;
    int debugLevel;
    String type;
    private String dltEcuId;
    private String dltTraceStatus;
    private int vlanID;
    /**
     * A Boolean object, so null can stand for a mode that was never given.
     */
    private Boolean dltVerboseMode;
    private boolean dltVlanActive;

    public boolean isVlanActive() {
        return dltVlanActive;
    }

    public void setVlanActive(boolean dltVlanActive) {
        this.dltVlanActive = dltVlanActive;
    }

    /**
     * May return null; unboxing the result into a boolean would then throw NullPointerException.
     */
    public Boolean isDltVerboseMode() {
        return dltVerboseMode;
    }

    public void setDltVerboseMode(Boolean dltVerboseMode) {
        this.dltVerboseMode = dltVerboseMode;
    }

    public String getDltTraceStatus() {
        return dltTraceStatus;
    }

    public void setDltTraceStatus(String dltTraceStatus) {
        this.dltTraceStatus = dltTraceStatus;
    }

    @Override
    public void setContainerID(long containerID) {
        this.containerID = containerID;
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
    public String getName() {
        // Only a language code of exactly "en" selects the English name. Any other default locale,
        // such as "de" or "fr", gets the German name, which may be null if never set.
        return Locale.getDefault().getLanguage().equals("en") ? nameEN : nameDE;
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

    public String getECUIpAddress() {
        return ECUIpAddress;
    }

    public void setECUIpAddress(String ECUIpAddress) {
        this.ECUIpAddress = ECUIpAddress;
    }

    public String getLoggerIpAdress() {
        return loggerIpAdress;
    }

    public void setLoggerIpAdress(String loggerIpAdress) {
        this.loggerIpAdress = loggerIpAdress;
    }

    public String getNetMask() {
        return netMask;
    }

    public void setNetMask(String netMask) {
        this.netMask = netMask;
    }

    public String getGatewayIpAddress() {
        return gatewayIpAddress;
    }

    public void setGatewayIpAdress(String gatewayIpAddress) {
        this.gatewayIpAddress = gatewayIpAddress;
    }

    public long getPort() {
        return port;
    }

    public void setPort(long port) {
        this.port = port;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public int getDebugLevel() {
        return debugLevel;
    }

    public void setDebugLevel(int debugLevel) {
        this.debugLevel = debugLevel;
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
        // Starts at 7 and multiplies by 97 before adding each field, with null fields adding 0.
        // Longs are folded by XOR of their high and low halves, so containerID 5 contributes 5.
        // The fields match those in equals, so equal objects hash equal.
        int hash = 7;
        hash = 97 * hash + (this.shortcutName != null ? this.shortcutName.hashCode() : 0);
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
        // The int VLAN ID is added directly without folding.
        hash = 97 * hash + this.vlanID;
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Exact class comparison, so an instance of a subclass is never equal to an instance of
        // this class.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final BusSpecDefinitionEthernet other = (BusSpecDefinitionEthernet) obj;
        // Null-safe pattern used for each String field below: two nulls match, while one null
        // against a value does not.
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

    @Override
    public int compareTo(BusSpecDefinition otherBuslistConfigEntry) {
        if (!(otherBuslistConfigEntry instanceof BusSpecDefinition)) {
            throw new ClassCastException("Invalid object");
        }

        long otherContainerID = otherBuslistConfigEntry.getContainerID();

        // Explicit comparison keeps the result at -1, 0 or 1 and avoids the overflow that
        // subtracting two longs and casting to int could give.
        if (this.getContainerID() > otherContainerID) {
            return 1;
        } else if (this.getContainerID() < otherContainerID) {
            return -1;
        }
        return 0;
    }

    @Override
    public String toString() {
        // The name is left-aligned and padded to 22 characters. For example, "Ethernet1" with
        // container ID 12 becomes "Ethernet1", 13 padding spaces, then " BusID=12". A null name
        // prints as "null".
        if (Locale.getDefault().getLanguage().equals("en")) {
            return String.format("%-22s BusID=%d", nameEN, containerID);
        } else {
            return String.format("%-22s BusID=%d", nameDE, containerID);
        }
    }

    public String getDltEcuId() {
        return dltEcuId;
    }

    public void setDltEcuId(String dltEcuId) {
        this.dltEcuId = dltEcuId;
    }

    public int getVlanID() {
        return vlanID;
    }

    public void setVlanID(int vlanID) {
        this.vlanID = vlanID;
    }
}
