package de.braveto.bpng.ReferenceDatabase.testdrive;

/**
 * Software version of the vehicle. Belongs to the test drive with the given id.
 */
public class TestDriveInfoSWVersion extends TestDriveInfoStringValue {

    public TestDriveInfoSWVersion(String testDriveId) {
        // Always has the id type TESTDRIVE. TestDriveEntry.getSWVersion reads the value back with
        // toString().
        super(TestDriveInfoKey.SW_VERSION, new TestDriveIdentificator(testDriveId, TestDriveIdentificator.TestDriveIdentificatorType.TESTDRIVE));
    }
}
