/*
 * Duplicates each trigger found in the current explorer selection into the complex trigger
 * container. findSelectedTriggers gathers the TriggerProperties from the lookups of the selected
 * nodes, and actionPerformed hands each one to addCTCopy. If a trigger carries an RC monitor
 * action and the container reports that its RC limit is reached, the action is taken off the
 * source trigger while the copy is made and then put back. The explorer manager and the container
 * must be injected through the package-private setters before the action runs.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.log.ctevent.ComplexTriggerContainer;
import de.braveto.bpng.client.log.ctevent.action.ActionRCMonitor;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.actions.SystemAction;

class DuplicateIndividualTriggerAction extends SystemAction {

    /**
     * Builds the bundle path from the package name, so the lookup finds the "Bundle" properties
     * beside these classes; the class it names is in this same package.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(
            DeleteIndividualTriggerAction.class.getPackage().getName()
            .replace(".", "/")
            .concat("/Bundle"));

    private ExplorerManager explorerManager;
    private ComplexTriggerContainer complexTriggerContainer;
    private TriggerConfig triggerConfig;

    void setExplorerManager(ExplorerManager explorerManager) {
        this.explorerManager = explorerManager;
    }

    void setComplexTriggerContainer(ComplexTriggerContainer complexTriggerContainer) {
        this.complexTriggerContainer = complexTriggerContainer;
    }

    @Override
    public String getName() {
        return BUNDLE.getString("DuplicateIndividualTriggerAction.contextMenu.duplicate.item");
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    /**
     * lookupAll lets a node that exposes several TriggerProperties contribute all of them. With no
     * selected nodes the list is empty and actionPerformed copies nothing.
     */
    private List<TriggerProperties> findSelectedTriggers() {
        assertExplorerManagerNotNull();
        List<TriggerProperties> result = new ArrayList<>();
        for (Node node : explorerManager.getSelectedNodes()) {
            result.addAll(node.getLookup().lookupAll(TriggerProperties.class));
        }
        return result;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        for (TriggerProperties trigger : findSelectedTriggers()) {
            //Drop an RC monitor action when the RC limit is already reached
            if (trigger.getAction() instanceof ActionRCMonitor && complexTriggerContainer.isRCLimitReached()) {
                // The action is cleared only while the copy is made, then restored on the original.
                ActionRCMonitor rcAction = (ActionRCMonitor) trigger.getAction();
                trigger.setAction(null);
                // The finally block puts the monitor action back on the original even when
                // addCTCopy throws, so a failed copy does not leave the source trigger without its
                // action.
                try {
                    complexTriggerContainer.addCTCopy(trigger);
                } finally {
                    trigger.setAction(rcAction);
                }
                // Skips the plain addCTCopy below, which would otherwise copy this trigger a
                // second time.
                continue;
            }
            complexTriggerContainer.addCTCopy(trigger);
        }
        reset();
    }

    /**
     * setExplorerManager must run before the action fires; otherwise this throws an
     * IllegalStateException before any selection is read.
     */
    private void assertExplorerManagerNotNull() {
        if (explorerManager == null) {
            throw new IllegalStateException("Explorer Manager was not initialized");
        }
    }

    void setTriggerConfig(TriggerConfig triggerConfig) {
        this.triggerConfig = triggerConfig;
    }

}
