/*
 * Tests the AUTOSAR CAN reader by copying an ARXML sample from the test resources into a temporary
 * folder, parsing it into a new channel entry and checking the frames and signals it produces.
 * readSample gives each parsing test its own file and entry, so no test sees another's results.
 * The message and signal helpers look items up by name and fail the test when the name is absent.
 * One test builds a system signal directly and checks the defaults it falls back to when its
 * integer type cannot be resolved.
 */
package de.braveto.bpng.client.autosar.parser;

import de.braveto.bpng.client.app.util.CanType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ValueDescriptionTableEntryInterface;
import de.braveto.bpng.client.autosar.model.AutosarDB;
import de.braveto.bpng.client.autosar.model.SystemSignalAr3;
import de.braveto.bpng.client.dbsignal.can.CanDBChannelEntry;
import de.braveto.bpng.client.dbsignal.can.CanDBMessage;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Reads a small AUTOSAR 4 CAN system description through the factory the CAN signal picker looks
 * up for ".arxml" files.
 */
public class AutosarCanDBFactoryImplTest {

    /**
     * Each test gets its own new folder, which is deleted afterwards, so newFile never finds a
     * file already there.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private List<CanDBMessage> readSample() throws IOException {
        // The resource is copied to a real file because the factory takes a File. It is resolved
        // relative to this class's package. REPLACE_EXISTING is needed because newFile has already
        // created the empty target, and Files.copy would throw without it.
        File file = tmp.newFile("can_ar4.arxml");
        try (InputStream in = getClass().getResourceAsStream("can_ar4.arxml")) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // The factory adds its frames to this entry, and getFrames hands them back to the caller.
        CanDBChannelEntry entry = new CanDBChannelEntry(0, CommonFunctions.CLIENT_CONFIG_VERSION_9_1_0);
        new AutosarCanDBFactoryImpl().createCanDBMessages(file, entry);
        return entry.getFrames();
    }

    /**
     * The first message with the name wins. fail throws an AssertionError, so the null return is
     * only there for the compiler.
     */
    private static CanDBMessage message(List<CanDBMessage> messages, String name) {
        for (CanDBMessage message : messages) {
            if (name.equals(message.getMessage())) {
                return message;
            }
        }
        fail("no message " + name);
        return null;
    }

    /**
     * This works like message: the first signal with the name wins, and a missing name fails the
     * test.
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
    public void readsFramesSenderAndLinearSignal() throws IOException {
        List<CanDBMessage> messages = readSample();

        CanDBMessage engineData = message(messages, "EngineData");
        // 0x123 is 291, which fits in 11 bits, so the frame is expected to be STANDARD.
        assertEquals(0x123, engineData.getCanID());
        assertEquals(CanType.STANDARD, engineData.getCantype());
        assertEquals(8, engineData.getDlc());
        // the sender is the ECU whose OUT frame port the triggering names
        assertEquals("Engine", engineData.getSenderName());
        assertEquals(2, engineData.getSignals().size());

        CanDBSignal speed = signal(engineData, "EngineSpeed");
        assertEquals(16, speed.getLength());
        // With scale 0.25 and offset 0, a raw value of 4000 reads as 1000 1/min.
        assertEquals(0.25, speed.getScale(), 1e-9);
        assertEquals(0.0, speed.getOffset(), 1e-9);
        assertEquals("1/min", speed.getUnit());
        assertTrue(speed.isByteOrderLE());
        // With Intel order, start bit 0 and length 16, the signal covers bits 0 to 15.
        assertEquals(0, speed.getFirstPositionField().getStartBit());

        CanDBMessage diag = message(messages, "Diag");
        assertEquals(CanType.EXTENDED, diag.getCantype());
        // 0x18FF0001 is far above 0x7FF (2047), the largest 11-bit identifier, so only the 29-bit
        // extended type can hold it.
        assertEquals(0x18FF0001, diag.getCanID());
        // Diag is expected to have an empty sender name, not null.
        assertEquals("", diag.getSenderName());
    }

    @Test
    public void scaleLinearAndTextTableGivesScalingAndValueTableBigEndian() throws IOException {
        CanDBSignal temp = signal(message(readSample(), "EngineData"), "CoolantTemp");

        // MOST-SIGNIFICANT-BYTE-FIRST is Motorola; the start position is taken as written
        assertFalse(temp.isByteOrderLE());
        // For a Motorola signal, start bit 23 is the position as written in the file; it is not
        // converted.
        assertEquals(23, temp.getFirstPositionField().getStartBit());
        // numerator (-80, 1) over denominator 2
        assertEquals(0.5, temp.getScale(), 1e-9);
        // The offset is -80 / 2 = -40, so a raw value of 180 reads as 180 * 0.5 - 40 = 50.
        assertEquals(-40.0, temp.getOffset(), 1e-9);
        // only the single-value scales become value table entries
        List<ValueDescriptionTableEntryInterface> entries = temp.getValueTable().getTableEntries();
        assertEquals(2, entries.size());
        // The entries are expected in ascending value order. A delta of 0.0 is enough because both
        // values are whole numbers.
        assertEquals(254.0, entries.get(0).getValue(), 0.0);
        assertEquals("Error", entries.get(0).getValueDescription());
        assertEquals(255.0, entries.get(1).getValue(), 0.0);
        assertEquals("NotAvailable", entries.get(1).getValueDescription());
    }

    @Test
    public void unresolvedIntegerTypeFallsBackToLengthBasedDefault() {
        // The signal is built without a file. The AutosarDB is empty, so /Types/Missing cannot
        // resolve.
        SystemSignalAr3 signal = new SystemSignalAr3();
        signal.setDataTypeDest("INTEGER-TYPE");
        signal.setDataTypeRef("/Types/Missing");
        signal.setLength(8);
        AutosarDB db = new AutosarDB();

        assertEquals(1.0, signal.getFactor(db), 0.0);
        // 255 is 2^8 - 1, the largest unsigned value for the 8-bit length, and the factor falls
        // back to 1.0.
        assertEquals(255.0, signal.getMax(db), 0.0);
    }

    @Test
    public void signalsOfAPduAfterAMultiplexedPduAreNotMultiplexed() throws IOException {
        CanDBMessage diag = message(readSample(), "Diag");

        CanDBSignal mode = signal(diag, "DiagMode");
        assertTrue(mode.isMultiplexed());
        // DiagMode belongs to multiplexer value 1.
        assertEquals(1, mode.getMultiplexValue());
        // the plain PDU mapped after the multiplexed one in the same frame
        assertFalse(signal(diag, "DiagCounter").isMultiplexed());
    }

    @Test
    public void standardIdentifierAboveElevenBitsIsSkipped() throws IOException {
        List<CanDBMessage> messages = readSample();

        // the third triggering names the Diag frame with STANDARD id 2048, which is dropped
        assertEquals(2, messages.size());
        for (CanDBMessage message : messages) {
            assertTrue(message.getCanID() != 2048);
        }
    }
}
