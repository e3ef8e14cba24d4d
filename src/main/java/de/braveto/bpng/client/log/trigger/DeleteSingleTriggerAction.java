/*
 * Removes one trigger, set beforehand through setComplexTriggerContainer, from the complex trigger
 * container. Its menu label is read under the DeleteIndividualTriggerAction bundle key.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.log.ctevent.ComplexTriggerContainer;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import org.openide.util.HelpCtx;
import org.openide.util.actions.SystemAction;

class DeleteSingleTriggerAction extends SystemAction {

    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(
            DeleteIndividualTriggerAction.class.getPackage()
            .getName()
            .replace(".", "/")
            .concat("/Bundle"));

    private ComplexTriggerContainer complexTriggerContainer;
    private TriggerProperties triggerProperties;

    @Override
    public String getName() {
        return BUNDLE.getString("DeleteIndividualTriggerAction.contextMenu.delete.item");
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    /**
     * Sets both the container and the trigger to remove, and it must be called before
     * actionPerformed.
     */
    void setComplexTriggerContainer(ComplexTriggerContainer complexTriggerContainer, TriggerProperties triggerProperties) {
        this.complexTriggerContainer = complexTriggerContainer;
        this.triggerProperties = triggerProperties;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        // Each invocation targets the trigger stored by the last setter call, and only the setter
        // can change which trigger that is.
        complexTriggerContainer.removeCT(triggerProperties);
    }

}
