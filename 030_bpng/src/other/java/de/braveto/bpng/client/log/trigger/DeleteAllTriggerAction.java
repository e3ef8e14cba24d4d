/*
 * Swing action, labelled from the package bundle, that removes every trigger from the
 * ComplexTriggerContainer it was built with, regardless of any selection.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.log.ctevent.ComplexTriggerContainer;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;

public class DeleteAllTriggerAction extends AbstractAction {

    /**
     * DeactivateAllTriggerAction's class is used only to reach the shared package bundle.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(DeactivateAllTriggerAction.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
    private final ComplexTriggerContainer complexTriggerContainer;

    DeleteAllTriggerAction(ComplexTriggerContainer complexTriggerContainer) {
        super(BUNDLE.getString("DeleteAllTriggerAction.contextMenu.deleteAll.item"));
        this.complexTriggerContainer = complexTriggerContainer;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        complexTriggerContainer.removeAllTriggers();
    }
}
