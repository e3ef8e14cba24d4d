/*
 * Mirrors a native logger-description struct through JNA, with getters that turn its raw bytes
 * into enums and flags. Instances come from native memory, from the getOnlineLoggerInfo defaults,
 * or from getOnlineLoggerInfoCopy and fillCopy. update refreshes an existing instance in place
 * from a newer one. equals and hashCode use getUniqueID only, so two reports of one logger with
 * different state compare equal. The parsed firmware version is cached in fwVersionNumber and must
 * be reset whenever fwVersion is rewritten, which update and fillCopy both do.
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

  /**
   * Public fields form the native layout and must stay in step with getFieldOrder; the byte fields
   * hold raw ids or 0/1 flags rather than Java booleans.
   */
  public String ip;
  public String name;
  public String mbnr;
  public String deviceSN;
  public byte occupied;
  public String currentUser;
  public byte loggerStatus;
  public byte wlan;
  public String tslEth0IP;
  public String tslEth1IP;
  public byte tslId;
  public int tslNetworkId;
  public String tslName;
  public byte devType;
  public String fwVersion;
  public short tmpBusPort;
  public short udpPort;
  public short ftpPort;
  public byte isNotResponding;
  
  /**
   * Being private, this field is left out of the JNA layout; null means the version is not parsed
   * yet.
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

  /**
   * Returns -1 when mbnr is not a decimal number, after logging the name and the raw value; a null
   * mbnr also lands here, because parseLong rejects null with NumberFormatException.
   */
  public long getLongMbnr() {
    try {
      return Long.parseLong(mbnr);
    } catch (NumberFormatException e) {
      Logger.getGlobal().log(Level.WARNING, "Oli with invalid mbnr{0}: {1}", new Object[]{getName(), getMbnr()});
    }
    return -1;
  }

  public String getDeviceSN() {
    return deviceSN;
  }

  /**
   * The raw occupied byte goes through OccupiedState.fromId; toString and the copy methods all
   * rely on this lookup.
   */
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
    // Any non-zero wlan byte counts as WLAN.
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

  @Override
  public String toString() {
    // For an instance built by getOnlineLoggerInfo(ip) this yields "<ip>:20010 (LAN) - MbNr=0 -
    // SN= - Name= - Status=0, no user connected"; Status prints the raw byte, not the LoggerStatus
    // name.
    StringBuilder info = new StringBuilder(ip);
    info.append(':').append(tmpBusPort);
    if (wlan != 0) {
      info.append(" (WLAN) - ");
    } else {
      info.append(" (LAN) - ");
    }

    info
      .append("MbNr=").append(mbnr)
      .append(" - SN=").append(deviceSN)
      .append(" - Name=").append(name)
      .append(" - Status=").append(loggerStatus);

    switch (getOccupiedState()) {
      case NOT_OCCUPIED:
        info.append(", no user connected");
        break;
      case OCCUPIED_BY_CLIENT:
        info.append(", connected with \"").append(currentUser).append("\"");
        break;
      case OCCUPIED_BY_TEMP_CONFIG:
        info.append(", temp config from external media");
        break;
      default:
        // Reached only for an OccupiedState constant not listed above.
        throw new AssertionError(getOccupiedState().name());
    }
    // The TSL part is added only for a positive network id; getOnlineLoggerInfo sets it to -1, so
    // its instances leave it out.
    if (tslNetworkId > 0) {
      info.append(",tsl member ID: ").append(tslId).append(" part of TSL-Network ID: ").append(tslNetworkId).append("(").append(tslName).append(") eth0(").append(tslEth0IP).append("), eth1(").append(tslEth1IP).append(")");
    }
    return info.toString();
  }

  /**
   * Holders of this instance see the new values without swapping objects. mbnr, deviceSN, tslId
   * and devType keep their old values, so equals and hashCode stay the same unless the unique id
   * falls back to ip.
   */
  public void update(OnlineLoggerInfo newState) {
    ip = newState.getIp();
    // occupied and loggerStatus pass through an enum lookup and back, so the stored byte is the id
    // of the constant that fromId returned.
    occupied = newState.getOccupiedState().getId();
    name = newState.getName();
    // newState must carry a non-null currentUser; underscores become spaces, so "a_b" becomes "a
    // b".
    currentUser = newState.getCurrentUser().replaceAll("_", " ");
    loggerStatus = newState.getLoggerStatus().getId();
    tslNetworkId = newState.getTSLNetworkId();
    tslName = newState.getTSLName();
    tslEth0IP = newState.getTSLEth0IP();
    tslEth1IP = newState.getTSLEth1IP();
    // fwVersionNumber is reset, so getFWVersion parses the new version.
    fwVersion = newState.getFWVersionNumber();
    fwVersionNumber = null;
    isNotResponding = (byte) (newState.isNotResponding() ? 1 : 0);
    tmpBusPort = newState.getTMPBusPort();
    ftpPort = newState.getFtpPort();
    udpPort = newState.getUdpPort();
    wlan = (byte) (newState.hasWLAN() ? 1 : 0);
  }

  public BPDeviceType getDeviceType() {
    // devType is read through BPDeviceType.fromInteger, and the copy methods write back its getId.
    return BPDeviceType.fromInteger(devType);
  }

  /**
   * Parsed lazily from the fwVersion string, again after update or fillCopy.
   */
  public TMVersionNumber getFWVersion() {
    if (fwVersionNumber == null) {
      fwVersionNumber = new TMVersionNumber(fwVersion);
    }
    return fwVersionNumber;
  }

  /**
   * Gets an id, that may be used to uniquely identify this OnlineLoggerInfo instance.
   *
   * @return An id, that may be used to uniquely identify this OnlineLoggerInfo instance.
   */
  public String getUniqueID() {
    // Falls back to ip when mbnr is "0" or empty; getOnlineLoggerInfo(ip) sets mbnr to "0", so
    // such an instance is keyed by its ip.
    return (mbnr.equals("0") || mbnr.isEmpty()) ? ip : mbnr;
  }

  /**
   * Gets an id, that may be used to uniquely identify a connection to this OnlineLoggerInfo instance.
   *
   * @return An id, that may be used to uniquely identify a connection to this OnlineLoggerInfo instance.
   */
  public String getConnectionID() {
    // Joins ip and tmpBusPort, giving "<ip>:20010" with the default port, so connections to one
    // logger on different ports get different ids.
    return new StringBuilder(ip).append(":").append(tmpBusPort).toString();
  }

  /**
   * JNA lays out native memory in this order, so the list must match the native struct and name
   * every public field exactly once.
   */
  protected List<String> getFieldOrder() {
    return Arrays.asList(new String[]{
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
      "isNotResponding"
    });
  }

  /**
   * Hashes getUniqueID, the same value that equals compares.
   */
  @Override
  public int hashCode() {
    int hash = 7;
    // A null mbnr hashes as null rather than calling getUniqueID, which needs a non-null mbnr.
    hash = 29 * hash + Objects.hashCode(this.mbnr == null ? null : getUniqueID());
    return hash;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    // The classes must match exactly, so a subclass instance never equals an OnlineLoggerInfo.
    if (getClass() != obj.getClass()) {
      return false;
    }
    final OnlineLoggerInfo other = (OnlineLoggerInfo) obj;
    // Status, user and every other field play no part in equality.
    return getUniqueID().equals(other.getUniqueID());
  }

  public static OnlineLoggerInfo getOnlineLoggerInfoCopy(OnlineLoggerInfo other) {
    // Strings are copied with new String, and fwVersionNumber starts null so the copy parses its
    // own version.
    OnlineLoggerInfo newOli = new OnlineLoggerInfo();

    newOli.ip = new String(other.getIp());
    newOli.name = new String(other.getName());
    newOli.mbnr = new String(other.getMbnr());
    newOli.deviceSN = new String(other.getDeviceSN());
    newOli.occupied = other.getOccupiedState().getId();

    newOli.currentUser = new String(other.getCurrentUser());
    newOli.loggerStatus = other.getLoggerStatus().getId();
    newOli.wlan = (byte) (other.hasWLAN() ? 1 : 0);

    newOli.tslEth0IP = new String(other.getTSLEth0IP());
    newOli.tslEth1IP = new String(other.getTSLEth1IP());

    newOli.tslId = other.getTSLId();
    newOli.tslNetworkId = other.getTSLNetworkId();
    newOli.tslName = new String(other.getTSLName());

    newOli.devType = other.getDeviceType().getId();
    newOli.fwVersion = new String(other.getFWVersionNumber());

    newOli.tmpBusPort = other.getTMPBusPort();
    newOli.ftpPort = other.getFtpPort();
    newOli.udpPort = other.getUdpPort();

    newOli.isNotResponding = (byte) (other.isNotResponding() ? 1 : 0);
    return newOli;
  }

  public static OnlineLoggerInfo getOnlineLoggerInfo(String ip) {
    return getOnlineLoggerInfo(ip, "0");
  }

  /**
   * Every string field is set to "" and the TSL ids to -1, so getters, toString and the copy
   * methods work on a logger known only by its address.
   */
  public static OnlineLoggerInfo getOnlineLoggerInfo(String ip, String mbnr) {
    OnlineLoggerInfo oli = new OnlineLoggerInfo();

    oli.name = "";
    oli.mbnr = mbnr;
    oli.occupied = (byte) 0;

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

    // The ports take the class defaults declared below.
    oli.tmpBusPort = LOGGER_DEFAULT_PORT_TMP_BUS;
    oli.udpPort = LOGGER_DEFAULT_PORT_KEEP_ALIVE;
    oli.ftpPort = LOGGER_DEFAULT_PORT_FTP;
    return oli;
  }

  /**
   * Same field copy as getOnlineLoggerInfoCopy, written into an existing instance; dest's cached
   * fwVersionNumber is reset.
   */
  public static void fillCopy(OnlineLoggerInfo dest, OnlineLoggerInfo source) {
    dest.ip = new String(source.getIp());
    dest.name = new String(source.getName());
    dest.mbnr = new String(source.getMbnr());
    dest.deviceSN = new String(source.getDeviceSN());
    dest.occupied = source.getOccupiedState().getId();

    dest.currentUser = new String(source.getCurrentUser());
    dest.loggerStatus = source.getLoggerStatus().getId();
    dest.wlan = (byte) (source.hasWLAN() ? 1 : 0);

    dest.tslEth0IP = new String(source.getTSLEth0IP());
    dest.tslEth1IP = new String(source.getTSLEth1IP());

    dest.tslId = source.getTSLId();
    dest.tslNetworkId = source.getTSLNetworkId();
    dest.tslName = new String(source.getTSLName());

    dest.devType = source.getDeviceType().getId();
    dest.fwVersion = new String(source.getFWVersionNumber());
    dest.fwVersionNumber = null;

    dest.tmpBusPort = source.getTMPBusPort();
    dest.ftpPort = source.getFtpPort();
    dest.udpPort = source.getUdpPort();

    dest.isNotResponding = (byte) (source.isNotResponding() ? 1 : 0);
  }

  /**
   * Defaults used by getOnlineLoggerInfo; each fits within the short range of up to 32767.
   */
  static short LOGGER_DEFAULT_PORT_TMP_BUS = 20010;
  static short LOGGER_DEFAULT_PORT_KEEP_ALIVE = 11001;
  static short LOGGER_DEFAULT_PORT_FTP = 21;
}
