/*
 * Explorer action that switches every selected ActivatableItem off. It is enabled when at least
 * one selected item is active, and it stays disabled for an empty selection.
 */
package de.braveto.bpng.client.configmanager.api.emactions;

import de.braveto.bpng.client.configmanager.api.interfaces.ActivatableItem;

import java.util.List;

import org.openide.util.HelpCtx;

public abstract class EMDeactivateAction <T extends ActivatableItem> extends ExplorerManagerAction<T> {

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected boolean isEnabled(List<T> nodes) {
        // Stops at the first active item, so a selection with only one active item still enables
        // the action.
        for (T channel : nodes) {
            if (channel.isActive()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void actionPerformed(List<T> nodes) {
        for (T channel : nodes) {
            // Items that are already inactive receive setActive(false) again, because nothing
            // filters them out.
            channel.setActive(false);
        }
    }
}
