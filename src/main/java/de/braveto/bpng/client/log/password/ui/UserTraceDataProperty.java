/*
 * Shows, as a read-only table cell, how many trace-data privileges a user holds out of all
 * trace-data privileges in the configuration. As its custom editor it opens a CategoryPanel
 * limited to that category.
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

class UserTraceDataProperty extends PropertySupport.ReadOnly<String>{

	/**
	 * The sheet property is named after the category's id.
	 */
	public final static String NAME = UserPrivilegeCategory.TRACE_DATA.getId();
	
	private final User user;
	private final PasswordConfiguration pwConfig;
	
	UserPrivilegeCategory category = UserPrivilegeCategory.TRACE_DATA;
	
	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(UserNode.class.getPackage().getName().replace(".", "/").concat("/Bundle"));

	
	UserTraceDataProperty(User user, PasswordConfiguration pwConfig, String displayName, String description) {
		super(NAME, String.class, displayName, description);
		this.user = user;
		this.pwConfig = pwConfig;
	}

	@Override
    public String getValue() throws IllegalAccessException, InvocationTargetException
    {
		StringBuilder sb = new StringBuilder();
		List<String> temp = new ArrayList<>();
		// Counts only the privileges of this category whose id the user holds; other categories
		// are not examined.
		for (UserPrivilege privilege : pwConfig.getAllPrivilegesForCategory(category)) {
			if (user.hasPrivilege(privilege.getPrivilegeId())) {
				temp.add(privilege.getPrivilegeId());
			}
		}
		// The result is the bundle's active text followed by ": (held/total)". With 5 trace-data
		// privileges of which the user holds 2, it ends in ": (2/5)".
		sb.append(BUNDLE.getString("UserTableNode.outlineView.property.active.text"));
		sb.append(": (");
		sb.append(temp.size());
		sb.append("/");
		sb.append(pwConfig.getAllPrivilegesForCategory(UserPrivilegeCategory.TRACE_DATA).size());
		sb.append(")");
		return sb.toString();
    }
	
	@Override
	public PropertyEditor getPropertyEditor() {
		return new PropertyEditorSupport() {
            
            @Override
            public Component getCustomEditor()
            {
                // A new CategoryPanel is built for this user and category each time the editor is
                // opened.
                return new CategoryPanel(pwConfig, user, category);
            }
            
            @Override
            public boolean supportsCustomEditor()
            {
                // Without true, the sheet would not offer the custom editor at all.
                return true;
            }
        };
	}
}
