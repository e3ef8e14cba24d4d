package de.braveto.bpng.ReferenceDatabase.testdrive;

/**
 * Mileage of the vehicle in kilometers. Belongs to the test drive with the given id.
 */
public class TestDriveInfoKilometers extends TestDriveInfo<Integer> {

    public TestDriveInfoKilometers(String testDriveId) {
        // Always has the id type TESTDRIVE. TestDriveEntry.getKilometers casts the Integer value
        // back to int.
        super(TestDriveInfoKey.KILOMETERS, new TestDriveIdentificator(testDriveId, TestDriveIdentificator.TestDriveIdentificatorType.TESTDRIVE));
    }
}
