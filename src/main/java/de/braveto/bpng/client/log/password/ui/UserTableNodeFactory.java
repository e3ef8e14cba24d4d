/*
 * Supplies the child nodes of the user table, one UserTableNode per User in the password
 * configuration. Keys are read from the configuration file's current PasswordConfiguration, which
 * may not be loaded yet. In that case the factory waits for a passwordConfig property change and
 * moves its list listener from the old user list to the new one. Additions, removals and
 * replacements in the user list trigger an immediate refresh, and after an addition the added user
 * is selected in the UI.
 */
package de.braveto.bpng.client.log.password.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.log.password.model.PasswordConfiguration;
import de.braveto.bpng.client.log.password.model.User;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import org.jdesktop.observablecollections.ObservableList;
import org.jdesktop.observablecollections.ObservableListListener;
import org.openide.explorer.ExplorerManager;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

class UserTableNodeFactory extends ChildFactory<User> {

	private final ConfigurationUIService uiService;
	private final PasswordConfigFile pwConfigFile;
	private final ExplorerManager explorerManager;
	
	public UserTableNodeFactory(PasswordConfigFile pwConfigFile, ConfigurationUIService uiService, ExplorerManager explorerManager) {
		this.uiService = uiService;
		this.explorerManager = explorerManager;
		this.pwConfigFile = pwConfigFile;
		// Without a loaded configuration there is no user list to observe yet, so the factory
		// listens for the configuration to arrive instead.
		if (pwConfigFile.getPasswordConfig() == null) {
			pwConfigFile.addPropertyChangeListener(new PasswordLoadListener(uiService, this));
		}
		else {
			pwConfigFile.getPasswordConfig().getUserList().addObservableListListener(new RefreshUserListListener(uiService, this));
		}
	}
	
	@Override
	protected boolean createKeys(List<User> toPopulate) {
		final PasswordConfiguration passwordConfig = pwConfigFile.getPasswordConfig(); 
		// Returning true with no keys gives an empty table until a configuration is loaded.
		if (passwordConfig == null) {
			return true;
		}
		// Copying first means later changes to the observable list cannot affect this iteration.
		List<User> users = new ArrayList<>(passwordConfig.getUserList());
		for (User user : users) {
			toPopulate.add(user);
		}
		return true;
	}
	
	@Override
	protected Node createNodeForKey(User key) {
		// Reads the configuration again for each node, so every node gets the configuration that
		// is current when it is created.
		return new UserTableNode(key, pwConfigFile.getPasswordConfig(), uiService, explorerManager);
	}
	
	private static class RefreshUserListListener implements ObservableListListener {

		private final ConfigurationUIService uiService;
		private final UserTableNodeFactory childFactory;
		public RefreshUserListListener(ConfigurationUIService uiService, UserTableNodeFactory childFactory) {
			this.uiService = uiService;
			this.childFactory = childFactory;
		}

		@Override
		public void listElementPropertyChanged(ObservableList list, int index) {
		}

		@Override
		public void listElementReplaced(ObservableList list, int index, Object oldValue) {
			childFactory.refresh(true);
		}

		@Override
		public void listElementsAdded(ObservableList list, int index, int length) {
			// The refresh runs first so the new node exists before selection. Only the first added
			// element is selected: adding three users at index 4 selects list.get(4).
			childFactory.refresh(true);
			uiService.selectNodeByLookupContent(list.get(index));
		}

		@Override
		public void listElementsRemoved(ObservableList list, int index, List oldElements) {
			childFactory.refresh(true);
		}

	}
	
	private static class PasswordLoadListener implements PropertyChangeListener {
		
		private final RefreshUserListListener userListListener;
		private final UserTableNodeFactory childFactory;
		public PasswordLoadListener(ConfigurationUIService uiService, UserTableNodeFactory childFactory) {
			userListListener = new RefreshUserListListener(uiService, childFactory);
			this.childFactory = childFactory;
		}

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			if ("passwordConfig".equals(evt.getPropertyName())) {
				// Detaching from the old list stops a replaced configuration from still triggering
				// refreshes.
				if (evt.getOldValue() != null) {
					PasswordConfiguration oldValue = (PasswordConfiguration) evt.getOldValue();
					oldValue.getUserList().removeObservableListListener(userListListener);
				}
				if (evt.getNewValue() != null) {
					PasswordConfiguration newValue = (PasswordConfiguration) evt.getNewValue();
					newValue.getUserList().addObservableListListener(userListListener);
				}
				// Refreshes on every configuration change, including a change to null, so the rows
				// match the new or missing user list.
				childFactory.refresh(true);
			}
		}
	}
}
