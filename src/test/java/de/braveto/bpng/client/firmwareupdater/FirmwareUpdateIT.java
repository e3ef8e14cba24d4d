package de.braveto.bpng.client.firmwareupdater;

import static de.braveto.bpng.client.ClientPlatform.IP;
import static de.braveto.bpng.client.ClientPlatform.button;
import static de.braveto.bpng.client.ClientPlatform.choose;
import static de.braveto.bpng.client.ClientPlatform.clickLater;
import static de.braveto.bpng.client.ClientPlatform.closeDialogShowing;
import static de.braveto.bpng.client.ClientPlatform.closeWindows;
import static de.braveto.bpng.client.ClientPlatform.deviceValue;
import static de.braveto.bpng.client.ClientPlatform.dialogShowing;
import static de.braveto.bpng.client.ClientPlatform.field;
import static de.braveto.bpng.client.ClientPlatform.find;
import static de.braveto.bpng.client.ClientPlatform.loggerDir;
import static de.braveto.bpng.client.ClientPlatform.onEdt;
import static de.braveto.bpng.client.ClientPlatform.open;
import static de.braveto.bpng.client.ClientPlatform.setDeviceValue;
import static de.braveto.bpng.client.ClientPlatform.waitFor;
import static de.braveto.bpng.client.ClientPlatform.waitForLogger;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.braveto.bpng.client.ClientPlatform;
import de.braveto.bpng.client.app.ui.HyperlinkButton;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.firmwareupdater.worker.FirmwareUpdateTaskWorker;
import de.braveto.bpng.client.fwupdatemanager.FirmwareUpdateManagerSingle;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.TMClientAction;
import de.braveto.bpng.client.ui.FWUpdaterSinglePanel;
import de.braveto.bpng.client.ui.SaveCurrentConfigDialog;
import de.braveto.bpng.client.ui.UpdateProgressFrame;

import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipFile;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorOutputStream;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** Firmware and licence update of the stand-in logger, opened as the device explorer opens it. */
public class FirmwareUpdateIT {

    private static final String[] PROXY_SETTINGS = {"https.proxyHost", "https.proxyPort", "javax.net.ssl.trustStore",
        "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType"};
    private Process licenseService;
    private final Map<String, String> deviceBefore = new HashMap<>();
    private final List<Window> opened = new ArrayList<>();

    @BeforeClass
    public static void startProgram() throws Exception {
        ClientPlatform.start();
    }

    @After
    public void closeAll() throws IOException {
        onEdt(() -> {
            opened.forEach(Window::dispose);
            return null;
        });
        closeWindows(FWUpdaterTopComponent.class);
        for (Map.Entry<String, String> e : deviceBefore.entrySet()) {
            setDeviceValue(e.getKey(), e.getValue());
        }
        if (licenseService != null) {
            licenseService.destroy();
        }
        for (String p : PROXY_SETTINGS) {
            System.clearProperty(p);
        }
    }

    /**
     * The update of a logger without PowerBackup checks the packet first: the logger holds no update licence,
     * so the code refuses it and the firmware stays. Behind that check, what the code does once it passes: the
     * save-current-config prompt writes the backup zip, and the update task installs the packet on the
     * logger, whose versions are read back.
     */
    @Test
    public void firmwareUpdateRefusedWithoutUpdateLicenceAndRunsBehindTheCheck() throws Exception {
        // the default logger has no PowerBackup (with one connected, the update worker skips the packet checks)
        waitForLogger();
        assertEquals("", deviceValue("pbVersion"));
        String before = deviceValue("fwVersion");
        deviceBefore.put("fwVersion", before);
        File packet = writePacket(new File(System.getProperty("java.io.tmpdir"), "fw/bluePiraT2_SW2-6-0-200.dat"));
        FWUpdaterTopComponent tc = openWindow();
        FWUpdaterSinglePanel panel = find(tc, FWUpdaterSinglePanel.class);
        JTextField fwField = (JTextField) field(panel, "fwVersionTextField");
        waitFor(() -> before.equals(fwField.getText()), 60);

        clickLater(waitEnabled(panel, "Browse..."));
        choose(dialogShowing("Choose Firmware Packet"), packet);
        clickLater(waitEnabled(panel, "Update Firmware"));
        assertTrue(closeDialogShowing("holds no update licence").contains("bluePiraT2_SW2-6-0-200.dat"));
        assertEquals(before, deviceValue("fwVersion"));

        // behind the check: the prompt to save the configuration before its format may change
        BpngClient client = (BpngClient) field(tc, "bpngClient");
        File backup = new File(System.getProperty("java.io.tmpdir"), "fw/backup.zip");
        SwingUtilities.invokeLater(() -> SaveCurrentConfigDialog.showSaveConfigDialog(tc, new File(client.getConfigPath()), client.getCurrentName()));
        JDialog prompt = dialogShowing("save the current configuration");
        clickLater(onEdt(() -> button(prompt, "Save")));
        choose(dialogShowing("Choose Where to Save the Configuration"), backup);
        waitFor(backup::exists, 60);
        try (ZipFile zip = new ZipFile(backup)) {
            assertTrue(zip.getEntry("etc/FirmwareConfiguration.xml") != null && zip.getEntry("abstract.txt") != null);
        }

        // the update task as the update worker starts it once the packet checks pass
        FirmwareUpdateManagerSingle manager = (FirmwareUpdateManagerSingle) field(tc, "firmwareupdateManager");
        OnlineLoggerInfo device = client.getWorkingUnit().iterator().next();
        UpdateProgressFrame frame = onEdt(() -> {
            UpdateProgressFrame f = new UpdateProgressFrame(client.getCurrentName());
            opened.add(f);
            f.createAndShowGUI(FirmwareUpdateTaskWorker.getNumProgressSteps());
            assertFalse(f.isCloseButtonActivated());
            panel.setProgressFrame(f);
            FirmwareUpdateTaskWorker task = new FirmwareUpdateTaskWorker(packet.getAbsolutePath(), panel, manager, device, false, false);
            task.addPropertyChangeListener(f);
            task.execute();
            return f;
        });
        closeDialogShowing("The firmware update finished successfully.");
        assertEquals("2.6.0.200", deviceValue("fwVersion"));
        assertTrue(new File(loggerDir(), "firmware/" + packet.getName()).isFile());
        waitFor(() -> "2.6.0.200".equals(fwField.getText()), 60);
        assertTrue(onEdt(() -> ((javax.swing.JTextArea) field(frame, "taskOutput")).getText()).contains("successfully"));
    }

    /**
     * A PowerBackup packet that the logger's firmware refuses, or an internal PowerBackup update cancelled at its
     * prompt, leaves the packet picked before it for the update.
     */
    @Test
    public void refusedPowerBackupPacketKeepsThePacketBefore() throws Exception {
        waitForLogger();
        deviceBefore.put("fwVersion", deviceValue("fwVersion"));
        setDeviceValue("fwVersion", "04.02.00.722");
        File packet = writePacket(new File(System.getProperty("java.io.tmpdir"), "fw/bluePiraT2_SW2-6-0-200.dat"));
        File powerBackup = writePacket(new File(System.getProperty("java.io.tmpdir"), "fw/powerbackup_1.dat"));
        FWUpdaterSinglePanel panel = find(openWindow(), FWUpdaterSinglePanel.class);
        waitFor(() -> "04.02.00.722".equals(((JTextField) field(panel, "fwVersionTextField")).getText()), 60);

        clickLater(waitEnabled(panel, "Browse..."));
        choose(dialogShowing("Choose Firmware Packet"), packet);
        clickLater(waitEnabled(panel, "Browse..."));
        choose(dialogShowing("Choose Firmware Packet"), powerBackup);
        closeDialogShowing("is not valid");
        assertEquals(packet, onEdt(() -> field(panel, "selectedFile")));

        // the stand-in's internal PowerBackup is never newer, so its button is pressed while hidden
        clickLater(waitEnabled(panel, "Update PowerBackup..."));
        closeDialogShowing("internal PowerBackup can be updated");
        assertEquals(packet, onEdt(() -> field(panel, "selectedFile")));
    }

    /**
     * Synchronize Licenses asks the licence service (its stand-in, reached through the standard proxy settings)
     * for the logger's licences; it refuses, the code's dialog shows the refusal per logger and the logger's
     * licences stay as they were.
     */
    @Test
    public void licenceSyncShowsTheServiceRefusal() throws Exception {
        File dir = new File(System.getProperty("java.io.tmpdir"), "licenseservice");
        File port = new File(dir, "port");
        port.delete();
        licenseService = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                new File(System.getProperty("basedir", "."), "stubs/licenseservice/LicenseServiceStandIn.java").getPath(), dir.getPath())
                .redirectErrorStream(true).redirectOutput(new File(dir.getParentFile(), "licenseservice.log")).start();
        waitFor(port::exists, 60);
        System.setProperty("https.proxyHost", IP);
        System.setProperty("https.proxyPort", new String(Files.readAllBytes(port.toPath()), StandardCharsets.US_ASCII));
        System.setProperty("javax.net.ssl.trustStore", new File(dir, "trust.p12").getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "standin");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        waitForLogger();
        File licenses = new File(loggerDir(), "licenses.txt");
        String before = licenses.exists() ? new String(Files.readAllBytes(licenses.toPath()), StandardCharsets.UTF_8) : "";

        FWUpdaterTopComponent tc = openWindow();
        FWUpdaterSinglePanel panel = find(tc, FWUpdaterSinglePanel.class);
        String fwVersion = deviceValue("fwVersion");
        waitFor(() -> fwVersion.equals(((JTextField) field(panel, "fwVersionTextField")).getText()), 60);
        clickLater(waitEnabled(panel, "Synchronize Licenses"));
        JTable[] table = new JTable[1];
        waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && find(w, JTable.class) != null && find(w, HyperlinkButton.class) != null) {
                    opened.add(w);
                    table[0] = find(w, JTable.class);
                }
            }
            return table[0] != null;
        }, 60);
        String mbnr = deviceValue("mbnr");
        String status = onEdt(() -> String.valueOf(table[0].getValueAt(0, 2)));
        assertTrue(status, status.contains("The license server holds no valid license for this logger."));
        String requests = new String(Files.readAllBytes(new File(dir, "requests.log").toPath()), StandardCharsets.UTF_8);
        assertTrue(requests, requests.contains("CONNECT license-tool.example:443") && requests.contains("GET /get-license?product[]=" + mbnr + ","));
        assertEquals(before, licenses.exists() ? new String(Files.readAllBytes(licenses.toPath()), StandardCharsets.UTF_8) : "");
        waitFor(() -> button(panel, "Synchronize Licenses").isEnabled(), 60);
    }

    /**
     * Read Again reads the logger's versions in the background: while the read waits for a free worker thread,
     * the event thread still serves other events, and the versions read are shown afterwards.
     */
    @Test
    public void readAgainKeepsTheEventThreadFree() throws Exception {
        waitForLogger();
        String fwVersion = deviceValue("fwVersion");
        FWUpdaterSinglePanel panel = find(openWindow(), FWUpdaterSinglePanel.class);
        JTextField fwField = (JTextField) field(panel, "fwVersionTextField");
        waitFor(() -> fwVersion.equals(fwField.getText()), 60);
        AbstractButton readAgain = waitEnabled(panel, "Read Again");

        // all ten shared worker threads are busy, so the read waits its turn
        CountDownLatch busy = new CountDownLatch(1);
        for (int i = 0; i < 10; i++) {
            new SwingWorker<Void, Void>() {
                @Override
                protected Void doInBackground() throws InterruptedException {
                    busy.await(60, TimeUnit.SECONDS);
                    return null;
                }
            }.execute();
        }
        CountDownLatch served = new CountDownLatch(1);
        clickLater(readAgain);
        SwingUtilities.invokeLater(served::countDown);
        boolean free = served.await(5, TimeUnit.SECONDS);
        busy.countDown();
        assertTrue("the event thread waited for the read", free);
        waitFor(() -> fwVersion.equals(fwField.getText()) && readAgain.isEnabled(), 60);
    }

    /** Opens the firmware update window as the device explorer does, through the FW_UPDATE client action. */
    private static FWUpdaterTopComponent openWindow() throws InterruptedException {
        return (FWUpdaterTopComponent) open(TMClientAction.TMClientActionType.FW_UPDATE);
    }

    /** A firmware packet as the update reads it: a gzip'd tar with the packet's required versions and texts. */
    private static File writePacket(File packet) throws IOException {
        packet.getParentFile().mkdirs();
        try (TarArchiveOutputStream tar = new TarArchiveOutputStream(new GzipCompressorOutputStream(new FileOutputStream(packet)))) {
            entry(tar, "required_versions", "HWID=" + deviceValue("hwVersion") + "\nSWupMin=2.0.0.0\nXSDVersion=3.2.0\n");
            entry(tar, "i18nForFirmwareUpdate_en.properties", "0=Transferring the packet\n1=Installing\n2=Restarting\n");
            entry(tar, "rootfs.img", "firmware image");
        }
        return packet;
    }

    private static void entry(TarArchiveOutputStream tar, String name, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        TarArchiveEntry e = new TarArchiveEntry(name);
        e.setSize(bytes.length);
        tar.putArchiveEntry(e);
        tar.write(bytes);
        tar.closeArchiveEntry();
    }

    private static AbstractButton waitEnabled(java.awt.Component c, String text) throws InterruptedException {
        waitFor(() -> button(c, text) != null && button(c, text).isEnabled(), 60);
        return onEdt(() -> button(c, text));
    }
}
