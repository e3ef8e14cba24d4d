/*
 * Context-menu action that asks a ComplexTriggerContainer to add a copy of one trigger.
 * setTriggerProperty has to supply the container and the trigger before the action fires;
 * actionPerformed then passes the stored trigger to addCTCopy.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.log.ctevent.ComplexTriggerContainer;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import org.openide.util.HelpCtx;
import org.openide.util.actions.SystemAction;

class DuplicateTriggerAction extends SystemAction {

    /**
     * Loads this package's Bundle resource by turning the package's dots into slashes, the same
     * lookup the delete action uses.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(DeleteIndividualTriggerAction.class
            .getPackage().getName().replace(".", "/") + "/Bundle");

    private ComplexTriggerContainer complexTriggerContainer;
    private TriggerProperties triggerProperties;

    /**
     * Only stores the pair; a missing call leaves the container null when the action runs.
     */
    void setTriggerProperty(ComplexTriggerContainer trigContainer, TriggerProperties prop) {
        this.complexTriggerContainer = trigContainer;
        this.triggerProperties = prop;
    }

    @Override
    public String getName() {
        return BUNDLE.getString("CopyTriggerAction.contextMenu.copy.item");
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        complexTriggerContainer.addCTCopy(triggerProperties);
    }

}
