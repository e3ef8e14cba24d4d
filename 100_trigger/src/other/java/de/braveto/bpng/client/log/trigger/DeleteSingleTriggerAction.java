/*
 * Context-menu action that removes one trigger from a ComplexTriggerContainer by its position. The
 * caller first fixes the container and index through setComplexTriggerContainer, and
 * actionPerformed later just forwards that index to removeTrigger.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.log.ctevent.ComplexTriggerContainer;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import org.openide.util.HelpCtx;
import org.openide.util.actions.SystemAction;

class DeleteSingleTriggerAction extends SystemAction {

    /**
     * Turning the package's dots into slashes and adding "/Bundle" loads the Bundle resource of
     * this package, where the menu label key lives.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(DeleteIndividualTriggerAction.class
            .getPackage().getName().replace(".", "/") + "/Bundle");

    private ComplexTriggerContainer complexTriggerContainer;
    private int nodeIndex;

    @Override
    public String getName() {
        return BUNDLE.getString("DeleteIndividualTriggerAction.contextMenu.delete.item");
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    /**
     * Both values are only stored here and read when the action fires, so call this before each
     * invocation; if it was never called, actionPerformed dereferences a null container.
     */
    void setComplexTriggerContainer(ComplexTriggerContainer complexTriggerContainer, int index) {
        this.complexTriggerContainer = complexTriggerContainer;
        this.nodeIndex = index;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        complexTriggerContainer.removeTrigger(nodeIndex);
    }

}
