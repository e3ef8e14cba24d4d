/*
 * Shows the firmware-update category as a read-only summary of how many of its privileges the user
 * holds, and supplies a CategoryPanel for that user, configuration and category as the custom
 * editor. The count is recomputed on every getValue call from the PasswordConfiguration, and the
 * property itself offers no setter.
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
 * Property for the privileges of a user in the category fwupdate. It opens a custom editor for category panel.
 */
class UserFirmwareProperty extends PropertySupport.ReadOnly<String> {

	public static final String NAME = UserPrivilegeCategory.FWUPDATE.getId();

	private final User user;
	private final PasswordConfiguration pwConfig;
	UserPrivilegeCategory category = UserPrivilegeCategory.FWUPDATE;

	/**
	 * Resolved from UserNode's package path, so it shares that package's Bundle with the node and
	 * the other properties.
	 */
	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(UserNode.class.getPackage().getName()
			.replace(".", "/").concat("/Bundle"));

	UserFirmwareProperty(User user, PasswordConfiguration pwConfig, String name, String description) {
		super(NAME, String.class, name, description);
		this.user = user;
		this.pwConfig = pwConfig;
	}

	public String getValue() throws IllegalAccessException, InvocationTargetException {
		// Example: 3 firmware privileges, all held, gives the active label text plus ": (3/3)"; a
		// category with no privileges gives ": (0/0)".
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
		sb.append(pwConfig.getAllPrivilegesForCategory(UserPrivilegeCategory.FWUPDATE).size());
		sb.append(")");

		return sb.toString();
	}

	@Override
	public PropertyEditor getPropertyEditor() {
		// supportsCustomEditor returning true is what lets the property sheet open the
		// CategoryPanel returned by getCustomEditor.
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
