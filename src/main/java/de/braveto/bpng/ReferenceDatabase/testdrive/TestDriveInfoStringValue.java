package de.braveto.bpng.ReferenceDatabase.testdrive;

/**
 * A test drive info whose value is text.
 */
public class TestDriveInfoStringValue extends TestDriveInfo<String> {

    /**
     * Any key may be passed. The subclasses fix both key and id type.
     */
    public TestDriveInfoStringValue(TestDriveInfoKey key, TestDriveIdentificator id) {
        super(key, id);
    }
}
