package de.braveto.bpng.client.log.webapp.ui;

import static de.braveto.bpng.client.ClientPlatform.button;
import static de.braveto.bpng.client.ClientPlatform.dialogShowing;
import static de.braveto.bpng.client.ClientPlatform.entry;
import static de.braveto.bpng.client.ClientPlatform.find;
import static de.braveto.bpng.client.ClientPlatform.onEdt;
import static de.braveto.bpng.client.ClientPlatform.waitFor;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.closeAll;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.config;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.openForLogger;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.page;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.perform;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.saveToFile;
import static de.braveto.bpng.client.config.gui.ConfigEditorIT.treeNode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.braveto.bpng.client.ClientPlatform;
import de.braveto.bpng.client.config.gui.ConfigTopComponent;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionConfig;
import de.braveto.bpng.client.dbsignal.xml.model.CanSignal;
import de.braveto.bpng.client.dbsignal.xml.model.LoggerSignal;
import de.braveto.bpng.client.dbsignal.can.ui.CanDBPanel;
import de.braveto.bpng.client.log.dbcanconfig.DBConfigFile;
import de.braveto.bpng.client.log.global.BusID;
import de.braveto.bpng.client.log.webapp.model.LoggerSignalList;
import de.braveto.bpng.client.log.webapp.model.WebAppConfiguration;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

/**
 * The web app signals (from config version 8.5.0 on no licence is needed; without the webApp licence, which
 * is obsolete from 8.9.1 on, the signals are limited to 20): logger signals and CAN signals of a DBC added from the
 * page's import menu up to the limit, all deleted from the node's menu, and the web app file saved; the general page's
 * link that opens the logger's web app.
 */
public class WebAppIT {

    @BeforeClass
    public static void startProgram() throws Exception {
        ClientPlatform.start();
    }

    @After
    public void closeEditors() throws Exception {
        closeAll();
    }

    @Test
    public void signalsAddedUpToTheLimitDeletedAndSaved() throws Exception {
        ConfigTopComponent tc = openForLogger();
        Node signals = treeNode(tc, "Web App", "Signals");
        WebAppConfiguration webApp = signals.getLookup().lookup(WebAppConfiguration.class);
        // the webApp licence is obsolete from config version 8.9.1 on: the stand-in's 9.2.7 has no limit
        assertTrue(webApp.isExtendedLicenseActive());
        assertFalse(webApp.isMaximumSignalCountReached());
        // as read from a package of config version 8.5.0 to 8.9.0 without the licence: 20 signals at most
        webApp.setExtendedLicenseActive(false);
        WebAppPanel page = page(tc, WebAppPanel.class, signals);

        // the logger's own signals: all five picked
        addLoggerSignals(page, 5);
        waitFor(() -> webApp.getLoggerSignals().getSignalList().size() == 5, 30);

        // CAN signals of a DBC loaded for CAN channel 0 (as the DBC page loads it): of 24 only 15 fit
        DBConfigFile dbc = config(tc).getConfigFiles(DBConfigFile.class).getConfigWithPackageId(webApp.getPackageId());
        File dbcFile = dbc(24);
        onEdt(() -> dbc.loadDatabaseAsync(0, dbcFile.getAbsolutePath(), BusID.CAN));
        // The load runs in the background; String.valueOf lets a state not yet set read as "null"
        // and keep the wait going.
        waitFor(() -> "SUCCESS".equals(String.valueOf(dbc.getDBChannelEntry(0, BusID.CAN).getState())), 60);
        importItem(page, page.getCanMenuItem());
        JDialog picker = dialogShowing("Add CAN Signals");
        CanDBPanel canPanel = onEdt(() -> find(picker, CanDBPanel.class));
        // The picker's tree fills in the background: all 24 signals must be leaves before they are
        // selected.
        waitFor(() -> leaves(canPanel.getExplorerManager().getRootContext()).size() == 24, 30);
        onEdt(() -> {
            // picked in the tree tab (the panel opens on the tab last used, which an earlier run may have left on the table)
            find(canPanel, JTabbedPane.class).setSelectedIndex(0);
            canPanel.getExplorerManager().setSelectedNodes(leaves(canPanel.getExplorerManager().getRootContext()).toArray(new Node[0]));
            button(picker, "Add").doClick(0);
            return null;
        });
        // 5 logger signals plus 15 of the 24 CAN signals reach the limit of 20; the other 9 are
        // not added.
        waitFor(() -> webApp.getTotalSignalCount() == 20, 30);
        assertEquals(15, webApp.getCANSignals().getSignalList().size());
        assertTrue(webApp.isMaximumSignalCountReached());
        waitFor(() -> !page.getCanMenuItem().isEnabled(), 30);
        waitFor(() -> signals.getDisplayName().contains("(20/20)"), 30);
        onEdt(() -> { picker.dispose(); return null; });

        // at the limit, logger signals are not taken either
        addLoggerSignals(page, 1);
        // No wait needed: addLoggerSignals returns after its dialog closes, and at the limit the
        // count stays 20.
        assertEquals(20, webApp.getTotalSignalCount());

        // all deleted from the node's context menu; two logger signals added again and saved
        perform(signals.getActions(true)[2], signals);
        waitFor(() -> webApp.getTotalSignalCount() == 0, 30);
        addLoggerSignals(page, 2);
        waitFor(() -> webApp.getTotalSignalCount() == 2, 30);
        String xml = entry(saveToFile(tc, "webapp.zip"), "WebApp.xml");
        // Counts the "<signal" occurrences: n of them split the text into n + 1 pieces, so two
        // signals give three pieces.
        assertTrue(xml, xml.contains("<LoggerSignals>") && xml.split("<signal").length - 1 == 2);
    }

    @Test
    public void openWebAppLinkShownForTheLoggerAtItsAddress() throws Exception {
        ConfigTopComponent tc = openForLogger();
        WebAppConfiguration webApp = config(tc).getConfigFiles(WebAppConfiguration.class).iterator().next();
        // the general page (password, open web app) is read only from packages of config version 8.4.0 to 8.11.x
        assertFalse(webApp.isPasswordSupported());
        webApp.setPasswordSupported(true);
        // refreshKey is protected, so it is reached by reflection; refreshing the configuration's
        // key makes the folder rebuild its nodes with password support on, so the General page is
        // there.
        Method refreshKey = Children.Keys.class.getDeclaredMethod("refreshKey", Object.class);
        refreshKey.setAccessible(true);
        Children folder = treeNode(tc, "Web App").getChildren();
        onEdt(() -> refreshKey.invoke(folder, webApp));
        GeneralPanel page = page(tc, GeneralPanel.class, "Web App", "General");
        // opened for the logger the connection is remote: the link shows, and it opens the logger's live view
        // (firmware after 2.1.0.100) in the desktop browser
        assertTrue(onEdt(() -> page.getOpenWebAppButton().isVisible()));
        LoggerConnectionConfig connection = config(tc).lookup(LoggerConnectionConfig.class);
        assertEquals(URI.create("http://127.0.0.1/liveview"), connection.getWebAppURI(webApp.getPackageId()));
    }

    /** A signal on a channel the package lacks shows an empty channel column. */
    @Test
    public void signalOnAMissingChannelShowsNoChannel() throws Exception {
        ConfigTopComponent tc = openForLogger();
        WebAppConfiguration webApp = treeNode(tc, "Web App", "Signals").getLookup().lookup(WebAppConfiguration.class);
        CanSignal signal = new CanSignal(0);
        signal.getSignal().setChannel((byte) 99);
        // Channel 99 is not in the package, so the channel column is empty.
        assertEquals("", onEdt(() -> new ChannelProperty(signal, webApp).getValue()));
    }

    /** A signal list set from a loaded file frees the IDs of the list it replaces. */
    @Test
    public void signalListSetFreesTheIdsOfTheOldOne() {
        LoggerSignalList list = new LoggerSignalList();
        list.add(new LoggerSignal());
        list.add(new LoggerSignal());
        list.setSignalList(LoggerSignalList.createSignalList());
        LoggerSignal next = new LoggerSignal();
        list.add(next);
        // The two IDs of the replaced list are freed, so the next signal takes 0 again instead of
        // 2.
        assertEquals(0, next.getId());
    }

    /** The page's import menu, Logger: the first rows of the logger signal list picked. */
    private static void addLoggerSignals(WebAppPanel page, int rows) throws Exception {
        importItem(page, page.getLoggerSignalItem());
        JDialog dialog = dialogShowing("Select Logger Signal");
        onEdt(() -> {
            JTable table = find(dialog, JTable.class);
            // Selects rows 0 to rows - 1 inclusive, so rows must be at least 1 and no more than
            // the table holds.
            table.setRowSelectionInterval(0, rows - 1);
            button(dialog, "Add").doClick(0);
            return null;
        });
        // Waiting for the dialog to close lets callers count signals right after.
        waitFor(() -> !dialog.isShowing(), 30);
    }

    /** Opens the page's import menu and picks an item. */
    private static void importItem(WebAppPanel page, JMenuItem item) throws Exception {
        onEdt(() -> { page.getImportFromDBCButton().doClick(0); return null; });
        waitFor(item::isShowing, 30);
        // The item opens a modal dialog, so its click is started later; callers then wait for the
        // dialog with dialogShowing.
        javax.swing.SwingUtilities.invokeLater(() -> item.doClick(0));
    }

    private static List<Node> leaves(Node node) {
        List<Node> result = new ArrayList<>();
        Node[] children = node.getChildren().getNodes(true);
        // The root itself is never a leaf, so a tree with no signals yields an empty list;
        // getNodes(true) asks for the full child list, not a partial one.
        if (children.length == 0 && node.getParentNode() != null) {
            result.add(node);
        }
        for (Node child : children) {
            result.addAll(leaves(child));
        }
        return result;
    }

    /** A DBC with the given number of signals, four to a message. */
    private static File dbc(int count) throws Exception {
        // Each message holds four 16-bit little-endian unsigned signals filling its 8 bytes; e.g.
        // signal 5 is in Message1 with ID 257 at start bit 16, and 24 signals give IDs 256 to 261.
        StringBuilder sb = new StringBuilder("VERSION \"\"\n\nBU_: ECU1 ECU2\n\n");
        for (int i = 0; i < count; i++) {
            if (i % 4 == 0) {
                sb.append("\nBO_ ").append(256 + i / 4).append(" Message").append(i / 4).append(": 8 ECU1\n");
            }
            sb.append(" SG_ Signal").append(i).append(" : ").append(16 * (i % 4)).append("|16@1+ (1,0) [0|65535] \"\" ECU2\n");
        }
        File file = File.createTempFile("webapp", ".dbc");
        Files.write(file.toPath(), sb.toString().getBytes(StandardCharsets.ISO_8859_1));
        return file;
    }
}
