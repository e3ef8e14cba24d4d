package de.braveto.bpng.client.app.ui.tmsimplestyle;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Tells a content panel when the mouse enters or leaves one of its parts. A component that has
 * mouse listeners of its own takes the events away from the panel beneath it.
 */
public class MouseEnteredTMSimpleStyleDialogContentAdapter extends MouseAdapter {

    private final TMSimpleStyleDialogContentPanel content;

    public MouseEnteredTMSimpleStyleDialogContentAdapter(TMSimpleStyleDialogContentPanel content) {
        this.content = content;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        content.setMouseEntered(true);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        content.setMouseEntered(false);
    }
}
