/*
 * Names the kinds of test-drive detail, each with a numeric id and a printable name. Each id from
 * VIN to FAILURE_REPRODUCABILITY is one more than the one before, which gives 1 to 7. MISC is 255
 * and is also what fromId returns for an unknown id.
 */
package de.braveto.bpng.ReferenceDatabase.testdrive;

import java.util.HashMap;
import java.util.Map;

public enum TestDriveInfoKey {
    TESTNAME(1, "TestName"),
    /**
     * TESTNAME.id can be read here because constants are built in order, so the earlier constant
     * already exists.
     */
    VIN(TESTNAME.id + 1, "VIN"),
    SW_VERSION(VIN.id + 1, "SW_VERSION"),
    MAP_VERSION(SW_VERSION.id + 1, "MAP_VERSION"),
    KILOMETERS(MAP_VERSION.id + 1, "KILOMETERS"),
    FAILURE_TEXT(KILOMETERS.id + 1, "FAILURE_TEXT"),
    FAILURE_REPRODUCABILITY(FAILURE_TEXT.id + 1, "FAILURE_REPRODUCABILITY"),
    MISC(255, "MISC");

    final public int id;
    final public String stringValue;
    private final static Map<Integer, TestDriveInfoKey> idMap = new HashMap<>();

    static {
        for (TestDriveInfoKey type : TestDriveInfoKey.values()) {
            idMap.put(type.id, type);
        }
    }

    TestDriveInfoKey(final int id, final String stringValue) {
        this.id = id;
        this.stringValue = stringValue;
    }

    public static TestDriveInfoKey fromId(int id) {
        if (idMap.containsKey(id)) {
            return idMap.get(id);
        }
        return MISC;
    }

    @Override
    public String toString() {
        return stringValue;
    }
}
