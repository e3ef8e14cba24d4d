/*
 * Context-menu action that sets every trigger in the current explorer selection to inactive,
 * mirroring ActivateIndividualTriggerAction. setExplorerManager must run before isEnabled or
 * actionPerformed, or findChannelList throws IllegalStateException.
 */
package de.braveto.bpng.client.log.trigger;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.actions.CallbackSystemAction;

public class DeactivateIndividualTriggerAction extends CallbackSystemAction {

    /**
     * Loaded through ActivateIndividualTriggerAction's class. Both classes share a package, so
     * this resolves to the same package Bundle.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(ActivateIndividualTriggerAction.class.getPackage().getName().replace(".", "/").concat("/Bundle"));

    private ExplorerManager explorerManager;

    void setExplorerManager(ExplorerManager explorerManager) {
        this.explorerManager = explorerManager;
    }

    @Override
    public boolean isEnabled() {
        // Enabled when at least one selected trigger is still active; an empty selection disables
        // it.
        for (TriggerProperties trigger : findChannelList())
            if (trigger.isActive())
                return true;
        return false;
    }

    @Override
    public String getName() {
        return BUNDLE.getString("DeactivateTriggerAction.contextMenu.deactivate.item");
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        for (TriggerProperties pChannel : findChannelList()) {
            pChannel.setActive(false);
        }
        reset();
    }

    private List<TriggerProperties> findChannelList() {
        assertExplorerManagerNotNull();
        final List<TriggerProperties> result = new ArrayList<TriggerProperties>();
        // Each selected node may contribute several TriggerProperties through its lookup, and all
        // of them are collected in selection order.
        for (final Node node : explorerManager.getSelectedNodes())
            result.addAll(node.getLookup().lookupAll(TriggerProperties.class));
        return result;
    }

    private void assertExplorerManagerNotNull() {
        if (explorerManager == null)
            throw new IllegalStateException("Explorer Manager was not initialized");
    }
}
