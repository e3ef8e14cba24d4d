/*
 * Switches selected items on: the action is offered while any selected item is inactive, and
 * running it sets every selected item active.
 */
package de.braveto.bpng.client.configmanager.api.emactions;

import de.braveto.bpng.client.configmanager.api.model.ActivatableItem;

import java.util.List;

import org.openide.util.HelpCtx;

public abstract class EMActivateAction<T extends ActivatableItem> extends ExplorerManagerAction<T> {

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected boolean isEnabled(List<T> selectedItems) {
        // Returns at the first inactive item; an empty selection, or one where all items are
        // already active, leaves the action disabled.
        for (T item : selectedItems) {
            if (!item.isActive()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void actionPerformed(List<T> selectedItems) {
        for (T item : selectedItems) {
            item.setActive(true);
        }
    }
}
