/*
 * Adds a right-click menu to a combo box with one action that selects the node holding the
 * currently selected item. A new menu is built on each popup trigger, so it always refers to the
 * item selected at that moment. No menu is shown while nothing is selected.
 */
package de.braveto.bpng.client.configmanager.baseapi;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.JPopupMenu;

/**
 * Class to offer actions to jump to selected channel and bus nodes via
 * combo box.
 */
public class GoToComboBoxItemController {
    
    private final ConfigurationUIService uiService;

    public GoToComboBoxItemController(ConfigurationUIService uiService) {
        this.uiService = uiService;
    }

    public void initContextMenu(final JComboBox combobox) {
        MouseAdapter handler = new MouseAdapter() {

            @Override
            public void mouseReleased(MouseEvent e) {
                // Only the popup-trigger release opens the menu; other releases and empty
                // selections are ignored.
                if (!e.isPopupTrigger() || (combobox.getSelectedItem() == null)) {
                    return;
                }

                JPopupMenu menu = new JPopupMenu();
                // The selected combo item is the lookup content used to find the node to select.
                menu.add(new GoToNodeAction(uiService, combobox.getSelectedItem()));
                menu.show(combobox, e.getX(), e.getY());
            }
        };

        combobox.addMouseListener(handler);
    }
}
