package de.braveto.bpng.ReferenceDatabase.testdrive;

/**
 * Name of the test. Belongs to the test drive with the given id.
 */
public class TestDriveInfoTestName extends TestDriveInfoStringValue {

    public TestDriveInfoTestName(String testDriveId) {
        // Always has the id type TESTDRIVE. The value is read back as a String.
        super(TestDriveInfoKey.TESTNAME, new TestDriveIdentificator(testDriveId, TestDriveIdentificator.TestDriveIdentificatorType.TESTDRIVE));
    }
}
