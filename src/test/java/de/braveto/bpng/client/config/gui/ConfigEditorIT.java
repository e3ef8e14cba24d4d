package de.braveto.bpng.client.config.gui;

import static de.braveto.bpng.client.ClientPlatform.action;
import static de.braveto.bpng.client.ClientPlatform.button;
import static de.braveto.bpng.client.ClientPlatform.choose;
import static de.braveto.bpng.client.ClientPlatform.clickLater;
import static de.braveto.bpng.client.ClientPlatform.dialogShowing;
import static de.braveto.bpng.client.ClientPlatform.entry;
import static de.braveto.bpng.client.ClientPlatform.eventCount;
import static de.braveto.bpng.client.ClientPlatform.field;
import static de.braveto.bpng.client.ClientPlatform.find;
import static de.braveto.bpng.client.ClientPlatform.loggerDir;
import static de.braveto.bpng.client.ClientPlatform.loggerFile;
import static de.braveto.bpng.client.ClientPlatform.onEdt;
import static de.braveto.bpng.client.ClientPlatform.open;
import static de.braveto.bpng.client.ClientPlatform.texts;
import static de.braveto.bpng.client.ClientPlatform.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import de.braveto.bpng.client.ClientPlatform;
import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.ConfigFeature;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFiles;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.GeneralConfigInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProvider;
import de.braveto.bpng.client.log.general.NamePanel;
import de.braveto.bpng.client.nativelib.TMClientAction;
import de.braveto.bpng.client.nativelib.TMFileTypes;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.function.Predicate;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.nodes.Node;
import org.openide.windows.TopComponent;

/**
 * The configuration editor, in the started program against the logger stand-in: the config packages
 * (versions, licences) and a value edited on the General/Name page. Also holds the editor helpers of the other
 * editor tests.
 */
public class ConfigEditorIT {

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
        // a file of the same name in another folder opens in a window of its own
        File sameName = new File(Files.createTempDirectory("other").toFile(), zip.getName());
        Files.copy(zip.toPath(), sameName.toPath());
        ConfigTopComponent other = openFile(sameName);
        assertNotSame(local, other);
        close(other);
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

    /** A config package zip reads its defaults from etc/default, as the same package's folder does. */
    @Test
    public void zipPackageReadsTheDefaultsOfItsFolder() throws Exception {
        File dir = new File("stubs/logger/config");
        File zip = new File(System.getProperty("java.io.tmpdir"), "withDefaults.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
                Stream<Path> files = Files.walk(dir.toPath()).filter(Files::isRegularFile)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                out.putNextEntry(new ZipEntry(dir.toPath().relativize(f).toString().replace(File.separatorChar, '/')));
                Files.copy(f, out);
            }
        }
        try (InputStream folder = ConfigPackage.loadPackage(dir).getDefaultXMLAsStream(ConfigFileType.CFT_GENERAL);
                InputStream zipped = ConfigPackage.loadPackage(zip).getDefaultXMLAsStream(ConfigFileType.CFT_GENERAL)) {
            assertArrayEquals(folder.readAllBytes(), zipped.readAllBytes());
        }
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
        edit(name, "Logger-0123456789-0123456789-0123456789");
        waitFor(() -> !validation(tc).isEmpty() && !validation(tc).contains("may only contain letters"), 30);
        edit(name, "Edited-Name_1");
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
        assertTrue(loggerFile("General.xml").contains("<name>Edited-Name_1</name>"));
        waitFor(() -> loaded(tc), 60);

        loadFromLogger(tc);
        ConfigPackage readBack = loggerPackage(tc);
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
        String text = onEdt(() -> texts(diff)).replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ");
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

    /** Shows General/Name and types a logger name into its field. */
    private static JTextField editName(ConfigTopComponent tc, String value) throws Exception {
        NamePanel panel = page(tc, NamePanel.class, "General", "Name");
        JTextField field = onEdt(() -> (JTextField) field(panel, NamePanel.class, "nameTextField"));
        edit(field, value);
        return field;
    }

    /** Configure on the stand-in, as the device explorer opens it; waits until the config is loaded. */
    public static ConfigTopComponent openForLogger() throws Exception {
        ConfigTopComponent tc = (ConfigTopComponent) open(TMClientAction.TMClientActionType.CONFIG);
        waitFor(() -> loaded(tc), 60);
        return tc;
    }

    private static ConfigTopComponent openFile(File zip) throws Exception {
        assertTrue(onEdt(() -> action(TMClientAction.TMClientActionType.CONFIG).open(zip, TMFileTypes.FILETYPE.CONFIG)));
        ConfigTopComponent tc = onEdt(() -> (ConfigTopComponent) TopComponent.getRegistry().getActivated());
        waitFor(() -> loaded(tc), 60);
        return tc;
    }

    /** Whether the editor shows a loaded config that can be saved. */
    public static boolean loaded(ConfigTopComponent tc) {
        AbstractButton save = button(tc, "Save to File...");
        return tc.isOpened() && save.isEnabled() && config(tc) != null;
    }

    /** The config the editor shows. */
    public static Config config(ConfigTopComponent tc) {
        return (Config) field(tc, ConfigTopComponent.class, "currentConfig");
    }

    /** Closes the editor, answering its question about the unsaved config for the user. */
    public static void close(ConfigTopComponent tc) throws InterruptedException {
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

    /** Closes what a test left open: dialogs and config editors. */
    public static void closeAll() throws Exception {
        onEdt(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    w.dispose();
                }
            }
            return null;
        });
        for (TopComponent open : onEdt(() -> new ArrayList<>(TopComponent.getRegistry().getOpened()))) {
            if (open instanceof ConfigTopComponent) {
                close((ConfigTopComponent) open);
            }
        }
    }

    /** The tree's node at the path of display names (first match by prefix), or null. */
    public static Node treeNode(ConfigTopComponent tc, String... path) {
        return onEdt(() -> node(tc.getExplorerManager().getRootContext(), path, 0));
    }

    private static Node node(Node parent, String[] path, int i) {
        for (Node child : parent.getChildren().getNodes(true)) {
            if (child.getDisplayName().startsWith(path[i])) {
                return i == path.length - 1 ? child : node(child, path, i + 1);
            }
        }
        return null;
    }

    /** Selects the tree node at the path of display names (first match by prefix) once the tree shows it. */
    public static void select(ConfigTopComponent tc, String... path) throws Exception {
        waitFor(() -> treeNode(tc, path) != null, 60);
        select(tc, treeNode(tc, path));
    }

    /** Selects a node in the editor's tree. */
    public static void select(ConfigTopComponent tc, Node node) {
        onEdt(() -> { tc.getExplorerManager().setSelectedNodes(new Node[]{node}); return null; });
    }

    /** Selects a tree page and waits for its panel. */
    public static <T> T page(ConfigTopComponent tc, Class<T> type, String... path) throws Exception {
        select(tc, path);
        return shown(tc, type);
    }

    /** Selects a node's page in the editor's tree and waits for its panel. */
    public static <T> T page(ConfigTopComponent tc, Class<T> type, Node node) throws Exception {
        select(tc, node);
        return shown(tc, type);
    }

    /** Waits until the editor shows a panel of the type; returns it. */
    private static <T> T shown(ConfigTopComponent tc, Class<T> type) throws Exception {
        waitFor(() -> find(tc, type) != null, 60);
        return onEdt(() -> find(tc, type));
    }

    /** Waits for the child of a node that matches. */
    public static Node child(Node parent, Predicate<Node> match) throws Exception {
        Node[] found = new Node[1];
        waitFor(() -> {
            for (Node n : parent.getChildren().getNodes(true)) {
                if (match.test(n)) {
                    found[0] = n;
                    return true;
                }
            }
            return false;
        }, 60);
        return found[0];
    }

    /** Performs a node's action as the tree does (the node is the event's source), on the EDT. */
    public static void perform(Action action, Node node) {
        onEdt(() -> { action.actionPerformed(new ActionEvent(node, ActionEvent.ACTION_PERFORMED, "")); return null; });
    }

    /** The page a node of the config tree shows, as the editor creates it. */
    public static ConfigPanelPresenter presenter(Node node) {
        return onEdt(() -> node.getLookup().lookup(ConfigPanelProvider.class).getConfigPanelPresenter());
    }

    /** The editor's UI service, which the tree's nodes are built with. */
    public static ConfigurationUIService uiService(ConfigTopComponent tc) {
        return (ConfigurationUIService) field(tc, ConfigTopComponent.class, "uiService");
    }

    /** The editor's validation message, empty when there is no error. */
    public static String validation(ConfigTopComponent tc) {
        return ((JLabel) field(tc, ConfigTopComponent.class, "validationLabel")).getText();
    }

    /** Sets a text field's text on the EDT. */
    public static void edit(JTextComponent field, String text) {
        onEdt(() -> { field.setText(text); return null; });
    }

    /** The editor's validator shows an error for the first text and none for the second. */
    public static void refusedThenTaken(ConfigTopComponent tc, JTextComponent field, String refused, String taken) throws Exception {
        edit(field, refused);
        waitFor(() -> !validation(tc).isEmpty(), 30);
        edit(field, taken);
        waitFor(() -> validation(tc).isEmpty(), 30);
    }

    /** The config package kept by the stand-in in its state folder. */
    public static ConfigPackage loggerPackage() throws IOException {
        return ConfigPackage.loadPackage(new File(loggerDir(), "config"));
    }

    /** The package the editor read from the logger. */
    public static ConfigPackage loggerPackage(ConfigTopComponent tc) {
        return config(tc).getReadingPackages().get(0);
    }

    /** A feature the licence check leaves out, read from the logger's package as the editor reads an active one. */
    public static ConfigFeatureFiles readBehindCheck(ConfigTopComponent tc, ConfigFeature feature) throws Exception {
        assertFalse(feature.isActive(loggerPackage(tc)));
        ConfigFeatureFiles files = feature.readFeature(loggerPackage(tc), config(tc), new ConfigReaderInfo());
        assertNotNull(files.getConfigFiles()[0].getConfigRoot());
        return files;
    }

    /** The file the config writer would write for these feature files. */
    public static String exported(ConfigFeatureFiles files, ConfigTopComponent tc) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        files.getConfigFiles()[0].export(out, loggerPackage(tc), loggerPackage(tc));
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Save to File... with the file chooser answered; waits until the zip is written. */
    public static File saveToFile(ConfigTopComponent tc, String name) throws Exception {
        File zip = new File(System.getProperty("java.io.tmpdir"), name);
        zip.delete();
        clickLater(onEdt(() -> button(tc, "Save to File...")));
        try {
            choose(dialogShowing("Save Logger Configuration"), zip);
        } catch (AssertionError ex) {
            throw new AssertionError("not saved: " + onEdt(() -> validation(tc)), ex);
        }
        waitFor(() -> zip.length() > 0 && loaded(tc), 60);
        return zip;
    }

    /** Load from Logger...; waits until the editor shows the config read anew. */
    public static void loadFromLogger(ConfigTopComponent tc) throws Exception {
        Config before = config(tc);
        clickLater(onEdt(() -> button(tc, "Load from Logger...")));
        waitFor(() -> loaded(tc) && config(tc) != before, 60);
    }

    /** Send to Logger (a restart notice answered: no restart); waits until the stand-in took the package and the editor is ready. */
    public static void sendToLogger(ConfigTopComponent tc) throws Exception {
        long configEvents = eventCount("CONFIGURATION");
        clickLater(onEdt(() -> button(tc, "Send to Logger")));
        try {
            waitFor(() -> eventCount("CONFIGURATION") == configEvents + 1 || restartNotice() != null, 90);
        } catch (AssertionError notSent) {
            throw new AssertionError("not sent: " + onEdt(() -> validation(tc)), notSent);
        }
        onEdt(() -> {
            JDialog notice = restartNotice();
            if (notice != null) {
                find(notice, JCheckBox.class).setSelected(false);
                button(notice, "OK").doClick(0);
            }
            return null;
        });
        waitFor(() -> eventCount("CONFIGURATION") == configEvents + 1, 90);
        waitFor(() -> loaded(tc), 90);
    }

    /** The notice that a change takes effect only after a restart of the logger (spy ports), or null. */
    private static JDialog restartNotice() {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing() && find(w, JEditorPane.class, p -> p.getText().contains("only after a restart")) != null) {
                return (JDialog) w;
            }
        }
        return null;
    }
}
