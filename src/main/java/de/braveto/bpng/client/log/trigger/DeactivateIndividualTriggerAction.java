/*
 * Supplies the display name of the deactivate menu entry from the bundle and declares
 * TriggerProperties as the item class of the generic deactivate action.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.configmanager.api.emactions.EMDeactivateAction;

import org.openide.util.NbBundle;

public class DeactivateIndividualTriggerAction extends EMDeactivateAction<TriggerProperties> {

    @Override
    public String getName() {
        return NbBundle.getMessage(DeactivateIndividualTriggerAction.class,
                "DeactivateTriggerAction.contextMenu.deactivate.item");
    }

    @Override
    protected Class<TriggerProperties> getItemClass() {
        return TriggerProperties.class;
    }
}
