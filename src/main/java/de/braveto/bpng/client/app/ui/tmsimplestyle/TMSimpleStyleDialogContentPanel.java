package de.braveto.bpng.client.app.ui.tmsimplestyle;

import javax.swing.JPanel;

/**
 * Content of a TMSimpleStyleDialog. It knows whether the mouse is over it, so the dialog can tell a
 * click into its own content from a click elsewhere. Child components that catch mouse events
 * themselves report to it through a MouseEnteredTMSimpleStyleDialogContentAdapter.
 */
public class TMSimpleStyleDialogContentPanel extends JPanel {

    /**
     * Starts false, so the dialog treats the pointer as outside until the first mouse event
     * reaches the adapter.
     */
    private boolean mouseEntered = false;

    public TMSimpleStyleDialogContentPanel() {
        addMouseListener(new MouseEnteredTMSimpleStyleDialogContentAdapter(this));
    }

    public boolean isMouseEntered() {
        return mouseEntered;
    }

    public void setMouseEntered(boolean mouseEntered) {
        this.mouseEntered = mouseEntered;
    }
}
