package de.braveto.bpng.client.config.gui.pw;

/**
 * Callback Function of the {@link ChangePasswordAction}
 *
 */
public interface ChangePasswordCallback {
	/**
	 * Called only when the dialog ends with OK; the result holds a salt and hash, never the plain
	 * password.
	 */
	public void onPasswordChange(ChangePasswordResult passwordChangeResult);
}
