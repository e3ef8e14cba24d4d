/*
 * Turns one comment string into a typed TestDriveInfo. A regex finds an identifier, a numeric key
 * id and a data part, all separated by "|". The key id is mapped through TestDriveInfoKey.fromId,
 * and the matching subclass is built for that id with its value set from the data.
 */
package de.braveto.bpng.ReferenceDatabase.testdrive;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TestDriveInfoParser {

    private static final Pattern PATTERN = Pattern.compile("([MT]+)\\|([0[xX][0-9a-fA-F]+]+)\\|(\\d+)\\|([\\s*[^\\|]*]*)");

    public static TestDriveInfo<?> getTestDriveInfoFromCommentString(String string) {
        Matcher matcher = PATTERN.matcher(string);
        if (matcher.find()) {
            final String id = matcher.group(2);
            // parseInt throws NumberFormatException when the digits go beyond the int range.
            final TestDriveInfoKey key = TestDriveInfoKey.fromId(Integer.parseInt(matcher.group(3)));
            final String data = matcher.group(4);

            // For "M|0x1F|5|1200" the key is KILOMETERS and the value is 1200. MISC has no case,
            // so it ends in null, as does a string that doesn't match.
            switch (key) {
                case KILOMETERS:
                    // Data that is not a number makes parseInt throw here.
                    return new TestDriveInfoKilometers(id).setValue(Integer.parseInt(data));
                case MAP_VERSION:
                    return new TestDriveInfoMapVersion(id).setValue(data);
                case SW_VERSION:
                    return new TestDriveInfoSWVersion(id).setValue(data);
                case VIN:
                    return new TestDriveInfoVIN(id).setValue(data);
                case TESTNAME:
                    return new TestDriveInfoTestName(id).setValue(data);
                case FAILURE_REPRODUCABILITY:
                    return new TestDriveInfoFailureReproducibility(id).setValue(Reproducibility.fromString(data));
                case FAILURE_TEXT:
                    return new TestDriveInfoFailureText(id).setValue(data);
            }
        }

        return null;
    }
}
