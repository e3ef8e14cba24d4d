package de.braveto.bpng.ReferenceDatabase.testdrive;

/**
 * Vehicle identification number. Belongs to the test drive with the given id.
 */
public class TestDriveInfoVIN extends TestDriveInfoStringValue {

    public TestDriveInfoVIN(String testDriveId) {
        // Always has the id type TESTDRIVE. The value is read back as a String.
        super(TestDriveInfoKey.VIN, new TestDriveIdentificator(testDriveId, TestDriveIdentificator.TestDriveIdentificatorType.TESTDRIVE));
    }
}
