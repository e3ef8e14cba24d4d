/*
 * Supplies the display name of the activate menu entry from the bundle and declares
 * TriggerProperties as the item class of the generic activate action.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.configmanager.api.emactions.EMActivateAction;

import org.openide.util.NbBundle;

public class ActivateIndividualTriggerAction extends EMActivateAction<TriggerProperties> {

    @Override
    public String getName() {
        return NbBundle.getMessage(ActivateIndividualTriggerAction.class, "ActivateTriggerAction.contextMenu.activate.item");
    }

    @Override
    protected Class<TriggerProperties> getItemClass() {
        return TriggerProperties.class;
    }
}
