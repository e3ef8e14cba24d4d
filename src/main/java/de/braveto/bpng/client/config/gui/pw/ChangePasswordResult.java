package de.braveto.bpng.client.config.gui.pw;

import de.braveto.bpng.client.app.util.PBKDF2;

import java.util.Arrays;

/**
 * Result of the Change Password Action
 *
 */
public class ChangePasswordResult {
	private byte[] passwordSalt;
	private byte[] passwordHash;
	private String name = "";

	/**
	 * internal function. Creates salt, hashes the password and removes the plain password from memory
	 */
	void setPassword(char[] plainPassword) {
		this.passwordSalt = PBKDF2.generateSalt();
		this.passwordHash = PBKDF2.hashPassword(plainPassword, passwordSalt);
		// Overwrites the caller's array, so the caller must not reuse it after this call.
		Arrays.fill(plainPassword, '0');
	}

	public byte[] getPasswordSalt() {
		return passwordSalt;
	}

	public byte[] getPasswordHash() {
		return passwordHash;
	}

	public String getName() {
		return name;
	}

	/**
	 * Package-private so only the action in this package fills in results.
	 */
	void setName(String name) {
		this.name = name;
	}

}
