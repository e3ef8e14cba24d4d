package de.braveto.bpng.client.log.password.ui;

import de.braveto.bpng.client.config.gui.pw.ChangePasswordAction;
import de.braveto.bpng.client.config.gui.pw.ChangePasswordCallback;
import de.braveto.bpng.client.config.gui.pw.ChangePasswordResult;
import de.braveto.bpng.client.log.password.model.PasswordConfiguration;
import de.braveto.bpng.client.log.password.model.User;

import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.NodeAction;

/**
 * this action is used to add a new user to the config
 * 
 * as we cannot have two action instances - one for the "button" inside the table and one
 * for the "add new user" action item for the context menu
 * we am"aliasing" the ChangePasswordAction - but before performing the action we store 
 * the corresponding PasswordConfiguration into this action to have information what instance to
 * perform the action
 * 
 * the implementation of the performAction() method will create a new user inside this
 * config and sets all information from the changePasswordAction
 * 
 * the GUI has no consistency check if the names must be unique as there are no constraints 
 * that the BPNG has to accept 
 * 
 */
public class AddUserAction extends NodeAction {

	// reference to the change password action
	private final ChangePasswordAction delegate = new ChangePasswordAction(new ChangePasswordCallback() {
		@Override
		public void onPasswordChange(ChangePasswordResult changeResult) {
			// The user is only created after the dialog reports a password change, so a cancelled
			// dialog adds nobody.
			final User newUser = pwConfig.createUser();
			// copy information from the change password dialog
			newUser.setName(changeResult.getName());
			// Only the hash and salt are copied; the callback never receives the clear password.
			newUser.setPasswordHash(changeResult.getPasswordHash());
			newUser.setPasswordSalt(changeResult.getPasswordSalt());
			// add thos user to the config
			pwConfig.addUser(newUser);
		}
	});
	
	// the configuration
	private PasswordConfiguration pwConfig;
	
	/**
	 * public constructor
	 */
	public AddUserAction()
	{
	    // super constructor
		super();
		// update the delegate
		delegate.setUserNameVisible(true);
		// Runs in the constructor, so the title is resolved once for the shared instance.
		delegate.setDialogTitle(NbBundle.getMessage(AddUserAction.class, "AddUserAction.DialogHeadline.text"));
	}
	
	@Override
	public String getName() {
		// return empty string, as this action is only accessible by clicking on a "super" node
		// and the context menu of this node is already showing "add new user"
		return "";
	}

	@Override
	public HelpCtx getHelpCtx() {
		return HelpCtx.DEFAULT_HELP;
	}

	@Override
	protected void performAction(Node[] arr) {
		// check if the password config is set - otherwise we cannot do anything
		if(pwConfig == null)
		{
			// pwConfig is only set through setConfigFile by AddNewUserNode.getPreferredAction;
			// calling the action before that is a usage error.
			throw new IllegalStateException("performAction():  Could not perform action while PasswordConfiguration = null");
		}
		
		// if all is ok we just delegate the action to the ChangePasswordAction
		// and use the implementation above for creating a new user with all the required information
		delegate.performAction();
	}

	/**
	 * Runs synchronously so that the delegate's dialog opens on the calling thread.
	 */
	@Override
	protected boolean asynchronous() { return false; }

	/**
	 * we avoid adding another user if we have reached the configured MaxUser
	 * or if we have no password config
	 */
	@Override
	protected boolean enable(Node[] activatedNodes) {
		// Uses strict less-than: with 5 users and maxUser 5 the action is disabled.
		return (pwConfig != null && pwConfig.getUserList().size() < pwConfig.getMaxUser());
	}
	
	/**
	 * used by the AddNewUserNode to set this config
	 */
	void setConfigFile(final PasswordConfiguration pwConfig) {
		this.pwConfig = pwConfig;
	}
}
