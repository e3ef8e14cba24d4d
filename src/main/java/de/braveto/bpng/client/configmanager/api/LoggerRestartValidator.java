/*
 * Answers whether a restart is needed for the given config packages, with a RestartReasons
 * collector passed alongside.
 */
package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.config.gui.ConfigPackageMatchingList;

public interface LoggerRestartValidator {
    public boolean isRestartRequired(ConfigPackageMatchingList configPackages, RestartReasons reasons);

}
