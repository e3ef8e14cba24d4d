/*
 * Shows, as a read-only text cell, how many privileges of the configuration category the user
 * holds, and supplies a CategoryPanel for the same user, configuration and category as its custom
 * editor. getValue counts again on each call from the current PasswordConfiguration, so the text
 * follows model changes without any caching, while the property itself offers no setter.
 */
package de.braveto.bpng.client.log.password.ui;

import de.braveto.bpng.client.log.password.model.PasswordConfiguration;
import de.braveto.bpng.client.log.password.model.User;
import de.braveto.bpng.client.log.password.model.UserPrivilege;
import de.braveto.bpng.client.log.password.model.UserPrivilegeCategory;

import java.awt.Component;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import org.openide.nodes.PropertySupport;

/**
 * Property for the privileges of a user in the category configuration. It opens a custom editor for category panel.
 */
class UserConfigurationProperty extends PropertySupport.ReadOnly<String> {

	public static final String NAME = UserPrivilegeCategory.CONFIG.getId();

	private final PasswordConfiguration pwConfig;
	private final User user;
	UserPrivilegeCategory category = UserPrivilegeCategory.CONFIG;

	/**
	 * Looked up through UserNode's package path, so this class reads the same package Bundle
	 * properties as the node classes.
	 */
	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(UserNode.class.getPackage().getName()
			.replace(".", "/").concat("/Bundle"));

	public UserConfigurationProperty(User user, PasswordConfiguration pwConfig, String name, String description) {
		super(NAME, String.class, name, description);

		this.user = user;
		this.pwConfig = pwConfig;
	}

	@Override
	public String getValue() throws IllegalAccessException, InvocationTargetException {
		// Example: if the category lists 5 privileges and the user holds 2 of them, the result is
		// the bundle's active text followed by ": (2/5)".
		StringBuilder sb = new StringBuilder();
		List<String> temp = new ArrayList<String>();

		for(UserPrivilege privilege : pwConfig.getAllPrivilegesForCategory(category)) {
			if(user.hasPrivilege(privilege.getPrivilegeId())) {
				temp.add(privilege.getPrivilegeId());
			}
		}

		sb.append(BUNDLE.getString("UserTableNode.outlineView.property.active.text"));
		sb.append(": (");
		sb.append(temp.size());
		sb.append("/");
		sb.append(pwConfig.getAllPrivilegesForCategory(UserPrivilegeCategory.CONFIG).size());
		sb.append(")");

		return sb.toString();
	}

	@Override
	public PropertyEditor getPropertyEditor() {
		// A fresh editor is built on each call, and each custom-editor request builds a new
		// CategoryPanel over the shared user and configuration.
		return new PropertyEditorSupport() {

			@Override
			public Component getCustomEditor() {
				return new CategoryPanel(pwConfig, user, category);
			}

			@Override
			public boolean supportsCustomEditor() {
				return true;
			}
		};
	}
}
