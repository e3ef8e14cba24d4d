/*
 * Represents one User in the password configuration tree, with user-specific icons and a context
 * menu to toggle activation or delete the user. It listens on the User for "index" changes to
 * refresh its display name, and builds its action list anew on every request so the menu reflects
 * the user's current state.
 */
package de.braveto.bpng.client.log.password.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableItemNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderDefault;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.log.password.model.PasswordConfiguration;
import de.braveto.bpng.client.log.password.model.User;

import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.openide.util.actions.SystemAction;

/**
 * Node for a user in the password configuration.
 */
public class UserNode extends ActivatableItemNode<User> {

	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(UserNode.class.getPackage().getName()
			.replace(".", "/").concat("/Bundle"));

	private final User user;
	private final PasswordConfiguration pwConfig;

	UserNode(final User user, PasswordConfiguration pwConfig, ConfigPanelProviderDefault createProvider, ConfigurationUIService uiService) {
		super(user, createProvider, uiService);
		this.user = user;
		this.pwConfig = pwConfig;

		user.addPropertyChangeListener(new PropertyChangeListener() {

			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				if("index".equals(evt.getPropertyName())) {
					setNodeDisplayName();
				}
			}
		});
	}

	@Override
	protected Image warningIcon() {
		return ImageGetter.getImage("user_warning.png");
	}

	@Override
	protected Image errorIcon() {
		return ImageGetter.getImage("user_error.png");
	}

	@Override
	protected Image defaultIcon() {
		return ImageGetter.getImage("user.png");
	}

	@Override
	public Action[] getActions(boolean context) {

		// Chosen per call: an active user gets the deactivate action, an inactive one the activate
		// action.
		Class<? extends SystemAction> activateUserAction = user.isActive() ? DeactivateUserAction.class
				: ActivateUserAction.class;
		// SystemAction.get returns a shared instance, so the user and configuration are set on it
		// each time a menu is built; the node whose actions were requested last decides which user
		// the delete action targets.
		DeleteUserNodeAction deleteUserAction = (DeleteUserNodeAction) SystemAction.get(DeleteUserNodeAction.class);
		deleteUserAction.setUserSpecificValues(user, pwConfig);

		return new Action[] {
				SystemAction.get(activateUserAction),
				deleteUserAction
		};
	}
}
