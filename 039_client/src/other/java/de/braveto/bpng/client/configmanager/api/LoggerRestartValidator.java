/*
 * Decides whether a config change at a path needs a logger restart.
 */
package de.braveto.bpng.client.configmanager.api;

import java.util.List;

public interface LoggerRestartValidator {

    boolean isRestartRequired(ConfigContent oldContent, ConfigContent newContent,
        List<String> path);

}
