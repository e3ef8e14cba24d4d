package de.braveto.bpng.crash.analyser;

import java.util.EventListener;

/**
 * Listener notified before a tab is closed; returning false from closeTab keeps the tab open.
 */
public interface CloseableTabbedPaneListener extends EventListener {
    /**
     * Invoked when the user wants to close the currently selected tab.
     *
     * @param index the index of the currently selected tab
     * @return true if the tab should be closed, otherwise false
     */
    boolean closeTab(int index);
}
