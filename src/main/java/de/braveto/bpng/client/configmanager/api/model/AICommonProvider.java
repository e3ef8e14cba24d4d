package de.braveto.bpng.client.configmanager.api.model;

/**
 * Interface provides a AICommon
 * 
 */
public interface AICommonProvider {

    /**
     * @return the AICommon
     */
    public AICommon getAICommon();

    /**
     * Provides default values for a AiCommon.
     * 
     * @return the default values
     */
    public AICommonDefaults getAICommonDefaults();
    
    /**
     * Gets package id (not the channel id) of this AICommonProvider.
     * 
     * @return package id
     */
    public int getPackageId();
}
