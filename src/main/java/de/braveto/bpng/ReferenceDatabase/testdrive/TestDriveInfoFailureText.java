/*
 * Holds a marker's failure text as a string value under the FAILURE_TEXT key.
 */
package de.braveto.bpng.ReferenceDatabase.testdrive;

public class TestDriveInfoFailureText extends TestDriveInfoStringValue{

    public TestDriveInfoFailureText(String markerId) {
        super(TestDriveInfoKey.FAILURE_TEXT, new TestDriveIdentificator(markerId, TestDriveIdentificator.TestDriveIdentificatorType.MARKER));
    }
}
