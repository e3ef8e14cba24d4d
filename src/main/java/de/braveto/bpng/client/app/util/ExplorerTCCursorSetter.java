package de.braveto.bpng.client.app.util;

import org.openide.windows.TopComponent;

/**
 * Switches the cursor of the explorer windows (device and image explorer) between the wait cursor
 * and the default cursor, e.g. while another window is being opened from them. Found through the
 * default Lookup.
 */
public interface ExplorerTCCursorSetter {

    /**
     * Registers an explorer window whose cursor is switched from now on.
     */
    void addTopComponent(TopComponent topComponent);

    /**
     * Applies to every window registered so far; a window added later keeps its cursor until the
     * next call.
     */
    void setWaitCursor();

    void setDefaultCursor();
}
