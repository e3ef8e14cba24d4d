package de.braveto.bpng.ReferenceDatabase.testdrive;

/**
 * Names what a test drive info belongs to: a test drive or a marker, each by the id that the
 * event comments carry (for example "0x1A2B").
 */
public class TestDriveIdentificator {

    /**
     * Says whether the id names a test drive or a marker.
     */
    public enum TestDriveIdentificatorType {
        TESTDRIVE,
        MARKER
    }

    private final String id;
    private final TestDriveIdentificatorType type;

    /**
     * Neither argument is checked, so a null id or type is stored as is.
     */
    public TestDriveIdentificator(String id, TestDriveIdentificatorType type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public TestDriveIdentificatorType getType() {
        return type;
    }
}
