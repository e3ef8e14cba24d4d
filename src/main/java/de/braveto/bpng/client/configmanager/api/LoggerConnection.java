/*
 * Connection state for a logger: whether it is connected and whether it is remote, with
 * PropertyChangeListener registration for the PROP_CONNECTED property.
 */
package de.braveto.bpng.client.configmanager.api;

import java.beans.PropertyChangeListener;

public interface LoggerConnection {

	public static final String PROP_CONNECTED = "connected";

	boolean isConnected();

	boolean isRemoteConnection();

	void addPropertyChangeListener(PropertyChangeListener pcl);

	void removePropertyChangeListener(PropertyChangeListener pcl);
}
