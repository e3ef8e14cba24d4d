/*
 * Starts the full client once, then drives the favourites window both through its menu item and
 * through the AddToFavoritesInterface found in the default lookup. The test builds folders and zip
 * files under the system temp directory and adds each as a favourite. It then polls the explorer's
 * root nodes until the matching node appears, checks its file type, actions and icons, and removes
 * it again. UI calls run through onEdt, and each waitFor polls a condition with a limit of 30. The
 * files stay on disk; only the favourite entries are removed.
 */
package de.braveto.bpng.client.imageexplorer;

import static de.braveto.bpng.client.ClientPlatform.clickLater;
import static de.braveto.bpng.client.ClientPlatform.menuItem;
import static de.braveto.bpng.client.ClientPlatform.onEdt;
import static de.braveto.bpng.client.ClientPlatform.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.braveto.bpng.client.ClientPlatform;
import de.braveto.bpng.client.app.util.AddToFavoritesInterface;
import de.braveto.bpng.client.imageexplorer.gui.DeviceImageTopComponent;
import de.braveto.bpng.client.nativelib.TMFileTypes.FILETYPE;

import java.beans.BeanInfo;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.filesystems.FileUtil;
import org.openide.nodes.Node;
import org.openide.util.Lookup;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/** The favourites window, in the started program. */
public class FavoritesIT {

    @BeforeClass
    public static void startProgram() throws Exception {
        // Runs once before the test, so the test works in one started program.
        ClientPlatform.start();
    }

    /**
     * An offline data set folder is added through the lookup service, shown as data set, loadable, and removed
     * again; a folder with an offline set, a config zip, a bug report and a trace shows each by its file type.
     */
    @Test
    public void favouritesShowDataByFileType() throws Exception {
        // The nanoTime suffix gives each run its own folder, so a favourite or files left by an
        // earlier run cannot match the node searched for below.
        File set = new File(System.getProperty("java.io.tmpdir"), "favorites-it/Set_" + System.nanoTime());
        new File(set, "data/1").mkdirs();
        new File(set, "rdb").mkdirs();
        // Upper-case "DATA" here and lower-case "data" at the second set are both expected to come
        // out as FILETYPE.DATA.
        Files.write(new File(set, "abstract.txt").toPath(), "type=DATA\n".getBytes(StandardCharsets.ISO_8859_1));
        Files.write(new File(set, "data/1/trace.otmt").toPath(), new byte[16]);
        Files.write(new File(set, "rdb/rdb.sqlite").toPath(), new byte[0]);

        // The window is opened through its menu item, then polled until the top component with
        // that ID exists and reports itself opened.
        clickLater(menuItem("Window", "Favorites"));
        waitFor(() -> {
            TopComponent tc = WindowManager.getDefault().findTopComponent("DeviceImageTopComponent");
            return tc != null && tc.isOpened();
        }, 30);
        DeviceImageTopComponent tc = onEdt(() -> (DeviceImageTopComponent) WindowManager.getDefault().findTopComponent("DeviceImageTopComponent"));
        // The favourites window is expected to dock in the mode named "explorer".
        assertEquals("explorer", onEdt(() -> WindowManager.getDefault().findMode(tc).getName()));

        AddToFavoritesInterface favorites = Lookup.getDefault().lookup(AddToFavoritesInterface.class);
        // The lookup must return this very window instance, so adding through the interface
        // changes the nodes of the window checked below.
        assertSame(tc, favorites);
        assertTrue(onEdt(() -> favorites.addToFavorites(set.getPath())));
        // The favourite flag is checked at once, while the node list below is polled, because the
        // child nodes may appear later.
        assertTrue(OfflineDataNode.isInFavorites(FileUtil.toFileObject(set)));

        // A one-element array lets the lambda hand the node back, since locals captured by a
        // lambda must be effectively final.
        Node[] found = new Node[1];
        waitFor(() -> {
            for (Node n : tc.getExplorerManager().getRootContext().getChildren().getNodes(true)) {
                if (set.equals(OfflineDataNode.fileForNode(n))) {
                    found[0] = n;
                    return true;
                }
            }
            return false;
        }, 30);
        OfflineDataNode node = (OfflineDataNode) found[0];
        assertEquals(FILETYPE.DATA, node.getFileType());
        assertTrue(ActionLoad.getDefault().enable(new Node[]{node}));
        assertTrue(Arrays.asList(node.getActions(true)).contains(ActionRemove.getDefault()));
        assertNotNull(node.getDisplayName());

        // onEdt takes a lambda that returns a value, hence the null.
        onEdt(() -> {
            ActionRemove.getDefault().performAction(new Node[]{node});
            return null;
        });
        // Removing drops only the favourite entry; the set's files are still on disk.
        assertFalse(OfflineDataNode.isInFavorites(FileUtil.toFileObject(set)));
        assertTrue(new File(set, "abstract.txt").exists());

        // a folder holding one of each type shows each by its file type
        File folder = new File(System.getProperty("java.io.tmpdir"), "favorites-it/Mixed_" + System.nanoTime());
        // The mixed folder holds four entries: a data set folder, a config zip, a bug report zip
        // and a trace file.
        File inner = new File(folder, "Set_1");
        new File(inner, "data/1").mkdirs();
        new File(inner, "rdb").mkdirs();
        Files.write(new File(inner, "abstract.txt").toPath(), "type=data\n".getBytes(StandardCharsets.ISO_8859_1));
        Files.write(new File(inner, "data/1/trace.otmt").toPath(), new byte[16]);
        Files.write(new File(inner, "rdb/rdb.sqlite").toPath(), new byte[0]);
        zip(new File(folder, "config.zip"), "abstract.txt", "type=config\n", "etc/FirmwareConfiguration.xml", "<Configuration/>");
        // "fdb/" ends in a slash, so it becomes a folder entry with empty content.
        zip(new File(folder, "bugreport.zip"), "fdb/", "", "fdb/fdb.sqlite", "");
        Files.write(new File(folder, "trace.tmt").toPath(), new byte[16]);

        assertTrue(onEdt(() -> favorites.addToFavorites(folder.getPath())));
        waitFor(() -> {
            for (Node n : tc.getExplorerManager().getRootContext().getChildren().getNodes(true)) {
                if (folder.equals(OfflineDataNode.fileForNode(n))) {
                    found[0] = n;
                    return true;
                }
            }
            return false;
        }, 30);
        // A child is only recorded once its 16x16 colour icon is the same object as its file
        // type's image, so the wait also covers an icon that is set after the type.
        Map<String, FILETYPE> types = new HashMap<>();
        waitFor(() -> {
            for (Node n : found[0].getChildren().getNodes(true)) {
                OfflineDataNode child = (OfflineDataNode) n;
                if (child.getIcon(BeanInfo.ICON_COLOR_16x16) == child.getFileType().getImage()) {
                    types.put(OfflineDataNode.fileForNode(child).getName(), child.getFileType());
                }
            }
            // Four is one entry per child; the map is keyed by file name, so a repeated name would
            // overwrite rather than count twice.
            return types.size() == 4;
        }, 30);
        assertEquals(FILETYPE.DATA, types.get("Set_1"));
        assertEquals(FILETYPE.CONFIG, types.get("config.zip"));
        assertEquals(FILETYPE.BUGREPORT, types.get("bugreport.zip"));
        assertEquals(FILETYPE.TMT, types.get("trace.tmt"));
        // The mixed folder is removed from the favourites as well.
        onEdt(() -> {
            ActionRemove.getDefault().performAction(new Node[]{found[0]});
            return null;
        });
    }

    /** A zip of name/content pairs; a name ending in "/" is a folder entry. */
    private static void zip(File file, String... entries) throws IOException {
        // Arguments are read in pairs, name at the even index and content at the next. An odd
        // count throws ArrayIndexOutOfBoundsException at entries[i + 1] after the last name's
        // entry is opened.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (int i = 0; i < entries.length; i += 2) {
                out.putNextEntry(new ZipEntry(entries[i]));
                out.write(entries[i + 1].getBytes(StandardCharsets.ISO_8859_1));
                out.closeEntry();
            }
        }
    }
}
