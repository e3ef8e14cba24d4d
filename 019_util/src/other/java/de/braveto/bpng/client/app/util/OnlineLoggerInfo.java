/*
 * Holds one logger's status broadcast as a JNA structure: native code fills the public fields in
 * the order that getFieldOrder lists. The getters turn the raw bytes into enums (OccupiedState,
 * LoggerStatus, BPDeviceType) and booleans. Identity comes from getUniqueID, which is the mbnr, or
 * the ip when the mbnr is "0" or empty; equals and hashCode both use it. update and fillCopy
 * refresh an existing instance from a newer one, and both clear the parsed-version cache that
 * getFWVersion fills lazily. toStringWithDiff builds a log line that marks each changed value as "
 * *(old)". The static factories build instances without native data, using empty strings and
 * default ports.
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

/**
 * A OnlineLoggerInfo instance represents the information sent by
 * the Loggers in regular time intervals to tell the client:
 * 1) that they are there working
 * 2) to send other information about of the Logger
 * that are Status, WLAN addresses, time synchronization etc.
 */
public class OnlineLoggerInfo extends Structure
{
  /**
   * The order of these public fields matches getFieldOrder, and JNA lays out the native struct
   * from that list, so adding, removing or reordering a field has to be done in both places.
   */
  public String ip;       // e.g. "192.168.0.20"
  public String name;     // e.g. "TM #1"
  public String mbnr;     // e.g. "111111111111", read as 'String'

  public String deviceSN;
  /**
   * Read through OccupiedState.fromId; toStringWithDiff throws AssertionError for any state other
   * than its three cases.
   */
  public byte occupied;    // e.g. 1 or 0
  public String currentUser;
  public byte loggerStatus;
  /**
   * Any nonzero value counts as WLAN; update and the copy methods store it back as exactly 1 or 0.
   */
  public byte wlan;    // 0 = ohne, 1 = mit

  public String tslEth0IP;
  public String tslEth1IP;
  public byte tslId;
  public int tslNetworkId;
  public String tslName;

  public byte devType;   // Device type

  public String fwVersion;

  /**
   * Java short is signed, so a port value above 32767 reads and prints as a negative number.
   */
  public short tmpBusPort;
  public short udpPort;
  public short ftpPort;
  /**
   * Nonzero means the logger missed a ping; the copy methods normalize it to 1 or 0.
   */
  public byte isNotResponding;


  /**
   * Static fields are not part of the JNA struct; getOnlineLoggerInfo uses these as defaults for
   * the three ports.
   */
  static short LOGGER_DEFAULT_PORT_TMP_BUS = 20010;
  static short LOGGER_DEFAULT_PORT_KEEP_ALIVE = 11001;
  static short LOGGER_DEFAULT_PORT_FTP = 21;            // FTP Port


  public String getIp()
  {
    return ip;
  }

  public void setIp( String ip )
  {
    this.ip = ip;
  }

  public String getName()
  {
    return name;
  }

  public String getMbnr()
  {
    return this.mbnr;
  }

  /**
   * For example, mbnr "111111111111" returns 111111111111; a non-numeric, empty or out-of-range
   * string logs a warning and returns -1.
   */
  public long getLongMbnr()
  {
    try
    {
      return Long.parseLong(mbnr);
    }
    catch (NumberFormatException e)
    {
      Logger.getGlobal().log(Level.WARNING, "Oli with invalid mbnr{0}: {1}",
                             new Object[]{getName(), getMbnr()});
      return -1;
    }
  }

  public String getDeviceSN()
  {
    return this.deviceSN;
  }

  public OccupiedState getOccupiedState()
  {
    return OccupiedState.fromId(occupied);
  }

  public String getCurrentUser()
  {
    return currentUser;
  }

  public LoggerStatus getLoggerStatus()
  {
    return LoggerStatus.fromId(loggerStatus);
  }

  public boolean hasWLAN()
  {
    return wlan != 0;
  }

  public String getTSLEth0IP()
  {
    return tslEth0IP;
  }

  public String getTSLEth1IP()
  {
    return tslEth1IP;
  }

  public byte getTSLId()
  {
    return tslId;
  }

  public int getTSLNetworkId()
  {
    return tslNetworkId;
  }

  public String getTSLName()
  {
    return tslName;
  }

  public String getFWVersionNumber()
  {
    return fwVersion;
  }

  public short getTMPBusPort()
  {
    return tmpBusPort;
  }

  public short getUdpPort()
  {
    return udpPort;
  }

  public short getFtpPort()
  {
    return ftpPort;
  }

  public boolean isNotResponding()
  {
    return isNotResponding != 0;
  }


  /**
   * Copies the changing state from a fresh broadcast but keeps mbnr, deviceSN, tslId and devType,
   * which identify the device. fwVersionNumber is reset, so getFWVersion() parses the new version.
   */
  public void update( OnlineLoggerInfo newState )
  {
    this.ip = newState.getIp();
    this.occupied = newState.getOccupiedState().getId();
    this.name = newState.getName();
    // Underscores in the user name become spaces, e.g. "a_b" becomes "a b"; fillCopy and
    // getOnlineLoggerInfoCopy copy the name unchanged.
    this.currentUser = newState.getCurrentUser().replaceAll( "_", " " );

    this.loggerStatus = newState.getLoggerStatus().getId();
    this.tslNetworkId = newState.getTSLNetworkId();
    this.tslName = newState.getTSLName();
    this.tslEth0IP = newState.getTSLEth0IP();
    this.tslEth1IP = newState.getTSLEth1IP();

    this.fwVersion = newState.getFWVersionNumber();
    this.fwVersionNumber = null;

    this.isNotResponding = newState.isNotResponding() ? (byte) 1 : (byte) 0;
    this.tmpBusPort = newState.getTMPBusPort();
    this.ftpPort = newState.getFtpPort();
    this.udpPort = newState.getUdpPort();
    this.wlan = newState.hasWLAN() ? (byte) 1 : (byte) 0;


  }


  public BPDeviceType getDeviceType()
  {
    return BPDeviceType.fromInteger(this.devType);

  }

  // Cache Objekte
  private TMVersionNumber fwVersionNumber;

  /**
   * The parsed version is cached on first call and rebuilt after fwVersion changes through update
   * or fillCopy.
   */
  public TMVersionNumber getFWVersion()
  {
    if (this.fwVersionNumber == null)
    {
      this.fwVersionNumber = new TMVersionNumber(this.fwVersion);
    }
    return this.fwVersionNumber;
  }


  public String getUniqueID()
  {
    // The MbNr identifies the logger; if it is unknown ("0" or empty),
    // the IP address is used instead.
    return ( this.mbnr.equals( "0" ) || this.mbnr.isEmpty() ) ? this.ip : this.mbnr;
  }

  public String getConnectionID()
  {
    return new StringBuilder( ip ).append( ":" ).append( tmpBusPort ).toString();
  }


  @Override
  public String toString()
  {
    // Passing null means no " *(old)" change markers are appended.
    return toStringWithDiff( null );
  }

  public String toStringWithDiff( OnlineLoggerInfo old )
  {
    StringBuilder info = new StringBuilder( ip );
    info.append( ':' ).append( tmpBusPort );
    if (old != null)
    {
      if (!old.ip.equals( ip ) || (old.tmpBusPort != tmpBusPort))
      {
        info.append( " *(" ).append( old.ip ).append( ":" ).append( old.tmpBusPort ).append( ")" );
      }

    }

    info.append( wlan != 0 ? " (WLAN)" : " (LAN)" );
    if (old != null && old.wlan != wlan)
    {
      info.append( old.wlan != 0 ? " *(WLAN)" : " *(LAN)" );
    }
    info.append( " - MbNr=" ).append( mbnr );
    info.append( " - SN=" ).append( deviceSN );
    info.append( " - Name=\"" ).append( name ).append( "\"" );
    if (old != null && !old.name.equals( name ))
    {
      info.append( " *(" ).append( old.name ).append( ")" );
    }

    // The status is printed as its raw byte, and the old status as its id, so the two read alike.
    info.append( " - Status=" ).append( loggerStatus );
    if (old != null && !old.getLoggerStatus().equals( getLoggerStatus() ))
    {
      info.append( " *(" ).append( old.getLoggerStatus().getId() ).append( ") " );
    }

    // A new OccupiedState value needs a case here and in the switch on the old state below;
    // otherwise it throws AssertionError.
    switch (getOccupiedState())
    {
      case NOT_OCCUPIED:
        info.append( " - no user connected" );
        break;
      case OCCUPIED_BY_CLIENT:
        info.append( " - connected with \"" ).append( currentUser ).append( "\"" );
        break;
      case OCCUPIED_BY_TEMP_CONFIG:
        info.append( " - temp config from external media" );
        break;
      default:
        throw new AssertionError( getOccupiedState().name() );
    }
    if (old != null && !old.getOccupiedState().equals( getOccupiedState() ))
    {
      switch (old.getOccupiedState())
      {
        case NOT_OCCUPIED:
          info.append( " *(not connected)" );
          break;
        case OCCUPIED_BY_CLIENT:
          info.append( " *(" ).append( old.currentUser ).append( ")" );
          break;
        case OCCUPIED_BY_TEMP_CONFIG:
          info.append( " *(" ).append( "temp config" ).append( ")" );
          break;
        default:
          throw new AssertionError( old.getOccupiedState().name() );
      }
    }

    // The TSL block is printed only for a positive network id; the factories set -1, so their
    // instances omit it.
    if (tslNetworkId > 0)
    {
      info.append( " - TSL-Member-ID=" ).append( tslId );
      if (old != null && tslId != old.tslId)
      {
        info.append( " *(" ).append( old.tslId ).append( ")" );
      }

      info.append( " - TSL-Network-ID=" ).append( tslNetworkId );
      if (old != null && tslNetworkId != old.tslNetworkId)
      {
        info.append( " *(" ).append( old.tslNetworkId ).append( ")" );
      }

      info.append( " - TSL-Name=\"" ).append( tslName ).append( "\" " );
      if (old != null && !tslName.equals( old.getTSLName() ))
      {
        info.append( "*(" ).append( old.getTSLName() ).append( "\")" );
      }

      info.append( " - eth0=" ).append( tslEth0IP );
      if (old != null && !tslEth0IP.equals( old.tslEth0IP ))
      {
        info.append( " *(" ).append( old.tslEth0IP ).append( ")" );
      }

      info.append( " - eth1=" ).append( tslEth1IP );
      if (old != null && !tslEth1IP.equals( old.tslEth1IP ))
      {
        info.append( " *(" ).append( old.tslEth1IP ).append( ")" );
      }
    }

    info.append( " - DevType=" ).append( getDeviceType().name() );
    if (old != null && !old.getDeviceType().equals( getDeviceType() ))
    {
      info.append( " *(" ).append( old.getDeviceType().name() ).append( ")" );
    }

    // Ping markers appear only on a transition; when both instances are unresponsive, nothing is
    // added.
    if (old != null && isNotResponding() && !old.isNotResponding())
    {
      info.append( " - *(missing ping response)" );
    }
    else if (old != null && !isNotResponding() && old.isNotResponding())
    {
      info.append( " - *(got ping response)" );
    }

    return info.toString();
  }


  /**
   * JNA computes the field offsets from this list, so each name must equal a public field name
   * exactly. fwVersionNumber is private and absent, so it stays a Java-side cache outside the
   * native layout.
   */
  protected List<String> getFieldOrder()
  {
    // Wir sichern hier fuer JNA die Reihenfolge der Variable.
    String sM[] = new String[]{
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
    };
    return Arrays.asList( sM );
  }


  @Override
  public int hashCode()
  {
    // The unique ID is hashed, matching equals().
    int hash = 7;
    // With a null mbnr the hash is 29*7+0 = 203; otherwise it is built from getUniqueID, so
    // instances that equals treats as equal hash alike.
    hash = 29 * hash + Objects.hashCode( this.mbnr == null ? null : getUniqueID() );
    return hash;
  }


  /**
   * Equality goes by getUniqueID(), so two instances without a MbNr ("0" or empty) are equal when
   * their IP matches; hashCode() hashes the same ID.
   */
  @Override
  public boolean equals( Object obj )
  {
    if (obj == null)
    {
      return false;
    }
    // Because the class check is exact, an instance of a subclass is never equal to an instance of
    // this class.
    if (getClass() != obj.getClass())
    {
      return false;
    }
    final OnlineLoggerInfo other = (OnlineLoggerInfo) obj;

    return (this.getUniqueID().equals( other.getUniqueID() ));

  }

  // Copies the given OLI field by field into a new instance

  public static OnlineLoggerInfo getOnlineLoggerInfoCopy( OnlineLoggerInfo oli )
  {
    // Each string is copied with new String, which requires every source string to be non-null.
    // The private version cache starts out null, so the copy parses its version on first use.
    OnlineLoggerInfo newOli = new OnlineLoggerInfo();
    newOli.ip = new String( oli.getIp() );
    newOli.name = new String( oli.getName() );
    newOli.mbnr = new String( oli.getMbnr() );
    newOli.deviceSN = new String( oli.getDeviceSN() );

    newOli.occupied = oli.getOccupiedState().getId();
    newOli.currentUser = new String( oli.getCurrentUser() );

    newOli.loggerStatus = oli.getLoggerStatus().getId();
    newOli.wlan = oli.hasWLAN() ? (byte) 1 : (byte) 0;

    newOli.tslEth0IP = new String( oli.getTSLEth0IP() );
    newOli.tslEth1IP = new String( oli.getTSLEth1IP() );
    newOli.tslId = oli.getTSLId();
    newOli.tslNetworkId = oli.getTSLNetworkId();
    newOli.tslName = new String( oli.getTSLName() );

    // The device type goes through BPDeviceType and back to its id, so the copy holds whatever id
    // the enum returns.
    newOli.devType = oli.getDeviceType().getId();

    newOli.fwVersion = new String( oli.getFWVersionNumber() );

    newOli.tmpBusPort = oli.getTMPBusPort();
    newOli.ftpPort = oli.getFtpPort();
    newOli.udpPort = oli.getUdpPort();
    newOli.isNotResponding = (byte) (oli.isNotResponding() ? 1 : 0);

    return newOli;
  }

  // Creates an OLI when only the IP address string is given

  public static OnlineLoggerInfo getOnlineLoggerInfo( String ip )
  {
    // With mbnr "0", getUniqueID falls back to the ip, so this instance equals any other instance
    // that has no MbNr and the same ip.
    return getOnlineLoggerInfo( ip, "0" );
  }

  // Helper to get OLI's without JNA stuff

  public static OnlineLoggerInfo getOnlineLoggerInfo( String ip, String mbnr )
  {
    // Every string is set to "" and not left null, so the copy methods' new String calls and the
    // comparisons in toStringWithDiff get values to work on. tslNetworkId -1 hides the TSL
    // section.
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
    oli.tmpBusPort = LOGGER_DEFAULT_PORT_TMP_BUS;
    oli.udpPort = LOGGER_DEFAULT_PORT_KEEP_ALIVE;
    oli.ftpPort = LOGGER_DEFAULT_PORT_FTP;

    return oli;
  }

  // Fills the target with copies of the source variables.
  // Attention: This method creates new strings,
  // which will have a memory overhead...

  public static void fillCopy( OnlineLoggerInfo target, OnlineLoggerInfo source )
  {
    // Unlike update, this also overwrites the identity fields mbnr, deviceSN, tslId and devType,
    // and it copies currentUser without replacing underscores.
    target.ip = new String( source.getIp() );
    target.name = new String( source.getName() );
    target.mbnr = new String( source.getMbnr() );
    target.deviceSN = new String( source.getDeviceSN() );
    target.occupied = source.getOccupiedState().getId();
    target.currentUser = new String( source.getCurrentUser() );
    target.loggerStatus = source.getLoggerStatus().getId();
    target.wlan = source.hasWLAN() ? (byte) 1 : (byte) 0;
    target.tslEth0IP = new String( source.getTSLEth0IP() );
    target.tslEth1IP = new String( source.getTSLEth1IP() );
    target.tslId = source.getTSLId();
    target.tslNetworkId = source.getTSLNetworkId();
    target.tslName = new String( source.getTSLName() );
    target.devType = source.getDeviceType().getId();
    target.fwVersion = new String( source.getFWVersionNumber() );
    // Cleared because fwVersion has just been replaced, so getFWVersion must parse it again.
    target.fwVersionNumber = null;
    target.tmpBusPort = source.getTMPBusPort();
    target.ftpPort = source.getFtpPort();
    target.udpPort = source.getUdpPort();
    target.isNotResponding = (byte) (source.isNotResponding() ? 1 : 0);
  }
}
