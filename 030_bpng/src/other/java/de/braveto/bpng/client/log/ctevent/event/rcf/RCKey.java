/*
 * Supplies a fixed, lazily built set of remote-control keys: one trigger key followed by function
 * keys F1 to F10, each with a localized display name, an ini string and a short name. Callers look
 * keys up either by ini string or by function-key number. Both lookups walk the same shared list,
 * log a warning and return null when nothing matches. Two keys count as equal when their ini
 * strings match.
 */
package de.braveto.bpng.client.log.ctevent.event.rcf;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.NbBundle;

public final class RCKey {
  
  private static final Logger LOG = Logger.getLogger(RCKey.class.getName());

  private static final int FUNCTION_KEYS = 10;

  /**
   * Built on the first getKeys call and reused after that. Index 0 holds the trigger key and
   * indexes 1 to 10 hold F1 to F10.
   */
  private static List<RCKey> keys;

  public static List<RCKey> getKeys() {
    if (keys == null) {
      keys = new ArrayList<>(FUNCTION_KEYS + 1);
      keys.add(createTriggerKey());
      for (int i = 0; i < FUNCTION_KEYS; i++) {
        // Numbering starts at 1, so i = 0 gives short name "F1" and ini string "RC.F1".
        keys.add(createFunctionKey(i + 1));
      }
    }
    return keys;
  }
  
  public static RCKey getByIniString(String iniString) {
    for (RCKey key : getKeys()) {
      if (key.getIniString().equals(iniString)) {
        return key;
      }
    }
    LOG.log(Level.WARNING, "Could not find function key for ini string {0}", iniString);
    return null;
  }
  
  public static RCKey getFunctionKeyByIndex(int index) {
    for (RCKey key : getKeys()) {
      // Matching is by short name, so index 3 finds "F3". The trigger key's short name "Trigger"
      // never matches, and index 0 or 11 finds nothing, giving null.
      if (createFunctionKeyShortName(index).equals(key.shortName)) {
        return key;
      }
    }
    LOG.log(Level.WARNING, "Could not find function key for index {0}", index);
    return null;
  }

  static RCKey createFunctionKey(int index) {
    return new RCKey(
            NbBundle.getMessage(RCKey.class, "RCKey.functionKey.name", index), 
            String.format("RC.F%d", index), 
            createFunctionKeyShortName(index));
  }

  static RCKey createTriggerKey() {
    return new RCKey(
            NbBundle.getMessage(RCKey.class, "RCKey.triggerKey.name"), 
            "RC.TRG", 
            "Trigger");
  }

  private static String createFunctionKeyShortName(int index) {
    return String.format("F%d", index);
  }

  private final String displayName;
  private final String iniString;
  private final String shortName;

  private RCKey(String displayName, String iniString, String shortName) {
    this.displayName = displayName;
    this.iniString = iniString;
    this.shortName = shortName;
  }

  public String getIniString() {
    return iniString;
  }

  public String getShortName() {
    return shortName;
  }

  @Override
  public String toString() {
    return displayName;
  }

  @Override
  public int hashCode() {
    int hash = 7;
    // The hash uses only iniString, which keeps it consistent with equals.
    hash = 53 * hash + (this.iniString != null ? this.iniString.hashCode() : 0);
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
    final RCKey other = (RCKey) obj;
    // Display name and short name are ignored, so keys with the same ini string are equal.
    if ((this.iniString == null) ? (other.iniString != null) : !this.iniString.equals(other.iniString)) {
      return false;
    }
    return true;
  }
}
