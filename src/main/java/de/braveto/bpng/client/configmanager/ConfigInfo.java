package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;

import java.beans.PropertyChangeListener;

/**
 * Also a PropertyChangeListener, so it can react to changes on its unit.
 */
public interface ConfigInfo extends PropertyChangeListener {

    /**
     * This method is used to indicate if two {@link ConfigInfo} instances point
     * to the same data on disk or network.
     *
     * @return an ID that is used to identify the config
     */
    String getID();

    /**
     * Get the technical name of the configuration
     *
     * @return the name
     */
    String getName();

    /**
     * Get the variable, user friendly name of the configuration
     *
     * @return the long name
     */
    String getLongName();

    /**
     * Check if the config refers to remote or local location
     *
     * @return true, if remote
     */
    boolean isRemote();

    LoggerUnit getLoggerUnit();
}
