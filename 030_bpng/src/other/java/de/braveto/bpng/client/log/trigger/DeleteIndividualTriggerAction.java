/*
 * Context-menu action that removes each trigger in the current explorer selection from a
 * ComplexTriggerContainer. Both setExplorerManager and setComplexTriggerContainer must be called
 * first. Without the explorer manager, findSelectedTriggers throws IllegalStateException, and the
 * container is dereferenced once for every selected trigger.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.log.ctevent.ComplexTriggerContainer;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.actions.SystemAction;

class DeleteIndividualTriggerAction extends SystemAction {

    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(DeleteIndividualTriggerAction.class.getPackage().getName().replace(".", "/").concat("/Bundle"));

    private ExplorerManager explorerManager;
    private ComplexTriggerContainer complexTriggerContainer;

    @Override
    public String getName() {
        return BUNDLE.getString("DeleteIndividualTriggerAction.contextMenu.delete.item");
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    void setExplorerManager(ExplorerManager explorerManager) {
        this.explorerManager = explorerManager;
    }

    void setComplexTriggerContainer(ComplexTriggerContainer complexTriggerContainer) {
        this.complexTriggerContainer = complexTriggerContainer;
    }

    /**
     * Gathers TriggerProperties from every selected node's lookup; a node can add none or several.
     */
    private List<TriggerProperties> findSelectedTriggers() {
        assertExplorerManagerNotNull();
        final List<TriggerProperties> result = new ArrayList<TriggerProperties>();
        for (final Node node : explorerManager.getSelectedNodes()) {
            result.addAll(node.getLookup().lookupAll(TriggerProperties.class));
        }
        return result;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        // The list is built before removal starts, so removing triggers does not change what this
        // loop visits. With nothing selected, the container is never touched.
        for (TriggerProperties trigger : findSelectedTriggers()) {
            complexTriggerContainer.removeCT(trigger);
        }
        reset();
    }

    private void assertExplorerManagerNotNull() {
        if (explorerManager == null) {
            throw new IllegalStateException("Explorer Manager was not initialized");
        }
    }
}
