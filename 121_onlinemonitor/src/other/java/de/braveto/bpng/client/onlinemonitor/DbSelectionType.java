/*
 * Lists, for each bus type, the database file extensions it accepts. NO_DATABASE accepts none, and
 * the check is an exact, case-sensitive match on the extension without its dot.
 */
package de.braveto.bpng.client.onlinemonitor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum DbSelectionType {

  CAN_DATABASE("dbc", "arxml", "xml"),
  FLEXRAY_DATABASE("arxml", "xml"),
  LIN_DATABASE("ldf", "arxml", "xml"),
  NO_DATABASE();

  private final List<String> validFileExtensions;

  private DbSelectionType(String... validFileExtensions) {
    this.validFileExtensions = new ArrayList<>(Arrays.asList(validFileExtensions));
  }

  public boolean isValidFileExtension(String extension) {
    return validFileExtensions.contains(extension);
  }
}
