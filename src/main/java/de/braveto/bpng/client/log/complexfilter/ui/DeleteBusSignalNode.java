/*
 * Context-menu action that removes the signals selected in an explorer view from a filter.
 * setExplorerManager must be called before the action runs, or findSelectedSignals throws
 * IllegalStateException; setFilter supplies the filter that is changed. actionPerformed collects
 * the signal entries of the selected nodes, hands each to the filter's remove method for its bus,
 * then calls reset.
 */
package de.braveto.bpng.client.log.complexfilter.ui;

import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.log.complexfilter.model.Filter;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.SystemAction;

class DeleteBusSignalNode extends SystemAction {

    private Filter filter;
    private ExplorerManager explorerManager;

    @Override
    public void actionPerformed(ActionEvent e) {
        for (DBSignalConfigEntry signal : findSelectedSignals()) {
            // Each bus has its own remove method on the filter: GPIO entries go to the
            // digital-input list and analog entries to the analog-input list.
            switch (signal.getBus()) {
                case BUSID_ANALOG:
                    filter.removeAnalogInput(signal);
                    break;
                case BUSID_CAN:
                    filter.removeCanSignal(signal);
                    break;
                case BUSID_FLEXRAY:
                    filter.removeFlexRaySignal(signal);
                    break;
                case BUSID_GPIO:
                    filter.removeDigitalInput(signal);
                    break;
                case BUSID_LIN:
                    filter.removeLinSignal(signal);
                    break;
                // Entries on any other bus stay in the filter, and no message is shown.
                default:
                    break;
            }
        }
        // reset runs once, after every selected signal has been handled, not once per signal.
        reset();
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(DeleteBusSignalNode.class, "DeleteBusSignalNode.contextMenuItem.text");
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    void setFilter(Filter filter) {
        this.filter = filter;
    }

    private List<DBSignalConfigEntry> findSelectedSignals() {
        assertExplorerManagerNotNull();
        List<DBSignalConfigEntry> result = new ArrayList<>();

        for (Node node : explorerManager.getSelectedNodes()) {
            // A node may carry several entries in its lookup, so all of them are collected; with
            // nothing selected the list is empty and nothing is removed.
            result.addAll(node.getLookup().lookupAll(DBSignalConfigEntry.class));
        }

        return result;
    }

    private void assertExplorerManagerNotNull() {
        if (explorerManager == null) {
            throw new IllegalStateException("Explorer Manager was not initialized");
        }
    }

    void setExplorerManager(ExplorerManager explorerManager) {
        this.explorerManager = explorerManager;
    }
}
