/*
 * Holds one test-drive event entry and its test-drive details, kept in a map from TestDriveInfoKey
 * to TestDriveInfo. Adding an info whose key is already present replaces the earlier one. Each
 * typed getter looks up a single key, then casts or converts that value, and returns an empty
 * string or a default when the key is absent. getTestDriveId works its result out from the entry
 * type and the inherited comment text. The icon-rect overrides place the icons at fixed positions.
 */
package de.braveto.bpng.ReferenceDatabase.testdrive;

import de.braveto.bpng.ReferenceDatabase.EventListEntryBase;

import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import org.openide.util.Lookup;

public class TestDriveEntry extends EventListEntryBase {

    private final Map<TestDriveInfoKey, TestDriveInfo> testDriveInfos = new HashMap<>();

    public TestDriveEntry() {
        super(Lookup.EMPTY);
    }

    /**
     * The copy gets a new map, but the same TestDriveInfo objects go into it, so the copy and the
     * original share their info values.
     */
    public TestDriveEntry(TestDriveEntry other) {
        super(other);
        for (TestDriveInfo t : other.testDriveInfos.values()) {
            testDriveInfos.put(t.getKey(), t);
        }
    }

    public void addTestDriveInfo(TestDriveInfo info) {
        testDriveInfos.put(info.getKey(), info);
    }

    public TestDriveInfo getTestDriveInfo(TestDriveInfoKey key) {
        return testDriveInfos.get(key);
    }

    public String getTestName() {

        String retVal = "";
        if (testDriveInfos.containsKey(TestDriveInfoKey.TESTNAME)) {
            retVal = (String) testDriveInfos.get(TestDriveInfoKey.TESTNAME).getValue();
        }

        return retVal;
    }

    public String getVIN() {

        if (testDriveInfos.containsKey(TestDriveInfoKey.VIN)) {
            return (String) testDriveInfos.get(TestDriveInfoKey.VIN).getValue();
        }
        return "";
    }

    public String getKilometers() {

        if (testDriveInfos.containsKey(TestDriveInfoKey.KILOMETERS)) {
            // The stored value is cast to int, so it must hold an Integer; a stored 1200 comes
            // back as "1200".
            return Integer.toString(((int) testDriveInfos.get(TestDriveInfoKey.KILOMETERS).getValue()));
        }
        return "";
    }

    public Reproducibility getReproducibilty() {
        if (testDriveInfos.containsKey(TestDriveInfoKey.FAILURE_REPRODUCABILITY)) {
            return ((Reproducibility) testDriveInfos.get(TestDriveInfoKey.FAILURE_REPRODUCABILITY).getValue());
        }
        // When no reproducibility info is stored, SINGLE is returned.
        return Reproducibility.SINGLE;

    }

    public String getSWVersion() {
        if (testDriveInfos.containsKey(TestDriveInfoKey.SW_VERSION)) {
            return testDriveInfos.get(TestDriveInfoKey.SW_VERSION).getValue().toString();
        }
        return "";
    }

    public String getMapVersion() {
        if (testDriveInfos.containsKey(TestDriveInfoKey.MAP_VERSION)) {
            return testDriveInfos.get(TestDriveInfoKey.MAP_VERSION).getValue().toString();
        }
        return "";
    }

    public String getFailureText() {
        if (testDriveInfos.containsKey(TestDriveInfoKey.FAILURE_TEXT)) {
            return testDriveInfos.get(TestDriveInfoKey.FAILURE_TEXT).getValue().toString();
        }
        return "";
    }

    public String getTestDriveId() {

        // Only start and stop entries read the id from the comment. The comment is split on "|",
        // the first token is skipped and the second is returned, with END added for a stop. For
        // example, "T|0x1A|x" gives "0x1A" or "0x1AEND". A comment with fewer than two tokens
        // falls through to "".
        if (getType().equals(EventListEntryBase.EventType.START_TESTDRIVE) || getType().equals(EventListEntryBase.EventType.STOP_TESTDRIVE)) {
            StringTokenizer tokenizer = new StringTokenizer(comment, "|");
            if (tokenizer.countTokens() >= 2) {
                tokenizer.nextToken();
                return tokenizer.nextToken() + (getType().equals(EventListEntryBase.EventType.STOP_TESTDRIVE) ? "END" : "");
            }
        } else if (getType().equals(EventListEntryBase.EventType.MARKER)) {
            // Marker entries use their unique marker id instead of the comment.
            return getUniqueMarkerID();
        }
        return "";
    }

    @Override
    public EventListEntryBase getCopy() {

        return new TestDriveEntry(this);
    }

    @Override
    protected String getDisplayName(int mbnr) {

        return "";
    }

    @Override
    public void setVoiceNoteIconRect(Rectangle bounds) {
        // test drive entries draw their voice note icon at a fixed position
        if (voiceNote != null && voiceNote.iconRect == null) {
            // The caller's Rectangle is stored and then changed in place. This runs only when a
            // voice note exists and has no rect yet, so later calls keep the first rect.
            voiceNote.iconRect = bounds;
            voiceNote.iconRect.x = 0;
            voiceNote.iconRect.y = 16;
            voiceNote.iconRect.height = 16;
            voiceNote.iconRect.width = 18;
        }
    }

    @Override
    public void setCamIconRect(Rectangle bounds) {
        // test drive entries draw their camera icon at a fixed position

        if (videoScreenshots != null && !videoScreenshots.isEmpty()) {
            // Set only once, and only while screenshots exist; the passed Rectangle itself is
            // moved to 0,34 and sized 18 by 16.
            if (camIconRect == null) {
                camIconRect = bounds;
                camIconRect.x = 0;
                camIconRect.y = 34;
                camIconRect.height = 16;
                camIconRect.width = 18;
            }

        }
    }
}
