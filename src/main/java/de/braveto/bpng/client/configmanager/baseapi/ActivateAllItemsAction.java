/*
 * Menu action that switches every item of a given list to active. It is enabled only when at least
 * one item is inactive.
 */
package de.braveto.bpng.client.configmanager.baseapi;

import de.braveto.bpng.client.configmanager.api.interfaces.ActivatableItem;

import java.awt.event.ActionEvent;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;

public class ActivateAllItemsAction extends AbstractAction {

    private final static ResourceBundle BUNDLE = ResourceBundle.getBundle(ActivateAllItemsAction.class.getPackage().getName().replace(".", "/").concat("/Bundle"));

    private final List<? extends ActivatableItem> itemList;

    public ActivateAllItemsAction(List<? extends ActivatableItem> itemList) {
        // The enabled state is computed once here from the list. An empty or all-active list
        // leaves the action disabled.
        super(BUNDLE.getString("ActivateAllItemsAction.contextMenu.activateAll.item"));
        this.itemList = itemList;
        setEnabled(canActivate(itemList));
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        for (ActivatableItem channel : itemList) {
            channel.setActive(true);
        }
    }

    private boolean canActivate(List<? extends ActivatableItem> itemList) {
        for (ActivatableItem item : itemList) {
            if (!item.isActive()) {
                return true;
            }
        }
        return false;
    }

}
