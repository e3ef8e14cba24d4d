/*
 * Event-list entry that stores test-drive attributes by TestDriveInfoKey and exposes them through
 * typed getters that fall back to defaults when a key is missing. The empty and openTestDrive
 * flags override the base class, forcing the entry disabled and unselectable. The test-drive id
 * comes from the comment text for start and stop events and from the marker id for markers.
 * getCopy goes through the copy constructor, which builds a new map but shares the TestDriveInfo
 * objects.
 */
package de.braveto.bpng.ReferenceDatabase.testdrive;

import de.braveto.bpng.ReferenceDatabase.EventListEntryBase;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;

import java.awt.Rectangle;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.openide.util.Lookup;

public class TestDriveEntry extends EventListEntryBase {
    /**
     * Holds one info per key; adding another info with the same key replaces the earlier one.
     */
    private final Map<TestDriveInfoKey, TestDriveInfo> testDriveInfos = new HashMap<>();
    private boolean empty;
    private boolean openTestDrive;

    public TestDriveEntry(Lookup lookup) {
        super(lookup);
        empty = false;
        openTestDrive = false;
    }
    
    /**
     * Copies into a fresh map, but the TestDriveInfo instances are shared, so changing an info
     * through one entry shows in the copy.
     */
    public TestDriveEntry(TestDriveEntry o) {
        super(o);
        for (TestDriveInfo t : o.testDriveInfos.values()) {
            this.testDriveInfos.put(t.getKey(), t);
        }
        this.empty = o.empty;
        this.openTestDrive = o.openTestDrive;
    }

    public void addTestDriveInfo(TestDriveInfo info) {
        this.testDriveInfos.put(info.getKey(), info);
    }

    public TestDriveInfo getTestDriveInfo(TestDriveInfoKey key) {
        return this.testDriveInfos.get(key);
    }

    public String getTestName() {
        String retVal = "";
        if (this.testDriveInfos.containsKey(TestDriveInfoKey.TESTNAME)) {
            // Casts the value to String, so a value of another type throws ClassCastException.
            retVal = (String) this.testDriveInfos.get(TestDriveInfoKey.TESTNAME).getValue();
        }
        return retVal;
    }

    public String getVIN() {
        if (this.testDriveInfos.containsKey(TestDriveInfoKey.VIN)) {
            return (String) this.testDriveInfos.get(TestDriveInfoKey.VIN).getValue();
        } else {
            return "";
        }
    }

    public String getKilometers() {
        if (this.testDriveInfos.containsKey(TestDriveInfoKey.KILOMETERS)) {
            // The stored value must be an Integer, which the int cast unboxes; for example 1234
            // becomes "1234". A null value throws NullPointerException.
            return Integer.toString((int) this.testDriveInfos.get(TestDriveInfoKey.KILOMETERS).getValue());
        } else {
            return "";
        }
    }

    public Reproducibility getReproducibilty() {
        if (this.testDriveInfos.containsKey(TestDriveInfoKey.FAILURE_REPRODUCABILITY)) {
            return (Reproducibility) this.testDriveInfos.get(TestDriveInfoKey.FAILURE_REPRODUCABILITY).getValue();
        } else {
            // A missing entry reads as SINGLE rather than null.
            return Reproducibility.SINGLE;
        }
    }

    public String getSWVersion() {
        if (this.testDriveInfos.containsKey(TestDriveInfoKey.SW_VERSION)) {
            // toString accepts any value type, but a null value throws.
            return this.testDriveInfos.get(TestDriveInfoKey.SW_VERSION).getValue().toString();
        } else {
            return "";
        }
    }
    
    
    public String getMapVersion() {
        if (this.testDriveInfos.containsKey(TestDriveInfoKey.MAP_VERSION)) {
            return this.testDriveInfos.get(TestDriveInfoKey.MAP_VERSION).getValue().toString();
        } else {
            return "";
        }
    }

    public String getDefectText() {
        if (this.testDriveInfos.containsKey(TestDriveInfoKey.FAILURE_TEXT)) {
            return this.testDriveInfos.get(TestDriveInfoKey.FAILURE_TEXT).getValue().toString();
        } else {
            return "";
        }
    }

    /**
     * The comment is split on '|' and the second token is the id, so "Start|42|x" gives "42" for a
     * start event and "42END" for a stop event. StringTokenizer skips empty tokens, so "||42" has
     * one token and yields "". Any other event type also yields "".
     */
    public String getTestDriveId() {
        if (getType().equals(EventListEntryBase.EventType.START_TESTDRIVE) || getType().equals(EventListEntryBase.EventType.STOP_TESTDRIVE)) {
            StringTokenizer tokenizer = new StringTokenizer(this.comment, "|");
            if (tokenizer.countTokens() >= 2) {
                tokenizer.nextToken();
                return tokenizer.nextToken() + (getType().equals(EventListEntryBase.EventType.STOP_TESTDRIVE) ? "END" : "");
            }
        } else if (getType().equals(EventListEntryBase.EventType.MARKER)) {
            return getUniqueMarkerID();
        }
        
        return "";
    }
    
    public void setEmpty(boolean empty) {
        this.empty = empty;
    }
    
    public boolean isEmpty() {
        return empty;
    }

    public void setOpenTestDrive(boolean openTestDrive) {
        this.openTestDrive = openTestDrive;
    }

    public boolean isOpenTestDrive() {
        return this.openTestDrive;
    }

    @Override
    public boolean isDisabled() {
        // Either flag disables the entry whatever the base class decides.
        if (this.empty || this.openTestDrive) {
            return true;
        } else {
            return super.isDisabled();
        }
    }

    @Override
    public Set<LoggerChannel> getIncludedChannels() {
        // A start event reports no channels; every other type returns the inherited set.
        if (type.equals(EventType.START_TESTDRIVE)) {
            return Collections.emptySet();
        } else {
            return includedChannels;
        }
    }

    @Override
    public boolean isSelectable() {
        // The same two flags that disable the entry also block selection.
        if (this.empty || this.openTestDrive) {
            return false;
        } else {
            return super.isSelectable();
        }
    }

    @Override
    public EventListEntryBase getCopy() {
        return new TestDriveEntry(this);
    }

    @Override
    public void setVoiceNoteIconRect(Rectangle bounds) {
        // Sets the rectangle only once. The caller's Rectangle is stored and then overwritten in
        // place with a fixed 18x16 box at (0,16).
        if (voiceNote != null && voiceNote.iconRect == null) {
            this.voiceNote.iconRect = bounds;
            this.voiceNote.iconRect.x = 0;
            this.voiceNote.iconRect.y = 16;
            this.voiceNote.iconRect.height = 16;
            this.voiceNote.iconRect.width = 18;
        }
    }

    @Override
    public void setCamIconRect(Rectangle bounds) {
        // Set only when screenshots exist and no rectangle is stored yet. It is placed at (0,34),
        // below the voice-note icon.
        if (videoScreenshots != null && !videoScreenshots.isEmpty() && this.camIconRect == null) {
            this.camIconRect = bounds;
            this.camIconRect.x = 0;
            this.camIconRect.y = 34;
            this.camIconRect.height = 16;
            this.camIconRect.width = 18;
        }
    }

    @Override
    public boolean subSelect() {
        // Markers always allow sub-selection; other types defer to the base class.
        if (type.equals(EventType.MARKER)) {
            return true;
        } else {
            return super.subSelect();
        }
    }
}
