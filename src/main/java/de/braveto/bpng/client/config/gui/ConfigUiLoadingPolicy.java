/*
 * Lets the config UI load a config and show matching progress text.
 */
package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.configmanager.api.Config;

import java.io.IOException;

public interface ConfigUiLoadingPolicy {

    boolean isRemote();

    String getProgressText();

    Config loadConfig() throws IOException;

}
