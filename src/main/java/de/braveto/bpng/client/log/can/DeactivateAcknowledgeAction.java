/*
 * Clears the acknowledge flag on CAN channels found in the lookups of the nodes selected in an
 * ExplorerManager. setExplorerManager must be called before isEnabled or actionPerformed;
 * otherwise both throw IllegalStateException. The action is enabled only when at least one
 * selected channel currently has acknowledge set.
 */
package de.braveto.bpng.client.log.can;

import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallbackSystemAction;

/**
 * Deactivates the Acknowledge properties for selected CAN channels from the context menu in
 * the channel configuration.
 */
public class DeactivateAcknowledgeAction extends CallbackSystemAction {

    private ExplorerManager explorerManager;

    @Override
    public String getName() {
        return NbBundle.getMessage(DeactivateAcknowledgeAction.class, "DeactivateAcknowledgeAction.contextMenu.deactivate.item");
    }

    public void setExplorerManager(ExplorerManager explorerManager) {
        this.explorerManager = explorerManager;
    }

    @Override
    public boolean isEnabled() {
        // An empty selection yields false, so the menu item is disabled when nothing is selected.
        for (CANChannel channel : findChannelList()) {
            if (channel.isAcknowledge()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        // Clears the flag on every selected channel, including those that were already
        // unacknowledged.
        for (CANChannel pChannel : findChannelList()) {
            pChannel.setAcknowledge(false);
        }
        reset();
    }

    /**
     * Gathers every CANChannel from each selected node's lookup. A channel reachable from two
     * nodes appears twice, which is harmless for clearing a flag.
     */
    private List<CANChannel> findChannelList() {
        assertExplorerManagerNotNull();
        List<CANChannel> result = new ArrayList<CANChannel>();
        for (Node node : explorerManager.getSelectedNodes()) {
            result.addAll(node.getLookup().lookupAll(CANChannel.class));
        }
        return result;
    }

    private void assertExplorerManagerNotNull() {
        if (explorerManager == null) {
            throw new IllegalStateException("Explorer Manager was not initialized");
        }
    }
}
