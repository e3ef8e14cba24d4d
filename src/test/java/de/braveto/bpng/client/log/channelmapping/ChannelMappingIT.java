package de.braveto.bpng.client.log.channelmapping;

import static de.braveto.bpng.client.config.gui.ConfigEditorIT.openForLogger;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.loaded;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.config;
import static de.braveto.bpng.client.ClientPlatform.button;
import static de.braveto.bpng.client.ClientPlatform.clickLater;
import static de.braveto.bpng.client.ClientPlatform.closeDialogShowing;
import static de.braveto.bpng.client.ClientPlatform.dialogShowing;
import static de.braveto.bpng.client.ClientPlatform.find;
import static de.braveto.bpng.client.ClientPlatform.onEdt;
import static de.braveto.bpng.client.ClientPlatform.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.braveto.bpng.client.ClientPlatform;
import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.config.gui.ConfigTopComponent;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.deviceexplorer.NetworkAdmin;
import de.braveto.bpng.client.log.channelmapping.model.Mapping;
import de.braveto.bpng.client.log.channelmapping.ui.ChannelMappingConfigurationPanel;
import de.braveto.bpng.client.nativelib.TMClientAction;

import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.nodes.Node;
import org.openide.util.Lookup;
import org.openide.windows.TopComponent;

/**
 * Job 22, channel mapping in the configuration editor, against the logger stand-in (its digital inputs are the
 * channels mapped): a mapping is added and edited, a second mapping of the same input makes Send to Logger refuse, it
 * is deleted again, and the mapping is sent to the logger.
 */
public class ChannelMappingIT {

    private static final String IP = "127.0.0.1";

    @BeforeClass
    public static void startProgram() throws Exception {
        ClientPlatform.start();
    }

    @Test
    public void mappingAddedDuplicateRefusedAndSaved() throws Exception {
        ConfigTopComponent tc = openForLogger();
        select(tc, "Channel mapping", "Channel mapping");
        waitFor(() -> find(tc, ChannelMappingConfigurationPanel.class) != null, 60);
        ChannelMappingConfigurationPanel page = onEdt(() -> find(tc, ChannelMappingConfigurationPanel.class));

        // a new mapping maps digital input 1 to channel 1: refused until it is mapped elsewhere
        onEdt(() -> { page.getAddButton().doClick(0); return null; });
        waitFor(() -> rows(page).length == 1 && validation(tc).contains("cannot be mapped to itself"), 30);
        Node first = onEdt(() -> rows(page)[0]);
        mapTo(first, "6");

        // a second mapping of the same input: Send to Logger is refused on this page
        onEdt(() -> { page.getAddButton().doClick(0); return null; });
        waitFor(() -> rows(page).length == 2, 30);
        Node second = onEdt(() -> rows(page)[1]);
        mapTo(second, "7");
        long configEvents = configEvents();
        clickLater(onEdt(() -> button(tc, "Send to Logger")));
        closeDialogShowing("mapped more than once");
        assertEquals(configEvents, configEvents());

        // removed again, the page is valid and the mapping is sent
        onEdt(() -> { page.getExplorerManager().setSelectedNodes(new Node[]{second}); return null; });
        onEdt(() -> { page.getRemoveButton().doClick(0); return null; });
        waitFor(() -> rows(page).length == 1, 30);
        sendToLogger(tc);
        assertEquals(5, first.getLookup().lookup(Mapping.class).getMapChannelID());
        String xml = loggerFile("ChannelMapping.xml");
        assertTrue(xml, xml.replaceAll("\\s", "").contains("<Mapping><busID>GPIO</busID><channelID>0</channelID><mapChannelID>5</mapChannelID></Mapping>"));
        assertEquals(xml, 1, xml.split("<Mapping>").length - 1);

        // removed and sent again: later tests expect the logger's digital inputs unmapped (named "Digital In #1")
        onEdt(() -> { page.getExplorerManager().setSelectedNodes(new Node[]{first}); return null; });
        onEdt(() -> { page.getRemoveButton().doClick(0); return null; });
        waitFor(() -> rows(page).length == 0, 30);
        sendToLogger(tc);
        assertFalse(loggerFile("ChannelMapping.xml").contains("<Mapping>"));
    }

    /** Closes what a test left open: dialogs and config editors. */
    @After
    public void closeEditors() throws Exception {
        closeAll();
    }

    /** Types a channel into the row's "Mapped to channel" cell. */
    @SuppressWarnings("unchecked")
    private static void mapTo(Node row, String channel) {
        onEdt(() -> {
            for (Node.Property<?> p : row.getPropertySets()[0].getProperties()) {
                if ("mappingId".equals(p.getName())) {
                    ((Node.Property<String>) p).setValue(channel);
                }
            }
            return null;
        });
    }

    private static Node[] rows(ChannelMappingConfigurationPanel page) {
        return page.getExplorerManager().getRootContext().getChildren().getNodes(true);
    }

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
                // a loaded config asks before closing; the test answers for the user
                javax.swing.SwingUtilities.invokeLater(open::close);
                JDialog warning = dialogShowing("have not been saved will be lost");
                onEdt(() -> {
                    AbstractButton ok = button(warning, "OK");
                    if (ok != null) {
                        ok.doClick(0);
                    }
                    return null;
                });
                waitFor(() -> !open.isOpened(), 30);
            }
        }
    }



    /** The tree's node at the path of display names (first match by prefix), or null; call on the EDT. */
    static Node treeNode(ConfigTopComponent tc, String... path) {
        return node(tc.getExplorerManager().getRootContext(), path, 0);
    }

    static void select(ConfigTopComponent tc, String... path) throws Exception {
        waitFor(() -> treeNode(tc, path) != null, 60);
        Node node = onEdt(() -> treeNode(tc, path));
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
    static String validation(ConfigTopComponent tc) {
        return ((JLabel) field(tc, ConfigTopComponent.class, "validationLabel")).getText();
    }

    public static Object field(Object owner, Class<?> type, String name) {
        try {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** Send to Logger; waits until the stand-in took the package and the editor is ready again. */
    static void sendToLogger(ConfigTopComponent tc) throws Exception {
        long configEvents = configEvents();
        clickLater(onEdt(() -> button(tc, "Send to Logger")));
        waitFor(() -> configEvents() == configEvents + 1, 90);
        waitFor(() -> loaded(tc), 90);
    }

    private static long configEvents() {
        try {
            File events = new File(System.getenv("BPNG_LOGGER_DIR"), "events.txt");
            return events.exists() ? Files.readAllLines(events.toPath(), StandardCharsets.ISO_8859_1).stream()
                    .filter(l -> l.contains(" CONFIGURATION ")).count() : 0;
        } catch (java.io.IOException ex) {
            throw new IllegalStateException(ex);
        }
    }

    static String loggerFile(String name) throws Exception {
        return new String(Files.readAllBytes(new File(System.getenv("BPNG_LOGGER_DIR"), "config/etc/" + name).toPath()), StandardCharsets.UTF_8);
    }
}
