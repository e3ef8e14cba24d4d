/*
 * Base for actions that set the activation state of the selected items to one fixed value given at
 * construction. Items come from the selected nodes of an explorer manager if one was set,
 * otherwise from the global action context. isEnabled and actionPerformed each look the items up
 * anew, so both follow the current selection.
 */
package de.braveto.bpng.client.configmanager.baseapi;

import de.braveto.bpng.client.configmanager.api.model.ActivatableItem;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.Utilities;
import org.openide.util.actions.SystemAction;

/**
 * Activating or deactivating an item
 */
class ActivationStateAction extends SystemAction {
    private ExplorerManager explorerManager;
    private final String name;
    private final boolean activate;

    protected ActivationStateAction(final String name, final boolean activate) {
        this.name = name;
        this.activate = activate;
    }

    @Override
    public boolean isEnabled() {
        // Enabled as soon as one item differs from the target state; with no items found, or all
        // of them already in that state, the action stays disabled.
        for (ActivatableItem channel : findItems()) {
            if (channel.isActive() != activate) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setExplorerManager(final ExplorerManager explorerManager) {
        this.explorerManager = explorerManager;
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    public void actionPerformed(final ActionEvent ev) {
        for (ActivatableItem item : findItems()) {
            item.setActive(activate);
        }
    }

    private Collection<? extends ActivatableItem> findItems() {
        final Collection<? extends ActivatableItem> items;
        // Calling setExplorerManager switches the source from the global context to that manager's
        // selection.
        if (explorerManager == null) {
            items = Utilities.actionsGlobalContext().lookupAll(ActivatableItem.class);
        } else {
            items = findItems(explorerManager);
        }

        return items;
    }

    private Collection<? extends ActivatableItem> findItems(ExplorerManager explorerManager) {
        List<ActivatableItem> items = new ArrayList<>();
        // Gathers the items of each selected node's lookup; an item reachable from two selected
        // nodes appears twice, which only repeats the same setActive call.
        for (Node node : explorerManager.getSelectedNodes()) {
            items.addAll(node.getLookup().lookupAll(ActivatableItem.class));
        }
        return items;
    }
}
