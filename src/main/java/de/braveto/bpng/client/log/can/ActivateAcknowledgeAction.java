/*
 * Context-menu action that switches acknowledge on for every CAN channel found in the lookups of
 * the nodes selected in an injected ExplorerManager. isEnabled and actionPerformed both rebuild
 * the channel list from the current selection on each call. setExplorerManager must run before
 * either of them, or findChannelList throws IllegalStateException.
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

public class ActivateAcknowledgeAction extends CallbackSystemAction {

	/**
	 * Set from outside, typically just before the menu is built; it stays null until then.
	 */
	private ExplorerManager explorerManager;

	@Override
	public String getName() {
		return NbBundle.getMessage(ActivateAcknowledgeAction.class, "ActivateAcknowledgeAction.contextMenu.activate.item");
	}

	@Override
	public HelpCtx getHelpCtx() {
		return HelpCtx.DEFAULT_HELP;
	}

	public void setExplorerManager(ExplorerManager explorerManager) {
		this.explorerManager = explorerManager;
	}

	@Override
	public boolean isEnabled() {
		// Enabled while at least one selected channel still has acknowledge off; an empty
		// selection gives an empty list and so a disabled action.
		for (CANChannel channel : findChannelList()) {
			if (!channel.isAcknowledge()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void actionPerformed(ActionEvent ev) {
		for (CANChannel pChannel : findChannelList()) {
			pChannel.setAcknowledge(true);
		}
		reset();
	}

	private List<CANChannel> findChannelList() {
		assertExplorerManagerNotNull();

		List<CANChannel> result = new ArrayList<>();
		for (Node node : explorerManager.getSelectedNodes()) {
			// One node may contribute several channels, and a channel reachable from two selected
			// nodes is added twice.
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
