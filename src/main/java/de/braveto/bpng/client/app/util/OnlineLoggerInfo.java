/*
 * Holds one logger device's network and status record as a JNA structure whose field order fixes
 * the native memory layout, and turns its raw byte codes into enums and flags through getters.
 * Records are built with defaults by the getOnlineLoggerInfo factories, refreshed in place by
 * update, duplicated by fillCopy, and matched by getUniqueID, which is the mainboard number unless
 * that is "0" or empty, in which case it is the IP. toStringWithDiff renders a record for logs and
 * moves each value that differs from an older snapshot into a separate changed section. The parsed
 * firmware version is cached lazily and is cleared whenever fwVersion is replaced.
 */
package de.braveto.bpng.client.app.util;

import com.sun.jna.Structure;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerStatus;
import de.braveto.bpng.client.app.ui.topcomponent.OccupiedState;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

public class OnlineLoggerInfo extends Structure {

    public String ip;
    public String name;
    public String mbnr;
    public String deviceSN;
    /**
     * Raw id mapped to OccupiedState by getOccupiedState; update and fillCopy write it back
     * through the enum's getId.
     */
    public byte occupied;
    public String currentUser;
    public byte loggerStatus;
    /**
     * Nonzero means WLAN; hasWLAN reads it as a flag, and update and fillCopy store it back as 0
     * or 1.
     */
    public byte wlan;
    public String tslEth0IP;
    public String tslEth1IP;
    public byte tslId;
    /**
     * A value above zero marks the device as a TSL member in toStringWithDiff; the factories set
     * -1.
     */
    public int tslNetworkId;
    public String tslName;
    public byte devType;
    public String fwVersion;
    public short tmpBusPort;
    public short udpPort;
    public short ftpPort;
    public byte isNotResponding;
    public String sfpIP;
    /**
     * Only fillCopy copies this; update leaves the existing value.
     */
    public short sfpPort;
    /**
     * Filled lazily from fwVersion by getFWVersion; as a private field it is not part of the JNA
     * layout and does not appear in getFieldOrder.
     */
    private TMVersionNumber fwVersionNumber;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getName() {
        return name;
    }

    public String getMbnr() {
        return mbnr;
    }

    public long getLongMbnr() {
        // A number that does not parse, such as an empty mbnr, yields -1 after a warning with name
        // and raw mbnr; a null mbnr also raises NumberFormatException in parseLong and ends here.
        try {
            return Long.parseLong(mbnr);
        } catch (NumberFormatException e) {
            Logger.getGlobal().log(Level.WARNING, "Oli with invalid mbnr{0}: {1}", new Object[] {getName(), getMbnr()});
            return -1;
        }
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public OccupiedState getOccupiedState() {
        return OccupiedState.fromId(occupied);
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public LoggerStatus getLoggerStatus() {
        return LoggerStatus.fromId(loggerStatus);
    }

    public boolean hasWLAN() {
        return wlan != 0;
    }

    public String getTSLEth0IP() {
        return tslEth0IP;
    }

    public String getTSLEth1IP() {
        return tslEth1IP;
    }

    public byte getTSLId() {
        return tslId;
    }

    public int getTSLNetworkId() {
        return tslNetworkId;
    }

    public String getTSLName() {
        return tslName;
    }

    public String getFWVersionNumber() {
        return fwVersion;
    }

    public short getTMPBusPort() {
        return tmpBusPort;
    }

    public short getUdpPort() {
        return udpPort;
    }

    public short getFtpPort() {
        return ftpPort;
    }

    public boolean isNotResponding() {
        return isNotResponding != 0;
    }

    public String getSFPIp() {
        return sfpIP;
    }

    @Override
    public String toString() {
        return toStringWithDiff(null);
    }

    /**
     * Copies the mutable state from newState but leaves mbnr, deviceSN, devType, tslId and sfpPort
     * as they are; the cached fwVersionNumber is reset.
     */
    public void update(OnlineLoggerInfo newState) {
        ip = newState.getIp();
        occupied = newState.getOccupiedState().getId();
        name = newState.getName();
        // Underscores in the user name become spaces, so "a_b" is stored as "a b"; a null
        // currentUser in newState throws here.
        currentUser = newState.getCurrentUser().replaceAll("_", " ");
        loggerStatus = newState.getLoggerStatus().getId();
        tslNetworkId = newState.getTSLNetworkId();
        tslName = newState.getTSLName();
        tslEth0IP = newState.getTSLEth0IP();
        tslEth1IP = newState.getTSLEth1IP();
        // fwVersion may change here, so the cached fwVersionNumber is reset and parsed again.
        fwVersion = newState.getFWVersionNumber();
        fwVersionNumber = null;
        isNotResponding = (byte) (newState.isNotResponding() ? 1 : 0);
        tmpBusPort = newState.getTMPBusPort();
        ftpPort = newState.getFtpPort();
        udpPort = newState.getUdpPort();
        wlan = (byte) (newState.hasWLAN() ? 1 : 0);
        sfpIP = newState.getSFPIp();
    }

    public BPDeviceType getDeviceType() {
        return BPDeviceType.fromInteger(devType);
    }

    public TMVersionNumber getFWVersion() {
        // Parses once and reuses the result until update or fillCopy clears the cache.
        if (fwVersionNumber == null) {
            fwVersionNumber = new TMVersionNumber(fwVersion);
        }
        return fwVersionNumber;
    }

    public String getUniqueID() {
        return this.mbnr.equals("0") || this.mbnr.isEmpty() ? this.ip : this.mbnr;
    }

    public String getConnectionID() {
        String id = this.ip + ":" + this.tmpBusPort;
        if (!this.sfpIP.isEmpty()) {
            id += ", SFP " + this.sfpIP;
        }
        return id;
    }

    /**
     * With old null every value goes into info2, which is the plain toString form. Otherwise each
     * value that differs from old goes into changedVal with a "(was ...)" suffix, and the result
     * is info1, then changedVal, then info2, so changes appear right after the address.
     */
    public String toStringWithDiff(OnlineLoggerInfo old) {
        StringBuilder changedVal = new StringBuilder();
        StringBuilder info1 = new StringBuilder();
        StringBuilder info2 = new StringBuilder();

        info1.append(ip).append(':').append(tmpBusPort);
        if (old != null && (!old.ip.equals(ip) || old.tmpBusPort != tmpBusPort)) {
            info1.append(ip).append(':').append(tmpBusPort);
            info1.append(" (was ").append(old.ip).append(":").append(old.tmpBusPort).append(")");
        }
        info1.append(wlan == 0 ? " (LAN)" : " (WLAN)");
        if (old != null && old.wlan != wlan) {
            info1.append(old.wlan == 0 ? " (was LAN)" : " (was WLAN)");
        }
        info2.append(" - MbNr=").append(mbnr);
        info2.append(" - SN=").append(deviceSN);
        info2.append(" - DevType=").append(getDeviceType().name());
        if (old != null && !old.getDeviceType().equals(getDeviceType())) {
            info2.append(" (was ").append(old.getDeviceType().name()).append(")");
        }
        if (old != null && !old.name.equals(name)) {
            changedVal.append(" - Name=\"").append(name).append("\"");
            changedVal.append(" (was ").append(old.name).append(")");
        } else {
            info2.append(" - Name=\"").append(name).append("\"");
        }

        // The occupied-state text goes to changedVal when the state changed and to info2
        // otherwise; builder keeps both switches below writing to the same target.
        StringBuilder builder = info2;
        boolean occupiedStateChanged = old != null && !old.getOccupiedState().equals(getOccupiedState());
        if (occupiedStateChanged) {
            builder = changedVal;
        }
        switch (getOccupiedState()) {
            case NOT_OCCUPIED:
                builder.append(" - no user connected");
                break;
            case OCCUPIED_BY_CLIENT:
                builder.append(" - connected with \"").append(currentUser).append("\"");
                break;
            case OCCUPIED_BY_TEMP_CONFIG:
                builder.append(" - temp config from external media");
                break;
            default:
                // Any OccupiedState value without a case here fails at once with an
                // AssertionError.
                throw new AssertionError(getOccupiedState().name());
        }
        if (occupiedStateChanged) {
            switch (old.getOccupiedState()) {
                case NOT_OCCUPIED:
                    builder.append(" (was not connected)");
                    break;
                case OCCUPIED_BY_CLIENT:
                    builder.append(" (was ").append(old.currentUser).append(")");
                    break;
                case OCCUPIED_BY_TEMP_CONFIG:
                    builder.append(" (was ").append("temp config").append(")");
                    break;
                default:
                    throw new AssertionError(old.getOccupiedState().name());
            }
        }
        if (old != null && !old.getLoggerStatus().equals(getLoggerStatus())) {
            // Prints the raw status byte, not the enum name.
            changedVal.append(" - Status=").append(this.loggerStatus);
            changedVal.append(" (was ").append(old.getLoggerStatus().getId()).append(") ");
        } else {
            info2.append(" - Status=").append(loggerStatus);
        }
        if (old != null && old.getTMPBusPort() != this.getTMPBusPort()) {
            changedVal.append(" - TCP-Port=").append(this.getTMPBusPort());
            changedVal.append(" (was ").append(old.getTMPBusPort()).append(")");
        } else {
            info2.append(" - TCP-Port=").append(this.getTMPBusPort());
        }
        if (old != null && old.getFtpPort() != this.getFtpPort()) {
            changedVal.append(" - FTP-Port=").append(this.getFtpPort());
            changedVal.append(" (was ").append(old.getFtpPort()).append(")");
        } else {
            info2.append(" - FTP-Port=").append(this.getFtpPort());
        }
        if (old != null && old.getUdpPort() != this.getUdpPort()) {
            changedVal.append(" - UDP-Port=").append(this.getUdpPort());
            changedVal.append(" (was ").append(old.getUdpPort()).append(")");
        } else {
            info2.append(" - UDP-Port=").append(this.getUdpPort());
        }
        if (old != null && !old.getSFPIp().equals(this.getSFPIp())) {
            changedVal.append(" - SFP-IP=").append(this.getSFPIp());
            changedVal.append(" (was ").append(old.getSFPIp()).append(")");
        } else {
            info2.append(" - SFP-IP=").append(this.getSFPIp());
        }

        // Membership means a network id above zero. A change in membership is reported, and the
        // detailed TSL lines below are written only while the current record is a member.
        boolean newIsTSL = getTSLNetworkId() > 0;
        boolean oldWasTSL = old != null && old.getTSLNetworkId() > 0;
        if (old != null && newIsTSL != oldWasTSL) {
            changedVal.append(newIsTSL ? ", Device is TSL-Member" : ", Device is not a TSL-Member");
            changedVal.append(oldWasTSL ? " (was a TSL-Member)" : " (was not a TSL-Member)");
        } else {
            info2.append(newIsTSL ? ", Device is TSL-Member" : ", Device is not a TSL-Member");
        }

        if (tslNetworkId > 0) {
            if (old != null && tslId != old.tslId) {
                changedVal.append(" - TSL-Member-ID=").append(tslId);
                changedVal.append(" (was ").append(old.tslId).append(")");
            } else {
                info2.append(" - TSL-Member-ID=").append(tslId);
            }

            if (old != null && tslNetworkId != old.tslNetworkId) {
                changedVal.append(" - TSL-Network-ID=").append(tslNetworkId);
                changedVal.append(" (was ").append(old.tslNetworkId).append(")");
            } else {
                info2.append(" - TSL-Network-ID=").append(tslNetworkId);
            }
            if (old != null && !tslName.equals(old.getTSLName())) {
                changedVal.append(" - TSL-Name=\"").append(tslName).append("\" ");
                changedVal.append(" (was").append(old.getTSLName()).append("\")");
            } else {
                info2.append(" - TSL-Name=\"").append(tslName).append("\" ");
            }
            if (old != null && !tslEth0IP.equals(old.tslEth0IP)) {
                changedVal.append(" - eth0=").append(tslEth0IP);
                changedVal.append(" (was ").append(old.tslEth0IP).append(")");
            } else {
                info2.append(" - eth0=").append(tslEth0IP);
            }
            
            if (old != null && !tslEth1IP.equals(old.tslEth1IP)) {
                changedVal.append(" - eth1=").append(tslEth1IP);
                changedVal.append(" (was ").append(old.tslEth1IP).append(")");
            } else {
                info2.append(" - eth1=").append(tslEth1IP);
            }
        }
        // Only the two transitions, received to missed and missed to received, count as changes;
        // an unchanged state, or no old snapshot, goes to info2.
        if (old != null && isNotResponding() && !old.isNotResponding()) {
            changedVal.append(" - Ping response:").append(isNotResponding() ? " missed" : " received");
            changedVal.append(" - (was received)");
        } else {
            if (old != null && !isNotResponding() && old.isNotResponding()) {
                changedVal.append(" - Ping response:").append(isNotResponding() ? " missed" : " received");
                changedVal.append(" - (was missed)");
            } else {
                info2.append(" - Ping response:").append(isNotResponding() ? " missed" : " received");
            }
        }
        return info1.toString() + changedVal.toString() + info2.toString();
    }

    @Override
    protected List<String> getFieldOrder() {
        // JNA lays out the native struct in exactly this order, so the list must match the native
        // definition, and each name must be a public field of this class.
        return Arrays.asList(
                "ip",
                "name",
                "mbnr",
                "deviceSN",
                "occupied",
                "currentUser",
                "loggerStatus",
                "wlan",
                "tslEth0IP",
                "tslEth1IP",
                "tslId",
                "tslNetworkId",
                "tslName",
                "devType",
                "fwVersion",
                "tmpBusPort",
                "udpPort",
                "ftpPort",
                "isNotResponding",
                "sfpIP",
                "sfpPort"
        );
    }

    /**
     * Hashes getUniqueID(), the same value that equals compares.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        // A null mbnr hashes as null instead of calling getUniqueID, which would throw on it.
        hash = 29 * hash + Objects.hashCode(this.mbnr == null ? null : getUniqueID());
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final OnlineLoggerInfo other = (OnlineLoggerInfo) obj;
        // Identity is the device, not the snapshot: records with the same getUniqueID are equal
        // even if status, ports or names differ.
        return getUniqueID().equals(other.getUniqueID());
    }

    public static OnlineLoggerInfo getOnlineLoggerInfoCopy(final OnlineLoggerInfo oli) {
        // Returns a separate instance, so later update calls on the original do not change the
        // copy.
        final OnlineLoggerInfo newOli = new OnlineLoggerInfo();
        fillCopy(newOli, oli);
        return newOli;
    }

    public static OnlineLoggerInfo getOnlineLoggerInfo(String ip) {
        // Uses mbnr "0", so getUniqueID of the result falls back to the IP.
        return getOnlineLoggerInfo(ip, "0");
    }

    /**
     * Builds a placeholder record for a device known only by its address. Strings are empty
     * instead of null so getters, getUniqueID and toStringWithDiff can read them, the TSL ids are
     * -1 to mean no membership, and the ports take the default constants.
     */
    public static OnlineLoggerInfo getOnlineLoggerInfo(String ip, String mbnr) {
        OnlineLoggerInfo oli = new OnlineLoggerInfo();
        oli.name = "";
        oli.mbnr = mbnr;
        oli.occupied = 0;
        oli.currentUser = "";
        oli.tslNetworkId = -1;
        oli.ip = ip;
        oli.name = "";
        oli.deviceSN = "";
        oli.currentUser = "";
        oli.loggerStatus = 0;
        oli.wlan = 0;
        oli.tslEth0IP = "";
        oli.tslEth1IP = "";
        oli.tslId = -1;
        oli.tslNetworkId = -1;
        oli.tslName = "";
        oli.devType = 0;
        oli.fwVersion = "";
        
        oli.isNotResponding = 0;
        oli.sfpIP = "";        
        oli.tmpBusPort = OnlineLoggerInfo.LOGGER_DEFAULT_PORT_TMP_BUS;
        oli.udpPort = OnlineLoggerInfo.LOGGER_DEFAULT_PORT_KEEP_ALIVE;
        oli.ftpPort = OnlineLoggerInfo.LOGGER_DEFAULT_PORT_FTP;
        return oli;
    }

    public static void fillCopy(final OnlineLoggerInfo target, final OnlineLoggerInfo source) {

        // Each String is copied with new String, so target shares no string instances with source;
        // byte-coded fields pass through their enum or flag getters and are written back from
        // those.
        target.ip = new String(source.getIp());
        target.name = new String(source.getName());
        target.mbnr = new String(source.getMbnr());
        target.deviceSN = new String(source.getDeviceSN());
        target.occupied = source.getOccupiedState().getId();
        target.currentUser = new String(source.getCurrentUser());
        target.loggerStatus = source.getLoggerStatus().getId();
        target.wlan = (byte) (source.hasWLAN() ? 1 : 0);
        target.tslEth0IP = new String(source.getTSLEth0IP());
        target.tslEth1IP = new String(source.getTSLEth1IP());
        target.tslId = source.getTSLId();
        target.tslNetworkId = source.getTSLNetworkId();
        target.tslName = new String(source.getTSLName());
        target.devType = source.getDeviceType().getId();
        target.fwVersion = new String(source.getFWVersionNumber());
        // Clearing the cache makes target parse its own version on its first getFWVersion call.
        target.fwVersionNumber = null;
        target.tmpBusPort = source.getTMPBusPort();
        target.ftpPort = source.getFtpPort();
        target.udpPort = source.getUdpPort();
        target.isNotResponding = (byte) (source.isNotResponding() ? 1 : 0);
        target.sfpIP = new String(source.getSFPIp());
        target.sfpPort = source.sfpPort;
    }
    
    public boolean isTouchDevice() {
        // Compares the raw devType with the ids of the two touch variants directly, without going
        // through getDeviceType.
        return this.devType == BPDeviceType.RC_TOUCH.getId() || this.devType == BPDeviceType.BP_TOUCH.getId();
    }

    /**
     * Port defaults that getOnlineLoggerInfo applies; each one fits a short, whose maximum is
     * 32767.
     */
    static short LOGGER_DEFAULT_PORT_TMP_BUS = 20010;
    static short LOGGER_DEFAULT_PORT_KEEP_ALIVE = 11001;
    static short LOGGER_DEFAULT_PORT_FTP = 21;

    public boolean isInSameTSL(OnlineLoggerInfo oli) {
        // True when the network ids match, or when either record's IP equals one of the other's
        // TSL interface addresses eth0 or eth1.
        return this.getTSLNetworkId() == oli.getTSLNetworkId()
                || this.getTSLEth0IP().equals(oli.getIp()) || this.getTSLEth1IP().equals(oli.getIp())
                || this.getIp().equals(oli.getTSLEth0IP()) || this.getIp().equals(oli.getTSLEth1IP());
    }

}
