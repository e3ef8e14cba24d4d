/*
 * Base for NetBeans callback actions that work on the items behind the nodes selected in an
 * explorer manager. get fetches the shared action instance and binds it to a manager. After that,
 * isEnabled and actionPerformed each collect the items of the subclass's item class from the
 * selected nodes' lookups and hand that list to the subclass hooks. The manager must be bound
 * first, or both calls throw IllegalStateException.
 */
package de.braveto.bpng.client.configmanager.api.emactions;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.actions.CallbackSystemAction;
import org.openide.util.actions.SystemAction;

public abstract class ExplorerManagerAction<T> extends CallbackSystemAction {

    private ExplorerManager explorerManager;

    /**
     * SystemAction.get hands out one shared instance per class, so each call rebinds that same
     * instance to the manager passed last.
     */
    public static <A extends ExplorerManagerAction> A get(Class<A> action, ExplorerManager explorerManager) {
        A result = SystemAction.get(action);
        result.setExplorerManager(explorerManager);
        return result;
    }

    protected final void setExplorerManager(ExplorerManager explorerManager) {
        this.explorerManager = explorerManager;
    }

    protected abstract boolean isEnabled(List<T> selectedItems);

    protected abstract Class<T> getItemClass();

    protected abstract void actionPerformed(List<T> selectedItems);

    @Override
    public final boolean isEnabled() {
        return isEnabled(findItemList());
    }

    @Override
    public final void actionPerformed(ActionEvent ev) {
        // The selection is collected again here rather than reused from isEnabled, so the hook
        // sees the nodes selected at the moment of the call.
        actionPerformed(findItemList());
        reset();
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    private List<T> findItemList() {
        assertExplorerManagerNotNull();

        final List<T> result = new ArrayList<T>();
        for (final Node node : explorerManager.getSelectedNodes()) {
            // lookupAll may yield several items per node, or none, so the list can hold more
            // entries than there are nodes, or be empty.
            result.addAll(node.getLookup().lookupAll(getItemClass()));
        }
        return result;
    }

    private void assertExplorerManagerNotNull() {
        if (explorerManager == null) {
            throw new IllegalStateException("Explorer Manager was not initialized");
        }
    }
}
