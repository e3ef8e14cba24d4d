/*
 * Context-menu action that sets every item in the given list to inactive. The action is enabled
 * only if at least one item was active when it was built, so an empty or already all-inactive list
 * gives a disabled menu entry.
 */
package de.braveto.bpng.client.configmanager.baseapi;

import de.braveto.bpng.client.configmanager.api.model.ActivatableItem;

import java.awt.event.ActionEvent;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;

public class DeactivateAllItemsAction extends AbstractAction {
    
    /**
     * Turns the package name into a resource path ending in "/Bundle" and loads the bundle once
     * for the class.
     */
    private final static ResourceBundle BUNDLE = ResourceBundle.getBundle(DeactivateAllItemsAction.class.getPackage().getName().replace(".", "/").concat("/Bundle"));

    private final List<? extends ActivatableItem> itemList;
    
    /**
     * Create a "deactivate all" action for the selected items
     * @param itemList the list with selected ActivatableItems
     */
    public DeactivateAllItemsAction(List<? extends ActivatableItem> itemList) {
        super(BUNDLE.getString("DeactivateAllItemsAction.contextMenu.deactivateAll.item"));
        this.itemList = itemList;
        // The enabled state is computed only here, so later activation changes to the items do not
        // update it.
        setEnabled(canDeactivate(itemList));
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
         // All items are set to FALSE, including those that are already inactive.
         for (ActivatableItem channel : itemList) {
            channel.setActive(Boolean.FALSE);
        }
    }
    
    private boolean canDeactivate(List<? extends ActivatableItem> itemList) {
        for (ActivatableItem item : itemList) {
            if (item.isActive()) {
                return true;
            }
        }
        return false;
    }
}
