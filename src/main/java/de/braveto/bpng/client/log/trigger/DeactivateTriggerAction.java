/*
 * System action that deactivates each TriggerProperties found in the global action context, which
 * tracks the selection of the focused component.
 */
package de.braveto.bpng.client.log.trigger;

import java.awt.event.ActionEvent;
import java.util.Collection;
import java.util.ResourceBundle;

import org.openide.util.HelpCtx;
import org.openide.util.Utilities;
import org.openide.util.actions.SystemAction;

public class DeactivateTriggerAction extends SystemAction {

    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(DeactivateTriggerAction.class.getPackage().getName().replace(".", "/").concat("/Bundle"));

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
        // When nothing in the context offers TriggerProperties, the loop runs zero times and no
        // trigger changes.
        Collection<? extends TriggerProperties> triggers = Utilities.actionsGlobalContext().lookupAll(TriggerProperties.class);
        for (TriggerProperties trigger : triggers) {
            trigger.setActive(false);
        }
    }
}
