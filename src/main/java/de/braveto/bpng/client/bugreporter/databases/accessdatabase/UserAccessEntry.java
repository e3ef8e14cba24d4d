/*
 * Holds one row of the access table as final values. The base constructor is given AccessId as the
 * id column. getAccessId, getEntryId and the highest-first order from compareTo therefore all
 * depend on that column. The other fields are read once from named columns and are only returned
 * after that.
 */
package de.braveto.bpng.client.bugreporter.databases.accessdatabase;

import de.braveto.bpng.client.bugreporter.databases.DatabaseEntry;
import de.braveto.bpng.client.sqlite.SQLiteTable;

public class UserAccessEntry extends DatabaseEntry {
  /**
   * Public names that match the field names userName, ipAddress, macAddress and deviceName.
   */
  public static final String PROP_USERNAME = "userName";
  public static final String PROP_IP_ADDRESS = "ipAddress";
  public static final String PROP_MAC_ADDRESS = "macAddress";
  public static final String PROP_DEVICE_NAME = "deviceName";

  private final long connectTimeStamp;
  private final long disconnectTimeStamp;
  private final String macAddress;
  private final String ipAddress;
  private final String userName;
  private final String deviceName;
  private final int connectionState;
  private final String timezone;

  // -------------------------------------------------------------------------------------------------------------------
  // Constructors
  // -------------------------------------------------------------------------------------------------------------------

  public UserAccessEntry(final SQLiteTable.Entry entry) {
    super(entry, "AccessId");

    // The connect and disconnect times are kept as the raw longs from the UTC-named columns, with
    // no conversion here. The TimeZone string is stored separately.
    this.connectTimeStamp = entry.getLong("TimeStampUTCConn");
    this.disconnectTimeStamp = entry.getLong("TimeStampUTCDis");
    this.macAddress = entry.getString("MACAddress");
    this.ipAddress = entry.getString("IpAddress");
    this.userName = entry.getString("UserName");
    this.deviceName = entry.getString("DeviceName");
    // Kept as the raw integer from the ConnState column; this class gives its values no meaning.
    this.connectionState = entry.getInt("ConnState");
    this.timezone = entry.getString("TimeZone");
  }

  // -------------------------------------------------------------------------------------------------------------------
  // Getter
  // -------------------------------------------------------------------------------------------------------------------

  public long getAccessId() {
    // Returns the same value as getEntryId, because the constructor passed AccessId as the id
    // column.
    return getEntryId();
  }

  public long getConnectTimeStamp() {
    return connectTimeStamp;
  }

  public long getDisconnectTimeStamp() {
    return disconnectTimeStamp;
  }

  public String getMacAddress() {
    return macAddress;
  }

  public String getIpAddress() {
    return ipAddress;
  }

  public String getUserName() {
    return userName;
  }

  public String getDeviceName() {
    return deviceName;
  }

  public int getConnectionState() {
    return connectionState;
  }

  public String getTimeZone() {
    return timezone;
  }
}
