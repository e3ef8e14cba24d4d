/*
 * Provides a context-menu action that removes the selected Filter items from a ComplexFilter.
 * setup supplies the target ComplexFilter and an optional ExplorerManager before the action runs.
 * When triggered, the action gathers Filter objects either from that manager's selected nodes or
 * from the global action context, and removes each from the ComplexFilter.
 */
package de.braveto.bpng.client.log.complexfilter.ui;

import de.braveto.bpng.client.log.complexfilter.model.ComplexFilter;
import de.braveto.bpng.client.log.complexfilter.model.Filter;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.Utilities;
import org.openide.util.actions.SystemAction;

public class DeleteFiltersAction extends SystemAction {

    private ExplorerManager explorerManager;
    private ComplexFilter file;

    @Override
    public String getName() {
        return NbBundle.getMessage(DeleteFiltersAction.class, "DeleteSingleFilterAction.contextMenu.delete.item");
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    /**
     * A null explorerManager is allowed: findItems then reads the global action context instead of
     * a node selection.
     */
    public void setup(ExplorerManager explorerManager, ComplexFilter file) {
        this.explorerManager = explorerManager;
        this.file = file;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        for (Filter item : findItems()) {
            file.removeFilter(item);
        }
    }

    private Collection<? extends Filter> findItems() {
        Collection<? extends Filter> items;

        // Without a manager, selection comes from whatever the platform's global lookup currently
        // exposes.
        if (explorerManager == null) {
            items = Utilities.actionsGlobalContext().lookupAll(Filter.class);
        } else {
            items = findItems(explorerManager);
        }

        return items;
    }

    private Collection<? extends Filter> findItems(ExplorerManager explorerManager) {
        List<Filter> items = new ArrayList<>();

        // Each node's lookup may yield several Filters, and all are added, so the same Filter from
        // two nodes appears twice.
        for (Node node : explorerManager.getSelectedNodes()) {
            items.addAll(node.getLookup().lookupAll(Filter.class));
        }

        return items;
    }

}
