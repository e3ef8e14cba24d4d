/*
 * Configuration root that exposes the general name settings through getNameProperties.
 */
package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.configmanager.api.ConfigRoot;

/**
 * Interface for general configuration information.
 * 
 */
public interface GeneralConfigInterface extends ConfigRoot {
    
    public NamePropertyInterface getNameProperties();
}
