/*
 * Context menu action that marks as active every User found in the global action context, that is,
 * in the current selection. When no User is selected it does nothing.
 */
package de.braveto.bpng.client.log.password.ui;

import de.braveto.bpng.client.log.password.model.User;

import java.awt.event.ActionEvent;
import java.util.Collection;
import java.util.ResourceBundle;

import org.openide.util.HelpCtx;
import org.openide.util.Utilities;
import org.openide.util.actions.SystemAction;

class ActivateUserAction extends SystemAction {

    /**
     * The bundle path is the package name with dots turned into slashes, followed by /Bundle.
     */
    private final static ResourceBundle BUNDLE = ResourceBundle.getBundle(ActivateUserAction.class.getPackage().getName().replace(".", "/").concat("/Bundle"));

    @Override
    public String getName() {
        return BUNDLE.getString("ActivateUserAction.contextMenu.activate.item");
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        Collection<? extends User> users = Utilities.actionsGlobalContext().lookupAll(User.class);
        for (User user : users) {
            user.setActive(true);
        }
    }
}
