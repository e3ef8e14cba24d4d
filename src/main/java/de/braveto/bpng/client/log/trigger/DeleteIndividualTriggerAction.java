/*
 * Supplies the display name of the delete menu entry from the bundle and declares
 * TriggerProperties as the item class of the generic delete action.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.log.ctevent.DeleteCTPropertiesAction;

import org.openide.util.NbBundle;

class DeleteIndividualTriggerAction extends DeleteCTPropertiesAction<TriggerProperties> {

    @Override
    public String getName() {
        return NbBundle.getMessage(DeleteIndividualTriggerAction.class,
                "DeleteIndividualTriggerAction.contextMenu.delete.item");
    }

    @Override
    protected Class<TriggerProperties> getItemClass() {
        return TriggerProperties.class;
    }
}
