/*
 * Supplies the display name of the duplicate menu entry from the bundle and declares
 * TriggerProperties as the item class of the generic duplicate action.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.log.ctevent.DuplicateCTPropertiesAction;

import org.openide.util.NbBundle;

/**
 * Duplicates the selected trigger.
 */
class DuplicateIndividualTriggerAction extends DuplicateCTPropertiesAction<TriggerProperties> {

    @Override
    public String getName() {
        return NbBundle.getMessage(DuplicateIndividualTriggerAction.class,
                "DuplicateIndividualTriggerAction.contextMenu.duplicate.item");
    }

    @Override
    protected Class<TriggerProperties> getItemClass() {
        return TriggerProperties.class;
    }
}
