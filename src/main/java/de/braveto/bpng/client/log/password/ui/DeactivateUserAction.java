/*
 * Context menu action that sets every User in the current global selection to inactive. It leaves
 * everything unchanged when the selection holds no User.
 */
package de.braveto.bpng.client.log.password.ui;

import de.braveto.bpng.client.log.password.model.User;

import java.awt.event.ActionEvent;
import java.util.Collection;
import java.util.ResourceBundle;

import org.openide.util.HelpCtx;
import org.openide.util.Utilities;
import org.openide.util.actions.SystemAction;

class DeactivateUserAction extends SystemAction {

    /**
     * Loads the Bundle resource from this package, with the package dots converted to path
     * slashes.
     */
    private final static ResourceBundle BUNDLE = ResourceBundle.getBundle(DeactivateUserAction.class.getPackage().getName().replace(".", "/").concat("/Bundle"));

    @Override
    public String getName() {
        return BUNDLE.getString("DeactivateUserAction.contextMenu.deactivate.item");
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        Collection<? extends User> users = Utilities.actionsGlobalContext().lookupAll(User.class);
        for (User user : users) {
            user.setActive(false);
        }
    
    }
}
