/*
 * Builds the settings panel for one user of a password configuration and wires it to that User
 * object. A UserPanel and its UserPanelPresenter are created first. The remaining steps bind the
 * active checkbox and name field to the user, attach name validators, keep the panel's titled
 * border in step with the user's index, insert a category panel and hook up the change-password
 * button. Every step after createPresenter reads the panel or presenter fields, so createPresenter
 * must run first.
 */
package de.braveto.bpng.client.log.password.ui;

import de.braveto.bpng.client.app.validation.ValidateDocumentListener;
import de.braveto.bpng.client.config.gui.pw.ChangePasswordAction;
import de.braveto.bpng.client.config.gui.pw.ChangePasswordCallback;
import de.braveto.bpng.client.config.gui.pw.ChangePasswordResult;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBuilderInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.log.password.model.PasswordConfiguration;
import de.braveto.bpng.client.log.password.model.User;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;

public class UserPanelBuilder implements ConfigPanelBuilderInterface {
	
	
	/**
	 * Null until createPresenter runs; every later init method dereferences it.
	 */
	private UserPanel panel;
	private UserPanelPresenter presenter;
	private final PasswordConfiguration pwConfig;
	private final User user;
	/**
	 * Resolves the Bundle resource in this class's package, e.g. package a.b gives a/b/Bundle.
	 */
	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(UserPanelBuilder.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
	
	UserPanelBuilder(User user, PasswordConfiguration pwConfig) {
		this.user = user;
		this.pwConfig = pwConfig;
	}

	@Override
	public void createPresenter() {
		panel = new UserPanel(pwConfig, user);
		presenter = new UserPanelPresenter(panel);
	}
	
	@Override
	public ConfigPanelPresenter getPresenter() {
		return presenter;
	}
	
	@Override
	public void initBindings() {
		BindingGroup group = new BindingGroup();
		// READ_WRITE keeps both sides in step: ticking the checkbox sets user.active, and a change
		// to active updates the checkbox. The name binding does the same with the field text.
		group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, user,
					BeanProperty.create("active"),
					panel.isActiveCheckBox(),
					BeanProperty.create("selected")));
		group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, user,
					BeanProperty.create("name"),
					panel.getNameTextField(),
					BeanProperty.create("text")));
		group.bind();
	}

	@Override
	public void initValidators() {
		// All three validators share one group on the name field, so a name must be non-empty,
		// contain no whitespace and pass UserNameValidator, which also receives the configuration
		// and this user.
		presenter.getValGroup().add(panel.getNameTextField(), StringValidators.REQUIRE_NON_EMPTY_STRING);
		presenter.getValGroup().add(panel.getNameTextField(), StringValidators.NO_WHITESPACE);
		presenter.getValGroup().add(panel.getNameTextField(), new UserNameValidator(pwConfig, user));
		// Ties the same validation group to the field's document through ValidateDocumentListener,
		// so edits to the text reach the group.
		panel.getNameTextField().getDocument().addDocumentListener(new ValidateDocumentListener(presenter.getValGroup()));
	}

	void borderManager() {
		// Sets the title once now, because the listener below only reacts to later index changes.
		updateTitledBorder();
		user.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				if ("index".equals(evt.getPropertyName())) {
					updateTitledBorder();
				}
			}

		});
	}
	
	private void updateTitledBorder() {
		StringBuilder sb = new StringBuilder();
		sb.append(BUNDLE.getString("PasswordNode.Node.text"));
		sb.append(" #");
		// The index is shifted by one for display, so a user at index 0 is titled with the bundle
		// text followed by " #1".
		sb.append(user.getIndex()+1);
		panel.setBorder(BorderFactory.createTitledBorder(sb.toString()));
	}
	
	void initCategoryPanel() {
		// The current placeholder is passed into the CategoryPanel, and the result replaces it on
		// the panel.
		panel.setSpaceHolderPanel(new CategoryPanel(pwConfig, user, panel.getSpaceHolderPanel()));
	}
	
	void initChangePwButtonHandler() {
		ChangePasswordAction changePasswordAction = new ChangePasswordAction(new ChangePasswordCallback() {
			@Override
			public void onPasswordChange(ChangePasswordResult changed) {
				// Only the hash and salt from the result are stored on the user, and both are set
				// together.
				user.setPasswordHash(changed.getPasswordHash());
				user.setPasswordSalt(changed.getPasswordSalt());
			}
			
		});
		// Users may not be given an empty password.
		changePasswordAction.setAllowEmptyPassword(false);
		panel.getChangePwButton().addActionListener(changePasswordAction);
	}
		
}
