/*
 * Describes a marker's failure reproducibility, which starts out as REPRODUCABLE until a value is
 * set.
 */
package de.braveto.bpng.ReferenceDatabase.testdrive;

public class TestDriveInfoFailureReproducibility extends TestDriveInfo<Reproducibility>{

    public TestDriveInfoFailureReproducibility(String markerId) {
        super(TestDriveInfoKey.FAILURE_REPRODUCABILITY, new TestDriveIdentificator(markerId, TestDriveIdentificator.TestDriveIdentificatorType.MARKER));
        setValue(Reproducibility.REPRODUCABLE);
    }
 
}
