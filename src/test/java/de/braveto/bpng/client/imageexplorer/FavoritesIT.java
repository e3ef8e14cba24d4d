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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.filesystems.FileUtil;
import org.openide.nodes.Node;
import org.openide.util.Lookup;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/** Job 8: the favourites window, in the started program. */
public class FavoritesIT {

    @BeforeClass
    public static void startProgram() throws Exception {
        ClientPlatform.start();
    }

    /** An offline data set folder is added through the lookup service, shown as data set, loadable, and removed again. */
    @Test
    public void offlineDataSetAddedShownAndRemoved() throws Exception {
        File set = new File(System.getProperty("java.io.tmpdir"), "favorites-it/Set_" + System.nanoTime());
        new File(set, "data/1").mkdirs();
        new File(set, "rdb").mkdirs();
        Files.write(new File(set, "abstract.txt").toPath(), "type=DATA\n".getBytes(StandardCharsets.ISO_8859_1));
        Files.write(new File(set, "data/1/trace.otmt").toPath(), new byte[16]);
        Files.write(new File(set, "rdb/rdb.sqlite").toPath(), new byte[0]);

        clickLater(menuItem("Window", "Favorites"));
        waitFor(() -> {
            TopComponent tc = WindowManager.getDefault().findTopComponent("DeviceImageTopComponent");
            return tc != null && tc.isOpened();
        }, 30);
        DeviceImageTopComponent tc = (DeviceImageTopComponent) WindowManager.getDefault().findTopComponent("DeviceImageTopComponent");
        assertEquals("explorer", onEdt(() -> WindowManager.getDefault().findMode(tc).getName()));

        AddToFavoritesInterface favorites = Lookup.getDefault().lookup(AddToFavoritesInterface.class);
        assertSame(tc, favorites);
        assertTrue(onEdt(() -> favorites.addToFavorites(set.getPath())));
        assertTrue(OfflineDataNode.isInFavorites(FileUtil.toFileObject(set)));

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

        onEdt(() -> {
            ActionRemove.getDefault().performAction(new Node[]{node});
            return null;
        });
        assertFalse(OfflineDataNode.isInFavorites(FileUtil.toFileObject(set)));
        assertTrue(new File(set, "abstract.txt").exists());
    }
}
