/*
 * Swing action that sets every trigger in the given observable list to active, whatever is
 * selected. Its menu label comes from the package bundle.
 */
package de.braveto.bpng.client.log.trigger;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;

import org.jdesktop.observablecollections.ObservableList;

public class ActivateAllTriggerAction extends AbstractAction {

    /**
     * Resolves to "de/braveto/bpng/client/log/trigger/Bundle", the package's shared resource
     * bundle.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(ActivateAllTriggerAction.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
    private final ObservableList<TriggerProperties> triggerList;

    ActivateAllTriggerAction(ObservableList<TriggerProperties> triggerList) {
        super(BUNDLE.getString("ActivateAllTriggerAction.contextMenu.activateAll.item"));
        this.triggerList = triggerList;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // Iterates the live list passed in, so triggers added after construction are included too.
        for (TriggerProperties prop : triggerList) {
            prop.setActive(true);
        }
    }
}
