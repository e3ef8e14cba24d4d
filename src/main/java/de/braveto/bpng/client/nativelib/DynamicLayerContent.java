/*
 * A multi file system whose delegates are switched at runtime. enable fills it with one in-memory
 * file system holding a Menu/Window shadow entry that points at an action instance, and disable
 * empties it again. The static methods act on the most recently constructed instance, so one must
 * exist before they are called.
 */
package de.braveto.bpng.client.nativelib;

import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileSystem;
import org.openide.filesystems.FileUtil;
import org.openide.filesystems.MultiFileSystem;
import org.openide.util.Exceptions;

public class DynamicLayerContent extends MultiFileSystem {

    private static DynamicLayerContent INSTANCE = null;
    private static FileSystem memoryFileSystem;

    public DynamicLayerContent() {
        INSTANCE = this;
        setPropagateMasks(true);
    }

    static boolean hasContent() {
        return INSTANCE.getDelegates().length > 0;
    }

    static void enable() {
        // The content check keeps a repeated enable from replacing the existing memory file system
        // with a new one.
        if (!hasContent()) {
            try {
                memoryFileSystem = FileUtil.createMemoryFileSystem();
                INSTANCE.setDelegates(new FileSystem[]{memoryFileSystem});

                FileObject root = memoryFileSystem.getRoot();

                FileObject menuFolder = root.createFolder("Menu");
                FileObject windowFolder = menuFolder.createFolder("Window");
                FileObject itemData = windowFolder.createData("NativeLibTestTCOpenAction", "shadow");
                itemData.setAttribute("originalFile", "Actions/Window/de-braveto-bpng-client-nativelib-NativeLibTestAction.instance");

            } catch(Exception ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    static void disable() {
        INSTANCE.setDelegates(new FileSystem[0]);
    }

}
