package de.braveto.bpng.client.signalfiltering;

import static de.braveto.bpng.client.ClientPlatform.action;
import static de.braveto.bpng.client.ClientPlatform.close;
import static de.braveto.bpng.client.ClientPlatform.field;
import static de.braveto.bpng.client.ClientPlatform.onEdt;
import static de.braveto.bpng.client.ClientPlatform.unit;
import static de.braveto.bpng.client.ClientPlatform.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.braveto.bpng.client.ClientPlatform;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.can.CanDBChannelEntry;
import de.braveto.bpng.client.dbsignal.can.CanDBController;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;
import de.braveto.bpng.client.log.complexfilter.model.Filter;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.TMClientAction;
import de.braveto.bpng.client.nativelib.TMFileTypes;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.windows.TopComponent;

/** Signal filtering of an offline set, against the logger stand-in. */
public class SignalFilteringIT {

    /**
     * The window the test opened; it is closed after each test.
     */
    private TopComponent opened;

    @BeforeClass
    public static void startProgram() throws Exception {
        ClientPlatform.start();
    }

    @After
    public void closeWindow() throws Exception {
        close(opened);
    }

    /**
     * Opened from Favorites on an offline set downloaded from the logger, the filter window loads the set's
     * complex filter config; with an active filter on a CAN signal, filtering writes a filtered set that holds
     * only the set's CAN messages.
     */
    @Test
    public void filteredSetKeepsOnlyMessagesOfActiveFilter() throws Exception {
        // A nanoTime folder per run, so files of an earlier run are never reused.
        File dir = new File(System.getProperty("java.io.tmpdir"), "sf-it/" + System.nanoTime());
        File set = new File(dir, "Offline_filter");
        BpngClient device = new BpngClient(unit(), true, "it");
        // The set is downloaded directly from the logger so the filter window has a real offline
        // set to open.
        assertTrue(device.connectLogger());
        // Exactly one data span has to be downloaded into the set's folder.
        assertEquals(1, device.downloadDataSpans(0, null, set.getPath(), 0));
        // The logger connection is dropped and released before the window opens the set.
        device.disconnectLogger();
        device.release();

        assertTrue(onEdt(() -> action(TMClientAction.TMClientActionType.OFFLINE_FILTERING).open(set, TMFileTypes.FILETYPE.DATA)));
        // The window the action opened is the activated one.
        opened = onEdt(() -> TopComponent.getRegistry().getActivated());
        assertTrue(opened instanceof SignalFilteringTopComponent);
        // The controller and its complex filter are set up after the window opens, so they are
        // polled for.
        waitFor(() -> controller() != null && controller().getComplexFilter() != null, 60);
        SignalFilteringController controller = controller();
        // the set's config holds no filter: loading it again works, and filtering with no active filter fails
        assertTrue(controller.loadConfig(set));
        // With no active filter, filtering returns false.
        assertFalse(controller.filterData(new File(dir, "unfiltered").getPath(), false));

        // a filter of the set's config on a CAN 1 signal, as the filter page's signal picker adds it
        File dbc = new File(dir, "engine.dbc");
        // Frame 257 carries EngineSpeed as 16 bits from bit 0, Intel order (@1), unsigned, factor
        // 0.25, so raw 65535 gives 16383.75 rpm.
        Files.write(dbc.toPath(), String.join("\n", "VERSION \"\"", "", "BU_: ECU1", "",
                "BO_ 257 EngineData: 8 ECU1", " SG_ EngineSpeed : 0|16@1+ (0.25,0) [0|16383.75] \"rpm\" ECU1", "").getBytes(StandardCharsets.ISO_8859_1));
        CanDBChannelEntry entry = new CanDBChannelEntry(0, CommonFunctions.CLIENT_CONFIG_VERSION_9_1_0);
        entry.setDBPath(dbc.getPath());
        // Loading runs asynchronously, so the frame is polled for.
        new CanDBController().loadDatabaseAsync(entry);
        waitFor(() -> entry.getFrameWithId(257) != null, 60);
        // The only signal of frame 257.
        CanDBSignal speed = entry.getFrameWithId(257).getSignals().iterator().next();
        // The filter model is changed on the EDT, as the filter page does it.
        onEdt(() -> {
            Filter filter = controller.getComplexFilter().createNew();
            filter.setName("Engine");
            filter.setActive(true);
            filter.addCanSignal(new DBSignalConfigEntry<>(0, speed));
            return null;
        });
        assertTrue(controller.filterActive());

        File target = new File(dir, "filtered");
        // The filtered set is written into the target folder under the set's own name; its
        // rdb.sqlite appears later, so it is awaited.
        assertTrue(controller.filterData(target.getPath(), false));
        File filtered = new File(target, set.getName());
        waitFor(() -> new File(filtered, "rdb/rdb.sqlite").isFile(), 60);
        long all = messages(set, ""), can = messages(set, " CAN ");
        // The set must also hold non-CAN lines (can < all), or the comparison below would prove
        // nothing.
        assertTrue(can > 0 && can < all);
        // The filtered set holds exactly the CAN lines and nothing else.
        assertEquals(can, messages(filtered, ""));
        assertEquals(can, messages(filtered, " CAN "));
    }

    private SignalFilteringController controller() {
        return (SignalFilteringController) field(opened, SignalFilteringTopComponent.class, "controller");
    }

    /** the message lines ("time BUS channel ...") of a set's blocks that contain the given text */
    private static long messages(File set, String containing) throws IOException {
        // Counts lines such as "123 CAN 1 ..." in every .tmt file below data; an empty text counts
        // all message lines.
        long n = 0;
        try (Stream<Path> files = Files.walk(new File(set, "data").toPath())) {
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".tmt"))::iterator) {
                n += Files.readAllLines(p, StandardCharsets.ISO_8859_1).stream()
                        .filter(l -> l.matches("\\d+ [A-Z]+ \\d+ .*") && l.contains(containing)).count();
            }
        }
        return n;
    }
}
