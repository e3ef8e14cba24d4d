/*
 * Base for row wrappers built from an SQLiteTable entry. Each subclass constructor passes its row
 * to one of the two constructors here, which keep a single long id read from that row. Only that
 * id is used by compareTo.
 */
package de.braveto.bpng.client.bugreporter.databases;

import de.braveto.bpng.client.sqlite.SQLiteTable;

public class DatabaseEntry implements Comparable<DatabaseEntry> {
  
  private final long entryId;
  
  // -------------------------------------------------------------------------------------------------------------------
  // Constructors
  // -------------------------------------------------------------------------------------------------------------------
  
  protected DatabaseEntry(final SQLiteTable.Entry entry) {
    this.entryId = entry.getLong("EntryId");
  }
  
  /**
   * Lets a subclass choose the column that holds the id, as UserAccessEntry does with AccessId.
   * The one-argument constructor always reads EntryId.
   */
  protected DatabaseEntry(final SQLiteTable.Entry entry, final String entryIdKey) {
    this.entryId = entry.getLong(entryIdKey);
  }
  
  // -------------------------------------------------------------------------------------------------------------------
  // Getter
  // -------------------------------------------------------------------------------------------------------------------

  public final long getEntryId() {
    return entryId;
  }
  
  // -------------------------------------------------------------------------------------------------------------------
  // Methods
  // -------------------------------------------------------------------------------------------------------------------

  @Override
  public int compareTo(final DatabaseEntry o) {
    // Orders by id, highest first. If this id is 5 and o's id is 3, the result is -1, so 5 sorts
    // before 3.
    if (o.entryId == entryId) {
      return 0;
    } else if (o.entryId < entryId) {
      return -1;
    } else {
      return 1;
    }
  }
  
}
