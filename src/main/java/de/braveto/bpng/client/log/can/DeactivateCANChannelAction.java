/*
 * A registered action in the CAN action folder, at position 100 so it sits above the acknowledge
 * action. It deactivates every CANChannel in the global action context by clearing its active
 * flag.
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
          id = "de.braveto.bpng.client.log.can.DeactivateCANChannelAction")
@ActionRegistration(displayName = "#DeactivateChannelAction.contextMenu.deactivate.item")
@ActionReferences({
    @ActionReference(path = "Action/CAN", position = 100)
})
public class DeactivateCANChannelAction extends SystemAction {

    @Override
    public String getName() {
        return NbBundle.getMessage(DeactivateCANChannelAction.class, "DeactivateChannelAction.contextMenu.deactivate.item");
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        // Any selected channel is switched off regardless of its current state. An empty context
        // leaves everything unchanged.
        Collection<? extends CANChannel> channels = Utilities.actionsGlobalContext().lookupAll(CANChannel.class);
        for (CANChannel canChannel : channels) {
            canChannel.setActive(false);
        }
    }
}
