/*
 * Models the remote control's keys as one trigger key plus ten numbered function keys, built on
 * the first call to getKeys and shared afterwards. Lookups walk that list, either by ini string or
 * by function-key number, and return null with a warning when nothing matches. Keys compare and
 * hash by ini string only, so the display name and short name play no part in equality.
 */
package de.braveto.bpng.client.log.ctevent.event.rcf;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.NbBundle;

/**
 * This class represents the predefinded keys on the remote control.
 */
public final class RCKey {

    private static final Logger LOG = Logger.getLogger(RCKey.class.getName());
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(RCKey.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
    /**
     * Function keys are numbered 1 to FUNCTION_KEYS, giving ini strings RC.F1 through RC.F10.
     */
    private static final int FUNCTION_KEYS = 10;

    private static List<RCKey> keys;
    private final String displayName;
    private final String iniString;
    private final String shortName;

    public static List<RCKey> getKeys() {
        // Built on first use; later calls return the same list, ordered trigger first, then F1 to
        // F10.
        if (keys == null) {
            keys = new ArrayList<RCKey>(1 + FUNCTION_KEYS);
            keys.add(createTriggerKey());
            for (int i = 0; i < FUNCTION_KEYS; i++) {
                keys.add(createFunctionKey(i + 1));
            }
        }
        return keys;
    }

    /**
     * Gets a RC key based on its ini string
     *
     * @param iniString the string as returned by getIniString
     * @return the key, or null if none matches
     */
    public static RCKey getByIniString(String iniString) {
        for (RCKey key : getKeys()) {
            if (key.getIniString().equals(iniString)) {
                return key;
            }
        }
        LOG.log(Level.WARNING, "Could not find function key for ini string {0}", iniString);
        return null;
    }

    /**
     * Gets a RC key based on its ini index
     *
     * @param index the index starting from 1 see constant FUNCTION_KEYS for the
     * max index
     * @return the key
     */
    public static RCKey getFunctionKeyByIndex(int index) {
        for (RCKey key : getKeys()) {
            // Index 3 gives F3, which only the function key RC.F3 has; the trigger's short name
            // Trigger never matches, and 0 or 11 fall through to the warning.
            if (createFunctionKeyShortName(index).equals(key.shortName)) {
                return key;
            }
        }
        LOG.log(Level.WARNING, "Could not find function key for index {0}", index);
        return null;
    }

    static RCKey createFunctionKey(int index) {
        // The display name comes from the bundle message with the index filled in, while the ini
        // and short names follow fixed patterns, e.g. index 2 gives RC.F2 and F2.
        return new RCKey(NbBundle.getMessage(RCKey.class, "RCKey.functionKey.name", index), String.format("RC.F%d", index), createFunctionKeyShortName(index));
    }

    static RCKey createTriggerKey() {
        return new RCKey(BUNDLE.getString("RCKey.triggerKey.name"), "RC.TRG", "Trigger");
    }

    private static String createFunctionKeyShortName(int index) {
        return String.format("F%d", index);
    }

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
        // Only iniString feeds the hash, matching equals, which compares nothing else.
        hash = 53 * hash + (this.iniString != null ? this.iniString.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        final RCKey other = (RCKey) obj;
        if (this.iniString == null ? other.iniString != null : !this.iniString.equals(other.iniString)) {
            return false;
        }
        return true;
    }
}
