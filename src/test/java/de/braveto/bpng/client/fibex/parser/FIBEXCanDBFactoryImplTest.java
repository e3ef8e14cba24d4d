/*
 * Tests a FIBEX CAN database factory. Each test copies a bundled sample XML into a fresh temporary
 * file and may rewrite its text first. It then has the factory fill a channel entry and checks the
 * frames and signals that entry ends up holding.
 */
package de.braveto.bpng.client.fibex.parser;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.dbsignal.can.CanDBChannelEntry;
import de.braveto.bpng.client.dbsignal.can.CanDBMessage;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Reads a small FIBEX CAN database through the factory the CAN signal picker looks up.
 */
public class FIBEXCanDBFactoryImplTest {

    /**
     * JUnit gives each test its own folder, so the rewrites one test makes to the sample never
     * reach another.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Copies the class-path resource beside this class into the temporary folder. REPLACE_EXISTING
     * is needed because newFile has already created an empty file of that name, and the copy would
     * otherwise throw FileAlreadyExistsException.
     */
    private File sampleFile() throws IOException {
        File file = tmp.newFile("can_sample.xml");
        try (InputStream in = getClass().getResourceAsStream("can_sample.xml")) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    /**
     * Looks up a signal by exact name. The fail call throws an AssertionError, so the return after
     * it only satisfies the compiler.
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
    public void readsMessageSignalsScalingAndValueTable() throws IOException {
        // The factory returns nothing and adds what it parses to this entry, so the assertions
        // read the results from here.
        CanDBChannelEntry entry = new CanDBChannelEntry(0, CommonFunctions.CLIENT_CONFIG_VERSION_9_0_0);

        new FIBEXCanDBFactoryImpl().createCanDBMessages(sampleFile(), entry);

        assertEquals(1, entry.getFrames().size());
        CanDBMessage message = entry.getFrames().get(0);
        assertEquals("EngineData", message.getMessage());
        assertEquals(256, message.getCanID());
        // the sender comes from the ECU whose output port names the frame triggering
        assertEquals("EngineECU", message.getSenderName());
        assertEquals(2, message.getSignals().size());

        CanDBSignal speed = signal(message, "EngineSpeed");
        assertEquals(16, speed.getLength());
        // Doubles are compared with a 1e-9 tolerance; a raw value of 400 at scale 0.25 and offset
        // 0.0 reads as 100 1/min.
        assertEquals(0.25, speed.getScale(), 1e-9);
        assertEquals(0.0, speed.getOffset(), 1e-9);
        assertEquals("1/min", speed.getUnit());
        assertTrue(speed.isByteOrderLE());
        // Start bit and CAN ID come from the signal's first position field; the ID 256 is the same
        // as the frame's own.
        assertEquals(0, speed.getFirstPositionField().getStartBit());
        assertEquals(256, speed.getFirstPositionField().getCanID());

        CanDBSignal gear = signal(message, "Gear");
        assertEquals(4, gear.getLength());
        assertEquals(16, gear.getFirstPositionField().getStartBit());
        assertNotNull(gear.getValueTable());
        assertEquals(2, gear.getValueTable().getTableEntries().size());
        // Index 1 is the value table's second entry, which pairs raw value 1.0 with the
        // description "First".
        assertEquals(1.0, gear.getValueTable().getTableEntries().get(1).getValue(), 1e-9);
        assertEquals("First", gear.getValueTable().getTableEntries().get(1).getValueDescription());
    }

    @Test
    public void skipsOutputPortWithUnresolvedFrameTriggering() throws IOException {
        File file = sampleFile();
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // Inserts an extra output port just before the closing OUTPUTS tag, referring to the frame
        // triggering FT_GONE. The frame count and sender stay the same as in the first test, so
        // the port is skipped rather than failing the parse.
        Files.write(file.toPath(), text.replace("</fx:OUTPUTS>", "<fx:OUTPUT-PORT ID=\"OP_GONE\">"
                + "<fx:FRAME-TRIGGERING-REF ID-REF=\"FT_GONE\"/><fx:COMPLETE-FRAME/></fx:OUTPUT-PORT></fx:OUTPUTS>")
                .getBytes(StandardCharsets.UTF_8));
        CanDBChannelEntry entry = new CanDBChannelEntry(0, CommonFunctions.CLIENT_CONFIG_VERSION_9_0_0);

        new FIBEXCanDBFactoryImpl().createCanDBMessages(file, entry);

        assertEquals(1, entry.getFrames().size());
        assertEquals("EngineECU", entry.getFrames().get(0).getSenderName());
    }

    @Test
    public void rejectsUnsupportedFIBEXVersion() throws IOException {
        File file = sampleFile();
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // Only the VERSION attribute changes from 3.1.0 to 2.0.0; the rest of the file is the
        // sample that parses in the first test.
        Files.write(file.toPath(), text.replace("VERSION=\"3.1.0\"", "VERSION=\"2.0.0\"").getBytes(StandardCharsets.UTF_8));
        CanDBChannelEntry entry = new CanDBChannelEntry(0, CommonFunctions.CLIENT_CONFIG_VERSION_9_0_0);
        try {
            new FIBEXCanDBFactoryImpl().createCanDBMessages(file, entry);
            fail("version 2.0.0 must be rejected");
        } catch (IOException expected) {
            // the parser's rejection comes out as the IOException the factory interface declares
            assertTrue(expected.getCause() != null);
        }
        // After the rejection the entry holds no frames.
        assertTrue(entry.getFrames().isEmpty());
    }
}
