/*
 * Context-menu action that removes the selected CAN signals from a CanSignalList. The container
 * and explorer manager must be set through the package-private setters before it runs.
 * findSelectedSignals reads the explorer manager's current selection and collects every CanSignal
 * found in each selected node's lookup. actionPerformed then removes these signals one by one.
 */
package de.braveto.bpng.client.log.webapp.ui;

import de.braveto.bpng.client.dbsignal.xml.model.CanSignal;
import de.braveto.bpng.client.log.webapp.model.CanSignalList;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.actions.SystemAction;

/**
 * Action to delete a CanSignal from the container.
 */
class DeleteCANSignalNode extends SystemAction {

    /**
     * Loads "Bundle" from this class's package, with dots turned into slashes. getName reads the
     * menu text from it, so a missing key throws MissingResourceException.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(DeleteCANSignalNode.class.getPackage().getName().replace(".", "/") + "/Bundle");
    private CanSignalList canContainer;
    private ExplorerManager explorerManager;

    /**
     * Create a new instance .
     */
    public DeleteCANSignalNode() {
        super();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The signals are gathered into a new list first, so removing them does not change the
        // collection being looped over.
        for (CanSignal signal : findSelectedSignals()) {
            canContainer.remove(signal);
        }
        reset();
    }

    public String getName() {
        return BUNDLE.getString("DeleteCANSignalNode.contextMenuItem.text");
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    void setCanContainer(CanSignalList canContainer) {
        this.canContainer = canContainer;
    }

    private List<CanSignal> findSelectedSignals() {
        assertExplorerManagerNotNull();

        List<CanSignal> result = new ArrayList<CanSignal>();
        for (Node node : explorerManager.getSelectedNodes()) {
            result.addAll(node.getLookup().lookupAll(CanSignal.class));
        }
        return result;
    }

    private void assertExplorerManagerNotNull() {
        // Fails fast when setExplorerManager was never called.
        if (explorerManager == null) {
            throw new IllegalStateException("Explorer Manager was not initialized");
        }
    }

    void setExplorerManager(ExplorerManager explorerManager) {
        this.explorerManager = explorerManager;
    }
}
