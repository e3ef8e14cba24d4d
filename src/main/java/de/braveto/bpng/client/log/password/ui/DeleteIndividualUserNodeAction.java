package de.braveto.bpng.client.log.password.ui;

import de.braveto.bpng.client.log.password.model.PasswordConfiguration;
import de.braveto.bpng.client.log.password.model.User;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.actions.SystemAction;

/**
 * delete action for the UsesTable
 * 
 * this actions simply picks up all selected users and remove them from the pwConfig
 * 
 *
 */
class DeleteIndividualUserNodeAction extends SystemAction {

    private ExplorerManager explorerManager;
    private PasswordConfiguration pwConfig;

    /**
     * The bundle is located through UserTableNode's package, which is the same package as this
     * class.
     */
    private final static ResourceBundle BUNDLE = ResourceBundle.getBundle(UserTableNode.class.getPackage().getName().replace(".", "/").concat("/Bundle"));

    @Override
    public String getName() {
        return BUNDLE.getString("DeleteIndividualUserNodeAction.contextMenu.item");
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        // Both setExplorerManager and setConfig must be called beforehand; only a missing explorer
        // manager is reported with a clear error.
        for (User user : findSelectedUsers()) {
            // simply remove the user from the config
            pwConfig.removeUser(user);
        }
        // reset the shared action instance
        reset();
    }

    private List<User> findSelectedUsers() {
        assertExplorerManagerNotNull();
        List<User> result = new ArrayList<>();
        // Lookups can hold several users per node, so one selected node may remove more than one
        // user.
        for (Node node : explorerManager.getSelectedNodes()) {
            // instead of casting to the current node itself we try to get all users
            // (see UserTable)
            result.addAll(node.getLookup().lookupAll(User.class));
        }
        return result;
    }

    // the explorer manager must have been set before the selection can be read
    private void assertExplorerManagerNotNull() {
        if (explorerManager == null) {
            throw new IllegalStateException("Explorer Manager was not initialized");
        }
    }
    
    void setExplorerManager(ExplorerManager explorerManager) {
        this.explorerManager = explorerManager;
    }

    void setConfig(PasswordConfiguration pwConfig) {
        this.pwConfig = pwConfig;
    }
}
