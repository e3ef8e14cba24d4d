/*
 * Sorts the rows of an access database into typed lists. The SQLiteDB hook addTableEntry receives
 * a table and one of its rows. It picks a list by the table's name and wraps the row as a
 * UserAccessEntry or a TMPRequestEntry. The getters then return those lists.
 */
package de.braveto.bpng.client.bugreporter.databases.accessdatabase;

import de.braveto.bpng.client.sqlite.SQLiteDB;
import de.braveto.bpng.client.sqlite.SQLiteTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains all data of a logger access database.
 */

public class AccessDB extends SQLiteDB {
  /**
   * These must match the stored table names exactly, because the switch compares the names as
   * plain strings.
   */
  private static final String TABLE_NAME_ACCESS_TABLE = "AdbSqlAccTbl";
  private static final String TABLE_NAME_TMP_MSG_TBL = "AdbSqlTmpMsgTbl";

  private final List<UserAccessEntry> userAccessList;
  private final List<TMPRequestEntry> tmpRequestList = new ArrayList<>();

  // -------------------------------------------------------------------------------------------------------------------
  // Constructors
  // -------------------------------------------------------------------------------------------------------------------

  public AccessDB() {
    super();

    userAccessList = new ArrayList<>();
  }

  // -------------------------------------------------------------------------------------------------------------------
  // Methods
  // -------------------------------------------------------------------------------------------------------------------

  @Override
  protected void addTableEntry(final SQLiteTable table, final SQLiteTable.Entry entry) {
    // A row from any table other than these two matches no case and is dropped without notice.
    switch (table.getName()) {
      case TABLE_NAME_ACCESS_TABLE:
        userAccessList.add(new UserAccessEntry(entry));
        break;
      case TABLE_NAME_TMP_MSG_TBL:
        tmpRequestList.add(new TMPRequestEntry(entry));
        break;
    }
  }

  // -------------------------------------------------------------------------------------------------------------------
  // Getter
  // -------------------------------------------------------------------------------------------------------------------

  public List<UserAccessEntry> getUserAccessList() {
    // Returns the field itself, not a copy. A caller's changes to the list are seen here, and rows
    // added later appear in lists already handed out.
    return userAccessList;
  }

  public List<TMPRequestEntry> getTmpRequestList() {
    return tmpRequestList;
  }
}
