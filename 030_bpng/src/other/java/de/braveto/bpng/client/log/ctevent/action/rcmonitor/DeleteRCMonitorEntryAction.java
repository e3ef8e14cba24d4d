/*
 * Deletes the RC monitor entries behind the nodes selected in an explorer view. When the action
 * runs, it gathers every RCMonitorEntry from the lookups of the selected nodes and removes each
 * one from the RCMonitorProperties entry list. Both setters must be called before the action runs;
 * otherwise collecting the selection throws IllegalStateException and nothing is removed.
 */
package de.braveto.bpng.client.log.ctevent.action.rcmonitor;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.SystemAction;

public class DeleteRCMonitorEntryAction extends SystemAction {

    private RCMonitorProperties properties;

    private ExplorerManager explorerManager;

    @Override
    public String getName() {
        return NbBundle.getMessage(DeleteRCMonitorEntryAction.class, "DeleteRCMonitorEntryAction.text");
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // All selected entries are collected before any removal starts, so removing entries does
        // not disturb the loop over the selection.
        for (RCMonitorEntry entry : findSelectedRCMonitorEntries()) {
            properties.getRCMonitorEntries().remove(entry);
        }
    }

    private List<RCMonitorEntry> findSelectedRCMonitorEntries() {
        assertAttributesNotNull();
        List<RCMonitorEntry> result = new ArrayList<>();
        for (Node node : explorerManager.getSelectedNodes()) {
            // lookupAll is used because one node may expose several entries, and all of them are
            // deleted.
            result.addAll(node.getLookup().lookupAll(RCMonitorEntry.class));
        }
        return result;
    }

    private void assertAttributesNotNull() {
        // Checked on every run, because both fields are set through setters after the action is
        // created.
        if (explorerManager == null || properties == null) {
            throw new IllegalStateException("Explorer Manager/RCMonitorproperties was not initialized");
        }
    }

    void setExplorerManager(ExplorerManager explorerManager) {
        this.explorerManager = explorerManager;
    }

    public void setRCMonitorProperties(RCMonitorProperties properties) {
        this.properties = properties;
    }

}
