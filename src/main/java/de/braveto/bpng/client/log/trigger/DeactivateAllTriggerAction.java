/*
 * Swing action that sets every trigger in the given observable list to inactive, independent of
 * selection. Its label comes from the package bundle.
 */
package de.braveto.bpng.client.log.trigger;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;

import org.jdesktop.observablecollections.ObservableList;

public class DeactivateAllTriggerAction extends AbstractAction {

    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(DeactivateAllTriggerAction.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
    private final ObservableList<TriggerProperties> triggerList;

    DeactivateAllTriggerAction(ObservableList<TriggerProperties> triggerList) {
        super(BUNDLE.getString("DeactivateAllTriggerAction.contextMenu.deactivateAll.item"));
        this.triggerList = triggerList;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // Walks the list as it stands when the action fires, not as it was at construction.
        for (TriggerProperties prop : triggerList) {
            prop.setActive(false);
        }
    }
}
