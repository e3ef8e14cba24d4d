/*
 * Keeps a list of registered windows and applies one cursor to all of them. setWaitCursor passes
 * the wait cursor and setDefaultCursor passes null, which for an AWT component means it takes its
 * parent's cursor again.
 */
package de.braveto.bpng.client.app.util;

import java.awt.Cursor;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.swing.SwingUtilities;
import org.openide.windows.TopComponent;

/**
 * Keeps the registered explorer windows and sets the cursor on all of them, on the event thread.
 */
public class ExplorerTCCursorSetterImpl implements ExplorerTCCursorSetter {

    /**
     * The copy-on-write list lets windows be added from any thread while the event thread iterates
     * it without locking.
     */
    private final List<TopComponent> topComponents = new CopyOnWriteArrayList<>();

    @Override
    public void addTopComponent(TopComponent topComponent) {
        topComponents.add(topComponent);
    }

    @Override
    public void setWaitCursor() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    @Override
    public void setDefaultCursor() {
        setCursor(null);
    }

    private void setCursor(final Cursor cursor) {
        Runnable r = () -> {
            for (TopComponent tc : topComponents) {
                tc.setCursor(cursor);
            }
        };
        if (SwingUtilities.isEventDispatchThread()) {
            r.run();
        } else {
            SwingUtilities.invokeLater(r);
        }
    }
}
