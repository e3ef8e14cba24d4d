package de.braveto.bpng.ReferenceDatabase.testdrive;

/**
 * Map version of the vehicle. Belongs to the test drive with the given id.
 */
public class TestDriveInfoMapVersion extends TestDriveInfoStringValue {

    public TestDriveInfoMapVersion(String testDriveId) {
        // Always has the id type TESTDRIVE. The value is read back with toString().
        super(TestDriveInfoKey.MAP_VERSION, new TestDriveIdentificator(testDriveId, TestDriveIdentificator.TestDriveIdentificatorType.TESTDRIVE));
    }
}
