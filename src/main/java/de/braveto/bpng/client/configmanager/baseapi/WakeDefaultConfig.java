package de.braveto.bpng.client.configmanager.baseapi;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;

import java.util.List;

/**
 * Interface for wake default configuration
 */
public interface WakeDefaultConfig {

    /**
     * Get the default wake configurations
     * @return the default wake configurations
     */
    List<WakeUpEntry> getDefaultWakeUpConfigs();
    
    /**
     * Get a list with default keep awake configurations
     * @return the list with default keep awake entries
     */
    List<KeepAwakeEntry> getDefaultKeepAwakeConfigs();
}
