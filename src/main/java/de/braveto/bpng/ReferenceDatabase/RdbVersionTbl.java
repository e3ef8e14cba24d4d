/*
 * Exposes the fixed version table name through a static getter.
 */
package de.braveto.bpng.ReferenceDatabase;

public class RdbVersionTbl {

  /**
   * Table name
   */
  private static final String TABLE_NAME = "VersionTbl";

  public static String getTableName() {
    return TABLE_NAME;
  }

}
