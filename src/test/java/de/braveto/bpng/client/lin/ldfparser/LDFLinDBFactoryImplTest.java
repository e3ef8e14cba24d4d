/*
 * Tests LDFLinDBFactoryImpl.createLinDBFrames, which reads an LDF file into LinDBFrame objects
 * with their LinDBSignal lists. One test reads a sample copied from a classpath resource. Another
 * writes a small file in which an encoding lists its logical value before its physical one and is
 * shared by two signals. A third writes a malformed file and expects an IOException whose cause
 * carries the parser's line. Each file lives in a TemporaryFolder that the rule creates before and
 * deletes after every test.
 */
package de.braveto.bpng.client.lin.ldfparser;

import de.braveto.bpng.client.dbsignal.lin.LinDBFrame;
import de.braveto.bpng.client.dbsignal.lin.LinDBSignal;
import de.braveto.bpng.client.dbsignal.lin.LinPositionField;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import org.antlr.runtime.RecognitionException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Reads a small LDF file through the factory the LIN signal picker looks up (LinDBController).
 */
public class LDFLinDBFactoryImplTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The resource is resolved relative to this class's package and copied to a real file, because
     * the factory takes a File.
     */
    private File sampleFile() throws IOException {
        File file = tmp.newFile("lin_sample.ldf");
        try (InputStream in = getClass().getResourceAsStream("lin_sample.ldf")) {
            // REPLACE_EXISTING is needed because newFile has already created the empty file;
            // without it Files.copy throws FileAlreadyExistsException.
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    /**
     * Frames are matched by getMessage, which holds the frame name.
     */
    private static LinDBFrame frame(List<LinDBFrame> frames, String name) {
        for (LinDBFrame frame : frames) {
            if (name.equals(frame.getMessage())) {
                return frame;
            }
        }
        fail("no frame " + name);
        // Never reached, since fail throws; it only satisfies the compiler.
        return null;
    }

    /**
     * Matches by signal name within the one frame only, so equal names in other frames are not
     * found.
     */
    private static LinDBSignal signal(LinDBFrame frame, String name) {
        for (LinDBSignal signal : frame.getSignals()) {
            if (name.equals(signal.getName())) {
                return signal;
            }
        }
        fail("no signal " + name + " in " + frame.getMessage());
        return null;
    }

    @Test
    public void readsFramesSignalsEncodingsAndValueTable() throws IOException {
        List<LinDBFrame> frames = new LDFLinDBFactoryImpl().createLinDBFrames(sampleFile());

        // the diagnostic frames and signals are not offered
        assertEquals(2, frames.size());

        LinDBFrame door = frame(frames, "DoorCommand");
        // 0x10 is ID 16.
        assertEquals(0x10, door.getLinID());
        assertEquals("BodyMaster", door.getSenderName());
        assertEquals(2, door.getSignals().size());

        LinDBSignal window = signal(door, "WindowCommand");
        assertEquals(2, window.getLength());
        assertTrue(window.isByteOrderLE());
        LinPositionField position = window.getFirstPositionField();
        // The position field also carries the frame's ID and name, so a signal can be traced back
        // to its frame.
        assertEquals(8, position.getStartBit());
        assertEquals(0x10, position.getLinID());
        assertEquals("DoorCommand", position.getMessage());
        // logical values become the value table
        assertNotNull(window.getValueTable());
        assertEquals(3, window.getValueTable().getTableEntries().size());
        // The value table keeps the logical values in order, so index 2 is the third, with value 2
        // and text "close".
        assertEquals(2.0, window.getValueTable().getTableEntries().get(2).getValue(), 1e-9);
        assertEquals("close", window.getValueTable().getTableEntries().get(2).getValueDescription());

        LinDBFrame seat = frame(frames, "SeatStatus");
        // 33 is written decimal here; in hex it is 0x21.
        assertEquals(33, seat.getLinID());
        assertEquals("SeatHeater", seat.getSenderName());
        assertEquals(3, seat.getSignals().size());

        // the physical value comes first in its encoding: scale, offset and unit
        LinDBSignal temperature = signal(seat, "SeatTemperature");
        assertEquals(10, temperature.getLength());
        // Under the LDF rule physical = scale × raw + offset, a raw value of 600 reads as 600 ×
        // 0.1 − 40 = 20 degC, and the 10-bit range 0 to 1023 spans −40 to 62.3.
        assertEquals(0.1, temperature.getScale(), 1e-9);
        assertEquals(-40.0, temperature.getOffset(), 1e-9);
        assertEquals("degC", temperature.getUnit());
        assertEquals(0, temperature.getFirstPositionField().getStartBit());

        LinDBSignal level = signal(seat, "HeaterLevel");
        assertEquals(3, level.getLength());
        // Bits 12 to 14 here, after the temperature's bits 0 to 9; the serial below fills bits 16
        // to 31, so none overlap.
        assertEquals(12, level.getFirstPositionField().getStartBit());
        assertEquals(33, level.getFirstPositionField().getLinID());

        // a byte array signal with an array init value
        LinDBSignal serial = signal(seat, "HeaterSerial");
        assertEquals(16, serial.getLength());
        assertEquals(16, serial.getFirstPositionField().getStartBit());
        // Without logical values there is no value table, so null rather than an empty one.
        assertNull(serial.getValueTable());
    }

    @Test
    public void encodingWithLogicalValueFirstAndSharedBySignals() throws IOException {
        File file = tmp.newFile("shared.ldf");
        // Two one-byte signals at bits 0 and 8 of the two-byte frame 0x11 share the encoding
        // "Lamp".
        Files.write(file.toPath(), ("LIN_description_file;\n"
                + "LIN_protocol_version = \"2.1\";\n"
                + "LIN_language_version = \"2.1\";\n"
                + "LIN_speed = 19.2 kbps;\n"
                + "Nodes {\n  Master: M, 5 ms, 0.1 ms;\n  Slaves: S;\n}\n"
                + "Signals {\n  Left: 8, 0, M, S;\n  Right: 8, 0, M, S;\n}\n"
                + "Frames {\n  Lamps: 0x11, M, 2 {\n    Left, 0;\n    Right, 8;\n  }\n}\n"
                + "Signal_encoding_types {\n  Lamp {\n"
                + "    logical_value, 255, \"fault\";\n"
                + "    physical_value, 0, 254, 0.5, 0, \"%\";\n  }\n}\n"
                + "Signal_representation {\n  Lamp: Left, Right;\n}\n").getBytes(StandardCharsets.UTF_8));
        LinDBFrame lamps = frame(new LDFLinDBFactoryImpl().createLinDBFrames(file), "Lamps");
        for (String name : new String[]{"Left", "Right"}) {
            LinDBSignal signal = signal(lamps, name);
            // the physical value after the logical one gives scale and unit
            assertEquals(0.5, signal.getScale(), 1e-9);
            assertEquals("%", signal.getUnit());
            // every signal of the shared encoding gets the value table
            assertNotNull(name, signal.getValueTable());
            // Index 0 is the only logical value, raw 255.
            assertEquals("fault", signal.getValueTable().getTableEntries().get(0).getValueDescription());
        }
    }

    @Test
    public void malformedFileFailsWithLineOfTheError() throws IOException {
        File file = tmp.newFile("broken.ldf");
        // The fourth line lacks the comma between the sender and the frame size.
        Files.write(file.toPath(), ("LIN_description_file;\n"
                + "LIN_protocol_version = \"2.1\";\n"
                + "Frames {\n"
                + "  DoorCommand: 0x10, BodyMaster 2 {\n"
                + "  }\n"
                + "}\n").getBytes(StandardCharsets.UTF_8));
        try {
            new LDFLinDBFactoryImpl().createLinDBFrames(file);
            fail("a frame without the comma before its size was accepted");
        } catch (IOException ex) {
            assertTrue(ex.getCause() instanceof RecognitionException);
            // The ANTLR RecognitionException carries a 1-based line, which also prefixes the
            // IOException message.
            assertEquals(4, ((RecognitionException) ex.getCause()).line);
            assertTrue(ex.getMessage(), ex.getMessage().startsWith("line 4:"));
        }
    }
}
