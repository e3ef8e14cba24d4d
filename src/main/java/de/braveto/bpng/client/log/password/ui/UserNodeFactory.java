/*
 * Builds the children of the password configuration node from integer keys: negative sentinel keys
 * stand for the load-settings, general-settings and add-user nodes, and every other key is a user
 * ID looked up in the config file. Until a PasswordConfiguration exists only the load node is
 * produced; PasswordLoadListener waits for the file's "passwordConfig" change, moves the list
 * listener onto the new configuration and refreshes. From then on RefreshUserListListener rebuilds
 * the children when users are added, removed or replaced.
 */
package de.braveto.bpng.client.log.password.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ExtMemDeviceInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderDefault;
import de.braveto.bpng.client.log.password.model.PasswordConfiguration;
import de.braveto.bpng.client.log.password.model.User;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import org.jdesktop.observablecollections.ObservableList;
import org.jdesktop.observablecollections.ObservableListListener;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

/**
 * Creates child nodes for the password configuration.
 */
class UserNodeFactory extends ChildFactory<Integer> {

    /**
     * Sentinel keys; user IDs must differ from all three, or createNodeForKey takes the sentinel
     * branch for them.
     */
    private static final int LOAD_PWSETTINGS = -1337;
    private static final int ADD_NEW_USER = -1;
    private static final int GENERAL_SETTINGS = -2;

    private final PasswordConfigFile pwConfigFile;
    private final ConfigurationUIService uiService;
    private final ExtMemDeviceInterface extMemConfig;

    private boolean onlyLoadNode = false;

    UserNodeFactory(ConfigurationUIService uiService, PasswordConfigFile pwConfigFile, ExtMemDeviceInterface extMemConfig) {
        this.pwConfigFile = pwConfigFile;
        this.uiService = uiService;
        this.extMemConfig = extMemConfig;
        // Only one listener path is set up: the load listener when no configuration is loaded yet,
        // otherwise the list listener directly on the current user list.
        if (pwConfigFile.getPasswordConfig() == null) {
            pwConfigFile.addPropertyChangeListener(new PasswordLoadListener(uiService, this));
        } else {
            pwConfigFile.getPasswordConfig().getUserList().addObservableListListener(
                    new RefreshUserListListener(uiService, this));
        }
    }

    public boolean isOnlyLoadNode() {
        return onlyLoadNode;
    }

    private void updateUserIndex(PasswordConfiguration passwordConfiguration) {
        // Writes each user's list position as its index, e.g. the third user gets 2; UserNode
        // updates its display name when "index" changes.
        for (int i = 0; i < passwordConfiguration.getUserList().size(); i++) {
            passwordConfiguration.getUserList().get(i).setIndex(i);
        }
    }

    @Override
    protected boolean createKeys(List<Integer> toPopulate) {

        if (pwConfigFile.getPasswordConfig() == null) {
            toPopulate.add(LOAD_PWSETTINGS);
            onlyLoadNode = true;
        } else {
            PasswordConfiguration passwordConfig = pwConfigFile.getPasswordConfig();

            updateUserIndex(passwordConfig);

            // Key order fixes child order: general settings, then the add-user node, then users in
            // list order.
            toPopulate.add(GENERAL_SETTINGS);

            toPopulate.add(ADD_NEW_USER);

            for (int i = 0; i < passwordConfig.getUserList().size(); i++) {
                toPopulate.add(passwordConfig.getUserList().get(i).getUserID());
            }
        }

        // Returning true tells ChildFactory the key list is complete.
        return true;
    }

    @Override
    protected Node createNodeForKey(Integer key) {
        Node result;

        // The Integer key is unboxed here, so these are value comparisons, not reference ones.
        if (key == LOAD_PWSETTINGS) {
            result = new PasswordLoadSettingsNode(pwConfigFile, uiService);
        } else if (key == GENERAL_SETTINGS) {
            result = new PasswordGeneralNode(createGeneralProvider(pwConfigFile.getPasswordConfig()), uiService);
        } else if (key == ADD_NEW_USER) {
            result = new AddNewUserNode(pwConfigFile.getPasswordConfig());
        } else {
            // The user is resolved at node creation time, so the key must still belong to a user
            // in the current configuration.
            User user = pwConfigFile.findUserByID(key);

            result = new UserNode(user, pwConfigFile.getPasswordConfig(), createProvider(user,
                    pwConfigFile.getPasswordConfig()), uiService);
        }

        return result;
    }

    private ConfigPanelProviderDefault createProvider(User user, PasswordConfiguration pwConfig) {
        return new ConfigPanelProviderDefault(new UserPresenterFactory(new UserPanelBuilder(user, pwConfig)));
    }

    private ConfigPanelProviderDefault createGeneralProvider(PasswordConfiguration pwConfig) {
        return new ConfigPanelProviderDefault(new PasswordGeneralPanelBuilder(pwConfig, extMemConfig));
    }

    private static class RefreshUserListListener implements ObservableListListener {

        private final ConfigurationUIService uiService;
        private final UserNodeFactory childFactory;

        public RefreshUserListListener(ConfigurationUIService uiService, UserNodeFactory childFactory) {
            this.uiService = uiService;
            this.childFactory = childFactory;
        }

        /**
         * Element property changes are ignored; only structural list changes rebuild the children.
         */
        @Override
        public void listElementPropertyChanged(ObservableList list, int i) {
        }

        @Override
        public void listElementReplaced(ObservableList list, int i, Object object) {
            this.childFactory.refresh(true);
        }

        @Override
        public void listElementsAdded(ObservableList list, int i, int i1) {
            // The immediate refresh creates the new node first, so the first added user (at index
            // i) can then be selected in the UI.
            this.childFactory.refresh(true);
            this.uiService.selectNodeByLookupContent(list.get(i));
        }

        @Override
        public void listElementsRemoved(ObservableList list, int i, List list1) {
            this.childFactory.refresh(true);
        }
    }

    private static class PasswordLoadListener implements PropertyChangeListener {

        private final RefreshUserListListener userListListener;
        private final UserNodeFactory childFactory;

        public PasswordLoadListener(ConfigurationUIService uiService, UserNodeFactory childFactory) {
            this.userListListener = new RefreshUserListListener(uiService, childFactory);
            this.childFactory = childFactory;
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            if ("passwordConfig".equals(evt.getPropertyName())) {
                // Detaching from the old list first keeps a replaced configuration from still
                // triggering refreshes of this factory.
                if (evt.getOldValue() != null) {
                    PasswordConfiguration oldValue = (PasswordConfiguration) evt.getOldValue();
                    oldValue.getUserList().removeObservableListListener(this.userListListener);
                }
                if (evt.getNewValue() != null) {
                    PasswordConfiguration newValue = (PasswordConfiguration) evt.getNewValue();
                    newValue.getUserList().addObservableListListener(this.userListListener);
                }
                // Refreshing after a load makes createKeys see the configuration and replace the
                // load node with the settings, add-user and user nodes.
                this.childFactory.refresh(true);
            }
        }
    }
}
