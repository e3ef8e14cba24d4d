/*
 * Represents one user as a row node in an outline view of the password configuration. Its display
 * name is the user's name, with the bundle's inactive text appended while the user is inactive. A
 * listener on the User keeps that name current when active or name changes. The property sheet
 * supplies the row's columns, and the context menu offers navigation, activation, deactivation and
 * deletion actions pointed at the given explorer manager and configuration.
 */
package de.braveto.bpng.client.log.password.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableItemNode;
import de.braveto.bpng.client.configmanager.baseapi.ActivateItemAction;
import de.braveto.bpng.client.configmanager.baseapi.DeactivateItemAction;
import de.braveto.bpng.client.configmanager.baseapi.GoToNodeAction;
import de.braveto.bpng.client.log.password.model.PasswordConfiguration;
import de.braveto.bpng.client.log.password.model.User;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Sheet;
import org.openide.util.actions.SystemAction;

class UserTableNode extends ActivatableItemNode<User> {
	
	private final User user;
	private final PasswordConfiguration pwConfig;
	private final ConfigurationUIService uiService;
	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(UserTableNode.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
	/**
	 * Captured at construction and used only for the initial display name; later updates read the
	 * name from the user directly.
	 */
	private final String userName;
	private final ExplorerManager explorerManager;
	
	UserTableNode(User user, PasswordConfiguration pwConfig, ConfigurationUIService uiService, ExplorerManager explorerManager) {
		super(user, uiService);
		this.user = user;
		this.pwConfig = pwConfig;
		this.uiService = uiService;
		this.userName = user.getName();
		this.explorerManager = explorerManager;
		// Sets the initial display name, because the listener below only covers later changes.
		setUserNamePrefix(user.isActive());
		user.addPropertyChangeListener(new PropertyChangeListener() {
				@Override
				public void propertyChange(PropertyChangeEvent evt) {
					// Changes to other user properties are ignored here, so they do not rewrite
					// the display name.
					if (evt.getPropertyName().equals("active") || evt.getPropertyName().equals("name")) {
						if (!user.isActive()) {
							setDisplayName(user.getName() + BUNDLE.getString("UserTableNode.inactivePrefix.text"));
						}
						else {
							setDisplayName(user.getName());
						}
					}
				}
			});
	}
	
	@Override
	public Action getPreferredAction() {
		// The preferred action, run for example on double-click, is a GoToNodeAction for this
		// user.
		return new GoToNodeAction(uiService, user);
	}
	
	@Override
	protected Sheet createSheet() {
		Sheet sheet = new Sheet();
		// For each property, the display name and the description come from the same bundle key,
		// so a column's header and its description match.
		Sheet.Set set = new Sheet.Set();
		// general part
		set.put(new UserActiveProperty(
				user,
				BUNDLE.getString("UserTableNode.outlineView.columnActive.name"),
				BUNDLE.getString("UserTableNode.outlineView.columnActive.name")));
		set.put(new UserTraceDataProperty(
				user,
				pwConfig,
				BUNDLE.getString("UserTableNode.outlineView.columnTracedata.name"),
				BUNDLE.getString("UserTableNode.outlineView.columnTracedata.name")));
		set.put(new UserConfigurationProperty(
				user,
				pwConfig,
				BUNDLE.getString("UserTableNode.outlineView.columnConfiguration.name"),
				BUNDLE.getString("UserTableNode.outlineView.columnConfiguration.name")));
		set.put(new UserFirmwareProperty(
				user,
				pwConfig,
				BUNDLE.getString("UserTableNode.outlineView.columnFwUpdate.name"),
				BUNDLE.getString("UserTableNode.outlineView.columnFwUpdate.name")));		
		sheet.put(set);
		return sheet;
	}

	private void setUserNamePrefix(boolean isActive) {
		if (!isActive) {
			setDisplayName(userName + BUNDLE.getString("UserTableNode.inactivePrefix.text"));
		}
		else {
			setDisplayName(userName);
		}
	}
	
	@Override
	public Action[] getActions(boolean context) {
		// SystemAction.get returns the single shared instance of each action class, so these
		// setters reconfigure the same objects every time the menu is built, aiming them at this
		// node's explorer manager and configuration.
		ActivateItemAction activateChannelAction = (ActivateItemAction) SystemAction.get(ActivateItemAction.class);
		DeactivateItemAction deactivateChannelAction = (DeactivateItemAction) SystemAction.get(DeactivateItemAction.class);
		DeleteIndividualUserNodeAction deleteUserAction = (DeleteIndividualUserNodeAction) SystemAction.get(DeleteIndividualUserNodeAction.class);
		activateChannelAction.setExplorerManager(this.explorerManager);
		deactivateChannelAction.setExplorerManager(this.explorerManager);
		deleteUserAction.setConfig(pwConfig);
		deleteUserAction.setExplorerManager(this.explorerManager);
		// The null entries become menu separators that group navigation, activation and deletion.
		return new Action[]{
				new GoToNodeAction(uiService, user),
				null,
				activateChannelAction,
				deactivateChannelAction,
				null,
				deleteUserAction
		};
	}
}
