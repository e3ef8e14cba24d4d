package de.braveto.bpng.client.config.gui;

/**
 * Provides display information about a logger configuration to be edited.
 * 
 */
public interface ConfigInfo {

    /** the ID of a config, unique among all configs */
    String getID();
    /** the short, typically unique name of a logger */
    String getName();
    /** the long name of a logger, typically used for a tooltip */
    String getLongName();
    /** flag what type of logger, offline or remote */
    boolean isRemote();
    
    /**
     * Flags whether the config belongs to a logger that supports TSL.
     */
    public boolean isTSL();

}
