/*
 * Keeps a combo box model's selection in step with one trigger's action: the constructor selects
 * the trigger's current action, and the getter reads back whatever is selected in the model.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.configmanager.api.interfaces.CTAction;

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

    /**
     * Casts the selection, so the model must hold only CTAction items or null.
     */
    public CTAction getSelectedElement() {
        return (CTAction) actionModel.getSelectedItem();
    }

}
