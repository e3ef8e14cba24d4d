package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.log.ctevent.ComplexTriggerContainer;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;

/**
 * Action of the context menu which should remove all currently known log triggers.<br>
 * <br>
 *
 */
public class DeleteAllTriggerAction extends AbstractAction {

    /**
     * Loads the package's Bundle. The class named here only supplies the package name, which it
     * shares with this action.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(DeactivateAllTriggerAction.class.getPackage().getName().replace(".", "/").concat("/Bundle"));

    private final ComplexTriggerContainer complexTriggerContainer;

    /**
     * Action of the context menu which should remove all currently known log triggers.
     *
     * @param complexTriggerContainer container whose triggers are removed.
     */
    DeleteAllTriggerAction(final ComplexTriggerContainer complexTriggerContainer) {
        super(BUNDLE.getString("DeleteAllTriggerAction.contextMenu.deleteAll.item"));
        this.complexTriggerContainer = complexTriggerContainer;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // Removes every trigger of the container at once, with no confirmation step in this
        // action.
        complexTriggerContainer.clear();
    }
}
