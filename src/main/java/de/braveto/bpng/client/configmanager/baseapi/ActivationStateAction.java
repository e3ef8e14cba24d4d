/*
 * SystemAction base that sets a fixed target activation state on the current selection. The items
 * come from the nodes selected in an assigned ExplorerManager or, when none is assigned, from the
 * global action context. Both isEnabled and actionPerformed look the items up again on each call.
 */
package de.braveto.bpng.client.configmanager.baseapi;

import de.braveto.bpng.client.configmanager.api.interfaces.ActivatableItem;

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
 * Base class for actions changing the activation state of a set of channels.
 *
 */
class ActivationStateAction extends SystemAction {

    private ExplorerManager explorerManager;

    private String name;

    /**
     * Target state: true for an activating action, false for a deactivating one.
     */
    private final boolean activate;

    protected ActivationStateAction(String name, boolean activate) {
        this.name = name;
        this.activate = activate;
    }

    /**
     * Enabled if any item is not yet in the target state; when no items are found, the action is
     * disabled.
     */
    @Override
    public boolean isEnabled() {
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

    public void setName(String name) {
        this.name = name;
    }

    public void setExplorerManager(ExplorerManager explorerManager) {
        this.explorerManager = explorerManager;
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        for (ActivatableItem item : findItems()) {
            item.setActive(activate);
        }
    }

    private Collection<? extends ActivatableItem> findItems() {
        Collection<? extends ActivatableItem> items;
        if (explorerManager == null) {
            items = Utilities.actionsGlobalContext().lookupAll(ActivatableItem.class);
        } else {
            items = findItems(explorerManager);
        }
        return items;
    }

    /**
     * Collects every ActivatableItem from each selected node's lookup, so an item exposed by two
     * selected nodes is listed twice.
     */
    private Collection<? extends ActivatableItem> findItems(ExplorerManager explorerManager) {

        List<ActivatableItem> items = new ArrayList<ActivatableItem>();
        for (Node node : explorerManager.getSelectedNodes()) {
            items.addAll(node.getLookup().lookupAll(ActivatableItem.class));
        }
        return items;
    }

}
