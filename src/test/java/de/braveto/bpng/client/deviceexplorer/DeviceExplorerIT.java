package de.braveto.bpng.client.deviceexplorer;

import static de.braveto.bpng.client.ClientPlatform.button;
import static de.braveto.bpng.client.ClientPlatform.clickLater;
import static de.braveto.bpng.client.ClientPlatform.dialogShowing;
import static de.braveto.bpng.client.ClientPlatform.find;
import static de.braveto.bpng.client.ClientPlatform.menuItem;
import static de.braveto.bpng.client.ClientPlatform.onEdt;
import static de.braveto.bpng.client.ClientPlatform.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import de.braveto.bpng.client.ClientPlatform;
import de.braveto.bpng.client.app.ui.DeviceTimeToolbar;
import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.util.NetworkAdminAccessInterface;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.deviceexplorer.gui.NetworkDeviceTopComponent;
import de.braveto.bpng.client.deviceexplorer.tpe.TPEWizardAction;
import de.braveto.bpng.client.nativelib.BpngClient;

import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.xml.ws.Holder;

import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.util.Lookup;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/** The device explorer jobs (3, 6, 7, 9), in the started program against the logger stand-in. */
public class DeviceExplorerIT {

    private static final String IP = "127.0.0.1";

    @BeforeClass
    public static void startProgram() throws Exception {
        ClientPlatform.start();
    }

    /** Job 3: the scan started by the module finds the stand-in and the lookup service reports it. */
    @Test
    public void discoveryFindsStandInLogger() throws Exception {
        NetworkAdminAccessInterface access = Lookup.getDefault().lookup(NetworkAdminAccessInterface.class);
        assertTrue(access instanceof NetworkAdminAccess);
        assertTrue(access.isScanning());
        waitFor(() -> NetworkAdmin.getInstance().getCurrentIPs().contains(IP), 60);
        assertEquals(deviceValue("name"), access.getNameForIp(IP));
        assertEquals(deviceValue("mbnr"), access.getMbnrForIP(IP));
    }

    /** Job 6: the Window menu opens the device explorer; it lists the stand-in, and Set Marker reaches it. */
    @Test
    public void deviceExplorerListsLoggerAndSetsMarker() throws Exception {
        clickLater(menuItem("Window", "Network Devices"));
        waitFor(() -> {
            TopComponent tc = WindowManager.getDefault().findTopComponent("NetworkDeviceTopComponent");
            return tc != null && tc.isOpened();
        }, 30);
        TopComponent tc = WindowManager.getDefault().findTopComponent("NetworkDeviceTopComponent");
        assertEquals("explorer", onEdt(() -> WindowManager.getDefault().findMode(tc).getName()));
        onEdt(() -> {
            tc.requestActive();
            return null;
        });
        NetworkDevicesOutline outline = find(tc, NetworkDevicesOutline.class);
        waitFor(() -> outline.getRowCount() > 0
                && IP.equals(outline.getDeviceForIndex(0, new Holder<>(false)).getIp()), 60);

        long markers = eventCount("MARKER");
        onEdt(() -> {
            int y = outline.getRowHeight() / 2;
            outline.dispatchEvent(new MouseEvent(outline, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
                    InputEvent.BUTTON3_MASK, 10, y, 1, true, MouseEvent.BUTTON3));
            return null;
        });
        AbstractButton setMarker = waitForButton("Set Marker");
        clickLater(setMarker);
        waitFor(() -> eventCount("MARKER") == markers + 1, 30);
    }

    /** Job 7: without a TPE licence on the logger the wizard reports it and does not leave step 1. */
    @Test
    public void tpeWizardStopsWithoutLicence() throws Exception {
        BpngClient client = new BpngClient(unit(), true, "TPEWizard");
        TPEWizardAction action = new TPEWizardAction(client);
        SwingUtilities.invokeLater(() -> action.actionPerformed(null));
        JDialog wizard = dialogShowing("The logger has no TPE licence.");
        clickLater(onEdt(() -> button(wizard, "Next >")));
        Thread.sleep(1000);
        assertTrue(onEdt(wizard::isShowing));
        assertNotNull(onEdt(() -> find(wizard, de.braveto.bpng.client.deviceexplorer.tpe.TPEVisualPanel1.class)));
        assertFalse(onEdt(() -> find(wizard, de.braveto.bpng.client.deviceexplorer.tpe.TPEVisualPanel2.class) != null
                && find(wizard, de.braveto.bpng.client.deviceexplorer.tpe.TPEVisualPanel2.class).isShowing()));
        clickLater(onEdt(() -> button(wizard, "Cancel")));
        waitFor(() -> !wizard.isShowing(), 10);
        Thread finish = new Thread(action::finishAction);
        finish.start();
        finish.join(30000);
        assertFalse(client.isConnected());
    }

    /** Job 9: the clock toolbar shows the logger's time, and Set Logger Time sets the stand-in's clock. */
    @Test
    public void deviceTimeToolbarShowsAndSetsLoggerTime() throws Exception {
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
            waitFor(() -> showsTime(timeButton.getText(), 7200000L), 30);

            // the windows holding the toolbar set the time through their TMTopComponent like this
            NetworkDeviceTopComponent tc = onEdt(NetworkDeviceTopComponent::findInstance);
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
            clickLater(waitForButton("Set Logger Time"));
            long hostOffsetUs = TimeZone.getDefault().getOffset(System.currentTimeMillis()) * 1000L;
            waitFor(() -> Math.abs(Long.parseLong(deviceValue("clockOffsetUs")) - hostOffsetUs) < 5000000L, 30);
            waitFor(() -> showsTime(timeButton.getText(), hostOffsetUs / 1000), 30);
            onEdt(() -> {
                frame.dispose();
                return null;
            });
        } finally {
            client.disconnectLogger();
            client.release();
            setDeviceValue("clockOffsetUs", "0");
        }
    }

    private static LoggerUnit unit() throws InterruptedException {
        waitFor(() -> NetworkAdmin.getInstance().getCurrentIPs().contains(IP), 60);
        OnlineLoggerInfo oli = NetworkAdmin.getInstance().getOnlineLoggerInfoWithMbnr(NetworkAdmin.getInstance().getMbnrForIp(IP));
        return LoggerUnit.getForDevices(Collections.singletonList(oli), true, oli.getName());
    }

    /** The logger time shown for an offset from UTC (logger time zone UTC0), allowing a minute of drift. */
    private static boolean showsTime(String text, long offsetMs) {
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
        hm.setTimeZone(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis() + offsetMs;
        return text.contains(hm.format(new Date(now))) || text.contains(hm.format(new Date(now - 60000)));
    }

    private static AbstractButton waitForButton(String text) throws InterruptedException {
        List<AbstractButton> found = new ArrayList<>();
        waitFor(() -> {
            for (Window w : Window.getWindows()) {
                AbstractButton b = w.isShowing() ? button(w, text) : null;
                if (b != null && b.isShowing()) {
                    found.add(b);
                    return true;
                }
            }
            return false;
        }, 30);
        return found.get(0);
    }

    private static File loggerDir() {
        return new File(System.getenv("BPNG_LOGGER_DIR"));
    }

    private static long eventCount(String type) {
        try {
            File events = new File(loggerDir(), "events.txt");
            if (!events.exists()) {
                return 0;
            }
            return Files.readAllLines(events.toPath(), StandardCharsets.ISO_8859_1).stream()
                    .filter(l -> l.contains(" " + type + " ")).count();
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static String deviceValue(String key) {
        try {
            for (String line : Files.readAllLines(new File(loggerDir(), "device.txt").toPath(), StandardCharsets.ISO_8859_1)) {
                if (line.startsWith(key + "=")) {
                    return line.substring(key.length() + 1);
                }
            }
            return "";
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static void setDeviceValue(String key, String value) throws IOException {
        File device = new File(loggerDir(), "device.txt");
        List<String> lines = new ArrayList<>(Files.readAllLines(device.toPath(), StandardCharsets.ISO_8859_1));
        lines.replaceAll(l -> l.startsWith(key + "=") ? key + "=" + value : l);
        Files.write(device.toPath(), lines, StandardCharsets.ISO_8859_1);
    }
}
