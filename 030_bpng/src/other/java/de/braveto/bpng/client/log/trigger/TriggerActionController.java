/*
 * Keeps a Swing combo-box model's selection in step with a trigger's action. The constructor
 * selects the action stored in the trigger properties, and callers then read or change that
 * selection as a CTAction through the two accessors.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.configmanager.api.model.CTAction;

import javax.swing.DefaultComboBoxModel;

class TriggerActionController {

    private final TriggerConfigFile configFile;
    private final TriggerProperties triggerProperties;
    private final DefaultComboBoxModel actionModel;

    public TriggerActionController(TriggerConfigFile configFile, TriggerProperties triggerProperties, DefaultComboBoxModel actionModel) {
        this.configFile = configFile;
        this.triggerProperties = triggerProperties;
        this.actionModel = actionModel;

        setSelectedElement(triggerProperties.getAction());
    }

    public final void setSelectedElement(CTAction action) {
        actionModel.setSelectedItem(action);
    }

    public CTAction getSelectedElement() {
        // The cast throws ClassCastException if the model's selected item is anything other than a
        // CTAction; a null selection is returned as null.
        return (CTAction) actionModel.getSelectedItem();
    }
}
