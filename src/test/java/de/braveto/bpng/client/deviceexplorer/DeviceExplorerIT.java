/*
 * Integration tests that drive the running client program against the logger at IP. They read the
 * logger's recorded values and event counters through deviceValue and eventCount, and they drive
 * the UI through menus, context menus and dialogs. Actions are clicked with clickLater and checked
 * by polling with waitFor under a time limit. An action typically counts the events first and then
 * waits for the count to grow by one, so events left by earlier tests are not counted. All tests
 * share one program instance and one logger, so tests that change the logger's clock or files set
 * them back afterwards.
 */
package de.braveto.bpng.client.deviceexplorer;

import static de.braveto.bpng.client.ClientPlatform.IP;
import static de.braveto.bpng.client.ClientPlatform.button;
import static de.braveto.bpng.client.ClientPlatform.choose;
import static de.braveto.bpng.client.ClientPlatform.clickLater;
import static de.braveto.bpng.client.ClientPlatform.closeDialogShowing;
import static de.braveto.bpng.client.ClientPlatform.deviceValue;
import static de.braveto.bpng.client.ClientPlatform.dialogShowing;
import static de.braveto.bpng.client.ClientPlatform.eventCount;
import static de.braveto.bpng.client.ClientPlatform.find;
import static de.braveto.bpng.client.ClientPlatform.loggerDir;
import static de.braveto.bpng.client.ClientPlatform.loggerFile;
import static de.braveto.bpng.client.ClientPlatform.menuItem;
import static de.braveto.bpng.client.ClientPlatform.onEdt;
import static de.braveto.bpng.client.ClientPlatform.setDeviceValue;
import static de.braveto.bpng.client.ClientPlatform.unit;
import static de.braveto.bpng.client.ClientPlatform.waitFor;
import static de.braveto.bpng.client.ClientPlatform.waitForLogger;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.braveto.bpng.client.ClientPlatform;
import de.braveto.bpng.client.app.ui.DeviceTimeToolbar;
import de.braveto.bpng.client.app.ui.IPAddressPanel;
import de.braveto.bpng.client.app.util.NetworkAdminAccessInterface;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.deviceexplorer.gui.NetworkDeviceTopComponent;
import de.braveto.bpng.client.deviceexplorer.tpe.TPEWizardAction;
import de.braveto.bpng.client.deviceexplorer.tpe.TPEWizardManager;
import de.braveto.bpng.client.deviceexplorer.tpe.TPEWizardPanel2;
import de.braveto.bpng.client.nativelib.BpngClient;

import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JToggleButton;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.xml.ws.Holder;

import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.util.Lookup;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/** The device explorer, in the started program against the logger stand-in. */
public class DeviceExplorerIT {

    @BeforeClass
    public static void startProgram() throws Exception {
        // Starts the program once for the whole class; every test relies on it and on the logger
        // it connects to.
        ClientPlatform.start();
    }

    /**
     * The scan started by the module finds the stand-in and the lookup service reports it; shut down
     * through the device explorer it stops answering and leaves the list, switched on again it comes back.
     */
    @Test
    public void discoveryFindsStandInLoggerAndLosesIt() throws Exception {
        NetworkAdminAccessInterface access = Lookup.getDefault().lookup(NetworkAdminAccessInterface.class);
        // The module must register NetworkAdminAccess as the default implementation, and its scan
        // must already be running.
        assertTrue(access instanceof NetworkAdminAccess);
        assertTrue(access.isScanning());
        // Waits until the scan has found the logger, because the name and mbnr lookups by IP would
        // fail before that.
        waitForLogger();
        assertEquals(deviceValue("name"), access.getNameForIp(IP));
        assertEquals(deviceValue("mbnr"), access.getMbnrForIP(IP));

        NetworkDevicesOutline outline = openExplorer();
        // The count is taken before the click, so the wait below requires exactly one new SHUTDOWN
        // event.
        long shutdowns = eventCount("SHUTDOWN");
        clickLater(contextMenuItem(outline, "Shut Down"));
        waitFor(() -> eventCount("SHUTDOWN") == shutdowns + 1, 30);
        // After shutdown the IP must leave NetworkAdmin's current list and the outline must show
        // no rows.
        waitFor(() -> !NetworkAdmin.getInstance().getCurrentIPs().contains(IP) && outline.getRowCount() == 0, 30);

        // After poweredOnAt is reset, the wait requires the IP back in the list and at least one
        // row.
        setDeviceValue("poweredOnAt", "0");
        waitFor(() -> NetworkAdmin.getInstance().getCurrentIPs().contains(IP) && outline.getRowCount() > 0, 30);

        // the list orders a TSL member and a plain logger the same way whichever of them comes first
        OnlineLoggerInfo member = OnlineLoggerInfo.getOnlineLoggerInfo("192.168.0.7", "7");
        member.tslNetworkId = 1;
        member.tslId = 2;
        OnlineLoggerInfo plain = OnlineLoggerInfo.getOnlineLoggerInfo(IP);
        NetworkAdmin.LoggerInfoCompare order = new NetworkAdmin.LoggerInfoCompare();
        // The comparator must be antisymmetric. Integer.signum evens out magnitudes: if
        // compare(member, plain) is -5, its sign is -1, so compare(plain, member) must be
        // positive.
        assertEquals(-Integer.signum(order.compare(member, plain)), Integer.signum(order.compare(plain, member)));
    }

    /**
     * A state change of a TSL member reports the TSL node as a child of the root and its members as children of the
     * TSL node, each under its own index, in ascending order.
     */
    @Test
    public void tslMemberStateChangeReportsNodesUnderTheirParents() {
        // The model is built without any UI, so the events it fires can be checked directly.
        NetworkDevicesOutlineTreeModel model = new NetworkDevicesOutlineTreeModel();
        model.addDevice(OnlineLoggerInfo.getOnlineLoggerInfo("192.168.0.5", "5"));
        OnlineLoggerInfo member = null;
        for (String mbnr : new String[]{"7", "8"}) {
            member = OnlineLoggerInfo.getOnlineLoggerInfo("192.168.0." + mbnr, mbnr);
            member.tslNetworkId = 1;
            member.tslName = "Bench";
            model.addDevice(member);
        }
        List<TreeModelEvent> changes = new ArrayList<>();
        model.addTreeModelListener(new TreeModelListener() {
            @Override public void treeNodesChanged(TreeModelEvent e) { changes.add(e); }
            @Override public void treeNodesInserted(TreeModelEvent e) { }
            @Override public void treeNodesRemoved(TreeModelEvent e) { }
            @Override public void treeStructureChanged(TreeModelEvent e) { }
        });
        model.stateChangeDevice(member);
        int reported = 0;
        for (TreeModelEvent e : changes) {
            // i walks the indices of one event, while reported counts the children across all
            // events.
            for (int i = 0; i < e.getChildIndices().length; i++, reported++) {
                // Indices within one event must rise strictly.
                assertTrue(i == 0 || e.getChildIndices()[i - 1] < e.getChildIndices()[i]);
                // Each reported child must be the node the model returns at that index under the
                // event's parent path, so a child reported under the wrong parent fails.
                assertSame(e.getChildren()[i], model.getChild(e.getTreePath().getLastPathComponent(), e.getChildIndices()[i]));
            }
        }
        // Three children are expected: for example, the TSL node under the root is one, and its
        // two members under the TSL node make two more.
        assertEquals(3, reported);
    }

    /**
     * The Window menu opens the device explorer and it lists the stand-in; set marker, blink, set time,
     * set default config and restart from its context menu reach the stand-in and change its state (shut down:
     * see {@link #discoveryFindsStandInLoggerAndLosesIt()}). An address entered by hand is asked from the logger library.
     */
    @Test
    public void deviceExplorerListsLoggerAndActsOnIt() throws Exception {
        NetworkDevicesOutline outline = openExplorer();
        // onEdt runs the lookup on the event thread and returns its value to the test thread.
        TopComponent tc = onEdt(() -> WindowManager.getDefault().findTopComponent("NetworkDeviceTopComponent"));
        assertEquals("explorer", onEdt(() -> WindowManager.getDefault().findMode(tc).getName()));

        long markers = eventCount("MARKER");
        clickLater(contextMenuItem(outline, "Set Marker"));
        waitFor(() -> eventCount("MARKER") == markers + 1, 30);

        // The "0" prefix makes a missing or empty value parse as 0: "" becomes "0", and "3"
        // becomes "03", which is 3.
        long flashes = Long.parseLong("0" + deviceValue("ledFlashes"));
        clickLater(contextMenuItem(outline, "Blink LED"));
        waitFor(() -> Long.parseLong("0" + deviceValue("ledFlashes")) == flashes + 1, 30);

        // 7,200,000,000 µs is 7,200 s, two hours off, so Set Time has a clear offset to correct.
        setDeviceValue("clockOffsetUs", "7200000000");
        long timeSets = eventCount("TIME_SET");
        clickLater(contextMenuItem(outline, "Set Time"));
        // getOffset returns milliseconds; multiplying by 1000 gives µs. The tolerance below,
        // 5,000,000 µs, is 5 s.
        long hostOffsetUs = TimeZone.getDefault().getOffset(System.currentTimeMillis()) * 1000L;
        waitFor(() -> eventCount("TIME_SET") == timeSets + 1
                && Math.abs(Long.parseLong(deviceValue("clockOffsetUs")) - hostOffsetUs) < 5000000L, 30);

        File copied = new File(loggerDir(), "config/etc/DefaultMarker.xml");
        File marker = new File(loggerDir(), "config/etc/default/DefaultMarker.xml");
        // The marker is written only into the default folder, so its copy in config/etc shows that
        // the default configuration was applied.
        Files.write(marker.toPath(), "<DefaultMarker/>".getBytes(StandardCharsets.ISO_8859_1));
        clickLater(contextMenuItem(outline, "Set Default Configuration"));
        JDialog confirm = dialogShowing("Replace the configuration of the logger with the default configuration?");
        clickLater(onEdt(() -> button(confirm, "Yes")));
        waitFor(copied::exists, 30);
        // Both files are removed so later tests see the logger's configuration unchanged.
        marker.delete();
        copied.delete();

        long startups = eventCount("STARTUP");
        clickLater(contextMenuItem(outline, "Restart"));
        waitFor(() -> eventCount("STARTUP") == startups + 1, 30);
        // poweredOnAt is in seconds and is compared with the current second; the last wait of this
        // test waits until that second has passed.
        long onAt = Long.parseLong(deviceValue("poweredOnAt"));
        assertTrue(onAt >= System.currentTimeMillis() / 1000);

        // manual entry: the explorer asks the library for an address that is not in its list
        onEdt(() -> {
            JLabel enterIP = find(tc, JLabel.class, l -> "+ Enter IP address manually".equals(l.getText()));
            // A click at (1, 1) with click count 1 on the label opens the manual entry; its text
            // then begins with "-" instead of "+".
            enterIP.dispatchEvent(new MouseEvent(enterIP, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 1, false));
            find(tc, IPAddressPanel.class).setIpAddress("127.0.0.2");
            button(tc, "Use entered IP address").doClick(0);
            return null;
        });
        AbstractButton config = onEdt(() -> find(tc, AbstractButton.class, b -> "Open the configuration of the selected logger".equals(b.getToolTipText())));
        // The configuration button must be enabled even for an address that is not in the list.
        assertTrue(onEdt(config::isEnabled));
        clickLater(config);
        // The address was asked of the library, and the dialog reports that no logger answers
        // there.
        closeDialogShowing("The logger was not found in the network.");
        // Turns the entered address off again and closes the entry, so later tests select from the
        // list.
        onEdt(() -> {
            button(tc, "Use entered IP address").doClick(0);
            JLabel enterIP = find(tc, JLabel.class, l -> "- Enter IP address manually".equals(l.getText()));
            enterIP.dispatchEvent(new MouseEvent(enterIP, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 1, false));
            return null;
        });
        waitFor(() -> System.currentTimeMillis() / 1000 > onAt, 30);
    }

    /**
     * Send Configuration from the context menu sends a chosen config zip (the logger's package, renamed)
     * through the registered upload service into the stand-in's package; a file that is no configuration is refused.
     */
    @Test
    public void sendConfigurationSendsZipAndRefusesOtherFile() throws Exception {
        NetworkDevicesOutline outline = openExplorer();
        // The zip is built from the logger's own config folder, so it is a valid configuration
        // except for the changed name.
        File zip = new File(System.getProperty("java.io.tmpdir"), "send.zip");
        Path config = new File(loggerDir(), "config").toPath();
        // Both the stream and the zip are closed by the try, including Files.walk's directory
        // handles.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip)); Stream<Path> files = Files.walk(config)) {
            // The cast to Iterable lets for-each run over the stream; only regular files become
            // entries, under paths relative to config.
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                out.putNextEntry(new ZipEntry(config.relativize(f).toString()));
                // ISO-8859-1 maps each byte to one char and back, so file contents pass through
                // unchanged apart from the replaced name.
                out.write(new String(Files.readAllBytes(f), StandardCharsets.ISO_8859_1)
                        .replace("<name>Logger-StandIn</name>", "<name>Sent-Name</name>").getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        long configEvents = eventCount("CONFIGURATION");
        clickLater(contextMenuItem(outline, "Send Configuration"));
        choose(dialogShowing("Send Configuration to the Logger"), zip);
        waitFor(() -> eventCount("CONFIGURATION") == configEvents + 1, 60);
        // The new name in General.xml shows that the zip's contents reached the logger.
        assertTrue(loggerFile("General.xml").contains("<name>Sent-Name</name>"));

        File other = new File(System.getProperty("java.io.tmpdir"), "notes.txt");
        Files.write(other.toPath(), "no configuration".getBytes(StandardCharsets.ISO_8859_1));
        clickLater(contextMenuItem(outline, "Send Configuration"));
        choose(dialogShowing("Send Configuration to the Logger"), other);
        String refusal = closeDialogShowing("could not be sent");
        // The refusal must name the file and the reason.
        assertTrue(refusal, refusal.contains("notes.txt") && refusal.contains("Not a ZIP file"));
        // The refused file must not cause a CONFIGURATION event.
        assertEquals(configEvents + 1, eventCount("CONFIGURATION"));
    }

    /**
     * Without a TPE licence on the logger the wizard reports it and does not leave step 1; what lies
     * behind that check switches the TPE mode kept by the logger.
     */
    @Test
    public void tpeWizardStopsWithoutLicenceAndSwitchesBehindIt() throws Exception {
        BpngClient client = new BpngClient(unit(), true, "TPEWizard");
        TPEWizardAction action = new TPEWizardAction(client);
        // The action shows a wizard dialog, so it is started on the event thread without blocking
        // the test thread.
        SwingUtilities.invokeLater(() -> action.actionPerformed(null));
        JDialog wizard = dialogShowing("The logger has no TPE licence.");
        clickLater(onEdt(() -> button(wizard, "Next >")));
        // Gives the wizard a second to move on if it would; it must still show step 1 afterwards.
        Thread.sleep(1000);
        assertTrue(onEdt(wizard::isShowing));
        assertNotNull(onEdt(() -> find(wizard, de.braveto.bpng.client.deviceexplorer.tpe.TPEVisualPanel1.class)));
        assertFalse(onEdt(() -> find(wizard, de.braveto.bpng.client.deviceexplorer.tpe.TPEVisualPanel2.class) != null
                && find(wizard, de.braveto.bpng.client.deviceexplorer.tpe.TPEVisualPanel2.class).isShowing()));
        clickLater(onEdt(() -> button(wizard, "Cancel")));
        waitFor(() -> !wizard.isShowing(), 10);
        // finishAction runs on its own thread with a 30 s limit on the join; the client must be
        // disconnected afterwards.
        Thread finish = new Thread(action::finishAction);
        finish.start();
        finish.join(30000);
        assertFalse(client.isConnected());

        // behind the check: the wizard's second step reads the mode, its switching step changes it on the logger
        TPEWizardManager manager = new TPEWizardManager(new BpngClient(unit(), true, "TPEWizard"));
        assertTrue(manager.connect());
        try {
            manager.readLicenses();
            assertFalse(manager.isTPEReady());
            TPEWizardPanel2 step2 = new TPEWizardPanel2(manager);
            onEdt(() -> {
                // readSettings starts the manager's initialisation, which is polled below.
                step2.readSettings(null);
                return null;
            });
            waitFor(manager::isInitialized, 30);
            assertFalse(manager.isTPEActive());
            onEdt(() -> {
                step2.getComponent().getTpeCheckBox().setSelected(true);
                step2.storeSettings(null);
                return null;
            });
            assertTrue(manager.isChangeTPEMode());
            // Each changeTPESetting call toggles tpeMode on the logger: first to "1", then, after
            // initialize re-reads the mode, back to "0", leaving the mode as it was.
            assertTrue(manager.changeTPESetting());
            assertEquals("1", deviceValue("tpeMode"));
            manager.initialize();
            assertTrue(manager.isTPEActive());
            assertTrue(manager.changeTPESetting());
            assertEquals("0", deviceValue("tpeMode"));
        } finally {
            // Released even when an assertion fails, so the connection does not stay open for
            // later tests.
            manager.release();
        }
    }

    /** The clock toolbar shows the logger's time, and Set Logger Time sets the stand-in's clock. */
    @Test
    public void deviceTimeToolbarShowsAndSetsLoggerTime() throws Exception {
        // Puts the logger's clock two hours ahead, so the displayed time differs from UTC.
        setDeviceValue("clockOffsetUs", "7200000000");
        BpngClient client = new BpngClient(unit(), true, "DeviceTime");
        assertTrue(client.connectLogger());
        try {
            DeviceTimeToolbar bar = onEdt(DeviceTimeToolbar::new);
            bar.initDeviceTimeDisplayer(false);
            JDialog frame = onEdt(() -> {
                JDialog d = new JDialog(WindowManager.getDefault().getMainWindow(), "Clock");
                d.add(bar);
                d.pack();
                d.setVisible(true);
                return d;
            });
            JToggleButton timeButton = find(bar, JToggleButton.class);
            bar.updateDeviceTimeDisplayer(client);
            // 7,200,000 ms is the two-hour offset set above.
            waitFor(() -> showsTime(timeButton.getText(), 7200000L), 30);

            // the windows holding the toolbar set the time through their TMTopComponent like this
            NetworkDeviceTopComponent tc = onEdt(NetworkDeviceTopComponent::findInstance);
            // Does what the windows holding the toolbar do on SET_TIME: the logger calls run on a
            // new thread, not on the event thread that fires the property change.
            bar.addPropertyChangeListener(evt -> {
                if (DeviceTimeToolbar.SET_TIME.equals(evt.getPropertyName())) {
                    new Thread(() -> {
                        tc.handleSetTimeResult(client.setTime(tc.getTimeValueForSetTime(client.readCurrentTimeZone())),
                                bar.getClientLibBusyText("setTime"), client.isTSLClient(),
                                BpngClient.wasLoginCanceled(client.getLastError()));
                        bar.updateDeviceTimeDisplayer(client);
                    }).start();
                }
            });
            clickLater(timeButton);
            // "Set Logger Time" appears only after the time button is pressed, so it is waited
            // for.
            clickLater(waitForButton("Set Logger Time"));
            long hostOffsetUs = TimeZone.getDefault().getOffset(System.currentTimeMillis()) * 1000L;
            waitFor(() -> Math.abs(Long.parseLong(deviceValue("clockOffsetUs")) - hostOffsetUs) < 5000000L, 30);
            // hostOffsetUs / 1000 converts the offset to milliseconds for showsTime.
            waitFor(() -> showsTime(timeButton.getText(), hostOffsetUs / 1000), 30);
            onEdt(() -> {
                frame.dispose();
                return null;
            });
        } finally {
            client.disconnectLogger();
            client.release();
            // Runs even on failure, resetting the clock for the other tests.
            setDeviceValue("clockOffsetUs", "0");
        }
    }

    /** Opens the device explorer from the Window menu (once) and waits until it lists the stand-in. */
    private static NetworkDevicesOutline openExplorer() throws InterruptedException {
        TopComponent open = onEdt(() -> WindowManager.getDefault().findTopComponent("NetworkDeviceTopComponent"));
        // The menu is clicked only when the explorer is not open yet.
        if (open == null || !onEdt(open::isOpened)) {
            clickLater(menuItem("Window", "Network Devices"));
        }
        waitFor(() -> {
            TopComponent tc = WindowManager.getDefault().findTopComponent("NetworkDeviceTopComponent");
            return tc != null && tc.isOpened();
        }, 30);
        TopComponent tc = onEdt(() -> WindowManager.getDefault().findTopComponent("NetworkDeviceTopComponent"));
        onEdt(() -> {
            tc.requestActive();
            return null;
        });
        NetworkDevicesOutline outline = find(tc, NetworkDevicesOutline.class);
        // Ready only once the first row holds the logger at IP; the Holder is passed to the call
        // as the method asks.
        waitFor(() -> outline.getRowCount() > 0
                && IP.equals(outline.getDeviceForIndex(0, new Holder<>(false)).getIp()), 60);
        return outline;
    }

    /**
     * Right-clicks the first row of the device table and returns the item of its context menu, once the
     * item is enabled (the logger is free again after the last action).
     */
    private static AbstractButton contextMenuItem(NetworkDevicesOutline outline, String text) throws InterruptedException {
        // A one-element array, because the lambda cannot assign a local variable.
        AbstractButton[] item = new AbstractButton[1];
        waitFor(() -> {
            // Closes any popup left open, so the right-click below opens a fresh context menu.
            MenuSelectionManager.defaultManager().clearSelectedPath();
            // Half a row height hits the first row; the event is a right-click with the popup
            // trigger set.
            int y = outline.getRowHeight() / 2;
            outline.dispatchEvent(new MouseEvent(outline, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
                    InputEvent.BUTTON3_MASK, 10, y, 1, true, MouseEvent.BUTTON3));
            item[0] = showingButton(text);
            // Retries until the item is enabled, because the logger may still be busy with the
            // last action.
            return item[0] != null && item[0].isEnabled();
        }, 30);
        return item[0];
    }

    /** The logger time shown for an offset from UTC (logger time zone UTC0), allowing a minute of drift. */
    private static boolean showsTime(String text, long offsetMs) {
        // The clock shows UTC (the logger time zone UTC0) plus the offset.
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
        hm.setTimeZone(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis() + offsetMs;
        // Accepts the current or previous minute. For example, at 12:00:30 UTC with a 7,200,000 ms
        // offset, "14:00" or "13:59" matches.
        return text.contains(hm.format(new Date(now))) || text.contains(hm.format(new Date(now - 60000)));
    }

    private static AbstractButton waitForButton(String text) throws InterruptedException {
        // Polls until the button shows, then fetches it again on the event thread.
        waitFor(() -> showingButton(text) != null, 30);
        return onEdt(() -> showingButton(text));
    }

    private static AbstractButton showingButton(String text) {
        for (Window w : Window.getWindows()) {
            // Only showing windows are searched, and a found button must itself be showing; the
            // first match is returned.
            AbstractButton b = w.isShowing() ? button(w, text) : null;
            if (b != null && b.isShowing()) {
                return b;
            }
        }
        return null;
    }
}
