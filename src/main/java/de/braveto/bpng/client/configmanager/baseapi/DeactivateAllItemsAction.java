/*
 * Menu action that sets every item in the given list inactive. Its enabled state is computed once
 * in the constructor and is not recomputed when items change later. The action is enabled only if
 * at least one item is active, so an empty list disables it.
 */
package de.braveto.bpng.client.configmanager.baseapi;

import de.braveto.bpng.client.configmanager.api.interfaces.ActivatableItem;

import java.awt.event.ActionEvent;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;

public class DeactivateAllItemsAction extends AbstractAction {

    /**
     * The bundle path is built from the package name with dots replaced by slashes, so it resolves
     * to Bundle in this class's own package.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(
        DeactivateAllItemsAction.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
    private final List<? extends ActivatableItem> itemList;

    public DeactivateAllItemsAction(List<? extends ActivatableItem> itemList) {
        super(BUNDLE.getString("DeactivateAllItemsAction.contextMenu.deactivateAll.item"));
        this.itemList = itemList;
        this.setEnabled(canDeactivate(itemList));
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        for (ActivatableItem channel : itemList) {
            channel.setActive(false);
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
