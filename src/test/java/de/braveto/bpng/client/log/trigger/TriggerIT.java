package de.braveto.bpng.client.log.trigger;

import static de.braveto.bpng.client.config.gui.ConfigEditorIT.openForLogger;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.loaded;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.config;
import static de.braveto.bpng.client.ClientPlatform.button;
import static de.braveto.bpng.client.ClientPlatform.clickLater;
import static de.braveto.bpng.client.ClientPlatform.dialogShowing;
import static de.braveto.bpng.client.ClientPlatform.find;
import static de.braveto.bpng.client.ClientPlatform.onEdt;
import static de.braveto.bpng.client.ClientPlatform.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.braveto.bpng.client.ClientPlatform;
import de.braveto.bpng.client.app.ui.ValidatorTextField;
import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.config.gui.ConfigTopComponent;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.baseapi.FolderPanel;
import de.braveto.bpng.client.dbsignal.logger.ui.ReceiveLoggerSignalPanel;
import de.braveto.bpng.client.dbsignal.xml.model.LoggerSignalNames;
import de.braveto.bpng.client.deviceexplorer.NetworkAdmin;
import de.braveto.bpng.client.log.ctevent.action.ActionSetMarker;
import de.braveto.bpng.client.log.ctevent.event.logger.EventReceiveLoggerSignal;
import de.braveto.bpng.client.nativelib.TMClientAction;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.explorer.view.OutlineView;
import org.openide.nodes.Node;
import org.openide.util.Lookup;
import org.openide.util.Utilities;
import org.openide.windows.TopComponent;

/**
 * Job 20, triggers with their events and actions in the configuration editor, against the logger stand-in: a trigger
 * is added, edited, duplicated, deactivated and deleted through the tree's context menus and saved to the logger;
 * triggers are exported to a zip and imported with the wizard.
 */
public class TriggerIT {

    private static final String IP = "127.0.0.1";

    @BeforeClass
    public static void startProgram() throws Exception {
        ClientPlatform.start();
    }

    /**
     * Add Trigger on the Trigger folder; the trigger gets a logger-signal event (internal memory: a fill level above
     * 100 % is refused) and the marker action; its copy is deactivated; the logger's Trigger.xml holds both; the copy
     * is deleted again.
     */
    @Test
    public void triggerAddedEditedDuplicatedAndSaved() throws Exception {
        ConfigTopComponent tc = openForLogger();
        TriggerConfig triggers = config(tc).getLookup().lookup(TriggerConfig.class);
        int before = onEdt(triggers::getNumTriggers);
        TriggerProperties added = addTrigger(tc, "Memory_full");
        onEdt(() -> { find(tc, ReceiveLoggerSignalPanel.class).getInMemTextField().setText("150"); return null; });
        waitFor(() -> validation(tc).contains("must be from 0 to 100"), 30);
        onEdt(() -> { find(tc, ReceiveLoggerSignalPanel.class).getInMemTextField().setText("80"); return null; });
        waitFor(() -> validation(tc).isEmpty(), 30);

        popup(tc, triggerNode(tc, added), "Copy Trigger");
        waitFor(() -> triggers.getNumTriggers() == before + 2, 30);
        TriggerProperties copy = onEdt(() -> triggers.getTriggerContainer().getCTList().get(before + 1));
        popup(tc, triggerNode(tc, copy), "Deactivate Trigger");
        waitFor(() -> !copy.isActive(), 30);
        assertTrue(added.isActive());

        select(tc, "General", "Name");
        sendToLogger(tc);
        String xml = loggerFile("Trigger.xml");
        assertEquals(xml, before + 2, xml.split("<Trigger ").length - 1);
        assertTrue(xml, xml.contains("<name>Memory_full</name>") && xml.contains("Logger.IntMemory")
                && xml.contains("80]]></event>") && xml.contains("<action>TRIGGER</action>")
                && xml.contains("<isActive>false</isActive>"));

        TriggerConfig reread = config(tc).getLookup().lookup(TriggerConfig.class);
        popup(tc, triggerNode(tc, reread.getTriggerContainer().getCTList().get(before + 1)), "Delete Trigger");
        waitFor(() -> reread.getNumTriggers() == before + 1, 30);
    }

    /** A trigger exported to a zip from the Trigger page is deleted, then imported from that zip through the wizard. */
    @Test
    public void triggerExportedAndImported() throws Exception {
        ConfigTopComponent tc = openForLogger();
        TriggerConfig triggers = config(tc).getLookup().lookup(TriggerConfig.class);
        int before = onEdt(triggers::getNumTriggers);
        TriggerProperties exported = addTrigger(tc, "Exported_marker");

        select(tc, "Trigger");
        waitFor(() -> find(tc, FolderPanel.class) != null, 30);
        FolderPanel page = onEdt(() -> find(tc, FolderPanel.class));
        waitFor(() -> tableNode(page, exported) != null, 30);
        onEdt(() -> { page.getExplorerManager().setSelectedNodes(new Node[]{tableNode(page, exported)}); return null; });
        File zip = new File(System.getProperty("java.io.tmpdir"), "triggers.zip");
        zip.delete();
        clickLater(onEdt(() -> button(page, "Export Triggers...")));
        approve(zip);
        waitFor(() -> zip.length() > 0, 60);
        String xml = entry(zip, "Trigger.xml");
        assertTrue(xml, xml.contains("<name>Exported_marker</name>"));
        assertEquals(xml, 1, xml.split("<Trigger ").length - 1);

        popup(tc, triggerNode(tc, exported), "Delete Trigger");
        waitFor(() -> triggers.getNumTriggers() == before, 30);

        select(tc, "Trigger");
        waitFor(() -> find(tc, FolderPanel.class) != null, 30);
        clickLater(onEdt(() -> button(find(tc, FolderPanel.class), "Import Triggers...")));
        JDialog wizard = dialogShowing("Import Triggers");
        onEdt(() -> { find(wizard, JComboBox.class).setSelectedItem(zip.getAbsolutePath()); return null; });
        next(wizard, "Next >");
        waitFor(() -> find(wizard, OutlineView.class) != null && find(wizard, OutlineView.class).isShowing(), 60);
        next(wizard, "Next >");
        next(wizard, "Finish");
        waitFor(() -> triggers.getNumTriggers() == before + 1, 60);
        assertEquals("Exported_marker", onEdt(() -> triggers.getTriggerContainer().getCTList().get(before).getName()));

        select(tc, "General", "Name");
        sendToLogger(tc);
        assertTrue(loggerFile("Trigger.xml").contains("<name>Exported_marker</name>"));
    }

    /** Closes what a test left open: dialogs and config editors. */
    @After
    public void closeEditors() throws Exception {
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

    /** Add Trigger from the Trigger folder's context menu; the new trigger gets a name, a logger-signal event and the marker action. */
    private static TriggerProperties addTrigger(ConfigTopComponent tc, String name) throws Exception {
        TriggerConfig triggers = config(tc).getLookup().lookup(TriggerConfig.class);
        int before = onEdt(triggers::getNumTriggers);
        popup(tc, treeNode(tc, "Trigger"), "Add Trigger");
        waitFor(() -> triggers.getNumTriggers() == before + 1 && find(tc, ValidatorTextField.class) != null, 30);
        TriggerProperties added = onEdt(() -> triggers.getTriggerContainer().getCTList().get(before));
        onEdt(() -> { find(tc, ValidatorTextField.class).setText(name); return null; });
        choose(tc, EventReceiveLoggerSignal.class);
        waitFor(() -> find(tc, ReceiveLoggerSignalPanel.class) != null, 30);
        onEdt(() -> { find(tc, ReceiveLoggerSignalPanel.class).getSignalComboBox().setSelectedItem(LoggerSignalNames.LOGGER_INT_MEMORY); return null; });
        choose(tc, ActionSetMarker.class);
        waitFor(() -> name.equals(added.getName()) && added.getAction() instanceof ActionSetMarker, 30);
        return added;
    }

    /** Selects the item of a type in the combo box that offers such items. */
    private static void choose(ConfigTopComponent tc, Class<?> type) throws Exception {
        waitFor(() -> combo(tc, type) != null, 30);
        onEdt(() -> {
            JComboBox<?> combo = combo(tc, type);
            for (int i = 0; i < combo.getItemCount(); i++) {
                if (type.isInstance(combo.getItemAt(i))) {
                    combo.setSelectedIndex(i);
                }
            }
            return null;
        });
    }

    private static JComboBox<?> combo(ConfigTopComponent tc, Class<?> type) {
        return find(tc, JComboBox.class, c -> {
            for (int i = 0; i < c.getItemCount(); i++) {
                if (type.isInstance(c.getItemAt(i))) {
                    return true;
                }
            }
            return false;
        });
    }

    private static Node tableNode(FolderPanel page, TriggerProperties trigger) {
        for (Node n : page.getExplorerManager().getRootContext().getChildren().getNodes(true)) {
            if (n.getLookup().lookup(TriggerProperties.class) == trigger) {
                return n;
            }
        }
        return null;
    }

    /** Clicks a wizard button once it is enabled. */
    private static void next(JDialog wizard, String text) throws Exception {
        waitFor(() -> button(wizard, text) != null && button(wizard, text).isEnabled(), 60);
        onEdt(() -> { button(wizard, text).doClick(0); return null; });
    }

    /** Answers the file chooser that is showing with the given file. */
    private static void approve(File file) throws Exception {
        JFileChooser[] chooser = new JFileChooser[1];
        waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && find(w, JFileChooser.class) != null) {
                    chooser[0] = find(w, JFileChooser.class);
                    return true;
                }
            }
            return false;
        }, 30);
        onEdt(() -> {
            chooser[0].setSelectedFile(file);
            chooser[0].approveSelection();
            return null;
        });
    }

    /** Selects a node in the editor's tree and clicks an item of its context menu, as the tree's popup offers it. */
    private static void popup(ConfigTopComponent tc, Node node, String item) {
        onEdt(() -> {
            tc.getExplorerManager().setSelectedNodes(new Node[]{node});
            JPopupMenu menu = Utilities.actionsToPopup(node.getActions(true), tc);
            for (Component c : menu.getComponents()) {
                if (c instanceof JMenuItem && item.equals(((JMenuItem) c).getText())) {
                    assertTrue(item, c.isEnabled());
                    ((JMenuItem) c).doClick(0);
                    return null;
                }
            }
            throw new AssertionError("no menu item " + item + " for " + node.getDisplayName());
        });
    }

    /** The config tree's node at the path of display names (first match by prefix). */
    static Node treeNode(ConfigTopComponent tc, String... path) throws Exception {
        waitFor(() -> node(tc.getExplorerManager().getRootContext(), path, 0) != null, 30);
        return onEdt(() -> node(tc.getExplorerManager().getRootContext(), path, 0));
    }

    /** The Trigger folder's tree node of a trigger. */
    private static Node triggerNode(ConfigTopComponent tc, TriggerProperties trigger) throws Exception {
        Node folder = treeNode(tc, "Trigger");
        Node[] found = new Node[1];
        waitFor(() -> {
            for (Node n : folder.getChildren().getNodes(true)) {
                if (n.getLookup().lookup(TriggerProperties.class) == trigger) {
                    found[0] = n;
                }
            }
            return found[0] != null;
        }, 30);
        return found[0];
    }

    public static void select(ConfigTopComponent tc, String... path) throws Exception {
        Node node = treeNode(tc, path);
        onEdt(() -> { tc.getExplorerManager().setSelectedNodes(new Node[]{node}); return null; });
    }

    private static Node node(Node parent, String[] path, int i) {
        for (Node child : parent.getChildren().getNodes(true)) {
            if (child.getDisplayName().startsWith(path[i])) {
                return i == path.length - 1 ? child : node(child, path, i + 1);
            }
        }
        return null;
    }




    /** The editor's validation message, empty when there is no error. */
    public static String validation(ConfigTopComponent tc) {
        return ((JLabel) field(tc, "validationLabel")).getText();
    }

    private static Object field(ConfigTopComponent tc, String name) {
        try {
            Field f = ConfigTopComponent.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(tc);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** Send to Logger; waits until the stand-in took the package and the editor is ready again. */
    public static void sendToLogger(ConfigTopComponent tc) throws Exception {
        long configEvents = configEvents();
        clickLater(onEdt(() -> button(tc, "Send to Logger")));
        waitFor(() -> configEvents() == configEvents + 1, 90);
        waitFor(() -> loaded(tc), 90);
    }

    public static long configEvents() {
        try {
            File events = new File(System.getenv("BPNG_LOGGER_DIR"), "events.txt");
            return events.exists() ? Files.readAllLines(events.toPath(), StandardCharsets.ISO_8859_1).stream()
                    .filter(l -> l.contains(" CONFIGURATION ")).count() : 0;
        } catch (java.io.IOException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public static String loggerFile(String name) throws Exception {
        return new String(Files.readAllBytes(new File(System.getenv("BPNG_LOGGER_DIR"), "config/etc/" + name).toPath()), StandardCharsets.UTF_8);
    }

    private static String entry(File zip, String name) throws Exception {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
                if (e.getName().endsWith(name)) {
                    return new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }

    public static void close(ConfigTopComponent tc) throws Exception {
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
}
