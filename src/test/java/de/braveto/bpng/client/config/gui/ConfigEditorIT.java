package de.braveto.bpng.client.config.gui;

import static de.braveto.bpng.client.ClientPlatform.button;
import static de.braveto.bpng.client.ClientPlatform.clickLater;
import static de.braveto.bpng.client.ClientPlatform.dialogShowing;
import static de.braveto.bpng.client.ClientPlatform.find;
import static de.braveto.bpng.client.ClientPlatform.onEdt;
import static de.braveto.bpng.client.ClientPlatform.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import de.braveto.bpng.client.ClientPlatform;
import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.deviceexplorer.NetworkAdmin;
import de.braveto.bpng.client.nativelib.TMClientAction;
import de.braveto.bpng.client.nativelib.TMFileTypes;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.util.Lookup;
import org.openide.windows.TopComponent;

/**
 * Job 17, the configuration editor, in the started program against the logger stand-in. The config pages
 * come in later scopes: the editor of this scope holds the logger's config packages (versions, licences),
 * no page values.
 */
public class ConfigEditorIT {

    private static final String IP = "127.0.0.1";

    @BeforeClass
    public static void startProgram() throws Exception {
        ClientPlatform.start();
    }

    /**
     * Configure on the stand-in opens the editor with its package; the defaults and a config file load too,
     * and the exit warns while a config is open.
     */
    @Test
    public void loadsLoggerFileAndDefaults() throws Exception {
        ConfigTopComponent tc = openForLogger();
        ConfigPackage onLogger = config(tc).getReadingPackages().get(0);
        assertEquals(1, config(tc).getReadingPackages().size());
        assertTrue(config(tc).getConnection().isRemoteConnection());
        assertEquals(loggerPackage().getConfigVersion(), onLogger.getConfigVersion());

        Config before = config(tc);
        clickLater(onEdt(() -> button(tc, "Reset to Default")));
        JDialog reset = dialogShowing("Reset the logger to its default configuration?");
        clickLater(onEdt(() -> button(reset, "Yes")));
        waitFor(() -> loaded(tc) && config(tc) != before, 60);
        assertTrue(config(tc).getReadingPackages().get(0).isConfigMatching(onLogger));

        File zip = saveToFile(tc, "loaded.zip");
        ConfigTopComponent local = openFile(zip);
        assertNotSame(tc, local);
        assertFalse(config(local).getConnection().isRemoteConnection());
        assertEquals(onLogger.getConfigVersion(), config(local).getReadingPackages().get(0).getConfigVersion());
        close(local);

        // with a loaded config the program's exit asks first; cancelled, it does not exit
        Boolean[] closing = new Boolean[1];
        javax.swing.SwingUtilities.invokeLater(() -> closing[0] = new Installer().closing());
        JDialog exit = dialogShowing("have not been saved will be lost");
        clickLater(onEdt(() -> button(exit, "Cancel")));
        waitFor(() -> closing[0] != null, 30);
        assertFalse(closing[0]);
        close(tc);
    }

    /** Saved to a zip and sent to the logger, the config changes the stand-in's state and reads back. */
    @Test
    public void savesToFileAndLogger() throws Exception {
        ConfigTopComponent tc = openForLogger();
        File zip = saveToFile(tc, "saved.zip");
        assertTrue(zip.length() > 0);

        // the stand-in unpacks what it receives into its config package: the abstract names the backup archive
        File abstractTxt = new File(loggerDir(), "config/abstract.txt");
        abstractTxt.delete();
        long configEvents = eventCount("CONFIGURATION");
        clickLater(onEdt(() -> button(tc, "Send to Logger")));
        waitFor(() -> eventCount("CONFIGURATION") == configEvents + 1 && abstractTxt.exists(), 60);
        assertTrue(new String(Files.readAllBytes(abstractTxt.toPath()), StandardCharsets.ISO_8859_1).contains("backupArchive=bpng_["));
        waitFor(() -> loaded(tc), 60);

        Config before = config(tc);
        clickLater(onEdt(() -> button(tc, "Load from Logger...")));
        waitFor(() -> loaded(tc) && config(tc) != before, 60);
        assertEquals(loggerPackage().getConfigVersion(), config(tc).getReadingPackages().get(0).getConfigVersion());
        close(tc);
    }

    /**
     * A config file of an older version, sent to the stand-in from the editor (target logger chosen in the
     * logger dialog): the differences name both versions; written anyway, the logger keeps its own version.
     */
    @Test
    public void differencesShowWhatDiffers() throws Exception {
        ConfigTopComponent tc = openForLogger();
        ConfigPackage onLogger = config(tc).getReadingPackages().get(0);
        assertTrue(new ConfigDifferences(onLogger, onLogger, ConfigDifferences.MODE_SHOW).isConfigMatching());
        File zip = olderVersion(saveToFile(tc, "current.zip"), new File(System.getProperty("java.io.tmpdir"), "older.zip"));
        close(tc);

        ConfigTopComponent local = openFile(zip);
        ConfigPackage older = config(local).getReadingPackages().get(0);
        assertEquals("9.2.6", older.getConfigVersion().toString());
        ConfigDifferences differences = new ConfigDifferences(older, onLogger, ConfigDifferences.MODE_SHOW);
        assertFalse(differences.isConfigMatching());
        assertTrue(differences.getConfigDifferencesAsHtml().contains("Configuration version 9.2.6, version on the logger 9.2.7"));

        long configEvents = eventCount("CONFIGURATION");
        clickLater(onEdt(() -> button(local, "Send to a Logger...")));
        JDialog detector = dialogShowing("Select Logger");
        // the stand-in is offered once the editor closed above has let it go (its state comes with the scan)
        waitFor(() -> {
            JTable table = find(detector, JTable.class);
            table.clearSelection();
            if (table.getRowCount() > 0) {
                table.setRowSelectionInterval(0, 0);
            }
            return button(detector, "Select").isEnabled();
        }, 30);
        clickLater(onEdt(() -> button(detector, "Select")));
        JDialog diff = dialogShowing("9.2.6");
        String text = onEdt(() -> texts(diff));
        assertTrue(text, text.contains("Configuration version 9.2.6 will be written, the logger has version 9.2.7"));
        clickLater(onEdt(() -> button(diff, "Yes")));
        waitFor(() -> eventCount("CONFIGURATION") == configEvents + 1, 60);
        assertEquals("9.2.7", loggerPackage().getConfigVersion().toString());
        waitFor(() -> loaded(local), 60);
        close(local);
    }

    /** A copy of a config archive whose firmware configuration names config version 9.2.6. */
    private static File olderVersion(File zip, File target) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
                ZipOutputStream out = new ZipOutputStream(new FileOutputStream(target))) {
            for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
                String content = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (e.getName().endsWith("FirmwareConfiguration.xml") || e.getName().equals("abstract.txt")) {
                    content = content.replace("9.2.7", "9.2.6");
                }
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(content.getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        return target;
    }

    private static String texts(java.awt.Component c) {
        StringBuilder sb = new StringBuilder();
        if (c instanceof javax.swing.text.JTextComponent) {
            sb.append(((javax.swing.text.JTextComponent) c).getText());
        }
        if (c instanceof java.awt.Container) {
            for (java.awt.Component child : ((java.awt.Container) c).getComponents()) {
                sb.append(texts(child));
            }
        }
        return sb.toString().replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ");
    }

    private static ConfigTopComponent openForLogger() throws Exception {
        LoggerUnit unit = unit();
        boolean[] opened = new boolean[1];
        onEdt(() -> {
            for (TMClientAction action : Lookup.getDefault().lookupAll(TMClientAction.class)) {
                if (action.getType() == TMClientAction.TMClientActionType.CONFIG) {
                    opened[0] = action.open(unit);
                }
            }
            return null;
        });
        assertTrue(opened[0]);
        ConfigTopComponent tc = onEdt(() -> (ConfigTopComponent) TopComponent.getRegistry().getActivated());
        waitFor(() -> loaded(tc), 60);
        return tc;
    }

    private static ConfigTopComponent openFile(File zip) throws Exception {
        boolean[] opened = new boolean[1];
        onEdt(() -> {
            for (TMClientAction action : Lookup.getDefault().lookupAll(TMClientAction.class)) {
                if (action.getType() == TMClientAction.TMClientActionType.CONFIG) {
                    opened[0] = action.open(zip, TMFileTypes.FILETYPE.CONFIG);
                }
            }
            return null;
        });
        assertTrue(opened[0]);
        ConfigTopComponent tc = onEdt(() -> (ConfigTopComponent) TopComponent.getRegistry().getActivated());
        waitFor(() -> loaded(tc), 60);
        return tc;
    }

    /** Save to File... with the file chooser answered; waits until the zip is written. */
    private static File saveToFile(ConfigTopComponent tc, String name) throws Exception {
        File zip = new File(System.getProperty("java.io.tmpdir"), name);
        zip.delete();
        clickLater(onEdt(() -> button(tc, "Save to File...")));
        JDialog dialog = dialogShowing("Save Logger Configuration");
        onEdt(() -> {
            JFileChooser chooser = find(dialog, JFileChooser.class);
            chooser.setSelectedFile(zip);
            chooser.approveSelection();
            return null;
        });
        waitFor(() -> zip.length() > 0 && loaded(tc), 60);
        return zip;
    }

    private static boolean loaded(ConfigTopComponent tc) {
        AbstractButton save = button(tc, "Save to File...");
        return tc.isOpened() && save.isEnabled() && config(tc) != null;
    }

    private static Config config(ConfigTopComponent tc) {
        try {
            Field f = ConfigTopComponent.class.getDeclaredField("currentConfig");
            f.setAccessible(true);
            return (Config) f.get(tc);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static void close(ConfigTopComponent tc) throws InterruptedException {
        // a loaded config asks before closing; the test answers for the user
        javax.swing.SwingUtilities.invokeLater(tc::close);
        JDialog warning = dialogShowing("have not been saved will be lost");
        onEdt(() -> {
            AbstractButton ok = button(warning, "OK");
            if (ok != null) {
                ok.doClick(0);
            }
            return null;
        });
        waitFor(() -> !tc.isOpened(), 30);
    }

    private static LoggerUnit unit() throws InterruptedException {
        waitFor(() -> NetworkAdmin.getInstance().getCurrentIPs().contains(IP), 60);
        OnlineLoggerInfo oli = NetworkAdmin.getInstance().getOnlineLoggerInfoWithMbnr(NetworkAdmin.getInstance().getMbnrForIp(IP));
        return LoggerUnit.getForDevices(Collections.singletonList(oli), true, oli.getName());
    }

    private static File loggerDir() {
        return new File(System.getenv("BPNG_LOGGER_DIR"));
    }

    /** The config package kept by the stand-in in its state folder. */
    private static ConfigPackage loggerPackage() throws IOException {
        return ConfigPackage.loadPackage(new File(loggerDir(), "config"));
    }

    private static long eventCount(String type) {
        try {
            File events = new File(loggerDir(), "events.txt");
            return events.exists() ? Files.readAllLines(events.toPath(), StandardCharsets.ISO_8859_1).stream()
                    .filter(l -> l.contains(" " + type + " ")).count() : 0;
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
