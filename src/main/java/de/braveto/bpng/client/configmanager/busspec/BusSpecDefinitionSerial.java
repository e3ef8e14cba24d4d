/*
 * Holds one serial-bus entry from the bus list XML: the common identity fields shared by every bus
 * definition, plus transfer rate, protocol, debug level, DLT ECU id and the serial line settings.
 * The entry is filled field by field through its setters, normally by the entry factory, with
 * setComParameter splitting one compact string such as "8N1" into data bits, parity and stop bits.
 * Equality and hashing cover every field, while ordering through compareTo looks only at the
 * container ID. toString picks the English or German name from the JVM default locale.
 */
package de.braveto.bpng.client.configmanager.busspec;

import java.util.Locale;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class represents the so called bus list configuration entry as defined
 * in the bus list <code>*.xml</code>.
 */
public class BusSpecDefinitionSerial implements BusSpecDefinition {

    private static final Logger LOG = Logger.getLogger(BusSpecDefinitionSerial.class.getName());

    /**
     * The whole string must match, so "8N1" is accepted but "8N1 " or "8n1" is not. Group 1 is the
     * data-bit digit, group 2 the parity letter, and group 3 the stop bits, where "1.5" is a legal
     * value.
     */
    private static final Pattern COM_PARAM_PATTERN = Pattern.compile("([5|6|7|8])([N|E|O])(1|1\\.5|2)");

    String shortcutName;
    long containerID;
    String version;
    String nameDE;
    String nameEN;
    /**
     * Fixed per class and final, so getSignalType always reports SIG_SERIAL whatever was read from
     * the XML.
     */
    private final SIGNAL_TYPE signalType = BusSpecDefinition.SIGNAL_TYPE.SIG_SERIAL;
    long rateOfTansfer;
    String protocol;
    int debugLevel;
    String type;
    
    private String dltEcuId;
    public String getDltEcuId() { return dltEcuId; }
    public void setDltEcuId(String dltEcuId) { this.dltEcuId = dltEcuId; }    
    
    /**
     * These three stay null until setComParameter receives a string that matches
     * COM_PARAM_PATTERN. They are kept as the matched text, so data bits are "8" rather than a
     * number.
     */
    private String databits;
    private String stopbits;
    private String parity;

    public BusSpecDefinitionSerial() {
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
        return this.nameEN;
    }

    public void setRateOfTansfer(long rateOfTansfer) {
        this.rateOfTansfer = rateOfTansfer;
    }

    public long getRateOfTansfer() {
        return rateOfTansfer;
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
    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String getVersion() {
        return version;
    }

    /**
     * Example: "8N1" gives databits "8", parity "none" and stopbits "1", and "7E1.5" gives "7",
     * "even" and "1.5". A non-matching string such as "9N1" is only logged as a warning, and the
     * previous databits, parity and stopbits values are left as they were. A parity character
     * other than E, O or N that still passes the pattern raises IllegalArgumentException instead
     * of a warning.
     */
    public void setComParameter(final String comParameter) {
        final Matcher matcher = COM_PARAM_PATTERN.matcher(comParameter);
        if (matcher.matches()) {
            this.databits = matcher.group(1);
            final String parityRaw = matcher.group(2);
            if ("E".equals(parityRaw)) {
                this.parity = "even";
            } else if ("O".equals(parityRaw)) {
                this.parity = "odd";
            } else if ("N".equals(parityRaw)) {
                this.parity = "none";
            } else {
                throw new IllegalArgumentException(String.format("Unknown parity: %s", parityRaw));
            }
            this.stopbits = matcher.group(3);
        } else {
            LOG.warning(String.format("Found invalid com parameter (serial): \"%s\"", comParameter));
        }
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(final String prorocol) {
        this.protocol = prorocol;
    }

    public int getDebugLevel() {
        return debugLevel;
    }

    public String getDatabits() {
        return databits;
    }

    public String getStopbits() {
        return stopbits;
    }

    public String getParity() {
        return parity;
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

    /**
     * Folds all fourteen fields with multiplier 53, starting from 7, so it uses the same fields
     * that equals compares. Each long is reduced to an int by XOR-ing its upper and lower 32 bits.
     * Null strings contribute 0.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 53 * hash + (this.shortcutName != null ? this.shortcutName.hashCode() : 0);
        hash = 53 * hash + (int) (this.containerID ^ (this.containerID >>> 32));
        hash = 53 * hash + (this.version != null ? this.version.hashCode() : 0);
        hash = 53 * hash + (this.nameDE != null ? this.nameDE.hashCode() : 0);
        hash = 53 * hash + (this.nameEN != null ? this.nameEN.hashCode() : 0);
        hash = 53 * hash + (this.signalType != null ? this.signalType.hashCode() : 0);
        hash = 53 * hash + (int) (this.rateOfTansfer ^ (this.rateOfTansfer >>> 32));
        hash = 53 * hash + (this.protocol != null ? this.protocol.hashCode() : 0);
        hash = 53 * hash + this.debugLevel;
        hash = 53 * hash + (this.type != null ? this.type.hashCode() : 0);        
        hash = 53 * hash + (this.dltEcuId != null ? this.dltEcuId.hashCode() : 0);
        hash = 53 * hash + (this.databits != null ? this.databits.hashCode() : 0);
        hash = 53 * hash + (this.stopbits != null ? this.stopbits.hashCode() : 0);
        hash = 53 * hash + (this.parity != null ? this.parity.hashCode() : 0);
        return hash;
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a plain instance.
     * Strings are compared null-safely and primitives and the enum by value.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final BusSpecDefinitionSerial other = (BusSpecDefinitionSerial) obj;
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
        if ((this.databits == null) ? (other.databits != null) : !this.databits.equals(other.databits)) {
            return false;
        }
        if ((this.stopbits == null) ? (other.stopbits != null) : !this.stopbits.equals(other.stopbits)) {
            return false;
        }
        if ((this.parity == null) ? (other.parity != null) : !this.parity.equals(other.parity)) {
            return false;
        }

        return true;
    }

    /**
     * Orders by containerID alone, so two entries that differ in other fields can still compare as
     * 0 while being unequal under equals. A null argument fails the instanceof test and raises
     * ClassCastException. Example: container IDs 5 and 3 give 1.
     */
    @Override
    public int compareTo(BusSpecDefinition otherBuslistConfigEntry) {
        if (otherBuslistConfigEntry instanceof BusSpecDefinition) {

            // compare by container ID
            long otherContainerID = otherBuslistConfigEntry.getContainerID();
            if (this.getContainerID() > otherContainerID) {
                return 1;
            }
            if (this.getContainerID() < otherContainerID) {
                return -1;
            }

            return 0;

        }

        throw new ClassCastException ("Invalid object");
    }
    
    /**
     * The name is left-justified and padded to 22 characters. For example, nameEN "Body" with
     * containerID 3 under an English default locale gives "Body", 18 spaces, then " BusID=3". Any
     * non-English locale uses nameDE.
     */
    @Override
    public String toString() {
        if(Locale.getDefault().getLanguage().equals("en")) {
            return String.format("%-22s BusID=%d", this.nameEN, this.containerID);
        }
        else {
            return String.format("%-22s BusID=%d", this.nameDE, this.containerID);
        }

    }
}
