/*
 * Sets acknowledge to true on every CANChannel in the global action context lookup, so it acts on
 * whatever is selected when it runs, needs no injected state and does nothing when no channel is
 * selected.
 */
package de.braveto.bpng.client.log.can;

import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;

import java.awt.event.ActionEvent;
import java.util.Collection;

import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.Utilities;
import org.openide.util.actions.SystemAction;

public class ActivateCANChannelAcknowledgeAction extends SystemAction {

	@Override
	public String getName() {
		return NbBundle.getMessage(ActivateCANChannelAcknowledgeAction.class, "ActivateAcknowledgeAction.contextMenu.activate.item");
	}

	@Override
	public HelpCtx getHelpCtx() {
		return HelpCtx.DEFAULT_HELP;
	}

	@Override
	public void actionPerformed(ActionEvent ev) {
		Collection<? extends CANChannel> channels = Utilities.actionsGlobalContext().lookupAll(CANChannel.class);
		for (CANChannel canChannel : channels) {
			canChannel.setAcknowledge(true);
		}
	}

}
