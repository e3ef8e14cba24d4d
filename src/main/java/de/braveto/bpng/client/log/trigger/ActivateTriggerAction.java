/*
 * System action that activates the triggers offered by the global action context. That context
 * follows the focused component's selection rather than an explorer manager.
 */
package de.braveto.bpng.client.log.trigger;

import java.awt.event.ActionEvent;
import java.util.Collection;
import java.util.ResourceBundle;

import org.openide.explorer.ExplorerManager;
import org.openide.util.HelpCtx;
import org.openide.util.Utilities;
import org.openide.util.actions.SystemAction;

public class  ActivateTriggerAction extends SystemAction {

    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(ActivateTriggerAction.class.getPackage().getName().replace(".", "/").concat("/Bundle"));

    private ExplorerManager explorerManager;

    @Override
    public String getName() {
        return BUNDLE.getString("ActivateTriggerAction.contextMenu.activate.item");
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        // An empty context yields an empty collection, so the action then does nothing. Each
        // trigger found is set active, even if it already is.
        Collection<? extends TriggerProperties> triggers = Utilities.actionsGlobalContext().lookupAll(TriggerProperties.class);
        for (TriggerProperties trigger : triggers) {
            trigger.setActive(true);
        }
    }

    void setExplorerManager(ExplorerManager explorerManager) {
        this.explorerManager = explorerManager;
    }

}
