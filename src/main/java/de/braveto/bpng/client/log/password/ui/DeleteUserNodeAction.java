/*
 * A context-menu action that deletes one user from a password configuration. A caller first binds
 * the user and its configuration through setUserSpecificValues, and actionPerformed then removes
 * that user. The menu label comes from the package's Bundle properties.
 */
package de.braveto.bpng.client.log.password.ui;

import de.braveto.bpng.client.log.password.model.PasswordConfiguration;
import de.braveto.bpng.client.log.password.model.User;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import org.openide.util.HelpCtx;
import org.openide.util.actions.SystemAction;

class DeleteUserNodeAction extends SystemAction {
    private PasswordConfiguration pwConfig;
    private User user;

    /*$ get bundle reference to Bundle.properties dynamic at runtime $*/
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(
            DeleteUserNodeAction.class.getPackage().getName().replace(".", "/")
            .concat("/Bundle"));

    DeleteUserNodeAction() {
        super();
    }

    @Override
    public String getName() {
        return BUNDLE.getString("DeleteUserNodeAction.contextMenu.delete.item");
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // setUserSpecificValues must have run first; otherwise pwConfig is still null and this
        // call throws a NullPointerException.
        pwConfig.removeUser(user);
    }

    /**
     * Each call replaces both values, so one instance acts on whichever user was bound last.
     */
    void setUserSpecificValues(User user, PasswordConfiguration pwConfig) {
        this.user = user;
        this.pwConfig = pwConfig;
    }

}
