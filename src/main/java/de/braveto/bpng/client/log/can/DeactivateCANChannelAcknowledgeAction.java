/*
 * A registered action in the CAN action folder, at position 200 with a separator after it. It
 * clears the acknowledge flag on every CANChannel in the global action context, which is the
 * current selection.
 */
package de.braveto.bpng.client.log.can;

import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;

import java.awt.event.ActionEvent;
import java.util.Collection;

import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.awt.ActionReferences;
import org.openide.awt.ActionRegistration;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.Utilities;
import org.openide.util.actions.SystemAction;

@ActionID(category = "Log",
          id = "de.braveto.bpng.client.log.can.DeactivateCANChannelAcknowledgeAction")
@ActionRegistration(displayName = "#DeactivateAcknowledgeAction.contextMenu.deactivate.item")
@ActionReferences({
    @ActionReference(path = "Action/CAN", position = 200, separatorAfter = 250)
})
public class DeactivateCANChannelAcknowledgeAction extends SystemAction {

    @Override
    public String getName() {
        return NbBundle.getMessage(DeactivateCANChannelAcknowledgeAction.class, "DeactivateAcknowledgeAction.contextMenu.deactivate.item");
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        // No enablement check is made, so the action runs even when no channel is acknowledged.
        // With nothing selected the collection is empty and nothing changes.
        Collection<? extends CANChannel> channels = Utilities.actionsGlobalContext().lookupAll(CANChannel.class);
        for (CANChannel canChannel : channels) {
            canChannel.setAcknowledge(false);
        }
    }
}
