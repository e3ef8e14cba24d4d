package de.braveto.bpng.client.configmanager.api;

import java.beans.PropertyChangeListener;

/**
 * Root for external memory devices; listeners are told about changes to the two mode properties
 * named below.
 */
public interface ExtMemDeviceInterface extends ConfigRoot {

	public static final String PROP_FW_UPDATE_MODE = "fwUpdateMode";
	public static final String PROP_CONFIG_UPDATE_MODE = "configUpdateMode";

	public boolean isExternalFWUpdateOrConfigurationActivated();

	public void addPropertyChangeListener(PropertyChangeListener listener);

	public void removePropertyChangeListener(PropertyChangeListener listener);

}
