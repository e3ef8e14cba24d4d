/*
 * Drives the running client through the bug report window opened for the logger and through the
 * Help menu's client bug report. Two further tests check the report controller and the system
 * database directly. The client is started once per class. Each window a test opens is recorded so
 * the @After method closes it even after a failed assertion. Swing state is read on the EDT
 * through onEdt. Actions that open a modal dialog or a file chooser are started with clickLater,
 * so the test thread stays free to answer them. waitFor polls for asynchronous results, each with
 * its own time limit.
 */
package de.braveto.bpng.client.bugreporter;

import static de.braveto.bpng.client.ClientPlatform.button;
import static de.braveto.bpng.client.ClientPlatform.choose;
import static de.braveto.bpng.client.ClientPlatform.clickLater;
import static de.braveto.bpng.client.ClientPlatform.close;
import static de.braveto.bpng.client.ClientPlatform.closeDialogShowing;
import static de.braveto.bpng.client.ClientPlatform.dialogShowing;
import static de.braveto.bpng.client.ClientPlatform.find;
import static de.braveto.bpng.client.ClientPlatform.menuItem;
import static de.braveto.bpng.client.ClientPlatform.onEdt;
import static de.braveto.bpng.client.ClientPlatform.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import de.braveto.bpng.client.ClientPlatform;
import de.braveto.bpng.client.bugreporter.databases.systemdatabase.SystemDB;
import de.braveto.bpng.client.bugreporter.gui.BugReporter2TopComponent;
import de.braveto.bpng.client.bugreporter.models.DiagTableModel;
import de.braveto.bpng.client.bugreporter.models.ErrorLogTableModel;
import de.braveto.bpng.client.bugreporter.models.ErrorStatisticsTableModel;
import de.braveto.bpng.client.bugreporter.models.UserAccessTableModel;
import de.braveto.bpng.client.imageexplorer.OfflineDataNode;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.TMClientAction;
import de.braveto.bpng.client.nativelib.TMFileTypes;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipFile;

import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.windows.TopComponent;

/** Bug reports of the stand-in logger and of the client itself. */
public class BugReporterIT {

    /**
     * JUnit creates a new instance for every test, so this list only ever holds the windows of the
     * current test.
     */
    private final List<TopComponent> opened = new ArrayList<>();

    @BeforeClass
    public static void startProgram() throws Exception {
        // Runs once before all tests of the class. Every test relies on the client it starts.
        ClientPlatform.start();
    }

    @After
    public void closeWindows() throws Exception {
        // @After also runs after a failed test, so windows are closed whatever the outcome.
        for (TopComponent tc : opened) {
            close(tc);
        }
    }

    /**
     * The bug report window opened for the logger downloads its report and shows the active fault with
     * its type and instances, the system entries and the user accesses; saved without traces the report is a
     * zip of the databases, logs, config and description, which opens again from the file as a bug report.
     */
    @Test
    public void bugReportOfLoggerShowsFaultsAndIsSavedToZip() throws Exception {
        TopComponent tc = open();
        // table only returns once rows are shown, so the asserts below do not race the report
        // download.
        JTable statistics = table(tc, ErrorStatisticsTableModel.class);
        // The first row's first column holds the name of the active fault.
        assertEquals("Undervoltage", onEdt(() -> statistics.getValueAt(0, 0)));
        assertEquals(1, (int) onEdt(statistics::getRowCount));      // the internal watchdog fault only in expert mode
        JTable instances = table(tc, ErrorLogTableModel.class);
        // The one fault shown has three recorded instances.
        assertEquals(3, (int) onEdt(instances::getRowCount));
        // The fault's description is found as a text component whose whole text equals the string.
        assertNotNull(onEdt(() -> find(tc, JTextComponent.class, t -> "Supply voltage too low".equals(t.getText()))));
        JTable diag = onEdt(() -> find(tc, JTable.class, t -> t.getModel() instanceof DiagTableModel));
        assertEquals(4, (int) onEdt(diag::getRowCount));
        // Only requires at least one user access row; the exact count is not fixed.
        assertTrue(onEdt(() -> find(tc, JTable.class, t -> t.getModel() instanceof UserAccessTableModel).getRowCount()) > 0);

        // nanoTime makes the file name unique, so the exists() wait below cannot be satisfied by a
        // zip from an earlier run.
        File zip = new File(System.getProperty("java.io.tmpdir"), "br-it/Logger_" + System.nanoTime() + ".zip");
        // The result of mkdirs is ignored because the directory may already exist.
        zip.getParentFile().mkdirs();
        // The click is deferred with clickLater because it opens a modal dialog, which would
        // otherwise block the EDT call the test thread waits on.
        clickLater(onEdt(() -> button(tc, "Save Bug Report")));
        JDialog options = dialogShowing("Fields marked with * are mandatory");
        // All fields are filled in one EDT block. The block returns null only because onEdt
        // expects a result.
        onEdt(() -> {
            // Each field is found by the placeholder text it shows before it is edited.
            type(options, "Short description of the problem", "Logger stops recording");
            type(options, "Company", "Acme");
            type(options, "Your name", "Erika Muster");
            type(options, "Describe exactly what happened and what you expected.", "It stopped after an hour.");
            type(options, "When did the error occur?", "Yesterday");
            return null;
        });
        clickLater(onEdt(() -> button(options, "OK")));
        // OK opens a file chooser, and choose answers it with the zip's path.
        choose(zip);
        // Saving runs in the background, so the test polls until the file exists, within the limit
        // of 60.
        waitFor(zip::exists, 60);
        List<String> entries = entries(zip);
        // The list includes the directory entry "fdb/", so the zip is expected to contain explicit
        // directory entries as well as files.
        for (String e : new String[]{"fdb/", "fdb/fdb.sqlite", "fdb/BPNG_Firmware_faultCode.sqlite", "sdb/sdb.sqlite",
                "adb/adb.sqlite", "rdb/rdb.sqlite", "log/messages.log", "etc/FirmwareConfiguration.xml"}) {
            assertTrue(e, entries.contains(e));
        }

        // The saved zip must be recognised by its content as a bug report, not only by its name.
        assertEquals(TMFileTypes.FILETYPE.BUGREPORT, OfflineDataNode.getFileTypeForFile(zip));
        // The default action for a bug report opens a new window and activates it.
        assertTrue(onEdt(() -> TMFileTypes.doDefaultActionForType(TMFileTypes.FILETYPE.BUGREPORT, zip)));
        TopComponent offline = onEdt(() -> TopComponent.getRegistry().getActivated());
        // The new window is added to the list before any assertion, so @After closes it even if a
        // check below fails.
        opened.add(offline);
        // The window must be a second bug report window, not the live one that was saved.
        assertTrue(offline != tc && offline instanceof BugReporter2TopComponent);
        JTable offlineStatistics = table(offline, ErrorStatisticsTableModel.class);
        // The window read from the zip shows the same first fault as the live report.
        assertEquals("Undervoltage", onEdt(() -> offlineStatistics.getValueAt(0, 0)));
    }

    /** The Help menu's client bug report writes a zip of the client's logs and settings. */
    @Test
    public void clientBugReportFromHelpMenuHoldsClientLogs() throws Exception {
        // This uses the same unique naming as the logger report, so an old zip cannot end the
        // wait.
        File zip = new File(System.getProperty("java.io.tmpdir"), "br-it/Client_" + System.nanoTime() + ".zip");
        zip.getParentFile().mkdirs();
        // The menu item opens a file chooser, so the click is deferred to leave the test thread
        // free for choose.
        clickLater(menuItem("Help", "Create Client Bug Report..."));
        choose(zip);
        waitFor(zip::exists, 60);
        List<String> entries = entries(zip);
        // The entry list is the failure message, so a failure shows what the zip actually holds.
        assertTrue(entries.toString(), entries.contains("log/messages.log") && entries.contains("log/tsl_client.log"));
        // At least one entry must lie under settings/Preferences/.
        assertTrue(entries.toString(), entries.stream().anyMatch(e -> e.startsWith("settings/Preferences/")));
    }

    /** A report without the fault type database gives no fault type, once its problem is shown. */
    @Test
    public void faultTypeOfReportWithoutFaultDatabaseIsEmpty() throws Exception {
        // The controller is built directly with a client of its own and pointed at a zip that no
        // test writes.
        BugReporterController controller = new BugReporterController(new BpngClient("it", "it"));
        controller.setFullPath(new File(System.getProperty("java.io.tmpdir"), "br-it/missing.zip").getPath());
        // getFaultType shows a problem dialog that blocks it. It therefore runs on its own thread
        // while the test thread closes the dialog, and the FutureTask carries its result or
        // exception back.
        FutureTask<String> type = new FutureTask<>(() -> controller.getFaultType(1, null));
        new Thread(type).start();
        closeDialogShowing("caused a problem");
        // The result is read with a 30-second limit after the dialog is closed, and must be empty
        // rather than null.
        assertEquals("", type.get(30, TimeUnit.SECONDS));
    }

    /** A diagnostic value of unit BOOL shows 1 as true. */
    @Test
    public void boolDiagValueOneIsTrue() throws Exception {
        File file = File.createTempFile("sdb", ".sqlite");
        // Try-with-resources closes the connection before SystemDB opens the same file. The table
        // has the diagnostic columns, with one row of value '1' and unit '[BOOL]'.
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + file); Statement s = c.createStatement()) {
            s.execute("CREATE TABLE SdbSqlDiagTbl (EntryId INTEGER, TimeStampUTC INTEGER, TimeZone VARCHAR, Name VARCHAR, Value VARCHAR, Unit VARCHAR)");
            s.execute("INSERT INTO SdbSqlDiagTbl VALUES (1, 0, 'UTC', 'Ignition', '1', '[BOOL]')");
        }
        SystemDB sdb = new SystemDB();
        sdb.read(file.getPath());
        // The only entry, of unit BOOL with value 1, must display as "true".
        assertEquals("true", sdb.getDiagEntries().get(0).getDisplayValue());
    }

    private TopComponent open() throws Exception {
        TopComponent tc = ClientPlatform.open(TMClientAction.TMClientActionType.BUGREPORT);
        // The window is recorded before the type check, so it is closed even when that check
        // fails.
        opened.add(tc);
        assertTrue(tc instanceof BugReporter2TopComponent);
        return tc;
    }

    /** The table of a window whose model is of the type, once it shows rows. */
    private static JTable table(TopComponent tc, Class<?> model) throws InterruptedException {
        // Waits, within the limit of 60, for a table with that model type to exist and show at
        // least one row.
        waitFor(() -> {
            JTable t = find(tc, JTable.class, x -> model.isInstance(x.getModel()));
            return t != null && t.getRowCount() > 0;
        }, 60);
        // The table is looked up again on the EDT because the wait only yields a yes or no.
        return onEdt(() -> find(tc, JTable.class, x -> model.isInstance(x.getModel())));
    }

    /** Types into the field that shows the placeholder, as a person does: focus, text, key. */
    private static void type(JDialog dialog, String placeholder, String text) {
        // The field is found by its text equalling the placeholder, so this only works before the
        // field has been edited. A missing field makes the loop below throw a
        // NullPointerException.
        JTextComponent field = find(dialog, JTextComponent.class, t -> placeholder.equals(t.getText()));
        for (FocusListener l : field.getFocusListeners()) {
            // Only listeners whose class is in a de.braveto package get the focus event; Swing's
            // own focus listeners are skipped.
            if (l.getClass().getName().startsWith("de.braveto")) {
                l.focusGained(new FocusEvent(field, FocusEvent.FOCUS_GAINED));
            }
        }
        field.setText(text);
        for (KeyListener l : field.getKeyListeners()) {
            // Each key listener receives a single release of key A after the text is set. The text
            // is not typed key by key, but listeners that react to typing still run once.
            l.keyReleased(new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_A, 'a'));
        }
    }

    /**
     * A missing file gives an empty list. A read error returns whatever names were gathered before
     * it. The callers' assertions then fail and show that list.
     */
    private static List<String> entries(File zip) {
        List<String> names = new ArrayList<>();
        if (zip.exists()) {
            try (ZipFile z = new ZipFile(zip)) {
                z.stream().forEach(e -> names.add(e.getName()));
            } catch (IOException ex) {
                return names;
            }
        }
        return names;
    }
}
