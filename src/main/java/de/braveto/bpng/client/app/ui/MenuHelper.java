package de.braveto.bpng.client.app.ui;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Shows a popup menu of actions below a (toolbar) button.
 */
public final class MenuHelper {

    private MenuHelper() {
    }

    /**
     * Shows the actions in a popup menu below the button. A toggle button is released again when
     * the menu closes.
     */
    public static void showMenuForButton(final AbstractButton button, Action[] actions) {
        final JPopupMenu menu = new JPopupMenu();
        for (Action action : actions) {
            menu.add(action);
        }
        menu.addPopupMenuListener(new PopupMenuListener() {
            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
            }

            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
                // Runs on every close, whether an item was chosen or the menu was dismissed, so a
                // toggle button does not stay pressed.
                button.setSelected(false);
            }

            @Override
            public void popupMenuCanceled(PopupMenuEvent e) {
            }
        });
        // Opens at x 0 and y = button height, which puts it directly under the button's left edge.
        menu.show(button, 0, button.getHeight());
    }
}
