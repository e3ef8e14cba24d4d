/*
 * Explorer action that switches every selected ActivatableItem on. It is enabled as soon as one
 * selected item is inactive, and an empty selection leaves it disabled.
 */
package de.braveto.bpng.client.configmanager.api.emactions;

import de.braveto.bpng.client.configmanager.api.interfaces.ActivatableItem;

import java.util.List;

import org.openide.util.HelpCtx;

public abstract class EMActivateAction <T extends ActivatableItem> extends ExplorerManagerAction<T> {

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected boolean isEnabled(List<T> nodes) {
        // Returns at the first inactive item, so a mixed selection of one inactive and two active
        // items enables the action.
        for (T channel : nodes) {
            if (!channel.isActive()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void actionPerformed(List<T> nodes) {
        for (T channel : nodes) {
            // Already active items are set again as well, since no per-item check is made.
            channel.setActive(true);
        }
    }
}
