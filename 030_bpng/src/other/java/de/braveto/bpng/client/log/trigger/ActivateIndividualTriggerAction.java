/*
 * Context-menu action that sets every trigger found in the current explorer selection to active.
 * Each selected node can contribute any number of TriggerProperties through its lookup.
 * setExplorerManager must be called before isEnabled or actionPerformed; otherwise findChannelList
 * throws IllegalStateException.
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

public class ActivateIndividualTriggerAction extends CallbackSystemAction {
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(ActivateIndividualTriggerAction.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
    
    private ExplorerManager explorerManager;

    void setExplorerManager(ExplorerManager explorerManager) {
        this.explorerManager = explorerManager;
    }
        
    @Override
    public boolean isEnabled() {
        // Enabled as soon as one selected trigger is inactive. An empty selection, or one where
        // every trigger is already active, disables it.
        for (TriggerProperties trigger : findChannelList())
            if (!trigger.isActive())
                return true;
        return false;
    }
    
    @Override
    public String getName() {
        return BUNDLE.getString("ActivateTriggerAction.contextMenu.activate.item");
    }
            
    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }
    
    @Override
    public void actionPerformed(ActionEvent ev) {
        for (TriggerProperties pChannel : findChannelList()) {
            pChannel.setActive(true);
        }
        reset();
    }
    
    private List<TriggerProperties> findChannelList() {
        assertExplorerManagerNotNull();
        final List<TriggerProperties> result = new ArrayList<TriggerProperties>();
        // Results from all selected nodes are appended in selection order, and nothing removes
        // duplicates.
        for (final Node node : explorerManager.getSelectedNodes())
            result.addAll(node.getLookup().lookupAll(TriggerProperties.class));
        return result;
    }
            
    private void assertExplorerManagerNotNull() {
        if (explorerManager == null)
            throw new IllegalStateException("Explorer Manager was not initialized");        
    }
}
