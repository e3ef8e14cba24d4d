/*
 * Adds or removes a Window menu entry at runtime by giving this MultiFileSystem either no delegate
 * or one memory file system holding a shadow file that points at the crash analyser action. The
 * static methods use the instance stored by the constructor, so one must exist before they are
 * called.
 */
package de.braveto.bpng.crash.analyser;

import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileSystem;
import org.openide.filesystems.FileUtil;
import org.openide.filesystems.MultiFileSystem;
import org.openide.util.Exceptions;

/**
 * Hosts a layer for the file system.
 */
public class DynamicLayerContent extends MultiFileSystem {

    private static DynamicLayerContent INSTANCE;
    private static FileSystem memoryFileSystem;

    public DynamicLayerContent() {
        INSTANCE = this;
        setPropagateMasks(true);
    }

    static boolean hasContent() { 
        return INSTANCE.getDelegates().length > 0; 
    }

    /**
     * Does nothing when a delegate is already set, so repeated calls add the entry once.
     */
    static void enable() {
        if (!hasContent()) {
            try {
                memoryFileSystem = FileUtil.createMemoryFileSystem();
                FileObject root = memoryFileSystem.getRoot();
                FileObject menuFolder = root.createFolder("Menu");   // NOI18N
                FileObject windowFolder = menuFolder.createFolder("Window");   // NOI18N
                FileObject itemData = windowFolder.createData("CrashAnalyserAction", "shadow");   // NOI18N
                itemData.setAttribute("originalFile", "Actions/Window/de-braveto-bpng-crash-analyser-CrashAnalyserAction.instance");   // NOI18N
                INSTANCE.setDelegates(new FileSystem[]{memoryFileSystem});

            } catch (Exception ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    static void disable() {
        INSTANCE.setDelegates(new FileSystem[0]);
    }
}
