/*
 * Removes the RC monitor entries found in the lookups of the explorer's selected nodes from the
 * shared properties object, then has the properties reset their positions. The explorer manager
 * and properties must both be set through the setters before the action runs, or collecting the
 * selection throws IllegalStateException.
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
        // The entries are first gathered into a separate list, so removing them from the
        // properties' entry list does not disturb the loop being iterated.
        for (RCMonitorEntry entry : findSelectedRCMonitorEntries()) {
            properties.getRCMonitorEntries().remove(entry);
        }
        // Runs once after all removals, and also when nothing was selected.
        properties.resetPositions();
    }

    private List<RCMonitorEntry> findSelectedRCMonitorEntries() {
        assertAttributesNotNull();
        List<RCMonitorEntry> result = new ArrayList<>();
        for (Node node : explorerManager.getSelectedNodes()) {
            // A node may contribute zero, one or several entries, and duplicates across nodes are
            // not filtered out.
            result.addAll(node.getLookup().lookupAll(RCMonitorEntry.class));
        }
        return result;
    }

    private void assertAttributesNotNull() {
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
