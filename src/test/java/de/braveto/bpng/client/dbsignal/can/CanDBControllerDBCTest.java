/*
 * Tests that the CAN database controller reads a small DBC text into a CanDBChannelEntry, and that
 * the code using that entry sees what it holds. Each test writes the DBC text into a temporary
 * folder as ISO-8859-1 and reads it with readMiscellaneous. It then checks messages, signals, byte
 * order, multiplexing and value tables. Further tests cover the signal picker's filter model
 * before and after loading, the frame map, the GPS receive panel, and the message editor's
 * conversion from typed physical values to raw signal values.
 */
package de.braveto.bpng.client.dbsignal.can;

import de.braveto.bpng.client.app.util.BusDBChannelEntry;
import de.braveto.bpng.client.app.util.CanType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.DBValueDescTable;
import de.braveto.bpng.client.app.util.ValueType;
import de.braveto.bpng.client.dbsignal.DBFilterModel;
import de.braveto.bpng.client.dbsignal.DBFrameMap;
import de.braveto.bpng.client.dbsignal.SignalValues;
import de.braveto.bpng.client.dbsignal.can.ui.CanDBMessageEditorPanel;
import de.braveto.bpng.client.dbsignal.gps.ui.ReceiveGPSSignalDialogBuilder;
import de.braveto.bpng.client.dbsignal.gps.ui.ReceiveGPSSignalPanel;
import de.braveto.bpng.client.dbsignal.xml.model.GpsSignalNames;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static de.braveto.bpng.client.ClientPlatform.find;
import static de.braveto.bpng.client.ClientPlatform.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Reads a small DBC file the way the CAN signal picker gets it: the CAN controller reads the file
 * into the channel entry, and the picker filters the entry's frames and signals.
 */
public class CanDBControllerDBCTest {

    /**
     * Two messages: EngineData with ID 256 and BodyStatus with ID 2147484672. Each SG_ line gives
     * start bit|length@byte order and sign, (scale,offset), [min|max], unit and receiver. M marks
     * the multiplexer, m1 and m2 the multiplexed signals, and the VAL_ line gives Gear its value
     * names.
     */
    private static final String DBC = String.join("\n",
            "VERSION \"\"",
            "",
            "BU_: ECU1 ECU2",
            "",
            "BO_ 256 EngineData: 8 ECU1",
            " SG_ EngineSpeed : 0|16@1+ (0.25,0) [0|16383.75] \"rpm\" ECU2",
            " SG_ Gear : 16|4@1+ (1,0) [0|15] \"\" ECU2",
            " SG_ OilTemp : 39|8@0- (1,-40) [-40|215] \"degC\" ECU2",
            "",
            "BO_ 2147484672 BodyStatus: 8 ECU2",
            " SG_ Mode M : 0|8@1+ (1,0) [0|255] \"\" ECU1",
            " SG_ DoorOpen m1 : 8|1@1+ (1,0) [0|1] \"\" ECU1",
            " SG_ WindowPos m2 : 8|8@1+ (1,0) [0|100] \"%\" ECU1",
            "",
            "VAL_ 256 Gear 0 \"Neutral\" 1 \"First\" 2 \"Second\" ;",
            "");

    /**
     * TemporaryFolder gives each test a fresh folder and removes it afterwards, so the file names
     * used by newFile never collide.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Builds an entry for channel 0 at client config version 9.1.0, records the file's path, and
     * lets the controller parse the file into the entry.
     */
    private CanDBChannelEntry readSample() throws IOException {
        File file = tmp.newFile("sample.dbc");
        Files.write(file.toPath(), DBC.getBytes(StandardCharsets.ISO_8859_1));
        CanDBChannelEntry entry = new CanDBChannelEntry(0, CommonFunctions.CLIENT_CONFIG_VERSION_9_1_0);
        entry.setDBPath(file.getPath());
        new CanDBController().readMiscellaneous(entry, file);
        return entry;
    }

    /**
     * Writes text in ISO-8859-1, as readSample does, for tests that need a DBC other than the
     * sample or a different file name.
     */
    private File write(String name, String dbc) throws IOException {
        File file = tmp.newFile(name);
        Files.write(file.toPath(), dbc.getBytes(StandardCharsets.ISO_8859_1));
        return file;
    }

    /**
     * Finds a signal of the message by exact name. fail throws, so a missing name stops the test
     * instead of returning null.
     */
    private static CanDBSignal signal(CanDBMessage message, String name) {
        for (CanDBSignal signal : message.getSignals()) {
            if (name.equals(signal.getName())) {
                return signal;
            }
        }
        fail("no signal " + name);
        return null;
    }

    @Test
    public void readsMessagesSignalsAndValueTableForThePicker() throws IOException {
        CanDBChannelEntry entry = readSample();

        assertEquals(2, entry.getFrames().size());
        CanDBMessage engine = entry.getFrameWithId(256);
        assertNotNull(engine);
        assertEquals("EngineData", engine.getMessage());
        assertEquals("ECU1", engine.getSenderName());
        // ID 256 has bit 31 clear, so EngineData is a standard frame.
        assertEquals(CanType.STANDARD, engine.getCantype());
        assertEquals(8, engine.getDlc());
        assertEquals(3, engine.getSignals().size());

        // 2147484672 is 0x80000400: bit 31 marks an extended ID
        CanDBMessage body = entry.getFrameWithId(0x400);
        assertNotNull(body);
        assertEquals(CanType.EXTENDED, body.getCantype());
        // An extended ID is shown in hex with a trailing x: 0x400 becomes 0x400x.
        assertEquals("0x400x", body.getCanIDHex());

        CanDBSignal speed = signal(engine, "EngineSpeed");
        assertEquals(16, speed.getLength());
        assertEquals(0.25, speed.getScale(), 0.0);
        assertEquals("rpm", speed.getUnit());
        // The signal's first position field carries its message name and CAN ID, which the picker
        // uses to link the signal back to its frame.
        assertEquals("EngineData", speed.getFirstPositionField().getMessage());
        assertEquals(256, speed.getFirstPositionField().getCanID());

        // value descriptions of the VAL_ line end up at the signal
        DBValueDescTable table = signal(engine, "Gear").getValueTable();
        assertNotNull(table);
        // The VAL_ line names the values 0, 1 and 2, so there are three entries and index 1 is
        // First.
        assertEquals(3, table.getTableEntries().size());
        assertEquals("First", table.getTableEntries().get(1).getValueDescription());
        assertNull(speed.getValueTable());

        // the picker's search: signal names only, then frame names only
        List<CanDBSignal> found = entry.filterSignals("EngineSpeed", true, false, false);
        assertEquals(1, found.size());
        assertSame(speed, found.get(0));
        // Searching by frame name returns every signal of EngineData, all three.
        assertEquals(3, entry.filterSignals("EngineData", false, true, false).size());
        assertEquals(1, entry.filterFrames("BodyStatus", true, false).size());

        assertTrue(entry.containsSignal("EngineData", "Gear"));
        // containsSignal matches the pair of message and signal name, and Gear exists only in
        // EngineData.
        assertFalse(entry.containsSignal("BodyStatus", "Gear"));
        assertTrue(entry.containsSignal(speed));
    }

    @Test
    public void byteOrderAndSignedness() throws IOException {
        CanDBMessage engine = readSample().getFrameWithId(256);

        CanDBSignal speed = signal(engine, "EngineSpeed");
        assertTrue("@1 is Intel (little endian)", speed.isByteOrderLE());
        assertEquals(ValueType.UNSIGNED, speed.getValueType());

        CanDBSignal oil = signal(engine, "OilTemp");
        assertFalse("@0 is Motorola (big endian)", oil.isByteOrderLE());
        assertEquals(ValueType.SIGNED, oil.getValueType());
        // The Motorola signal keeps the start bit as written in the file, 39.
        assertEquals(39, oil.getFirstPositionField().getStartBit());
        // With scale 1 and offset -40, raw 0 means -40 degC and raw 255 means 215, matching the
        // [-40|215] range.
        assertEquals(-40.0, oil.getOffset(), 0.0);
    }

    @Test
    public void multiplexedSignalsAreLinkedToTheirMultiplexer() throws IOException {
        CanDBMessage body = readSample().getFrameWithId(0x400);

        CanDBSignal mode = signal(body, "Mode");
        assertTrue(mode.isMultiplexer());
        assertSame(mode, body.getMultiplexerSignal());

        CanDBSignal door = signal(body, "DoorOpen");
        assertTrue(door.isMultiplexed());
        // m1 and m2 become the multiplex values 1 and 2, both linked to the single multiplexer
        // Mode.
        assertEquals(1, door.getMultiplexValue());
        assertSame(mode, door.getMultiplexerSignal());
        assertEquals(2, signal(body, "WindowPos").getMultiplexValue());
    }

    @Test
    public void lastMessageOfTheFileIsLinkedLikeTheOthers() throws IOException {
        // the multiplexed message is the file's last block, with no line after it
        File file = write("last.dbc", DBC.substring(0, DBC.indexOf("\nVAL_")).trim() + "\n");
        CanDBChannelEntry entry = new CanDBChannelEntry(0, CommonFunctions.CLIENT_CONFIG_VERSION_9_1_0);
        new CanDBController().readMiscellaneous(entry, file);

        CanDBMessage body = entry.getFrameWithId(0x400);
        assertSame(signal(body, "Mode"), signal(body, "DoorOpen").getMultiplexerSignal());
    }

    @Test
    public void pickerOpenedWhileTheDatabaseLoadsShowsItsFramesOnceLoaded() throws IOException {
        File file = write("loading.dbc", DBC);
        CanDBController controller = new CanDBController();
        CanDBChannelEntry entry = new CanDBChannelEntry(0, CommonFunctions.CLIENT_CONFIG_VERSION_9_1_0);
        entry.setDBPath(file.getPath());
        // The picker is created while the entry is still empty, so it must notice the later load
        // rather than copy the frames now.
        controller.setDBChannelEntry(entry);
        DBFilterModel<CanDBChannelEntry, CanDBSignal, CanDBMessage> picker =
                new DBFilterModel<CanDBChannelEntry, CanDBSignal, CanDBMessage>(controller, Collections.singleton(0), true) { };
        assertFalse(picker.isLoaded());
        assertTrue(picker.getFramesMap().isEmpty());

        controller.readMiscellaneous(entry, file);
        // Setting the state to SUCCESS after the read is what the picker waits for; only then does
        // it report loaded and fill its maps.
        entry.setState(BusDBChannelEntry.LoadingState.SUCCESS);

        assertTrue(picker.isLoaded());
        assertEquals(2, picker.getFramesMap().size());
        // The signals map is keyed by sender and then by message name; ECU1 sends EngineData with
        // its three signals.
        assertEquals(3, picker.getSignalsMap().get("ECU1").get("EngineData").size());
    }

    @Test
    public void unnamedFramesOfOneSenderAreAllListed() {
        DBFrameMap<CanDBMessage> map = new DBFrameMap<>();
        // Two frames of one sender, neither with a message name and differing only in CAN ID, must
        // both stay in the sender's list.
        for (int id : new int[] {0x100, 0x200}) {
            CanDBMessage message = new CanDBMessage();
            message.setSenderName("ECU1");
            message.setCanID(id);
            map.addFrame(message);
        }
        assertEquals(2, map.getFrameList("ECU1").size());
    }

    @Test
    public void gpsCourseSelectedShowsTheCourseField() {
        // The panel is built on the event thread. A non-null parent shows that selecting GPS
        // course put the course field into a container.
        assertNotNull(onEdt(() -> {
            ReceiveGPSSignalPanel panel = ReceiveGPSSignalDialogBuilder.create(evt -> { }).getPanel();
            panel.getSignalComboBox().setSelectedItem(GpsSignalNames.GPS_COURSE);
            return panel.getCourseTextField().getParent();
        }));
    }

    @Test
    public void scaledValueTypedInTheMessageEditorSetsTheSignal() throws IOException {
        CanDBMessageEditorPanel editor = new CanDBMessageEditorPanel(new CanDBController(), readSample());
        // The editor's table offers one row per signal. Column 0 selects the row, column 2 holds
        // the SignalValues, and column 3 takes the physical value.
        JTable table = find(editor, JTable.class);
        // EngineData is offered first; EngineSpeed (scale 0.25) is its first signal
        assertEquals("EngineSpeed (16 Bit)", table.getValueAt(0, 1));
        table.setValueAt(true, 0, 0);

        assertTrue(table.editCellAt(0, 3));
        ((JTextField) table.getEditorComponent()).setText("100");
        assertTrue(table.getCellEditor().stopCellEditing());

        // EngineSpeed has scale 0.25 and offset 0, so the typed physical 100 becomes raw 100 /
        // 0.25 = 400.
        assertEquals(BigInteger.valueOf(400), ((SignalValues) table.getValueAt(0, 2)).getSignal().getValue());
    }

    @Test
    public void scaledValueBelowTheOffsetTypedInTheMessageEditorSetsRawZero() throws IOException {
        CanDBMessageEditorPanel editor = new CanDBMessageEditorPanel(new CanDBController(), readSample());
        JTable table = find(editor, JTable.class);
        table.setValueAt(true, 0, 0);

        assertTrue(table.editCellAt(0, 3));
        ((JTextField) table.getEditorComponent()).setText("-1");
        assertTrue(table.getCellEditor().stopCellEditing());

        // Physical -1 would be raw -1 / 0.25 = -4, below the unsigned signal's lowest raw value;
        // the test expects raw 0 instead.
        assertEquals(BigInteger.ZERO, ((SignalValues) table.getValueAt(0, 2)).getSignal().getValue());
    }
}
