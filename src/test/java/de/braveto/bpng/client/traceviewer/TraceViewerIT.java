/*
 * Drives the running client end to end: a four-message TMT text trace is written to a fresh temp
 * folder, the folder is added to the favourites, and the trace node is selected and opened through
 * the favourites window's "Open Selection" button. The test then waits for the trace viewer window
 * named after the file and checks the rendered message lines in its table. It then filters the
 * table by unchecking the LIN bus in the channel tree and copies one row to the system clipboard.
 * The favourites entry is kept in a field so the per-test cleanup can remove it, along with every
 * open trace viewer.
 */
package de.braveto.bpng.client.traceviewer;

import static de.braveto.bpng.client.ClientPlatform.button;
import static de.braveto.bpng.client.ClientPlatform.clickLater;
import static de.braveto.bpng.client.ClientPlatform.closeWindows;
import static de.braveto.bpng.client.ClientPlatform.find;
import static de.braveto.bpng.client.ClientPlatform.menuItem;
import static de.braveto.bpng.client.ClientPlatform.onEdt;
import static de.braveto.bpng.client.ClientPlatform.pressRow;
import static de.braveto.bpng.client.ClientPlatform.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.braveto.bpng.client.ClientPlatform;
import de.braveto.bpng.client.app.util.AddToFavoritesInterface;
import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeBusTypeItem;
import de.braveto.bpng.client.imageexplorer.ActionRemove;
import de.braveto.bpng.client.imageexplorer.OfflineDataNode;
import de.braveto.bpng.client.imageexplorer.gui.DeviceImageTopComponent;
import de.braveto.bpng.client.nativelib.TMFileTypes.FILETYPE;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JTable;
import javax.swing.JTree;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.explorer.view.Visualizer;
import org.openide.nodes.Node;
import org.openide.util.Lookup;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/** A TMT trace file opened from the favourites, in the started program against the logger stand-in. */
public class TraceViewerIT {

    /**
     * The favourites folder node found during the test; it stays null until then, so cleanup
     * removes the entry only when the test got that far.
     */
    private Node folderNode;

    /**
     * The client is started once for the whole class, not once per test.
     */
    @BeforeClass
    public static void startProgram() throws Exception {
        ClientPlatform.start();
    }

    @After
    public void closeViewers() {
        closeWindows(TraceViewerTopComponent.class);
        // Removing the favourites entry keeps later tests from seeing this temp folder in the
        // favourites tree; the lambda returns null only because onEdt expects a value.
        onEdt(() -> {
            if (folderNode != null) {
                ActionRemove.getDefault().performAction(new Node[]{folderNode});
            }
            return null;
        });
    }

    /**
     * A trace file (the stand-in's TMT text format) in a favourites folder is loaded: its messages show in the
     * table, unchecking the LIN bus in the channel tree leaves the CAN messages, and a line is copied.
     */
    @Test
    public void traceFileShowsMessagesFilteredByChannel() throws Exception {
        // The nanoTime suffix gives every run its own folder, so the favourites never hold two
        // entries for the same path.
        File folder = new File(System.getProperty("java.io.tmpdir"), "traceviewer-it/Traces_" + System.nanoTime());
        folder.mkdirs();
        File tmt = new File(folder, "trace.tmt");
        // Four messages, one of them LIN; their times differ by 1000 units, which the table is
        // expected to show as offsets from the first message, such as 0.001000.
        Files.write(tmt.toPath(), ("TMT 1\n"
                + "1700000000000000 CAN 1 101 01 02 03 04\n"
                + "1700000000001000 CAN 2 102 05 06\n"
                + "1700000000002000 LIN 1 10 AA BB\n"
                + "1700000000003000 CAN 1 101 07 08 09 0A\n").getBytes(StandardCharsets.ISO_8859_1));

        clickLater(menuItem("Window", "Favorites"));
        waitFor(() -> WindowManager.getDefault().findTopComponent("DeviceImageTopComponent") != null
                && WindowManager.getDefault().findTopComponent("DeviceImageTopComponent").isOpened(), 60);
        DeviceImageTopComponent favorites = onEdt(() -> (DeviceImageTopComponent) WindowManager.getDefault().findTopComponent("DeviceImageTopComponent"));
        // The lookup resolves whichever service implements adding favourites, and the call must
        // return true for the folder to count as added.
        assertTrue(onEdt(() -> Lookup.getDefault().lookup(AddToFavoritesInterface.class).addToFavorites(folder.getPath())));
        // One-element arrays let the waiting lambdas store a result, since lambdas can only
        // capture effectively final locals.
        Node[] trace = new Node[1];
        waitFor(() -> {
            for (Node n : favorites.getExplorerManager().getRootContext().getChildren().getNodes(true)) {
                // Nodes are matched by their file, not by display name, and children are searched
                // only inside the matching folder.
                if (folder.equals(OfflineDataNode.fileForNode(n))) {
                    folderNode = n;
                    for (Node child : n.getChildren().getNodes(true)) {
                        if (tmt.equals(OfflineDataNode.fileForNode(child))) {
                            trace[0] = child;
                        }
                    }
                }
            }
            return trace[0] != null;
        }, 60);
        // The cast to OfflineDataNode is needed to read the detected file type, which must be TMT
        // for the trace viewer to be the window that opens.
        assertEquals(FILETYPE.TMT, ((OfflineDataNode) trace[0]).getFileType());
        onEdt(() -> {
            favorites.getExplorerManager().setSelectedNodes(new Node[]{trace[0]});
            return null;
        });
        // The button is enabled only once the selection has taken effect, so a click before that
        // could do nothing.
        waitFor(() -> button(favorites, "Open Selection").isEnabled(), 60);
        clickLater(onEdt(() -> button(favorites, "Open Selection")));

        TraceViewerTopComponent[] viewer = new TraceViewerTopComponent[1];
        waitFor(() -> {
            for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
                if (tc instanceof TraceViewerTopComponent && "trace.tmt".equals(tc.getName())) {
                    viewer[0] = (TraceViewerTopComponent) tc;
                }
            }
            return viewer[0] != null;
        }, 60);
        JTable table = onEdt(() -> find(viewer[0], TraceMessageTable.class));
        // Four rows, one per message, in two columns; the message text sits in column 1.
        waitFor(() -> table.getRowCount() == 4 && table.getColumnCount() == 2, 60);
        // The first message shows time 0.000000, direction Rx and data length 4, counted from its
        // four data bytes.
        assertEquals("0.000000 CAN 1 101 Rx d 4 01 02 03 04", onEdt(() -> table.getModel().getValueAt(0, 1)));
        // Row 2 is the LIN message, 2000 units after the first, hence 0.002000 and length 2 for
        // its two bytes.
        assertEquals("0.002000 LIN 1 10 Rx d 2 AA BB", onEdt(() -> table.getModel().getValueAt(2, 1)));

        // the LIN bus unchecked in the channel tree, as a click on its check box does
        JTree tree = onEdt(() -> find(viewer[0], JTree.class));
        waitFor(() -> linRow(tree) >= 0, 60);
        // The bus item is taken from the node behind the LIN row so that its selection state can
        // be polled after the press.
        ChannelTreeBusTypeItem lin = onEdt(() -> Visualizer.findNode(tree.getPathForRow(linRow(tree)).getLastPathComponent()).getLookup().lookup(ChannelTreeBusTypeItem.class));
        // The row is passed as a supplier rather than a number; Boolean.FALSE.equals also copes
        // with isSelected returning null.
        pressRow(tree, () -> linRow(tree), () -> Boolean.FALSE.equals(lin.isSelected()));
        // With LIN hidden, the three CAN rows remain.
        waitFor(() -> table.getRowCount() == 3, 60);
        // Row 2 now holds the fourth message instead of the LIN one.
        assertEquals("0.003000 CAN 1 101 Rx d 4 07 08 09 0A", onEdt(() -> table.getModel().getValueAt(2, 1)));

        // copy lines
        onEdt(() -> {
            table.setRowSelectionInterval(1, 1);
            // The copy action is fetched from the table's action map by name and run without an
            // event.
            table.getActionMap().get("myCopyLinesAction").actionPerformed(null);
            return null;
        });
        // The copied text is the displayed line of row 1, the second message, followed by the
        // platform line separator.
        assertEquals("0.001000 CAN 2 102 Rx d 2 05 06" + System.lineSeparator(),
                Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
    }

    /** The tree row of the LIN bus, -1 while there is none. */
    private static int linRow(JTree tree) {
        // Only rows currently visible are walked, since JTree counts just the rows of expanded
        // paths.
        for (int row = 0; row < tree.getRowCount(); row++) {
            Node n = Visualizer.findNode(tree.getPathForRow(row).getLastPathComponent());
            TraceViewerChannel channel = n.getLookup().lookup(TraceViewerChannel.class);
            // A row counts only if its node carries both a bus-type item and a channel whose type
            // is LIN.
            if (n.getLookup().lookup(ChannelTreeBusTypeItem.class) != null && channel != null
                    && channel.getChannelType() == ChannelType.CH_LIN) {
                return row;
            }
        }
        // Returning -1 lets the wait above keep polling until the tree has built the LIN row.
        return -1;
    }
}
