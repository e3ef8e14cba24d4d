/*
 * Holds one row of the request message table as final values. The entry id comes from the EntryId
 * column through the base constructor. Each other field is read once from its named column and is
 * only returned after that.
 */
package de.braveto.bpng.client.bugreporter.databases.accessdatabase;

import de.braveto.bpng.client.bugreporter.databases.DatabaseEntry;
import de.braveto.bpng.client.sqlite.SQLiteTable;

public class TMPRequestEntry extends DatabaseEntry {
  private final long accessId;
  private final String source;
  private final long timeStamp;
  private final TMPMessageID tmpMessageID;
  private final String result;
  private final String parameter;
  private final String timezone;

  // -------------------------------------------------------------------------------------------------------------------
  // Constructors
  // -------------------------------------------------------------------------------------------------------------------

  public TMPRequestEntry(final SQLiteTable.Entry entry) {
    super(entry);

    // Read from a column named AccessId, the same column name that UserAccessEntry uses as its
    // entry id.
    this.accessId = entry.getLong("AccessId");
    this.source = entry.getString("Source");
    this.timeStamp = entry.getLong("RequestTimeUTC");
    // findMsg keeps only the low byte, so a stored 0x103 maps to TMPID_RMDATA. A value with no
    // matching constant, such as 0x5b, gives TMPID_INVALID rather than null.
    this.tmpMessageID = TMPMessageID.findMsg(entry.getInt("TMPID"));
    this.result = entry.getString("Result");
    this.parameter = entry.getString("Parameter");
    this.timezone = entry.getString("TimeZone");
  }

  // -------------------------------------------------------------------------------------------------------------------
  // Getter
  // -------------------------------------------------------------------------------------------------------------------

  public long getAccessId() {
    return accessId;
  }

  public String getSource() {
    return source;
  }

  public long getTimeStamp() {
    return timeStamp;
  }

  public TMPMessageID getTMPMessageID() {
    return tmpMessageID;
  }

  public String getResult() {
    return result;
  }

  public String getParameter() {
    return parameter;
  }

  public String getTimeZone() {
    return timezone;
  }

}
