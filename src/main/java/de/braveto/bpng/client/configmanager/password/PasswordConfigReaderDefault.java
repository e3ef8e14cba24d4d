/*
 * Keeps at most one password config writer per package id and answers password questions by
 * delegating to the logger connection. A writer registered through registerConfigWriter is then
 * returned by getWriter, and isPasswordConfigLoaded reports true for its id. Until then, getWriter
 * returns null and isPasswordConfigLoaded reports false. The connection supplies the support
 * check, the remote flag and the password file stream.
 */
package de.braveto.bpng.client.configmanager.password;

import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.LoggerConnectionPassword;
import de.braveto.bpng.client.configmanager.api.PasswordConfigReader;
import de.braveto.bpng.client.configmanager.api.PasswordConfigWriter;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.openide.util.ChangeSupport;

/**
 * Default password config reader that delegates to the logger connection.
 */
public class PasswordConfigReaderDefault implements PasswordConfigReader {
	private final LoggerConnectionPassword connection;
	/**
	 * Writers keyed by package id; a null value counts as not loaded, and a slot holding null can
	 * still be filled later.
	 */
	private final Map<Integer, PasswordConfigWriter> writer = new HashMap<Integer, PasswordConfigWriter>();
	private final ChangeSupport cs = new ChangeSupport(this);

	public PasswordConfigReaderDefault(final LoggerConnectionPassword connection) {
		this.connection = connection;
	}

	@Override
	public PasswordConfigWriter getWriter(final int packageId) {
		if (writer.containsKey(packageId)) {
			return writer.get(packageId);
		} else {
			return null;
		}
	}

	@Override
	public boolean isPasswordConfigSupported(final ConfigPackage configPackage) {
		return connection.isPasswordProtectionSupported(configPackage);
	}

	@Override
	public boolean shouldLoadImmediately() {
		// Loading happens immediately only when the connection is not remote.
		return !connection.isRemoteConnection();
	}

	@Override
	public InputStream getPasswordFile(final ConfigPackage configPackage) throws IOException {
		return connection.getPasswordFile(configPackage);
	}

	@Override
	public void registerConfigWriter(final PasswordConfigWriter writer, final int packageId) {
		// A second registration fails only if the existing entry is non-null, so
		// registerConfigWriter(null, 3) followed by registerConfigWriter(w, 3) succeeds.
		if (this.writer.containsKey(packageId) && (this.writer.get(packageId) != null)) {
			throw new IllegalStateException("Only one writer should be registered");
		}
		this.writer.put(packageId, writer);
	}

	@Override
	public boolean isPasswordConfigLoaded(final int packageId) {
		return null != writer.get(packageId);
	}
}
