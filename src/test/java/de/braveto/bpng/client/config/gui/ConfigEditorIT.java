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
import de.braveto.bpng.client.configmanager.api.interfaces.GeneralConfigInterface;
import de.braveto.bpng.client.deviceexplorer.NetworkAdmin;
import de.braveto.bpng.client.log.general.NamePanel;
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
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.nodes.Node;
import org.openide.util.Lookup;
import org.openide.windows.TopComponent;

/**
 * Job 17, the configuration editor, in the started program against the logger stand-in: the config packages
 * (versions, licences) and a value edited on the General/Name page.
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

    /**
     * The logger name edited on General/Name is validated, saved to a zip, sent to the stand-in (its General.xml
     * changes), read back from the logger and named by the differences against the logger.
     */
    @Test
    public void savesToFileAndLogger() throws Exception {
        ConfigTopComponent tc = openForLogger();
        JTextField name = editName(tc, "Name!With?Forbidden");
        waitFor(() -> validation(tc).contains("may only contain letters"), 30);
        onEdt(() -> { name.setText("Logger-0123456789-0123456789-0123456789"); return null; });
        waitFor(() -> !validation(tc).isEmpty() && !validation(tc).contains("may only contain letters"), 30);
        onEdt(() -> { name.setText("Edited-Name_1"); return null; });
        waitFor(() -> validation(tc).isEmpty(), 30);

        File zip = saveToFile(tc, "saved.zip");
        assertTrue(entry(zip, "General.xml").contains("<name>Edited-Name_1</name>"));

        // the stand-in unpacks what it receives into its config package: the abstract names the backup archive
        File abstractTxt = new File(loggerDir(), "config/abstract.txt");
        abstractTxt.delete();
        long configEvents = eventCount("CONFIGURATION");
        clickLater(onEdt(() -> button(tc, "Send to Logger")));
        waitFor(() -> eventCount("CONFIGURATION") == configEvents + 1 && abstractTxt.exists(), 60);
        assertTrue(new String(Files.readAllBytes(abstractTxt.toPath()), StandardCharsets.ISO_8859_1).contains("backupArchive=bpng_["));
        assertTrue(new String(Files.readAllBytes(new File(loggerDir(), "config/etc/General.xml").toPath()), StandardCharsets.UTF_8)
                .contains("<name>Edited-Name_1</name>"));
        waitFor(() -> loaded(tc), 60);

        Config before = config(tc);
        clickLater(onEdt(() -> button(tc, "Load from Logger...")));
        waitFor(() -> loaded(tc) && config(tc) != before, 60);
        ConfigPackage readBack = config(tc).getReadingPackages().get(0);
        assertEquals(loggerPackage().getConfigVersion(), readBack.getConfigVersion());
        assertEquals("Edited-Name_1", readBack.getPackageLookup().lookup(GeneralConfigInterface.class).getNameProperties().getName());
        assertTrue(new ConfigDifferences(readBack, readBack, ConfigDifferences.MODE_SHOW).getConfigDifferencesAsHtml()
                .contains("on logger Edited-Name_1"));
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
                if (e.getName().endsWith("EthernetSpy.xml")) {
                    // the common spy settings came with 9.2.7 (spy_v8); a 9.2.6 spy file (spy_v7) has none
                    content = content.replaceAll("\\s*<EthernetSpyCommon>[\\s\\S]*</EthernetSpyCommon>", "");
                }
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(content.getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        return target;
    }

    /** Selects the tree node at the given path of display names (first match by prefix). */
    static void select(ConfigTopComponent tc, String... path) throws Exception {
        waitFor(() -> node(tc.getExplorerManager().getRootContext(), path, 0) != null, 30);
        onEdt(() -> {
            tc.getExplorerManager().setSelectedNodes(new Node[] {node(tc.getExplorerManager().getRootContext(), path, 0)});
            return null;
        });
    }

    private static Node node(Node parent, String[] path, int i) {
        for (Node child : parent.getChildren().getNodes(true)) {
            if (child.getDisplayName().startsWith(path[i])) {
                return i == path.length - 1 ? child : node(child, path, i + 1);
            }
        }
        return null;
    }

    /** Shows General/Name and types a logger name into its field. */
    private static JTextField editName(ConfigTopComponent tc, String value) throws Exception {
        select(tc, "General", "Name");
        waitFor(() -> find(tc, NamePanel.class) != null, 30);
        JTextField field = onEdt(() -> (JTextField) field(find(tc, NamePanel.class), NamePanel.class, "nameTextField"));
        onEdt(() -> { field.setText(value); return null; });
        return field;
    }

    static Object field(Object owner, Class<?> type, String name) {
        try {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** The editor's validation message, empty when there is no error. */
    static String validation(ConfigTopComponent tc) {
        return ((JLabel) field(tc, ConfigTopComponent.class, "validationLabel")).getText();
    }

    /** The text of the first zip entry whose name ends with the given name. */
    static String entry(File zip, String name) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
                if (e.getName().endsWith(name)) {
                    return new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
        }
        return "";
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

    public static ConfigTopComponent openForLogger() throws Exception {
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
    static File saveToFile(ConfigTopComponent tc, String name) throws Exception {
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

    public static boolean loaded(ConfigTopComponent tc) {
        AbstractButton save = button(tc, "Save to File...");
        return tc.isOpened() && save.isEnabled() && config(tc) != null;
    }

    public static Config config(ConfigTopComponent tc) {
        try {
            Field f = ConfigTopComponent.class.getDeclaredField("currentConfig");
            f.setAccessible(true);
            return (Config) f.get(tc);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    static void close(ConfigTopComponent tc) throws InterruptedException {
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

    static File loggerDir() {
        return new File(System.getenv("BPNG_LOGGER_DIR"));
    }

    /** The config package kept by the stand-in in its state folder. */
    static ConfigPackage loggerPackage() throws IOException {
        return ConfigPackage.loadPackage(new File(loggerDir(), "config"));
    }

    static long eventCount(String type) {
        try {
            File events = new File(loggerDir(), "events.txt");
            return events.exists() ? Files.readAllLines(events.toPath(), StandardCharsets.ISO_8859_1).stream()
                    .filter(l -> l.contains(" " + type + " ")).count() : 0;
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
